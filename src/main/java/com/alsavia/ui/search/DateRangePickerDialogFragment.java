/*
 * Shows a two-tab dialog for picking a date range, with one DatePicker for the "from" end and one
 * for the "to" end. It reads bounds and initial values from the arguments that the base class's
 * newInstance stored, fills a missing bound from the other end and a missing value from the bounds
 * or today, and reports through the host's listener. Apply keeps the dialog open with a toast when
 * "from" is after "to", otherwise it sends both dates. Clear sends null for both.
 */
package com.alsavia.ui.search;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppToast;

import java.util.Calendar;
import java.util.Date;

public class DateRangePickerDialogFragment extends BaseDatePickerDialogFragment {
	// Date picker objects
	private final Calendar                      mCalendarFrom;              // Calendar object for the date picker - from ( or minimum) part
	private final Calendar                      mCalendarTo;                // Calendar object for the date picker - to ( or maximum) part
	private       SearchCriterion               mSearchCriterion;
	private       SearchCriterionType           mType;                       // a flag to determine which date to display the picker for
	private DatePicker                        mPickerFrom;                // The multi-purpose date picker
	private DatePicker                        mPickerTo;                  // The multi-purpose date picker tab 2 (if multi-date range)
	private AlertDialog mAlertDialog;

	/**
	 * Constructor.
	 */
	public DateRangePickerDialogFragment() {
		super();

		// Each end keeps its own Calendar, so the Apply handler can write the picked year, month
		// and day onto the time of day taken from the initial value.
		mCalendarFrom = Calendar.getInstance();
		mCalendarTo = Calendar.getInstance();
	}

	@Override
	public Dialog createDatePickerDialog(final Bundle args) {

		// Givens
		Date minValueFrom = (Date) args.getSerializable(ArgumentKey.MIN_VALUE_FROM.getKey());
		Date maxValueFrom = (Date) args.getSerializable(ArgumentKey.MAX_VALUE_FROM.getKey());
		Date minValueTo = (Date) args.getSerializable(ArgumentKey.MIN_VALUE_TO.getKey());
		Date maxValueTo = (Date) args.getSerializable(ArgumentKey.MAX_VALUE_TO.getKey());

		// Order matters: the "from" bounds resolve first, so the "to" bounds below fall back to
		// them. For example, with both minimums null, minValueFrom becomes the parsed default and
		// minValueTo then copies it.
		minValueFrom = setupDate(minValueFrom, minValueTo, "1700-01-01");
		maxValueFrom = setupDate(maxValueFrom, maxValueTo, null);

		minValueTo = setupDate(minValueTo, minValueFrom, "1700-01-01");
		maxValueTo = setupDate(maxValueTo, maxValueFrom, null);

		Date valueFrom = (Date) args.getSerializable(ArgumentKey.VALUE_FROM.getKey());
		Date valueTo = (Date) args.getSerializable(ArgumentKey.VALUE_TO.getKey());

		if (valueFrom == null) {
			// Falls back to minValueFrom, then maxValueFrom, then today.
			valueFrom = setupMinDateValue(valueFrom, maxValueFrom, minValueFrom);
		}
		if (valueTo == null) {
			// Falls back to today, replaced by maxValueTo when that is earlier or by minValueTo
			// when that is later. For example, a maxValueTo of yesterday gives yesterday.
			valueTo = setupMaxDateValue(valueTo, maxValueTo, minValueTo);
		}

		// Needed below for the tab labels and for the MIN and MAX codes sent to the listener.
		mSearchCriterion = getSearchCriterion();
		final FragmentActivity activity = getActivity();
		mType = getType();

		// Set the date value if there is any
		mCalendarFrom.setTime(new Date());
		if (valueFrom != null) {
			mCalendarFrom.setTime(valueFrom);
		}
		mCalendarTo.setTime(new Date());
		if (valueTo != null) {
			mCalendarTo.setTime(valueTo);
		}

		final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.search_date_range_picker_dialog, null, false);

		final TabHost tabHost = dialogView.findViewById(R.id.dateRangeContainer);
		// setup() must run before any tab is added to a TabHost found in an inflated layout.
		tabHost.setup();

