/*
 * Connects the activity's three bound fields to views found by id, with recyclerView and
 * swipeRefreshLayout cast to their types. The one-argument constructor looks in the window's decor
 * view. unbind nulls those fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class NewsForCategoryActivity_ViewBinding implements Unbinder {
  private NewsForCategoryActivity target;

  @UiThread
  public NewsForCategoryActivity_ViewBinding(NewsForCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsForCategoryActivity_ViewBinding(NewsForCategoryActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_post, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsForCategoryActivity target = this.target;
    // The target is cleared on the first unbind, so this check refuses any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
