/*
 * Binds VideoActivity's YouTube player view by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. A missing or
 * wrongly typed view throws, naming the field.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.dalnoza.propertybuzz.material.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player2, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
