/*
 * Binds the title text and thumbnail image of one video row in MyRecyclerAdapterVideos to views
 * looked up by id in the row layout, and clears them again on unbind. A missing or wrongly typed
 * view fails at bind time, with the quoted field name in the error.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterVideos$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterVideos.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterVideos$ViewHolder_ViewBinding(MyRecyclerAdapterVideos.ViewHolder target,
      View source) {
    this.target = target;

    target.videoTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitleTextView'", TextView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterVideos.ViewHolder target = this.target;
    // unbind may run only once per binding. The target is dropped first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTitleTextView = null;
    target.videoImageView = null;
  }
}
