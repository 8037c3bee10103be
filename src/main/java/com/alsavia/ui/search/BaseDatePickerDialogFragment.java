package com.alsavia.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.DefaultApp;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Base for the single-date and date-range pickers. Subclasses build the dialog in
 * createDatePickerDialog; this class reads the shared arguments and resolves the search criterion
 * first.
 */
public abstract class BaseDatePickerDialogFragment extends BaseDialogFragment {

	/**
	 * The activity that creates an instance of this dialog fragment must implement this interface in order to receive
	 * event callbacks.
	 */
	public interface OnDatePickerDialogFragmentEventListener {

		/**
		 * Listener for when the date is set.
		 *
		 * @param code   criterion code
		 * @param type   criterion type
		 * @param date   date set
		 */
		void onDateSet(String code, SearchCriterionType type, Date date);

		/**
		 * Variant used by the range picker so the listener also gets the criterion whose MIN or
		 * MAX code is passed.
		 */
		void onDateSet(String code, SearchCriterionType type, Date date, SearchCriterion searchCriterion);

	}

	// Data
	private String                              mCode;                       // Code of the field in which this picker was called
	/**
	 * Resolved in onCreateDialog from the code and group arguments, before createDatePickerDialog
	 * runs.
	 */
	private SearchCriterion 					mSearchCriterion;
	private SearchCriterionType                 mType;                       // a flag to determine which date to display the picker for
	private OnDatePickerDialogFragmentEventListener mListenerActivity;       // The listener interface of the container activity

	public enum ArgumentKey {

		CODE,
		TYPE,
		GROUP,
		MIN_VALUE,
		MAX_VALUE,
		VALUE,
		MIN_VALUE_FROM,
		MAX_VALUE_FROM,
		VALUE_FROM,
		MIN_VALUE_TO,
		MAX_VALUE_TO,
		VALUE_TO;

		private final String key;

		/**
		 * The Bundle key is the constant's name, so renaming a constant changes its key and drops
		 * any saved arguments stored under the old name.
		 */
		ArgumentKey() {
			key = name();
		}

		public String getKey() {
			return key;
		}

	}

	/**
	 * Create a new instance of a DatePickerDialogFragment with the argument.
	 *
	 * @param instance   instance to create
	 * @param code       code for the field
	 * @param type       type date
	 * @param minValue   min value
	 * @param maxValue   max value
	 * @return the same instance
	 */
	public static <T extends BaseDatePickerDialogFragment> T newInstance(
			final T instance,
			final String code,
			final SearchCriterionType type,
			final Date minValue,
			final Date maxValue,
			final Date value,
			@NonNull SearchCriterionGroup group) {
		// 4 is only an initial capacity; the Bundle grows to hold every entry put below.
		final Bundle args = new Bundle(4);
		args.putString(ArgumentKey.CODE.getKey(),        code);
		// Stored as the ordinal and read back through SearchCriterionType.fromInt, so reordering
		// the enum constants changes what a stored argument maps to.
		args.putInt(ArgumentKey.TYPE.getKey(),           type.ordinal());
		args.putSerializable(ArgumentKey.MIN_VALUE.getKey(), minValue);
		args.putSerializable(ArgumentKey.MAX_VALUE.getKey(), maxValue);
		args.putSerializable(ArgumentKey.VALUE.getKey(),     value);
		args.putSerializable(ArgumentKey.GROUP.getKey(), group);

		instance.setArguments(args);
		return instance;
	}

	/**
	 * Create a new instance of a DatePickerDialogFragment with the argument.
	 *
	 * @param instance       instance to create
	 * @param code           code for the field
	 * @param type           type date
	 * @param minValueFrom   min value from
	 * @param maxValueFrom   max value from
	 * @param minValueTo     min value to
	 * @param maxValueTo     max value to
	 * @return the same instance
	 */
	public static <T extends BaseDatePickerDialogFragment> T newInstance(
			final T instance,
			final String code,
			final SearchCriterionType type,
			final Date minValueFrom,
			final Date maxValueFrom,
			final Date valueFrom,
			final Date minValueTo,
			final Date maxValueTo,
			final Date valueTo,
			@NonNull SearchCriterionGroup group) {
		// Range arguments use the FROM/TO keys; the single-date MIN_VALUE, MAX_VALUE and VALUE
		// keys stay unset.
		final Bundle args = new Bundle(4);
		args.putString(ArgumentKey.CODE.getKey(),            code);
		args.putInt(ArgumentKey.TYPE.getKey(),               type.ordinal());
		args.putSerializable(ArgumentKey.MIN_VALUE_FROM.getKey(),	 minValueFrom);
		args.putSerializable(ArgumentKey.MAX_VALUE_FROM.getKey(),	 maxValueFrom);
		args.putSerializable(ArgumentKey.VALUE_FROM.getKey(),	 	 valueFrom);
		args.putSerializable(ArgumentKey.MIN_VALUE_TO.getKey(),	 	 minValueTo);
		args.putSerializable(ArgumentKey.MAX_VALUE_TO.getKey(),	 	 maxValueTo);
		args.putSerializable(ArgumentKey.VALUE_TO.getKey(),      valueTo);
		args.putSerializable(ArgumentKey.GROUP.getKey(), group);

		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);

