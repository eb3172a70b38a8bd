/*
 * Connects SearchDialogActivity's fields and click handlers to views in its layout, and later
 * releases them. The constructor looks up each required view under the source view and assigns it
 * to the activity's field. It attaches debouncing click listeners that call onClickBack and
 * onClickDone. unbind nulls the fields and detaches both listeners, and can run only once per
 * binding.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class SearchDialogActivity_ViewBinding implements Unbinder {
  private SearchDialogActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131296683;

  /**
   * Holds the Done button, which has no field on the activity, only a click handler; kept so
   * unbind can detach it.
   */
  private View view2131296388;

  @UiThread
  public SearchDialogActivity_ViewBinding(SearchDialogActivity target) {
    // Binds against the window's decor view, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDialogActivity_ViewBinding(final SearchDialogActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this view, for the error raised
    // when it is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'recyclerView'", RecyclerView.class);
    target.llActionDone = Utils.findRequiredViewAsType(source, R.id.layoutActionDone, "field 'llActionDone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClickDone'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogActivity target = this.target;
    // Guards against a second unbind: once target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etCity = null;
    target.recyclerView = null;
    target.llActionDone = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
