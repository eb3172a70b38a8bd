/*
 * Exposes twelve views of layout_user_drawer_bottom as final fields, along with the static entry
 * points that create or attach a binding. Each of the four items, numbered 1 to 4 by suffix, has a
 * LinearLayout, an ImageView and a TextView. The inflate overloads without a component use
 * DataBindingUtil's default and end in DataBindingUtil.inflate with this layout id. bind wraps a
 * view that is already inflated.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binding for layout_user_drawer_bottom, the user rows at the foot of the drawer: list property
 * (item1), list land (item2), post requirement (item4) and logout (item3).
 */
public abstract class LayoutUserDrawerBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  /**
   * The views come in alphabetical field order.
   */
  protected LayoutUserDrawerBottomBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItem1, ImageView ivItem2, ImageView ivItem3, ImageView ivItem4, LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4, TextView tvItem1, TextView tvItem2, TextView tvItem3, TextView tvItem4) {
    // All twelve views are stored exactly as given. With four views of each type, a swapped
    // argument still compiles and silently puts one item's view in another item's field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @NonNull
  public static LayoutUserDrawerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserDrawerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it.
    return DataBindingUtil.<LayoutUserDrawerBottomBinding>inflate(inflater, R.layout.layout_user_drawer_bottom, null, false, component);
  }

  @NonNull
  public static LayoutUserDrawerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserDrawerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the root joins the given parent, yet this binding is what is
    // returned.
    return DataBindingUtil.<LayoutUserDrawerBottomBinding>inflate(inflater, R.layout.layout_user_drawer_bottom, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated layout_user_drawer_bottom.
   */
  public static LayoutUserDrawerBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutUserDrawerBottomBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the mapper builds this class for the layout id.
    return (LayoutUserDrawerBottomBinding)bind(component, view, R.layout.layout_user_drawer_bottom);
  }
}
