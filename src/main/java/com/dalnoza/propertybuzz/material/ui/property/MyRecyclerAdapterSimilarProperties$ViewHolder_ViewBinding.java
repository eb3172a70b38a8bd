/*
 * Wires the views of one similar-property grid cell into its ViewHolder and releases them later.
 * The constructor looks up each of the five views by id in the inflated item and casts it into the
 * matching holder field. unbind is the only teardown and may run once.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterSimilarProperties$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterSimilarProperties.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterSimilarProperties$ViewHolder_ViewBinding(
      MyRecyclerAdapterSimilarProperties.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the layout lacks the id or the view
    // there has another type.
    target.mPropertyImage = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'mPropertyImage'", ImageView.class);
    target.mPropertyTitle = Utils.findRequiredViewAsType(source, R.id.property_title, "field 'mPropertyTitle'", TextView.class);
    target.mPropertyAddress = Utils.findRequiredViewAsType(source, R.id.property_address, "field 'mPropertyAddress'", TextView.class);
    target.mPropertyPrice = Utils.findRequiredViewAsType(source, R.id.property_price, "field 'mPropertyPrice'", TextView.class);
    target.mPropertyArea = Utils.findRequiredViewAsType(source, R.id.property_area, "field 'mPropertyArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterSimilarProperties.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.mPropertyImage = null;
    target.mPropertyTitle = null;
    target.mPropertyAddress = null;
    target.mPropertyPrice = null;
    target.mPropertyArea = null;
  }
}
