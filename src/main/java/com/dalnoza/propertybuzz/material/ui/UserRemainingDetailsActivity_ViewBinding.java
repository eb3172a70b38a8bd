/*
 * Connects views in a UserRemainingDetailsActivity layout to that activity's fields and routes
 * three widget events into its methods, and unbind undoes all of it. The constructor looks up each
 * view under a source root and assigns the fields. It keeps the three views that get listeners in
 * view7f0900d9, view7f0900a4 and view7f0900a8 so unbind can detach those listeners later. unbind
 * may run only once; a second call throws.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

public class UserRemainingDetailsActivity_ViewBinding implements Unbinder {
  private UserRemainingDetailsActivity target;

  private View view7f0900d9;

  private View view7f0900a4;

  private View view7f0900a8;

  @UiThread
  public UserRemainingDetailsActivity_ViewBinding(UserRemainingDetailsActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRemainingDetailsActivity_ViewBinding(final UserRemainingDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field or method in that error.
    target.view = Utils.findRequiredView(source, R.id.layoutDialog, "field 'view'");
    target.mobileTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mobileno_textinputlayout, "field 'mobileTextInputLayout'", TextInputLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onCitySelected'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", Spinner.class);
    view7f0900d9 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.radioIndividual = Utils.findRequiredViewAsType(source, R.id.individual, "field 'radioIndividual'", RadioButton.class);
    target.radioAgent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'radioAgent'", RadioButton.class);
    target.radioDeveloper = Utils.findRequiredViewAsType(source, R.id.developer, "field 'radioDeveloper'", RadioButton.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_remind_later, "field 'btnRemindLater' and method 'onClickRemindLater'");
    target.btnRemindLater = Utils.castView(view, R.id.btn_remind_later, "field 'btnRemindLater'", Button.class);
    view7f0900a4 = view;
    // The debouncing listener drops a click that follows another handled click in quick
    // succession, so a fast double tap calls onClickRemindLater once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemindLater();
      }
    });
    // The save button gets no field, only a click route to update.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'update'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRemainingDetailsActivity target = this.target;
    // Clearing target before anything else makes any repeated unbind fail here instead of running
    // the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mobileTextInputLayout = null;
    target.mobile = null;
    target.city = null;
    target.radioIndividual = null;
    target.radioAgent = null;
    target.radioDeveloper = null;
    target.business = null;
    target.btnRemindLater = null;

    ((AdapterView<?>) view7f0900d9).setOnItemSelectedListener(null);
    // Each anonymous listener captures target, so detaching them and dropping these view
    // references stops the views from keeping the activity reachable.
    view7f0900d9 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
