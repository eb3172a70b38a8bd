/*
 * Finds the circular row's title, status view and download-again icon in the inflated row and
 * assigns them to the holder's fields; unbind() nulls the same three fields and may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.circular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binds a circular row's title, status mark and download-again icon from list_item_circular.
 */
public class MyRecyclerAdapterCircular$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterCircular.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterCircular$ViewHolder_ViewBinding(MyRecyclerAdapterCircular.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_circular_title, "field 'tvTitle'", TextView.class);
    // The status mark is kept as a plain View, so no type check is made; the adapter only sets its
    // background color.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_circular_status, "field 'viewStatus'");
    target.ivRedownload = Utils.findRequiredViewAsType(source, R.id.iv_redownload, "field 'ivRedownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterCircular.ViewHolder target = this.target;
    // Clearing target first makes any later unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewStatus = null;
    target.ivRedownload = null;
  }
}
