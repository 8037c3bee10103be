package com.alsavia.ui.search;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.alsavia.R;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

/**
 * Dialog with one picker over a list of labels. The listener gets the index of the chosen label.
 */
public class NumberPickerDialogFragment extends BaseDialogFragment {

	/**
	 * Receives the index of the label chosen when the dialog is applied.
	 */
	public interface OnValueSetListener {

		void onValueSet(int index);

	}

	public enum ArgumentKey {

		TITLE,
		SELECTED_INDEX,
		DISPLAYED_VALUES;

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
	 * @param title           title of the dialog
	 * @param selectedIndex   index shown first; an index outside the labels is brought into range
	 * @param displayedValues labels to pick from
	 * @param listener        receives the chosen index
	 */
	public static NumberPickerDialogFragment newInstance(String title, int selectedIndex, String[] displayedValues, OnValueSetListener listener) {
		final NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
		final Bundle args = new Bundle(3);
		args.putString(ArgumentKey.TITLE.getKey(), title);
		args.putInt(ArgumentKey.SELECTED_INDEX.getKey(), selectedIndex);
		args.putStringArray(ArgumentKey.DISPLAYED_VALUES.getKey(), displayedValues);
		fragment.setArguments(args);
		fragment.mListener = listener;
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = requireArguments();
		final String[] displayedValues = args.getStringArray(ArgumentKey.DISPLAYED_VALUES.getKey());

		final NumberPicker picker = new NumberPicker(requireActivity());
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(0);
		picker.setMaxValue(displayedValues.length - 1);
		picker.setDisplayedValues(displayedValues);
		picker.setWrapSelectorWheel(false);
		// NumberPicker clamps the value into [min, max].
		picker.setValue(args.getInt(ArgumentKey.SELECTED_INDEX.getKey()));

		return new MaterialAlertDialogBuilder(requireActivity())
				.setTitle(args.getString(ArgumentKey.TITLE.getKey()))
				.setView(picker)
				.setPositiveButton(R.string.common_apply, (dialogInterface, i) -> {
					if (mListener != null) {
						mListener.onValueSet(picker.getValue());
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.create();
	}

}
