package com.alsavia.ui.search;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends BaseDatePickerDialogFragment {

	// Date picker objects
	private final Calendar                      mCalendarSingle;            // Calendar object for the date picker


	/**
	 * Constructor.
	 */
	public DatePickerDialogFragment() {
		super();

		// Starts at the current time; only year, month and day are overwritten later, so the time
		// of day stays from the initial value or now.
		mCalendarSingle = Calendar.getInstance();
	}

	@Override
	public Dialog createDatePickerDialog(final Bundle args) {

		// Givens
		Date minValue = (Date) args.getSerializable(ArgumentKey.MIN_VALUE.getKey());
		final Date maxValue = (Date) args.getSerializable(ArgumentKey.MAX_VALUE.getKey());
		Date value = (Date) args.getSerializable(ArgumentKey.VALUE.getKey());

		// Make sure the min date is set
		if (minValue == null) {
			// Without a given minimum, the picker gets a fixed early floor parsed in
			// RemoteServiceUtil's date format.
			minValue = RemoteServiceUtil.parseDate("1700-01-01");
		}

		// Setup the date picker
		value = setupSingleDateValue(value, maxValue, minValue);

		// Set the date
		mCalendarSingle.setTime(new Date());
		if (value != null) {
			mCalendarSingle.setTime(value);
		}
		final DatePicker dateWidget = new DatePicker(requireContext());
		datePickerSetup(dateWidget, minValue, maxValue, mCalendarSingle);

		return new MaterialAlertDialogBuilder(requireContext())
				.setTitle(getDialogTitle())
				.setView(dateWidget)
				.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
					// Set the date
					mCalendarSingle.set(Calendar.YEAR, dateWidget.getYear());
					// DatePicker.getMonth is 0-based, like Calendar.MONTH.
					mCalendarSingle.set(Calendar.MONTH, dateWidget.getMonth());
					mCalendarSingle.set(Calendar.DAY_OF_MONTH, dateWidget.getDayOfMonth());

					// Let the listener activity know that the date has been set
					getListenerActivity().onDateSet(getCode(), getType(), mCalendarSingle.getTime());
				})
				.setNeutralButton(R.string.common_clear, (dialogInterface, i) -> {
					// Let the listener activity know that the date has been cleared
					getListenerActivity().onDateSet(getCode(), getType(), null);
				})
				.setNegativeButton(R.string.common_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
				.create();
	}

	private String getDialogTitle() {
		SearchCriterion searchCriterion = getSearchCriterion();
		// Uses the criterion label when non-empty, else the generic enter-value text.
		if (!TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getLabel())) {
			return searchCriterion.getBaseSearchCriterionData().getLabel();
		} else {
			return getString(R.string.common_enter_value);
		}
	}
}
