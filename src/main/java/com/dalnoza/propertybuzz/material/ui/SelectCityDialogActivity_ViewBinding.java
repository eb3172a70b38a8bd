/*
 * Connects SelectCityDialogActivity's back icon, search field and list to views in its layout. It
 * also routes back-icon clicks to onClickBack through a debouncing listener. unbind clears those
 * fields and removes the listener, and throws if called a second time.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class SelectCityDialogActivity_ViewBinding implements Unbinder {
  private SelectCityDialogActivity target;

  /**
   * Kept only so that unbind can detach the back icon's click listener.
   */
  private View view2131296683;

  @UiThread
  public SelectCityDialogActivity_ViewBinding(SelectCityDialogActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityDialogActivity_ViewBinding(final SelectCityDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener drops rapid repeat taps on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityDialogActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etCity = null;
    target.recyclerView = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
