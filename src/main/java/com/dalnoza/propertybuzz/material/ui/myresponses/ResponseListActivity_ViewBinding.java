/*
 * Binds ResponseListActivity to its content view. The swipe-refresh layout, response list and
 * no-content text are looked up by id into the activity's fields, and unbind() nulls them again.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ResponseListActivity_ViewBinding implements Unbinder {
  private ResponseListActivity target;

  @UiThread
  public ResponseListActivity_ViewBinding(ResponseListActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResponseListActivity_ViewBinding(ResponseListActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.property_response_list, "field 'recyclerView'", RecyclerView.class);
    target.tvNoContentMsg = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'tvNoContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseListActivity target = this.target;
    // The target is nulled on the first unbind(), so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvNoContentMsg = null;
  }
}
