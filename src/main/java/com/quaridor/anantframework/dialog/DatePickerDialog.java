/*
 * Wraps the platform date picker so that a chosen date comes back as epoch milliseconds. One
 * Calendar, created in the constructor, seeds the picker in show() and also receives each picked
 * date, so a later show() opens on the last date chosen.
 */
package com.quaridor.anantframework.dialog;

import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog {
	private final Context mContext;
	private final Calendar mCalendar;

	private OnDatePickedListener mOnDatePickedListener;

	public DatePickerDialog(Context context, long millis) {
		mContext = context;
		mCalendar = Calendar.getInstance();
		// Zero means no starting time was given, so the calendar keeps the current time from
		// Calendar.getInstance().
		if (millis != 0) {
			mCalendar.setTimeInMillis(millis);
		}
	}

	public void show() {
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH);
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		new android.app.DatePickerDialog(mContext,
				new android.app.DatePickerDialog.OnDateSetListener() {

					// The flag belongs to the listener, and show() makes a new listener each time,
					// so the first call is swallowed once per dialog shown.
					boolean ignore = true;

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// On Jelly Bean through KitKat the first onDateSet call is swallowed; only
						// later calls update the calendar and reach the listener.
						if (hasJellyBeanAndAbove()
								&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							if (ignore) {
								ignore = false;
								return;
							}
						}
						// Month is zero-based, and set() leaves hour, minute and second as they
						// were, so the reported millis keep the starting time of day.
						mCalendar.set(year, monthOfYear, dayOfMonth);
						if (mOnDatePickedListener != null) {
							mOnDatePickedListener.onDatePicked(mCalendar
									.getTimeInMillis());
						}
					}
				}, year, month, day).show();
	}

	private static boolean hasJellyBeanAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public void setOnDatePickedListener(OnDatePickedListener listener) {
		mOnDatePickedListener = listener;
	}

	public interface OnDatePickedListener {
		void onDatePicked(long millis);
	}
}
