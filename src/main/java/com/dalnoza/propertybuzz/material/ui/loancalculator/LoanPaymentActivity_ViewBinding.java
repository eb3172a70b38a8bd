/*
 * Connects each annotated view field of LoanPaymentActivity to its view in the layout and
 * disconnects them again. A constructor looks up every id under a root view and stores the typed
 * result in the activity's field. unbind reverses this by nulling the same fields, and it can
 * succeed only once per instance because it clears the stored target first.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.dalnoza.propertybuzz.material.R;

public class LoanPaymentActivity_ViewBinding implements Unbinder {
  private LoanPaymentActivity target;

  @UiThread
  public LoanPaymentActivity_ViewBinding(LoanPaymentActivity target) {
    // With no root given, the activity window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanPaymentActivity_ViewBinding(LoanPaymentActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; the quoted field name goes into
    // the error message if the lookup fails.
    target.tvLoanAmt = Utils.findRequiredViewAsType(source, R.id.tv_loan_amt, "field 'tvLoanAmt'", TextView.class);
    target.tvLoanDuration = Utils.findRequiredViewAsType(source, R.id.tv_loan_duration, "field 'tvLoanDuration'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tvInterestRate'", TextView.class);
    target.tvMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment, "field 'tvMonthlyPayment'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.tvTotalInterestPaid = Utils.findRequiredViewAsType(source, R.id.tv_total_interest_paid, "field 'tvTotalInterestPaid'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvPayOffDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_off_date, "field 'tvPayOffDate'", TextView.class);
    target.tvLoanDetlTblName = Utils.findRequiredViewAsType(source, R.id.tv_LoanDetl_TblName, "field 'tvLoanDetlTblName'", TextView.class);
    target.linearListView = Utils.findRequiredViewAsType(source, R.id.linear_listview_table, "field 'linearListView'", LinearListView.class);
    target.loanPayToolbar = Utils.findRequiredViewAsType(source, R.id.loan_pay_toolbar, "field 'loanPayToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanPaymentActivity target = this.target;
    // A second unbind call finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this instance no longer refers to the activity
    // after the call.
    this.target = null;

    // Drops the activity's references to its views, so any use of these fields afterwards hits
    // null.
    target.tvLoanAmt = null;
    target.tvLoanDuration = null;
    target.tvInterestRate = null;
    target.tvMonthlyPayment = null;
    target.tvTotalPayment = null;
    target.tvTotalInterestPaid = null;
    target.tvStartDate = null;
    target.tvPayOffDate = null;
    target.tvLoanDetlTblName = null;
    target.linearListView = null;
    target.loanPayToolbar = null;
  }
}
