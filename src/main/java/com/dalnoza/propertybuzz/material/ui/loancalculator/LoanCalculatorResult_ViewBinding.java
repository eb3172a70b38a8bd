/*
 * Attaches LoanCalculatorResult to its views. The constructor finds each view by id, checks its
 * type, stores it in the activity's fields and connects the monthly and yearly buttons to
 * monthlyAt and yearlyAt. The two buttons are also held in view7f09009d and view7f0900ac so unbind
 * can remove their listeners, and unbind clears every bound field, once only.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class LoanCalculatorResult_ViewBinding implements Unbinder {
  private LoanCalculatorResult target;

  private View view7f09009d;

  private View view7f0900ac;

  @UiThread
  public LoanCalculatorResult_ViewBinding(LoanCalculatorResult target) {
    // For an activity the search root is its window's decor view, which holds what setContentView
    // installed, so binding must follow that call, as it does in LoanCalculatorResult.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanCalculatorResult_ViewBinding(final LoanCalculatorResult target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's description if the id is missing or the view has the
    // wrong type, so a layout change fails at bind time.
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amt, "field 'tvLoanAmount'", TextView.class);
    target.tvDurationOfLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan_duration, "field 'tvDurationOfLoan'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tvInterestRate'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment, "field 'tvMonthlyPayment'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.tvTotalIntPaid = Utils.findRequiredViewAsType(source, R.id.tv_total_interest_paid, "field 'tvTotalIntPaid'", TextView.class);
    target.tvPayOffDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_off_date, "field 'tvPayOffDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_monthly, "field 'buttonMonthly' and method 'monthlyAt'");
    target.buttonMonthly = Utils.castView(view, R.id.btn_monthly, "field 'buttonMonthly'", Button.class);
    view7f09009d = view;
    // The debouncing listener ignores clicks until the main thread has moved past the current one,
    // so a fast double tap starts LoanPaymentActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlyAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yearly, "field 'buttonYearly' and method 'yearlyAt'");
    target.buttonYearly = Utils.castView(view, R.id.btn_yearly, "field 'buttonYearly'", Button.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearlyAt();
      }
    });
    target.loanCalcToolbar = Utils.findRequiredViewAsType(source, R.id.loan_calc_toolbar, "field 'loanCalcToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanCalculatorResult target = this.target;
    // Blocks a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoanAmount = null;
    target.tvDurationOfLoan = null;
    target.tvInterestRate = null;
    target.tvStartDate = null;
    target.tvMonthlyPayment = null;
    target.tvTotalPayment = null;
    target.tvTotalIntPaid = null;
    target.tvPayOffDate = null;
    target.buttonMonthly = null;
    target.buttonYearly = null;
    target.loanCalcToolbar = null;

    // Removing the listeners drops the reference to the activity that they hold through the
    // captured target.
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
