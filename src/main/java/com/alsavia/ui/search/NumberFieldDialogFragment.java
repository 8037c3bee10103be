/*
 * Builds a Material alert dialog from the fragment arguments. The criterion code and group locate
 * the SearchCriterion through NumberRangeLookupPickerDialogFragment.getSearchCriterion, and
 * whether the VALUE key is present decides between a one-field and a two-field layout. The host
 * activity, captured in onAttach, receives Apply and Clear as onNumberValueSet calls; Cancel sends
 * nothing. One of the newInstance factories must be used, because onCreateDialog calls
 * requireArguments.
 */
package com.alsavia.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.alsavia.R;
import com.alsavia.databinding.SearchNumberDoubleFieldDialogVerticalBinding;
import com.alsavia.databinding.SearchNumberFieldDialogBinding;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

/**
 * Dialog to type the number of a NUMBER criterion, or the two bounds of a NUMBER_RANGE criterion.
 * The values go to the host activity through {@link NumberFieldDialogListener}; an empty field is
 * sent as null, which removes the value. For a range the MIN code is sent first, then the MAX code.
 */
public class NumberFieldDialogFragment extends BaseDialogFragment {

	/**
	 * Each key string is the constant's own name, so the value is stored under "VALUE" and the
	 * bounds under "MIN_VALUE" and "MAX_VALUE".
	 */
	public enum ArgumentKey {

		CODE,
		GROUP,
		VALUE,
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
	 * Assigned in onAttach, which runs before onCreateDialog builds the button callbacks that use
	 * it.
	 */
	private NumberFieldDialogListener mListenerActivity;

	/**
	 * One field, for a NUMBER criterion.
	 */
	public static NumberFieldDialogFragment newInstance(String code, String value, @NonNull SearchCriterionGroup group) {
		final NumberFieldDialogFragment fragment = new NumberFieldDialogFragment();
		// The VALUE key is put even when value is null, and Bundle.containsKey still reports it,
		// so this factory always leads to the one-field branch.
		final Bundle args = new Bundle(3);
		args.putString(ArgumentKey.CODE.getKey(), code);
		args.putString(ArgumentKey.VALUE.getKey(), value);
		args.putSerializable(ArgumentKey.GROUP.getKey(), group);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Two fields, the lower and the upper bound of a NUMBER_RANGE criterion.
	 */
	public static NumberFieldDialogFragment newInstance(String code, String minValue, String maxValue, @NonNull SearchCriterionGroup group) {
		final NumberFieldDialogFragment fragment = new NumberFieldDialogFragment();
		// No VALUE key is put, which is what sends onCreateDialog into the two-field branch.
		final Bundle args = new Bundle(4);
		args.putString(ArgumentKey.CODE.getKey(), code);
		args.putString(ArgumentKey.MIN_VALUE.getKey(), minValue);
		args.putString(ArgumentKey.MAX_VALUE.getKey(), maxValue);
		args.putSerializable(ArgumentKey.GROUP.getKey(), group);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		try {
			// A host that does not implement the listener fails here, at attach time, with a
			// message naming the interface, instead of later on a button press.
			mListenerActivity = (NumberFieldDialogListener) context;
		} catch (final ClassCastException e) {
			throw new ClassCastException(context + " must implement " + NumberFieldDialogListener.class.getName());
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = requireArguments();
		final String code = args.getString(ArgumentKey.CODE.getKey());
		final SearchCriterionGroup group = (SearchCriterionGroup) args.getSerializable(ArgumentKey.GROUP.getKey());
		// Groups other than the two main-search groups fall back to the advanced criteria list.
		final SearchCriterion searchCriterion = NumberRangeLookupPickerDialogFragment.getSearchCriterion(code, group);

		// TextUtils.isEmpty also covers a null label, so both null and "" fall back to the generic
		// prompt.
		final String title = TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getLabel())
				? getString(R.string.common_enter_value)
				: searchCriterion.getBaseSearchCriterionData().getLabel();
		final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
				.setTitle(title)
				.setNegativeButton(R.string.common_cancel, null);

		if (args.containsKey(ArgumentKey.VALUE.getKey())) {
			final View view = SearchNumberFieldDialogBinding.inflate(requireActivity().getLayoutInflater()).getRoot();
			final EditText editText = view.findViewById(R.id.numberEditText);
			editText.setText(args.getString(ArgumentKey.VALUE.getKey()));
			// Apply passes the text through getValue, so a field the user emptied is sent as null;
			// Clear sends null directly without reading the field.
			builder.setView(view)
					.setPositiveButton(R.string.common_apply, (dialogInterface, i) ->
							mListenerActivity.onNumberValueSet(code, searchCriterion.getType(), getValue(editText.getText())))
					.setNeutralButton(R.string.common_clear, (dialogInterface, i) ->
							mListenerActivity.onNumberValueSet(code, searchCriterion.getType(), (String) null));
		} else {
			// The MIN and MAX parts supply the hints and the codes under which each bound is
			// reported.
			final SearchCriterionData minData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
			final SearchCriterionData maxData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);
			final View view = SearchNumberDoubleFieldDialogVerticalBinding.inflate(requireActivity().getLayoutInflater()).getRoot();
			((TextInputLayout) view.findViewById(R.id.minTextInputLayout)).setHint(minData.getLabel());
			((TextInputLayout) view.findViewById(R.id.maxTextInputLayout)).setHint(maxData.getLabel());
			final EditText minEditText = view.findViewById(R.id.minEditText);
			final EditText maxEditText = view.findViewById(R.id.maxEditText);
			minEditText.setText(args.getString(ArgumentKey.MIN_VALUE.getKey()));
			maxEditText.setText(args.getString(ArgumentKey.MAX_VALUE.getKey()));
			builder.setView(view)
					.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
						// Both bounds are sent on each Apply, even if only one changed; for
						// example min "100" and an empty max give (minCode, "100") then (maxCode,
						// null).
						mListenerActivity.onNumberValueSet(minData.getCode(), searchCriterion.getType(), getValue(minEditText.getText()), searchCriterion);
						mListenerActivity.onNumberValueSet(maxData.getCode(), searchCriterion.getType(), getValue(maxEditText.getText()), searchCriterion);
					})
					.setNeutralButton(R.string.common_clear, (dialogInterface, i) -> {
						mListenerActivity.onNumberValueSet(minData.getCode(), searchCriterion.getType(), (String) null, searchCriterion);
						mListenerActivity.onNumberValueSet(maxData.getCode(), searchCriterion.getType(), (String) null, searchCriterion);
					});
		}
		return builder.create();
	}

	private static String getValue(Editable text) {
		// Only null or zero-length text becomes null; a field holding " " is not empty to
		// TextUtils.isEmpty and is passed on unchanged.
		return text == null || TextUtils.isEmpty(text.toString()) ? null : text.toString();
	}

}
