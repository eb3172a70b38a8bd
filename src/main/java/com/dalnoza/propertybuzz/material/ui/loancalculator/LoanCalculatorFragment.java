/*
 * Collects a loan amount, a duration with its unit from a spinner, an interest rate and a start
 * date, checks them, and starts LoanCalculatorResult with the values as intent extras. The
 * Calendar field current holds the chosen date. The date picker writes it, a cancel restores the
 * copy saved in getDay, getMonth and getYear, and calculate reads it again just before sending.
 * The start-date text also records whether a date was picked, because validation compares it with
 * the text captured when the view was created. A banner picked at random for the loan-calculator
 * placement is shown, or its card is hidden.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class LoanCalculatorFragment extends Fragment {

    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.btn_calculate)
    Button buttonCalculate;

    @BindView(R.id.loan_amt)
    EditText loanAmountEditText;
    @BindView(R.id.loan_duration)
    EditText loanDurationEditText;
    @BindView(R.id.interest_rate)
    EditText interestRateEditText;

    @BindView(R.id.loan_amt_textinputlayout)
    TextInputLayout loanAmtTextInputLayout;
    @BindView(R.id.loan_duration_textinputlayout)
    TextInputLayout loanDurationTextInputLayout;
    @BindView(R.id.interest_rate_textinputlayout)
    TextInputLayout interestRateTextInputLayout;
    @BindView(R.id.select_duration)
    Spinner selectDurationSpinner;
    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    @BindView(R.id.ll_banner)
    LinearLayout bannerContainer;

    private String startDateHint;

    /**
     * Copies of current's day, month and year used two ways: as the snapshot a cancelled picker
     * restores, and as the values calculate sends to the result screen.
     */
    private int getDay, getMonth, getYear;
    /** True once a date has been confirmed in the picker. */
    private boolean dateChosen;
    /**
     * Starts at the moment the fragment is created, so the picker first opens on today; after that
     * it keeps the last confirmed date across dialog openings.
     */
    final Calendar current = Calendar.getInstance();

    public static LoanCalculatorFragment newInstance() {
        return new LoanCalculatorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.loan_calculator));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_calculator, container, false);
        ButterKnife.bind(this, view);
        // Only the selected position and its text leave this screen; LoanCalculatorResult takes
        // the duration as months at position 0 and multiplies it by 12 at any other position.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.duration_of_loan, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDurationSpinner.setAdapter(adapter);
        // Read before any date is written into the view, so validateAndNotify can tell a picked
        // date from the untouched placeholder by comparing texts.
        startDateHint = startDate.getText().toString();
        setupBanner(view);
        return view;
    }

    private void setupBanner(View view) {

        // A null list and an empty list both hide the card; otherwise one banner is picked
        // uniformly, so a list of 3 gives index 0, 1 or 2.
        List<Banner> banners = BannerProvider.getBanners(BannerPlacementType.LOAN_CALCULATOR);
        if(banners != null && !banners.isEmpty()) {
            Banner banner = banners.get(new Random().nextInt(banners.size()));
            BannerUtils.addBanner(getActivity(), bannerContainer, banner);
        } else {
            cvBanner.setVisibility(View.GONE);
        }
    }

    //Displays the DatePicker
    @OnClick(R.id.start_date)
    public void dateDialogue() {

        // The snapshot is retaken each time the picker opens, so a cancel returns current to the
        // date in force when this dialog appeared, not to today.
        getDay = current.get(Calendar.DAY_OF_MONTH);
        getMonth = current.get(Calendar.MONTH);
        getYear = current.get(Calendar.YEAR);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), datePickerListener, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                /*Sets back values as before Opening Dialog if cancel option is clicked*/
                current.set(Calendar.DAY_OF_MONTH, getDay);
                current.set(Calendar.MONTH, getMonth);
                current.set(Calendar.YEAR, getYear);
            }
        });
        // Dismiss follows both a confirmed pick and a cancel, so once a date has been chosen the
        // text shows either the new date or the restored one. MONTH is zero-based, so a MONTH of 2 is shown as 3.
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dateChosen)
                    startDate.setText(current.get(Calendar.DAY_OF_MONTH) + "-" + (current.get(Calendar.MONTH)+ 1) + "-" + current.get(Calendar.YEAR));
            }
        });
        dpd.show();
    }

    //DatePickerDailog listener to set the date in the calender
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // Only stores the pick; the text view is updated by the dismiss listener, which runs
        // afterwards.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            current.set(Calendar.YEAR, selectedYear);
            current.set(Calendar.MONTH, selectedMonth);
            current.set(Calendar.DAY_OF_MONTH, selectedDay);
            dateChosen = true;

        }
    };


    /**
     * Checks the fields in order and stops at the first failure, so at most one new error appears
     * per call, while each field that passes has its old error cleared. Only blankness is checked
     * here; numeric parsing is left to calculate.
     */
    private boolean validateAndNotify() {

        // Because of trim, input made only of spaces counts as empty.
        if (loanAmountEditText.getText().toString().trim().length() <= 0) {
            loanAmtTextInputLayout.setErrorEnabled(true);
            loanAmtTextInputLayout.setError("Please enter loan amount");
            return false;
        } else {
            loanAmtTextInputLayout.setErrorEnabled(false);
        }

        if (loanDurationEditText.getText().toString().trim().length() <= 0) {
            loanDurationTextInputLayout.setErrorEnabled(true);
            loanDurationTextInputLayout.setError("Please enter valid loan Duration");
            return false;
        } else {
            loanDurationTextInputLayout.setErrorEnabled(false);
        }


        if (interestRateEditText.getText().toString().trim().length() <= 0) {
            interestRateTextInputLayout.setErrorEnabled(true);
            interestRateTextInputLayout.setError("Please enter interest rate");
            return false;
        } else {
            interestRateTextInputLayout.setErrorEnabled(false);
        }
        // Until a date is picked the text still equals the hint; this view has no TextInputLayout,
        // so the message is shown as a toast.
        if(startDate.getText().toString().equals(startDateHint)) {
            Toast.makeText(getActivity(), "Please select start date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_calculate)
    public void calculate() {

        if (validateAndNotify()) {
            // Re-read so the extras carry the date now held in current, which after a cancel is
            // the restored one.
            getDay = current.get(Calendar.DAY_OF_MONTH);
            getMonth = current.get(Calendar.MONTH);
            getYear = current.get(Calendar.YEAR);

            String spin = String.valueOf(selectDurationSpinner.getSelectedItem());
            int spinnerPos = selectDurationSpinner.getSelectedItemPosition();
            int loanAmt, durationOfLoan;
            double interestRate;
            // Non-blank text can still fail to parse, such as "12.5" or anything past
            // Integer.MAX_VALUE for the amount; each failure marks its own field and returns
            // without starting the result screen. The interest rate accepts decimals such as
            // "7.5".
            try {
                loanAmt = Integer.parseInt(loanAmountEditText.getText().toString().trim());
            } catch (NumberFormatException e) {
                loanAmtTextInputLayout.setErrorEnabled(true);
                loanAmtTextInputLayout.setError("Please enter valid loan amount");
                return;
            }
            try {
                durationOfLoan = Integer.parseInt(loanDurationEditText.getText().toString().trim());
            } catch (NumberFormatException e) {
                loanDurationTextInputLayout.setErrorEnabled(true);
                loanDurationTextInputLayout.setError("Please enter valid loan Duration");
                return;
            }
            try {
                interestRate = Double.parseDouble(interestRateEditText.getText().toString().trim());
            } catch (NumberFormatException e) {
                interestRateTextInputLayout.setErrorEnabled(true);
                interestRateTextInputLayout.setError("Please enter valid interest rate");
                return;
            }
            // These keys must match what LoanCalculatorResult.onCreate reads; the day travels
            // under "startDate".
            Intent intent = new Intent(getActivity(), LoanCalculatorResult.class);
            intent.putExtra("loanAmt", loanAmt);
            intent.putExtra("durationOfLoan", durationOfLoan);
            intent.putExtra("spinnerItem", spin);
            intent.putExtra("spinnerPosition", spinnerPos);
            intent.putExtra("interestRate", interestRate);
            intent.putExtra("startDate", getDay);
            intent.putExtra("startMonth", getMonth);
            intent.putExtra("startYear", getYear);
            startActivity(intent);
        }

    }

}
