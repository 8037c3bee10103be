package com.alsavia.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

import java.util.List;

/**
 * Dialog with two pickers, the lower and the upper bound of a range, each over a list of labels.
 * <p>
 * Built with labels and an {@link OnValueSetListener}, it gives back the two chosen indexes. Built
 * with the code of a NUMBER_RANGE criterion, it shows the items of the criterion's MIN and MAX
 * parts and sends the chosen keys to the {@link NumberFieldDialogListener} host activity, the MIN
 * code first, then the MAX code.
 */
public class NumberRangeLookupPickerDialogFragment extends BaseDialogFragment {

	/**
	 * Receives the indexes of the lower and upper labels chosen when the dialog is applied.
	 */
	public interface OnValueSetListener {

		void onValueSet(int min, int max);

	}

	public enum ArgumentKey {

		TITLE,
		MIN_TITLE,
		MIN_INDEX,
		MIN_VALUES,
		MAX_TITLE,
		MAX_INDEX,
		MAX_VALUES,
		CODE,
		GROUP,
		MIN_VALUE,
		MAX_VALUE;

		private final String key;

		ArgumentKey() {
			key = name();
		}

		public String getKey() {
			return key;
		}

	}

	/**
	 * Not kept in the arguments: a dialog recreated by the system has no listener.
	 */
	private OnValueSetListener mListener;

	/**
	 * Picker over labels; the listener gets the chosen indexes.
	 */
	public static NumberRangeLookupPickerDialogFragment newInstance(String title, String minTitle, int minIndex, String[] minValues,
			String maxTitle, int maxIndex, String[] maxValues, OnValueSetListener listener) {
		final NumberRangeLookupPickerDialogFragment fragment = new NumberRangeLookupPickerDialogFragment();
		final Bundle args = new Bundle(7);
		args.putString(ArgumentKey.TITLE.getKey(), title);
		args.putString(ArgumentKey.MIN_TITLE.getKey(), minTitle);
		args.putInt(ArgumentKey.MIN_INDEX.getKey(), minIndex);
		args.putStringArray(ArgumentKey.MIN_VALUES.getKey(), minValues);
		args.putString(ArgumentKey.MAX_TITLE.getKey(), maxTitle);
		args.putInt(ArgumentKey.MAX_INDEX.getKey(), maxIndex);
		args.putStringArray(ArgumentKey.MAX_VALUES.getKey(), maxValues);
		fragment.setArguments(args);
		fragment.mListener = listener;
		return fragment;
	}

	/**
	 * Picker over the items of a NUMBER_RANGE criterion, found by its code in the given group.
	 *
	 * @param minValue key stored for the MIN part, or ""
	 * @param maxValue key stored for the MAX part, or ""
	 */
	public static NumberRangeLookupPickerDialogFragment newInstance(String code, String minValue, String maxValue, @NonNull SearchCriterionGroup group) {
		final NumberRangeLookupPickerDialogFragment fragment = new NumberRangeLookupPickerDialogFragment();
		final Bundle args = new Bundle(4);
		args.putString(ArgumentKey.CODE.getKey(), code);
		args.putString(ArgumentKey.MIN_VALUE.getKey(), minValue);
		args.putString(ArgumentKey.MAX_VALUE.getKey(), maxValue);
		args.putSerializable(ArgumentKey.GROUP.getKey(), group);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = requireArguments();
		if (args.containsKey(ArgumentKey.CODE.getKey())) {
			return createCriterionDialog(args);
		}

		final NumberPicker minPicker = createPicker(args.getStringArray(ArgumentKey.MIN_VALUES.getKey()), args.getInt(ArgumentKey.MIN_INDEX.getKey()));
		final NumberPicker maxPicker = createPicker(args.getStringArray(ArgumentKey.MAX_VALUES.getKey()), args.getInt(ArgumentKey.MAX_INDEX.getKey()));

		return new MaterialAlertDialogBuilder(requireActivity())
				.setTitle(args.getString(ArgumentKey.TITLE.getKey()))
				.setView(createPickersView(args.getString(ArgumentKey.MIN_TITLE.getKey()), minPicker, args.getString(ArgumentKey.MAX_TITLE.getKey()), maxPicker))
				.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
					if (mListener != null) {
						mListener.onValueSet(minPicker.getValue(), maxPicker.getValue());
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.create();
	}

	private Dialog createCriterionDialog(Bundle args) {
		final String code = args.getString(ArgumentKey.CODE.getKey());
		final SearchCriterionGroup group = (SearchCriterionGroup) args.getSerializable(ArgumentKey.GROUP.getKey());
		final SearchCriterion searchCriterion = getSearchCriterion(code, group);
		final NumberFieldDialogListener listenerActivity = (NumberFieldDialogListener) requireActivity();

		final SearchCriterionData minData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
		final SearchCriterionData maxData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);
		final List<SearchCriterionLabel> minItems = minData.getItems();
		final List<SearchCriterionLabel> maxItems = maxData.getItems();

		final NumberPicker minPicker = createPicker(getLabels(minItems), getIndex(minItems, args.getString(ArgumentKey.MIN_VALUE.getKey())));
		final NumberPicker maxPicker = createPicker(getLabels(maxItems), getIndex(maxItems, args.getString(ArgumentKey.MAX_VALUE.getKey())));

		final String title = TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getLabel())
				? getString(R.string.common_enter_value)
				: searchCriterion.getBaseSearchCriterionData().getLabel();

