/*
 * Finds the dashboard tile's icon and title in the row view and stores them in the holder;
 * unbind() nulls both and throws if called again.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binds the tile's icon and title from the grid item layout.
 */
public class MyRecyclerAdapterGrid$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterGrid.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterGrid$ViewHolder_ViewBinding(MyRecyclerAdapterGrid.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in whichever layout the grid adapter was given, or binding throws naming
    // the field.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterGrid.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields marks the binding as cleared.
    this.target = null;

    target.ivItem = null;
    target.tvItem = null;
  }
}
