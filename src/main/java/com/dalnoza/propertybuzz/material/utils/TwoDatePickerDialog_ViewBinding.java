/*
 * Fills and clears the view fields of TwoDatePickerDialog for the ButterKnife.bind call in
 * onCreateDialog. The constructor looks up each id under the inflated layout and casts it to the
 * field's type; unbind sets the same fields back to null.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TwoDatePickerDialog_ViewBinding implements Unbinder {
  private TwoDatePickerDialog target;

  @UiThread
  public TwoDatePickerDialog_ViewBinding(TwoDatePickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type, and its message carries
    // the quoted field name.
    target.materialCalendarView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'materialCalendarView'", MaterialCalendarView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mStartDateTextView = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDateTextView'", TextView.class);
    target.mEndDateTextView = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoDatePickerDialog target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialCalendarView = null;
    target.mTitleTextView = null;
    target.mStartDateTextView = null;
    target.mEndDateTextView = null;
  }
}
