/*
 * Binds VideosCatFragment's recycler view by id in the inflated view and nulls it on unbind. A
 * missing or wrongly typed view throws with the field name, and a second unbind throws because the
 * target is already cleared.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class VideosCatFragment_ViewBinding implements Unbinder {
  private VideosCatFragment target;

  @UiThread
  public VideosCatFragment_ViewBinding(VideosCatFragment target, View source) {
    this.target = target;

    target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.videos_recyclerview, "field 'videosRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosCatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRecyclerView = null;
  }
}
