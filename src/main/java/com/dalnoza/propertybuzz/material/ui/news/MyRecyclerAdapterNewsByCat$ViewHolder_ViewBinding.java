/*
 * Binds the view holder's fields to views found by id in an inflated item layout, and clears them
 * again on unbind. The constructor fills two single text views and five lists of three views each,
 * one view per post slot. unbind nulls every field and the stored holder, so an instance can be
 * unbound only once.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterNewsByCat$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get bound. unbind sets this to null, which marks the bindings as cleared.
   */
  private MyRecyclerAdapterNewsByCat.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterNewsByCat$ViewHolder_ViewBinding(MyRecyclerAdapterNewsByCat.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. A layout without any of these ids therefore fails at bind time rather than
    // later.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvMoreNews = Utils.findRequiredViewAsType(source, R.id.tv_more_news, "field 'tvMoreNews'", TextView.class);
    // The three ids are looked up in slot order, so index 0 of every list refers to the first post
    // slot. Required lookups throw instead of yielding null, so nothing is filtered out and each
    // list has three entries.
    target.llPost = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post1, "field 'llPost'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.post2, "field 'llPost'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.post3, "field 'llPost'", LinearLayout.class));
    target.postTitleTextView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post_title1, "field 'postTitleTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.post_title2, "field 'postTitleTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.post_title3, "field 'postTitleTextView'", TextView.class));
    target.refFromTextView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ref_from1, "field 'refFromTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.ref_from2, "field 'refFromTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.ref_from3, "field 'refFromTextView'", TextView.class));
    target.postDateContentTextView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post_date1, "field 'postDateContentTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.post_date2, "field 'postDateContentTextView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.post_date3, "field 'postDateContentTextView'", TextView.class));
    target.postImageView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post_image1, "field 'postImageView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_image2, "field 'postImageView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_image3, "field 'postImageView'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterNewsByCat.ViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvMoreNews = null;
    target.llPost = null;
    target.postTitleTextView = null;
    target.refFromTextView = null;
    target.postDateContentTextView = null;
    target.postImageView = null;
  }
}
