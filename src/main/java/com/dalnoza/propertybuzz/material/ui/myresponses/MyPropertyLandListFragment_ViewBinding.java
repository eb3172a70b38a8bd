/*
 * Connects a MyPropertyLandListFragment to its inflated layout. The constructor looks up the list,
 * message text and swipe-refresh views by id and stores them in the fragment's fields, and
 * unbind() clears them again.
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

public class MyPropertyLandListFragment_ViewBinding implements Unbinder {
  private MyPropertyLandListFragment target;

  @UiThread
  public MyPropertyLandListFragment_ViewBinding(MyPropertyLandListFragment target, View source) {
    // Kept so unbind() can null the same fragment's fields; unbind() then sets it to null, so a
    // second unbind() throws.
    this.target = target;

    // A missing view, or one of another type, fails here with an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myacc_property, "field 'recyclerView'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout_property, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyLandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMessage = null;
    target.swipeRefreshLayout = null;
  }
}
