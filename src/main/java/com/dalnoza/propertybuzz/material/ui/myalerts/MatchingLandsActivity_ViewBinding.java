/*
 * Wires the three @BindView fields of MatchingLandsActivity to views found by id, searching the
 * window's decor view when no source view is given. Each lookup fails with an exception if the
 * view is absent or of another type. unbind nulls the fields and clears the target, so calling it
 * twice throws.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MatchingLandsActivity_ViewBinding implements Unbinder {
  private MatchingLandsActivity target;

  @UiThread
  public MatchingLandsActivity_ViewBinding(MatchingLandsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingLandsActivity_ViewBinding(MatchingLandsActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvNoContentMsg = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'tvNoContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingLandsActivity target = this.target;
    // A second call ends here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's null check in setRefreshProgress skips the spinner update.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvNoContentMsg = null;
  }
}
