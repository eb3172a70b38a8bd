/*
 * Fills the three view fields of a MyRecyclerAdapterPropertyBuzzGrid.ViewHolder by id when
 * constructed, and nulls them on unbind. findRequiredViewAsType fails when an id is absent from
 * the inflated cell or has another view type, and names the field in its message.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterPropertyBuzzGrid$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterPropertyBuzzGrid.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterPropertyBuzzGrid$ViewHolder_ViewBinding(MyRecyclerAdapterPropertyBuzzGrid.ViewHolder target,
      View source) {
    this.target = target;

    target.mEditionCoverPhoto = Utils.findRequiredViewAsType(source, R.id.edition_coverphoto, "field 'mEditionCoverPhoto'", ImageView.class);
    target.mEditionTitle = Utils.findRequiredViewAsType(source, R.id.edition_title, "field 'mEditionTitle'", TextView.class);
    target.mEditionPagesCount = Utils.findRequiredViewAsType(source, R.id.edition_pages_count, "field 'mEditionPagesCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterPropertyBuzzGrid.ViewHolder target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditionCoverPhoto = null;
    target.mEditionTitle = null;
    target.mEditionPagesCount = null;
  }
}
