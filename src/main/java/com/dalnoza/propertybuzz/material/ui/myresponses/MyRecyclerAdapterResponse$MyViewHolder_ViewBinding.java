/*
 * Fills a response row's view holder with its name, date, message, call area, mobile and new-badge
 * views, each looked up by id in the row layout. The holder's constructor triggers this through
 * ButterKnife.bind, and unbind() nulls the same six fields.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterResponse$MyViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterResponse.MyViewHolder target;

  @UiThread
  public MyRecyclerAdapterResponse$MyViewHolder_ViewBinding(MyRecyclerAdapterResponse.MyViewHolder target,
      View source) {
    // unbind() reads and then clears this reference, which is how a repeated unbind() is detected
    // and rejected with IllegalStateException.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMessage'", TextView.class);
    // Bound as a LinearLayout because the adapter attaches the call click listener to this whole
    // area rather than to the number text.
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new_response, "field 'ivNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterResponse.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvMessage = null;
    target.llCall = null;
    target.tvMobile = null;
    target.ivNew = null;
  }
}
