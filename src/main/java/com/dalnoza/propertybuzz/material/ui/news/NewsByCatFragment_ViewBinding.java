/*
 * Assigns a fragment's RecyclerView field from its view tree on construction and nulls it in
 * unbind, which may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

/**
 * Fills the fragment's post list. The swipe layout is looked up by the fragment itself.
 */
public class NewsByCatFragment_ViewBinding implements Unbinder {
  private NewsByCatFragment target;

  @UiThread
  public NewsByCatFragment_ViewBinding(NewsByCatFragment target, View source) {
    this.target = target;

    // Throws if news_post is missing under source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_post, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsByCatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws IllegalStateException.
    this.target = null;

    target.recyclerView = null;
  }
}
