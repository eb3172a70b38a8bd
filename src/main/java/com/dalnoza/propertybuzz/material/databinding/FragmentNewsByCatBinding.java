/*
 * Exposes the posts list and its pull-to-refresh container for fragment_news_by_cat and offers the
 * static ways to obtain them. The inflate overloads without a component use DataBindingUtil's
 * default one, and all end in DataBindingUtil.inflate with this layout, which builds the concrete
 * subclass. bind wraps a view that is already inflated. The subclass passes the views to the
 * constructor, which keeps them in final fields.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binding for fragment_news_by_cat: the pull-to-refresh root and the list of posts.
 */
public abstract class FragmentNewsByCatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsPost;

  /**
   * The concrete binding fills this from slot 0, the root, so it is the same view as getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout newsSwipeRefreshLayout;

  /**
   * The views come in alphabetical field order.
   */
  protected FragmentNewsByCatBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView newsPost, SwipeRefreshLayout newsSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsPost = newsPost;
    this.newsSwipeRefreshLayout = newsSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentNewsByCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsByCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must
    // place it.
    return DataBindingUtil.<FragmentNewsByCatBinding>inflate(inflater, R.layout.fragment_news_by_cat, null, false, component);
  }

  @NonNull
  public static FragmentNewsByCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsByCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentNewsByCatBinding>inflate(inflater, R.layout.fragment_news_by_cat, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_news_by_cat.
   */
  public static FragmentNewsByCatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsByCatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the binding class in the mapper; the cast assumes it is this one.
    return (FragmentNewsByCatBinding)bind(component, view, R.layout.fragment_news_by_cat);
  }
}
