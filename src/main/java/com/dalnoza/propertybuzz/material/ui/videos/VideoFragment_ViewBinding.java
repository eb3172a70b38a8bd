/*
 * Binds VideoFragment's recycler view, progress layout and no-content text view by id inside the
 * inflated fragment view, and clears them on unbind. The progress layout is taken as a plain View,
 * while the other two are cast. A missing or wrongly typed view throws with the field name.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.noContentFoundTextView = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'noContentFoundTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
    target.noContentFoundTextView = null;
  }
}
