/*
 * Runs a two-stage date-range picker in an AlertDialog built by a DialogFragment. getInstance
 * stores the default day in the arguments. onCreateDialog reads it back along with any max date,
 * sets up the calendar view and overrides the OK button once the dialog shows. The first OK press
 * records the start time and makes that day the minimum; the second records the end time, sends
 * both times to the listener and dismisses. pickStartDate holds the active stage and is read by
 * both the OK handler and the date-change listener.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateChangedListener;

import java.util.Calendar;

/*
 * A DialogFragment that lets the user pick a start day and then an end day,
 * and returns both to the listener.
 */

public class TwoDatePickerDialog extends DialogFragment {
    @BindView(R.id.date_picker)
    MaterialCalendarView materialCalendarView;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.start_date)
    TextView mStartDateTextView;
    @BindView(R.id.end_date)
    TextView mEndDateTextView;
    /**
     * Fallback for the default day when the arguments lack it; the argument value wins in
     * onCreateDialog.
     */
    private long mDefaultDate;
    private Calendar mMinCalendar;
    private Calendar mMaxCalendar;
    private OnDatePickedListener mDatePickedListener;
    /**
     * False while the start day is being chosen; set true after the first OK press, which switches
     * both handlers to the end stage.
     */
    private boolean pickStartDate = false;
    private long startTimeInMillis = 0;
    private long endTimeInMillis = 0;
    private static final String ARG_DEFAULT_DATE = "default_date";
    private static final String ARG_MAX_DATE = "max_date";

    /**
     * A default of 0 means now. The value goes into the arguments Bundle as well as the field,
     * because arguments are restored with the fragment and the field is not.
     */
    public static TwoDatePickerDialog getInstance(long defaultDate) {
        if (defaultDate == 0) {
            defaultDate = System.currentTimeMillis();
        }
        TwoDatePickerDialog fragment = new TwoDatePickerDialog();
        fragment.mDefaultDate = defaultDate;
        Bundle args = new Bundle();
        args.putLong(ARG_DEFAULT_DATE, defaultDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news_dialog, null);
        ButterKnife.bind(this, view);
        mTitleTextView.setText(getString(R.string.select_start_date));
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        mTitleTextView.setTypeface(type);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.button_action_ok, null)
                .setNegativeButton(R.string.button_action_cancel, null)
                .create();
        // The OK handler is attached in onShow because the dialog's buttons exist only once it is
        // shown. Replacing the listener there also stops the default auto-dismiss, so the first OK
        // press keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button okButton = (dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar calendar = getSelectedCalender();
                        // Nothing to confirm until a day has been tapped
                        if (calendar == null) {
                            return;
                        }
                        // Calendar.MONTH counts from 0, hence the +1: day 7 with month field 0 in
                        // year Y prints as 7-1-Y.
                        String strDate = calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
                        if (!pickStartDate) {
                            startTimeInMillis = calendar.getTimeInMillis();
                            mStartDateTextView.setText(strDate);
                            pickStartDate = true;
                            mTitleTextView.setText(getString(R.string.select_end_date));

                            // Subtracts each time field's current value from itself before the
                            // result becomes the minimum date, so the end stage cannot go before
                            // the start day.
                            calendar.add(Calendar.HOUR, -calendar.get(Calendar.HOUR));
                            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
                            calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
                            calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.MILLISECOND));

                            setMinDate(calendar.getTimeInMillis());
                            materialCalendarView.setMinimumDate(mMinCalendar);
                        } else {
                            endTimeInMillis = calendar.getTimeInMillis();
                            mEndDateTextView.setText(strDate);
                            // The listener is not kept when the fragment is recreated, so it may
                            // be missing here.
                            if (mDatePickedListener != null) {
                                mDatePickedListener.onDatePicked(startTimeInMillis, endTimeInMillis);
                            }
                            // Dismissal happens only on this second OK press; Cancel still closes
                            // the dialog at either stage with no callback.
                            dismiss();
                        }
                    }
                });
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            // Arguments override the field, so a recreated fragment keeps its default day; the
            // field is used only when the key is missing.
            mDefaultDate = args.getLong(ARG_DEFAULT_DATE, mDefaultDate);
            if (args.containsKey(ARG_MAX_DATE)) {
                setMaxDate(args.getLong(ARG_MAX_DATE));
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDefaultDate);
        materialCalendarView.setCurrentDate(calendar);
        // The min date is not stored in the arguments, so after recreation only a max date set
        // through setMaxDate carries over.
        if (mMaxCalendar != null) {
            materialCalendarView.setMaximumDate(mMaxCalendar);
        }

        if (mMinCalendar != null) {
            materialCalendarView.setMinimumDate(mMinCalendar);
        }

        // Only mirrors the tapped day into the text field of the current stage; nothing is
        // recorded until OK is pressed.
        materialCalendarView.setOnDateChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(@NonNull MaterialCalendarView widget, CalendarDay date) {
                Calendar calendar = date.getCalendar();
                String strDate = calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
                if (!pickStartDate) {
                    mStartDateTextView.setText(strDate);
                } else {
                    mEndDateTextView.setText(strDate);
                }
            }
        });
        return dialog;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mDatePickedListener = listener;
    }

    /**
     * Sets the latest date the user can choose.
     */
    public void setMaxDate(long timeInMillis) {
        // Also kept in the arguments when they exist, which getInstance always provides, so
        // onCreateDialog can restore it after recreation.
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.setTimeInMillis(timeInMillis);
        if (getArguments() != null) {
            getArguments().putLong(ARG_MAX_DATE, timeInMillis);
        }
    }

    public void setMinDate(long timeInMillis) {
        mMinCalendar = Calendar.getInstance();
        mMinCalendar.setTimeInMillis(timeInMillis);
    }

    private Calendar getSelectedCalender() {
        CalendarDay selectedDate = materialCalendarView.getSelectedDate();
        return selectedDate == null ? null : selectedDate.getCalendar();
    }

    public interface OnDatePickedListener {
        void onDatePicked(long startDate, long endDate);
    }
}