		// The host context must implement the listener interface; otherwise attaching fails with a
		// ClassCastException naming the context.
		try {
			// Instantiate the listener so we can send events to the host
			mListenerActivity = (OnDatePickerDialogFragmentEventListener) context;
		} catch (final ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(context.toString() + " must implement " + OnDatePickerDialogFragmentEventListener.class.getName());
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle ignoredSavedInstanceState) {
		Bundle args = getArguments();
		mCode = args.getString(ArgumentKey.CODE.getKey());
		mType = SearchCriterionType.fromInt(args.getInt(ArgumentKey.TYPE.getKey()));
		SearchCriterionGroup group = (SearchCriterionGroup) args.getSerializable(ArgumentKey.GROUP.getKey());
		// Any group other than these three leaves mSearchCriterion unchanged, and subclasses read
		// it for the dialog title.
		if (SearchCriterionGroup.SEARCH_MAIN_TOP_FIELD.equals(group)) {
			mSearchCriterion = DefaultApp.getMainSearchCriteria(mCode);
		} else if (SearchCriterionGroup.SEARCH_MAIN_BOTTOM_FIELD.equals(group)) {
			mSearchCriterion = DefaultApp.getMainBottomSearchCriteria(mCode);
		} else if (SearchCriterionGroup.SEARCH_ADVANCED_FIELD.equals(group)) {
			mSearchCriterion = DefaultApp.getAdvancedSearchCriteria(mCode);
		}
		// Runs after code, type and criterion are set, so subclasses may use the getters while
		// building the dialog.
		return createDatePickerDialog(args);
	}

	public SearchCriterion getSearchCriterion() {
		return mSearchCriterion;
	}

	public OnDatePickerDialogFragmentEventListener getListenerActivity() {
		return mListenerActivity;
	}

	public String getCode() {
		return mCode;
	}

	public SearchCriterionType getType() {
		return mType;
	}

	/**
	 * Creates the Date Picker Dialog.
	 *
	 * @return an AlertDialog display in the dialog fragment
	 */
	public abstract Dialog createDatePickerDialog(Bundle args);

	/**
	 * Returns the given value, or the fallback value, or the parsed default date if both are null.
	 *
	 * @param value   value
	 * @param minValue  fallback value
	 * @param defaultDate default date string
	 * @return initialized value date
	 */
	public Date setupDate(final Date value,
							 final Date minValue,
							 final String defaultDate) {
		Date date;
		// Order is value, then the fallback date, then defaultDate parsed by
		// RemoteServiceUtil.parseDate.
		if (null == value) {
			if (null == minValue) {
				date = RemoteServiceUtil.parseDate(defaultDate);
			} else {
				date = minValue;
			}
		} else {
			date = value;
		}
		return date;
	}

	/**
	 * Initialize the date object with the given parameters or the current date if none are provided.
	 *
	 * @param value    value
	 * @param maxValue maximum value
	 * @param minValue minimum value
	 * @return a valid date to use as a value
	 */
	public Date setupMaxDateValue(final Date value, final Date maxValue, final Date minValue) {
		// The max end defaults the same way as a single date: now, clamped into the bounds.
		return setupSingleDateValue(value, maxValue, minValue);
	}

	/**
	 * Initialize the date object with the given parameters or the current date if none are provided.
	 *
	 * @param value    value
	 * @param maxValue maximum value
	 * @param minValue minimum value
	 * @return a valid date to use as a value
	 */
	public Date setupMinDateValue(final Date value, final Date maxValue, final Date minValue) {
		// Order is value, then minValue, then maxValue, then now; the bounds are never compared
		// with each other.
		if (null == value) {
			if (null == minValue) {
				if (null != maxValue) {
					return maxValue;
				} else {
					return new Date();
				}
			} else {
				return minValue;
			}
		} else {
			return value;
		}
	}

	/**
	 * Initialize the date object with the given parameters or the current date if none are provided. The current
	 * date is replaced by the maximum value if it is earlier, or by the minimum value if it is later.
	 *
	 * @param value    value
	 * @param maxValue maximum value
	 * @param minValue minimum value
	 * @return a valid date to use as a value
	 */
	public Date setupSingleDateValue(@Nullable Date value, @Nullable Date maxValue, @Nullable Date minValue) {
		// A non-null value is returned as given, even if it lies outside the bounds.
		if (value == null) {
			final Date now = new Date();
			value = now;
			// maxValue is checked first, so if both bounds exclude now, maxValue wins.
			if (maxValue != null && maxValue.before(now)) {
				value = maxValue;
			} else if (minValue != null && minValue.after(now)) {
				value = minValue;
			}
		}
		return value;
	}

	/**
	 * Configures date picker widget according to the given parameters.
	 *
	 * @param datePicker date picker widget
	 * @param minDate    minimum date
	 * @param maxDate    maximum date
	 * @param calendar   calendar to use
	 */
	public void datePickerSetup(final DatePicker datePicker, final Date minDate, final Date maxDate, final Calendar calendar) {

		datePicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Shows only the spinners; only the layout params, bounds and date are set here.
		datePicker.setCalendarViewShown(false); // don't show calendar; only show the spinner
		datePicker.setSpinnersShown(true);

		if (null != minDate) {
			datePicker.setMinDate(minDate.getTime());
			final Calendar minCal = Calendar.getInstance();
			minCal.setTime(minDate);
		}
		if (null != maxDate) {
			datePicker.setMaxDate(maxDate.getTime());
			final Calendar maxCal = Calendar.getInstance();
			maxCal.setTime(maxDate);
		}
		// Both Calendar and DatePicker count months from 0, so MONTH is passed unchanged. This
		// first call moves the picker off the target date so the next call is a real change.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Applies the date again once the first layout has run, then unregisters so it
				// happens only once.
				datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		};

		datePicker.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

}
