/*
 * Shows a single-choice dialog listing every RememberLastSearchType value and reports a changed
 * choice through a listener. newInstance stores the current choice in the arguments under the enum
 * constant's name and attaches the listener. onCreateDialog reads that choice back, builds one
 * label per enum value in declaration order and preselects the matching row. On Save, the checked
 * row's position is mapped back to the enum by that same order, and the listener is called only
 * when the result differs from the starting choice. Cancel just dismisses.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data_old.search.RememberLastSearchType;
import com.alsavia.R;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

/**
 * Dialog to ask the user if he wants to use the last used search or create a new one.
 */
public class RememberLastSearchPickerDialogFragment
        extends BaseDialogFragment {

    /**
     * Receives the newly chosen value. It is called only when Save is pressed with a value
     * different from the one the dialog opened with.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(RememberLastSearchType selection);
    }

    //region Constants
    public enum ArgumentKey {
        USE_LAST_SEARCH_TYPE;

        private final String key;

        /**
         * Uses name() as the key, so the Bundle key for USE_LAST_SEARCH_TYPE is that exact string,
         * and renaming the constant changes the stored key.
         */
        ArgumentKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }
    //endregion

    //region Members
    private RememberLastSearchType mSelectedRememberLastSearchType = RememberLastSearchType.START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW;
    /**
     * Set by newInstance or by setOnSelectionChangeListener. It is held in a plain field and is
     * not placed in the arguments.
     */
    private OnSelectionChangeListener mCallback;
    //endregion

    public static RememberLastSearchPickerDialogFragment newInstance(final RememberLastSearchType REMEMBER_LAST_SEARCH_TYPE, final OnSelectionChangeListener CALLBACK) {
        // The Bundle is sized for the one entry it holds.
        Bundle args = new Bundle(1);
        args.putSerializable(ArgumentKey.USE_LAST_SEARCH_TYPE.getKey(), REMEMBER_LAST_SEARCH_TYPE);
        RememberLastSearchPickerDialogFragment f = new RememberLastSearchPickerDialogFragment();
        f.setArguments(args);
        f.setOnSelectionChangeListener(CALLBACK);
        return f;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener CALLBACK) {
        this.mCallback = CALLBACK;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Bundle ARGS = getArguments();
        // Without the argument, the field keeps its START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW
        // default.
        if (ARGS != null && ARGS.containsKey(ArgumentKey.USE_LAST_SEARCH_TYPE.getKey())) {
            mSelectedRememberLastSearchType = (RememberLastSearchType) ARGS.getSerializable(ARGS == null ? null : ArgumentKey.USE_LAST_SEARCH_TYPE.getKey());
        }

        // CHOICES follows values() order, so a list position maps straight back to an enum value
        // at Save. For example, if the stored type is the second constant, selectedIndex ends as
        // 1.
        final CharSequence[] CHOICES = new CharSequence[RememberLastSearchType.values().length];
        int i = 0;
        // Stays 0, the first row, when no value matches.
        int selectedIndex = 0;
        for (RememberLastSearchType label : RememberLastSearchType.values()) {
            CHOICES[i] = getLabel(label);
            if (label.equals(mSelectedRememberLastSearchType)) {
                selectedIndex = i;
            }
            ++i;
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.settings_preferences_map_search_criteria_title))
                .setSingleChoiceItems(CHOICES, selectedIndex, null)
                .setPositiveButton(
                        UIUtil.getLabelOrLocalString(
                                getResources(),
                                LabelKey.SAVE,
                                R.string.common_action_save
                        ),
                        (dialog, which) -> {
                            final ListView LIST_VIEW = ((AlertDialog) dialog).getListView();
                            // The row position indexes values() in the same order that CHOICES was
                            // built.
                            RememberLastSearchType checkedLabel = RememberLastSearchType.values()[LIST_VIEW.getCheckedItemPosition()];
                            // Keeping the starting value skips the callback and only closes the
                            // dialog.
                            if (!checkedLabel.equals(mSelectedRememberLastSearchType)) {
                                mCallback.onSelectionChanged(checkedLabel);
                            }
                            dismiss();
                        }
                )
                .setNegativeButton(
                        UIUtil.getLabelOrLocalString(
                                getResources(),
                                LabelKey.CANCEL,
                                R.string.common_cancel
                        ),
                        (dialog, which) -> dismiss()
                )
                .create();
    }

    /**
     * Maps the two named types to their own strings. Any other value gets the new-search label
     * through the default branch.
     */
    private String getLabel(RememberLastSearchType rememberLastSearchType) {
        String label;
        switch (rememberLastSearchType) {
            case START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW:
                label = getString(R.string.settings_preferences_start_with_prev_search_and_ask_for_new_label);
                break;
            case START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW:
                label = getString(R.string.settings_preferences_start_with_prev_search_without_asking_for_new_label);
                break;
            default:
                label = getString(R.string.settings_preferences_start_with_new_search_label);
                break;
        }
        return label;
    }
}
