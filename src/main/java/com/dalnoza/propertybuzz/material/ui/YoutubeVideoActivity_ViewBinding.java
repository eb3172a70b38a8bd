/*
 * Connects the views of YoutubeVideoActivity's layout to its eight view fields and clears them
 * again on unbind. Each lookup is required and type-checked, so a missing id or a view of the
 * wrong class fails at bind time with the quoted field name. No listeners are attached here.
 * unbind throws if it is called a second time.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.dalnoza.propertybuzz.material.R;

public class YoutubeVideoActivity_ViewBinding implements Unbinder {
  private YoutubeVideoActivity target;

  @UiThread
  public YoutubeVideoActivity_ViewBinding(YoutubeVideoActivity target) {
    // Looks up views under the window's decor view, which needs the content view set first, as
    // YoutubeVideoActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeVideoActivity_ViewBinding(YoutubeVideoActivity target, View source) {
    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.playListLayout = Utils.findRequiredViewAsType(source, R.id.playListLayout, "field 'playListLayout'", LinearLayout.class);
    target.videoTitleTextView = Utils.findRequiredViewAsType(source, R.id.videoTitleTextView, "field 'videoTitleTextView'", TextView.class);
    target.videoDescTextView = Utils.findRequiredViewAsType(source, R.id.videoDescTextView, "field 'videoDescTextView'", TextView.class);
    target.likesTextView = Utils.findRequiredViewAsType(source, R.id.likesTextView, "field 'likesTextView'", TextView.class);
    target.viewsTextView = Utils.findRequiredViewAsType(source, R.id.viewsTextView, "field 'viewsTextView'", TextView.class);
    target.otherViews = Utils.findRequiredViewAsType(source, R.id.othersScrollView, "field 'otherViews'", ScrollView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareTextView, "field 'shareButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.youTubePlayerView = null;
    target.playListLayout = null;
    target.videoTitleTextView = null;
    target.videoDescTextView = null;
    target.likesTextView = null;
    target.viewsTextView = null;
    target.otherViews = null;
    target.shareButton = null;
  }
}
