/*
 * Shows the result of a loan calculation: figures passed in through the launching Intent are read
 * into fields, written into the summary text views, and then used to build a Loan whose monthly or
 * yearly payment schedule fills a table. onCreate fixes the order: the views are bound first, then
 * getIntentItem fills the fields that setTextItems and setAdapterItems read, so calling either of
 * those earlier would show default zeros and nulls. The table rows come from PaymentAdapter, which
 * holds the same list object as loanPaymentsList.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linearlistview.LinearListView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Loan;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class LoanPaymentActivity extends AppCompatActivity {
    int loanAmt;
    int durationOfLoan;
    String spinnerItem;
    int spinnerPosition;
    /**
     * startMonth is zero-based, as GregorianCalendar expects, so January arrives as 0.
     */
    int startDay,startMonth,startYear;
    double interestRate;
    String monthlyPayment;
    String totalPayment;
    String totalInterestPaid;
    String payOffDate;
    /**
     * Selects the table: 1 builds the monthly schedule, 2 the yearly one, and any other value
     * leaves the table empty.
     */
    int paymentType;

    /**
     * Handed to PaymentAdapter by reference, so the adapter's addAll clears and refills this same
     * list.
     */
    ArrayList<Loan.LoanPayment> loanPaymentsList =new ArrayList<Loan.LoanPayment>();
    @BindView(R.id.tv_loan_amt)
    TextView tvLoanAmt;
    @BindView(R.id.tv_loan_duration)
    TextView tvLoanDuration;
    @BindView(R.id.tv_interest_rate)
    TextView tvInterestRate;
    @BindView(R.id.tv_monthly_payment)
    TextView tvMonthlyPayment;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.tv_total_interest_paid)
    TextView tvTotalInterestPaid;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_pay_off_date)
    TextView tvPayOffDate;
    @BindView(R.id.tv_LoanDetl_TblName)
    TextView tvLoanDetlTblName;

    @BindView(R.id.linear_listview_table)
    LinearListView linearListView;

    @BindView(R.id.loan_pay_toolbar)
    Toolbar loanPayToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_payment);
        // Binding must follow setContentView so the views exist, and must come before the toolbar
        // calls below, which would otherwise use null fields.
        ButterKnife.bind(this);
        loanPayToolbar.setTitle(getResources().getString(R.string.loan_calculator));
        setSupportActionBar(loanPayToolbar);

        // getSupportActionBar only returns the toolbar after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loanPayToolbar.setTitleTextColor(Color.WHITE);
        getIntentItem();
        setTextItems();
        setAdapterItems();
    }

    /**
     * Missing extras fall back to 0 for numbers and null for strings; the formatted money strings
     * and the pay-off date are shown as given, not recomputed here.
     */
    public void getIntentItem() {
        Intent intent = getIntent();
        loanAmt = intent.getIntExtra("loanAmount",0);
        durationOfLoan = intent.getIntExtra("durationOfLoan",0);
        spinnerItem = intent.getStringExtra("spinnerItem");
        spinnerPosition = intent.getIntExtra("spinnerPosition",0);
        interestRate = intent.getDoubleExtra("interestRate",0);
        monthlyPayment = intent.getStringExtra("monthlyPayment");
        totalPayment = intent.getStringExtra("totalPayment");
        totalInterestPaid = intent.getStringExtra("totalInterestPaid");
        startDay = intent.getIntExtra("startDay", 0);
        startMonth = intent.getIntExtra("startMonth", 0);
        startYear = intent.getIntExtra("startYear", 0);
        payOffDate = intent.getStringExtra("payOffDate");
        paymentType = intent.getIntExtra("paymentType", 0);
    }

    public void setTextItems() {
        tvLoanAmt.setText(Integer.toString(loanAmt));
        tvLoanDuration.setText(durationOfLoan + " " + spinnerItem);
        tvInterestRate.setText(interestRate + "%");
        tvMonthlyPayment.setText(monthlyPayment);
        tvTotalPayment.setText(totalPayment);
        tvTotalInterestPaid.setText(totalInterestPaid);

        // Adds one to the zero-based month for display, so a startMonth of 0 is printed as 1.
        tvStartDate.setText(startDay + "-" + (startMonth+1) + "-" + startYear);
        tvPayOffDate.setText(payOffDate);
    }

    public void setAdapterItems() {
        PaymentAdapter paymentAdapter = new PaymentAdapter(this, loanPaymentsList);
        linearListView.setAdapter(paymentAdapter);
        // The fields go to GregorianCalendar unchanged, so its zero-based month matches
        // startMonth.
        Date date = new GregorianCalendar(startYear, startMonth, startDay).getTime();

        // Spinner position 0 means the duration is in months, otherwise in years
        int durationInMonths = 0;
        // Example: a durationOfLoan of 5 with spinnerPosition 1 gives 60 months, while with
        // position 0 it stays 5.
        if (spinnerPosition == 0)
            durationInMonths = durationOfLoan;
        else
            durationInMonths = durationOfLoan * 12;

        Loan loan1 = new Loan(loanAmt, durationInMonths, interestRate, date);

        // The table heading and rows are set only for types 1 and 2.
        if (paymentType == 1) {
            tvLoanDetlTblName.setText(R.string.table_monthly);
            ArrayList<Loan.LoanPayment> list = loan1.calcMonthlyPayments();
            paymentAdapter.addAll(list);
        } else if (paymentType == 2) {
            tvLoanDetlTblName.setText(R.string.table_yearly);
            ArrayList<Loan.LoanPayment> list = loan1.calcYearlyPayments();
            paymentAdapter.addAll(list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen; super still runs and supplies the return
        // value.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen records it again.
        EventTracker.trackScreen(LoanPaymentActivity.class.getSimpleName(), null);
    }
}
