/*
 * Shows the result of one loan calculation and passes the same inputs on to a payment screen.
 * onCreate reads the extras that LoanCalculatorFragment sent and converts the duration to months.
 * It builds a Loan from the amount, months, rate and start date, then displays the Loan's monthly
 * payment, totals and pay-off date. Those results are kept in fields so putIntentItems can forward
 * them, with the inputs, to LoanPaymentActivity when the monthly or yearly button is tapped.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Loan;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class LoanCalculatorResult extends AppCompatActivity {

    @BindView(R.id.tv_loan_amt)
    TextView tvLoanAmount;
    @BindView(R.id.tv_loan_duration)
    TextView tvDurationOfLoan;
    @BindView(R.id.tv_interest_rate)
    TextView tvInterestRate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_monthly_payment)
    TextView tvMonthlyPayment;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.tv_total_interest_paid)
    TextView tvTotalIntPaid;
    @BindView(R.id.tv_pay_off_date)
    TextView tvPayOffDate;
    @BindView(R.id.btn_monthly)
    Button buttonMonthly;
    @BindView(R.id.btn_yearly)
    Button buttonYearly;
    @BindView(R.id.loan_calc_toolbar)
    Toolbar loanCalcToolbar;

    /**
     * Filled in onCreate and read again by putIntentItems, so they are set before either button
     * can act.
     */
    int loanAmt, durationOfLoan, spinnerPosition, day, month, year;
    double interestRate;
    String spinnerItem, monthlyPayment, totalPayment, totalInterestPaid, payOffDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calculator_result);
        ButterKnife.bind(this);
        loanCalcToolbar.setTitle(getResources().getString(R.string.loan_calculator));
        loanCalcToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(loanCalcToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // Each missing int or double extra falls back to 0.
        loanAmt = intent.getIntExtra("loanAmt", 0);
        durationOfLoan = intent.getIntExtra("durationOfLoan", 0);
        spinnerItem = intent.getStringExtra("spinnerItem");
        spinnerPosition = intent.getIntExtra("spinnerPosition", 0);
        int loanDurationMonths;
        // At position 0 the duration is taken as months; any other position multiplies it by 12,
        // so 5 at position 1 becomes 60 months.
        if (spinnerPosition == 0) {
            loanDurationMonths = durationOfLoan;
        } else {
            loanDurationMonths = durationOfLoan * 12;
        }
        interestRate = intent.getDoubleExtra("interestRate", 0);
        day = intent.getIntExtra("startDate", 0);
        month = intent.getIntExtra("startMonth", 0);
        year = intent.getIntExtra("startYear", 0);

        //Passing values to Loan object
        Date date = new GregorianCalendar(year, month, day).getTime();
        tvLoanAmount.setText(loanAmt + "");
        tvDurationOfLoan.setText(durationOfLoan + " " + spinnerItem);
        tvInterestRate.setText(interestRate + " " + "%");
        // The month arrives zero-based from Calendar.MONTH, so 1 is added for display, which
        // matches the text the fragment showed.
        tvStartDate.setText(day + "-" + (month + 1) + "-" + year);

        //Loan object
        Loan loan = new Loan(loanAmt, loanDurationMonths, interestRate, date);

        monthlyPayment = loan.printMonthlyPay();
        totalPayment = loan.printTotalPaid();
        totalInterestPaid = loan.printTotalInterestPaid();
        // The pattern dd-M-yyyy pads the day to two digits but not the month, so day 5 of the
        // third month prints as 05-3 followed by the year, while the start date above prints 5-3.
        payOffDate = new SimpleDateFormat("dd-M-yyyy").format(loan.getPayOffDate());

        tvMonthlyPayment.setText(monthlyPayment);
        tvTotalPayment.setText(totalPayment);
        tvTotalIntPaid.setText(totalInterestPaid);
        tvPayOffDate.setText(payOffDate);

    }

    /**
     * paymentType is 1 from the monthly button and 2 from the yearly one. Some keys differ from
     * the ones this activity reads: the amount goes as "loanAmount" and the day as "startDay".
     */
    void putIntentItems(int paymentType) {
        Intent intent = new Intent(this, LoanPaymentActivity.class);
        intent.putExtra("loanAmount", loanAmt);
        intent.putExtra("durationOfLoan", durationOfLoan);
        intent.putExtra("spinnerItem", spinnerItem);
        intent.putExtra("spinnerPosition", spinnerPosition);
        intent.putExtra("interestRate", interestRate);
        intent.putExtra("monthlyPayment", monthlyPayment);
        intent.putExtra("totalPayment", totalPayment);
        intent.putExtra("totalInterestPaid", totalInterestPaid);
        intent.putExtra("startDay", day);
        intent.putExtra("startMonth", month);
        intent.putExtra("startYear", year);
        intent.putExtra("payOffDate", payOffDate);
        intent.putExtra("paymentType", paymentType);
        startActivity(intent);
    }

    @OnClick(R.id.btn_monthly)
    public void monthlyAt() {
        putIntentItems(1);
    }

    @OnClick(R.id.btn_yearly)
    public void yearlyAt() {
        putIntentItems(2);
    }

    /**
     * The home button finishes the activity, and the item is still passed to the superclass in
     * every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every start, so coming back here from LoanPaymentActivity reports the screen again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(LoanCalculatorResult.class.getSimpleName(), null);
    }
}
