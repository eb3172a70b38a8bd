/*
 * Finds the four views of a news row under the row's root and assigns them to the holder's fields;
 * unbind drops those references.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterNews$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterNews.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterNews$ViewHolder_ViewBinding(MyRecyclerAdapterNews.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or holds a view of
    // another type, so a layout mismatch shows up when the holder is created.
    target.postTitleTextView = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitleTextView'", TextView.class);
    target.refFromTextView = Utils.findRequiredViewAsType(source, R.id.ref_from, "field 'refFromTextView'", TextView.class);
    target.postDateContentTextView = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'postDateContentTextView'", TextView.class);
    target.postImageView = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterNews.ViewHolder target = this.target;
    // A null target marks bindings already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder without references to its row views.
    target.postTitleTextView = null;
    target.refFromTextView = null;
    target.postDateContentTextView = null;
    target.postImageView = null;
  }
}