		mPickerFrom = new DatePicker(activity);
		// Applies the min and max limits and shows the calendar's date in the spinners.
		datePickerSetup(mPickerFrom, minValueFrom, maxValueFrom, mCalendarFrom);

		mPickerTo = new DatePicker(activity);
		datePickerSetup(mPickerTo, minValueTo, maxValueTo, mCalendarTo);

		final TabHost.TabSpec tabFrom = tabHost.newTabSpec("tag1");
		// The content factory returns the already configured picker, so each tab shows the same
		// widget that Apply later reads.
		tabFrom.setContent(tag -> mPickerFrom);
		tabFrom.setIndicator(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getLabel());
		tabHost.addTab(tabFrom);

		final TabHost.TabSpec tabTo = tabHost.newTabSpec("tag2");
		tabTo.setContent(tag -> mPickerTo);
		tabTo.setIndicator(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getLabel());
		tabHost.addTab(tabTo);

		// The positive listener here is a placeholder; the real one is attached once the dialog is
		// shown.
		mAlertDialog = new MaterialAlertDialogBuilder(requireActivity())
				.setTitle(getDialogTitle())
				.setView(dialogView)
				.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
					// Do nothing here because this button's click listener is replaced
					// in the show listener to keep the dialog open on an invalid range.
				})
				.setNeutralButton(R.string.common_clear, (dialogInterface, i) -> {
					// Let the listener activity know that the dates have been cleared
					getListenerActivity().onDateSet(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getCode(), mType, null, mSearchCriterion);
					// Two calls, one per end, each with its own criterion code and a null date.
					getListenerActivity().onDateSet(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode(), mType, null, mSearchCriterion);
				})
				.setNegativeButton(R.string.common_cancel, null)
				.create();
		// AlertDialog buttons exist only after the dialog is shown, so replacing the click
		// listener here stops Apply from closing the dialog on its own.
		mAlertDialog.setOnShowListener(dialogInterface ->
				mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
						.setOnClickListener(view -> {
									boolean closeDialog = true;

									// Set the date from
									mCalendarFrom.set(Calendar.YEAR, mPickerFrom.getYear());
									// DatePicker months are zero-based, as are Calendar months, so
									// the value is copied as is.
									mCalendarFrom.set(Calendar.MONTH, mPickerFrom.getMonth());
									mCalendarFrom.set(Calendar.DAY_OF_MONTH, mPickerFrom.getDayOfMonth());

									// Set the date to
									mCalendarTo.set(Calendar.YEAR, mPickerTo.getYear());
									mCalendarTo.set(Calendar.MONTH, mPickerTo.getMonth());
									mCalendarTo.set(Calendar.DAY_OF_MONTH, mPickerTo.getDayOfMonth());
									final Date dateFrom = mCalendarFrom.getTime();
									final Date dateTo = mCalendarTo.getTime();

									// check date order
									if (!dateFrom.equals(dateTo) && !dateFrom.before(dateTo)) {
										AppToast.makeText(getActivity(), getString(R.string.search_error_invalid_date_range), Toast.LENGTH_LONG).show();
										closeDialog = false;
									}

									// On a refused range the dialog stays open so the user can fix
									// either tab.
									if (closeDialog) {
										// Let the listener activity know that the date has been set
										getListenerActivity().onDateSet(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getCode(), mType, TextUtils.isEmpty(dateFrom.toString()) ? null : dateFrom, mSearchCriterion);
										// The "to" date is sent under the MAX code after the
										// "from" date is sent under the MIN code.
										getListenerActivity().onDateSet(mSearchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode(), mType, TextUtils.isEmpty(dateTo.toString()) ? null : dateTo, mSearchCriterion);

										// Close the dialog
										mAlertDialog.dismiss();
									}
								}
						));

		return mAlertDialog;
	}

	private String getDialogTitle() {
		SearchCriterion searchCriterion = getSearchCriterion();
		// Uses the criterion's base label as the title, or a generic prompt string when that label
		// is empty.
		if (!TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getLabel())) {
			return searchCriterion.getBaseSearchCriterionData().getLabel();
		} else {
			return getString(R.string.common_enter_value);
		}
	}
}
