/*
 * Connects LoanCalculatorFragment to its inflated layout. The constructor looks up each view by
 * id, checks its type and stores it in the fragment's fields, then wires the start-date view to
 * dateDialogue and the calculate button to calculate. The two clickable views are also kept in
 * view7f090397 and view7f090090 so unbind can detach their listeners. unbind clears every field
 * the constructor filled, and it may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

public class LoanCalculatorFragment_ViewBinding implements Unbinder {
  private LoanCalculatorFragment target;

  private View view7f090397;

  private View view7f090090;

  @UiThread
  public LoanCalculatorFragment_ViewBinding(final LoanCalculatorFragment target, View source) {
    this.target = target;

    View view;
    target.selectDurationSpinner = Utils.findRequiredViewAsType(source, R.id.select_duration, "field 'selectDurationSpinner'", Spinner.class);
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // does the same when the view has another type, so a layout change fails here rather than as a
    // later null.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'dateDialogue'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    view7f090397 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls dateDialogue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateDialogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calculate, "field 'buttonCalculate' and method 'calculate'");
    target.buttonCalculate = Utils.castView(view, R.id.btn_calculate, "field 'buttonCalculate'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculate();
      }
    });
    target.loanAmountEditText = Utils.findRequiredViewAsType(source, R.id.loan_amt, "field 'loanAmountEditText'", EditText.class);
    target.loanDurationEditText = Utils.findRequiredViewAsType(source, R.id.loan_duration, "field 'loanDurationEditText'", EditText.class);
    target.interestRateEditText = Utils.findRequiredViewAsType(source, R.id.interest_rate, "field 'interestRateEditText'", EditText.class);
    target.loanAmtTextInputLayout = Utils.findRequiredViewAsType(source, R.id.loan_amt_textinputlayout, "field 'loanAmtTextInputLayout'", TextInputLayout.class);
    target.loanDurationTextInputLayout = Utils.findRequiredViewAsType(source, R.id.loan_duration_textinputlayout, "field 'loanDurationTextInputLayout'", TextInputLayout.class);
    target.interestRateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.interest_rate_textinputlayout, "field 'interestRateTextInputLayout'", TextInputLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanCalculatorFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them after unbind
    // would fail.
    target.selectDurationSpinner = null;
    target.startDate = null;
    target.buttonCalculate = null;
    target.loanAmountEditText = null;
    target.loanDurationEditText = null;
    target.interestRateEditText = null;
    target.loanAmtTextInputLayout = null;
    target.loanDurationTextInputLayout = null;
    target.interestRateTextInputLayout = null;
    target.cvBanner = null;
    target.bannerContainer = null;

    // Detaching the listeners stops them from calling back into the fragment through the captured
    // target.
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