		return new MaterialAlertDialogBuilder(requireActivity())
				.setTitle(title)
				.setView(createPickersView(minData.getLabel(), minPicker, maxData.getLabel(), maxPicker))
				.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
					// An empty key is sent as null, which removes the bound.
					listenerActivity.onNumberValueSet(minData.getCode(), searchCriterion.getType(), getKey(minItems, minPicker.getValue()), searchCriterion);
					listenerActivity.onNumberValueSet(maxData.getCode(), searchCriterion.getType(), getKey(maxItems, maxPicker.getValue()), searchCriterion);
				})
				.setNeutralButton(R.string.common_clear, (dialogInterface, i) -> {
					listenerActivity.onNumberValueSet(minData.getCode(), searchCriterion.getType(), (String) null, searchCriterion);
					listenerActivity.onNumberValueSet(maxData.getCode(), searchCriterion.getType(), (String) null, searchCriterion);
				})
				.setNegativeButton(R.string.common_cancel, null)
				.create();
	}

	/**
	 * Same lookup as the date pickers: the criteria list of the group holds the code.
	 */
	static SearchCriterion getSearchCriterion(String code, SearchCriterionGroup group) {
		if (SearchCriterionGroup.SEARCH_MAIN_TOP_FIELD.equals(group)) {
			return DefaultApp.getMainSearchCriteria(code);
		} else if (SearchCriterionGroup.SEARCH_MAIN_BOTTOM_FIELD.equals(group)) {
			return DefaultApp.getMainBottomSearchCriteria(code);
		} else {
			return DefaultApp.getAdvancedSearchCriteria(code);
		}
	}

	private static String[] getLabels(List<SearchCriterionLabel> items) {
		final String[] labels = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			labels[i] = items.get(i).getLabel();
		}
		return labels;
	}

	/**
	 * Index of the item whose key is the value; 0 when none is.
	 */
	private static int getIndex(List<SearchCriterionLabel> items, String value) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getKey().equals(value)) {
				return i;
			}
		}
		return 0;
	}

	private static String getKey(List<SearchCriterionLabel> items, int index) {
		final String key = items.get(index).getKey();
		return TextUtils.isEmpty(key) ? null : key;
	}

	private NumberPicker createPicker(String[] displayedValues, int selectedIndex) {
		final NumberPicker picker = new NumberPicker(requireActivity());
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(0);
		picker.setMaxValue(displayedValues.length - 1);
		picker.setDisplayedValues(displayedValues);
		picker.setWrapSelectorWheel(false);
		// NumberPicker clamps the value into [min, max].
		picker.setValue(selectedIndex);
		return picker;
	}

	/**
	 * The two pickers side by side, each under its title.
	 */
	private View createPickersView(String minTitle, NumberPicker minPicker, String maxTitle, NumberPicker maxPicker) {
		final Context context = requireActivity();
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(createColumn(context, minTitle, minPicker), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(createColumn(context, maxTitle, maxPicker), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return layout;
	}

	private static View createColumn(Context context, String title, NumberPicker picker) {
		final LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		final TextView titleView = new TextView(context);
		titleView.setText(title);
		column.addView(titleView);
		column.addView(picker);
		return column;
	}

}
