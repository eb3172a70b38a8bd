/*
 * Computes a fixed-payment loan. Each constructor stores the amount, the term in months and a
 * yearly percentage rate, then init overwrites the rate with a monthly fraction and computes the
 * payment. The print methods format the payment, the total paid and the total interest.
 * calcMonthlyPayments and calcYearlyPayments walk the balance down period by period into
 * LoanPayment rows, reusing shared balance fields that each call resets first.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Loan {

    /**
     * Every constructor replaces these defaults. newLoanBal is initialised from the default
     * loanAmt, which is why both schedule methods reset it before use.
     */
    int loanAmt = 200_000;
    int loanTerm = 84;
    double intRate = 5.35, monthlyPay = 0, newLoanBal = loanAmt,
            monIntPaid = 0, monPrinPay;
    /**
     * Defaults to the current time when the three-argument constructor is used; the second
     * constructor overwrites it with the given start date.
     */
    Calendar calStart = Calendar.getInstance();
    DecimalFormat interest = new DecimalFormat("0.00")
            , money = new DecimalFormat("0.00");

    public Loan(int loanAmount, int loanTerm, double intRate)
    {
        loanAmt = loanAmount;
        this.loanTerm = loanTerm;
        this.intRate = intRate;
        // init must run exactly once, because a second call would divide the already-monthly rate
        // by 1200 again.
        init();
    }

    public Loan(int loanAmount, int loanTerm, double intRate, Date startDate)
    {
        loanAmt = loanAmount;
        this.loanTerm = loanTerm;
        this.intRate = intRate;
        calStart.setTime(startDate);
        init();
    }

    // Converts the yearly percentage into a monthly rate and computes the fixed monthly payment.
    private void init() {
        // For example, 5.35 becomes 5.35 × 0.01 / 12 ≈ 0.0044583, and every later method uses this
        // monthly fraction.
        intRate = intRate * 0.01 / 12.0;
        // Annuity formula P·r / (1 − (1 + r)^−n). With 200,000 at r ≈ 0.0044583 and n = 84, this
        // gives about 2,859.78 a month. A rate of 0 makes both the top and the bottom 0.
        monthlyPay = loanAmt * intRate / (1 - Math.pow(1 + intRate, -loanTerm));
    }

    public String printMonthlyPay() {
        return money.format(monthlyPay);
    }

    public String printTotalPaid() {
        // Multiplies the unrounded payment by the term, e.g. about 2,859.78 × 84 ≈ 240,221.5, and
        // rounds only when formatting.
        return money.format(monthlyPay * loanTerm);
    }

    public String printTotalInterestPaid() {
        // Total paid minus the principal, e.g. about 240,221.5 − 200,000 ≈ 40,221.5.
        return money.format((monthlyPay * loanTerm) - loanAmt);
    }

    public int getLoanAmt() {
        return loanAmt;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public Date getPayOffDate() {

        // Works on a clone so calStart is not moved; 84 months from March lands in March seven
        // years later.
        Calendar cal = (Calendar) calStart.clone();
        cal.add(Calendar.MONTH, loanTerm);
        return cal.getTime();
    }

    /**
     * All fields are preformatted strings with two decimals. The yearly schedule reuses the same
     * month-named fields for whole-year amounts.
     */
    public static class LoanPayment {
        public String newLoanBal;
        public String monIntPaid;
        public String monPrinPay;
        public String month;
    }

    public ArrayList<LoanPayment> calcMonthlyPayments() {
        newLoanBal = loanAmt;
        monIntPaid = 0;
        monPrinPay = 0;

        // A clone again, so building a schedule leaves calStart unchanged for later calls.
        Calendar cal = (Calendar) calStart.clone();
        ArrayList<LoanPayment> payments = new ArrayList<>();

        while (newLoanBal > 0.00) {
            // Interest is charged on the current balance; in the first month, 200,000 × 0.0044583
            // ≈ 891.67, which leaves about 1,968.11 of principal.
            monIntPaid = newLoanBal * intRate;
            monPrinPay = monthlyPay - monIntPaid;

            // This equals the balance minus the principal part, e.g. 200,000 − 1,968.11 ≈
            // 198,031.89. The last of loanTerm payments brings the balance to about zero.
            newLoanBal = newLoanBal - monthlyPay + monIntPaid;
            // Less than half a cent left is rounding: the loan is paid off.
            if (newLoanBal < 0.005) newLoanBal = 0;

            LoanPayment loanPayment = new LoanPayment();
            loanPayment.monIntPaid = money.format(monIntPaid);
            loanPayment.monPrinPay = money.format(monPrinPay);
            loanPayment.newLoanBal = money.format(newLoanBal);
            // DateFormat.format accepts a Number of milliseconds, so passing the long works. The
            // first row is labelled with the start month, because the calendar advances only after
            // the row is added.
            loanPayment.month = new SimpleDateFormat("MM-yyyy").format(cal.getTimeInMillis());
            payments.add(loanPayment);

            cal.add(Calendar.MONTH, 1);
        }
        return payments;
    }

    public ArrayList<LoanPayment> calcYearlyPayments() {
        newLoanBal = loanAmt;
        monIntPaid = 0;
        monPrinPay = 0;

        // intRate is monthly, so a year's rate is twelve of them. A part year counts as a whole
        // one: 84 months give 7 years, and 90 give 8.
        double yearRate = intRate * 12;
        // Annual payment using the same annuity formula with yearly values. For 200,000 at 0.0535
        // over 7 years, (1.0535)^−7 ≈ 0.6943, so the payment is about 10,700 / 0.3057 ≈ 35,005.
        double countPerYear = loanAmt * yearRate / (1 - Math.pow(1 + yearRate, -Math.ceil(loanTerm / 12.0)));
        Calendar cal = (Calendar) calStart.clone();
        ArrayList<LoanPayment> payments = new ArrayList<>();
        while (newLoanBal > 0.00) {
            // Interest is charged once a year on the whole balance, so these rows do not add up to
            // the monthly schedule or to printTotalInterestPaid.
            monIntPaid = newLoanBal * yearRate;
            monPrinPay = countPerYear - monIntPaid;

            newLoanBal = newLoanBal - countPerYear + monIntPaid;
            // The same half-cent cut-off as the monthly loop ends the schedule once the balance is
            // only rounding residue.
            if (newLoanBal < 0.005) newLoanBal = 0;

            LoanPayment loanPayment = new LoanPayment();
            loanPayment.monIntPaid = money.format(monIntPaid);
            loanPayment.monPrinPay = money.format(monPrinPay);
            loanPayment.newLoanBal = money.format(newLoanBal);
            loanPayment.month = new SimpleDateFormat("MM-yyyy").format(cal.getTimeInMillis());
            payments.add(loanPayment);
            // Each yearly row's label moves forward one year from the start month.
            cal.add(Calendar.YEAR, 1);
        }
        return payments;
    }
}
