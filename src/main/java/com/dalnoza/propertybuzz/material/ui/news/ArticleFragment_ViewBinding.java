/*
 * Assigns ArticleFragment's no-content message and article list fields from views found under a
 * given root, and clears them again on unbind.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvNoContentMsg = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'tvNoContentMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // Unbinding is allowed once; a second call fails rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoContentMsg = null;
    target.recyclerView = null;
  }
}
