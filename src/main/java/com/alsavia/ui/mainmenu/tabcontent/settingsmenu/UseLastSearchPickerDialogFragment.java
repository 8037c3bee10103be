/*
 * Dialog for choosing one of three ways to start a search, returning the choice through a
 * listener. newInstance stores the current type as a serializable argument and sets the callback
 * directly on the instance. onCreateDialog reads that argument, lists the labels in enum order and
 * pre-checks the current type. On Save, the checked row's position is mapped back through
 * UseLastSearchType.values(), and the listener is told only when the choice differs.
 * UseLastSearchType also resolves stored integer keys, with a fallback that depends on the search
 * mode and the application config.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.LabelKey;
import com.quanelor.data.search.SearchMode;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.data.FacebookConfig;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class UseLastSearchPickerDialogFragment extends BaseDialogFragment {

    /**
     * Default used when the arguments carry no type.
     */
    private UseLastSearchType mSelectedUseLastSearchType = UseLastSearchType.START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW;
    /**
     * Set on the instance through newInstance or the setter rather than kept in the arguments.
     */
    private OnSelectionChangeListener mCallback;

    public UseLastSearchPickerDialogFragment() {
        super();
    }

    public static UseLastSearchPickerDialogFragment newInstance(final UseLastSearchType selectedUseLastSearchType, OnSelectionChangeListener callback) {
        // Sized for the single entry it holds.
        Bundle args = new Bundle(1);

        args.putSerializable(UseLastSearchPickerDialogFragment.ArgumentKey.USE_LAST_SEARCH_TYPE.getKey(), selectedUseLastSearchType);

        UseLastSearchPickerDialogFragment fragment = new UseLastSearchPickerDialogFragment();
        fragment.setArguments(args);
        fragment.setOnSelectionChangeListener(callback);

        return fragment;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener callback) {
        mCallback = callback;
    }

    /**
     * Callback when the dialog's selection change.
     */
    public interface OnSelectionChangeListener {
        /**
         * Callback when the selected {@link UseLastSearchType} changed.
         *
         * @param modeSelected the selected type.
         */
        void onSelectionChanged(final UseLastSearchType modeSelected);
    }

    /**
     * Use last search possible types.
     */
    public enum UseLastSearchType {
        /**
         * Keys 0 to 2 match the declaration order, and the dialog's row positions follow that same
         * order.
         */
        START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW(0, R.string.settings_general_config_start_with_prev_search_and_ask_for_new_label, R.string.settings_general_config_start_with_prev_search_and_ask_for_new_desc),
        START_WITH_NEW_SEARCH(1, R.string.settings_general_config_start_with_new_search_label, R.string.settings_general_config_start_with_new_search_desc),
        START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW(2, R.string.settings_general_config_start_with_prev_search_without_asking_for_new_label, R.string.settings_general_config_start_with_prev_search_without_asking_for_new_desc);

        private final int key;
        private final @StringRes
        int labelResId;
        private final @StringRes
        int descriptionResId;

        UseLastSearchType(int key, int labelResId, int mDescriptionResId) {
            this.key = key;
            this.labelResId = labelResId;
            this.descriptionResId = mDescriptionResId;
        }

        public int getKey() {
            return key;
        }

        public int getLabelResId() {
            return labelResId;
        }

        public int getDescriptionResId() {
            return descriptionResId;
        }

        /**
         * Get {@link UseLastSearchType} from key. When no type matches the key, returns
         * START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW for {@link SearchMode#MAP}, otherwise a default
         * depending on the application config.
         *
         * @param searchMode the {@link SearchMode}.
         * @param key        the {@link UseLastSearchType} key.
         * @return the corresponding {@link UseLastSearchType}.
         */
        public static UseLastSearchType fromKey(SearchMode searchMode, int key) {
            // Example: fromKey(any mode, 1) gives START_WITH_NEW_SEARCH; fromKey(MAP, 5) gives
            // START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW; fromKey with another mode and key 5
            // gives that same value on a free config and START_WITH_NEW_SEARCH otherwise.
            for (UseLastSearchType useLastSearchType : UseLastSearchType.values()) {
                if (useLastSearchType.getKey() == key) {
                    return useLastSearchType;
                }
            }

            if (SearchMode.MAP.equals(searchMode)) {
                return START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW;
            } else {
                // Injected only on this fallback path, when the key matched nothing.
                Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

                if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
                    return START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW;
                } else {
                    return START_WITH_NEW_SEARCH;
                }
            }
        }
    }

    public enum ArgumentKey {
        // Fragment argument keys
        USE_LAST_SEARCH_TYPE;

        private final String key;

        ArgumentKey() {
            // The key is the constant's own name, "USE_LAST_SEARCH_TYPE".
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without the argument the field keeps its default value.
        if (args != null && args.containsKey(ArgumentKey.USE_LAST_SEARCH_TYPE.getKey())) {
            mSelectedUseLastSearchType = (UseLastSearchType) args.getSerializable(ArgumentKey.USE_LAST_SEARCH_TYPE.getKey());
        }

        final CharSequence[] useLastSearchTypeChoices = new CharSequence[FacebookConfig.NotificationType.values().length];
        UseLastSearchType[] useLastSearchTypes = UseLastSearchType.values();
        int index = 0;
        int checkedEntry = 0;
        // checkedEntry ends at the matching type's index and stays 0 when none matches.
        for (UseLastSearchType useLastSearchType : useLastSearchTypes) {
            useLastSearchTypeChoices[index] = getString(useLastSearchType.getLabelResId());

            if (useLastSearchType.equals(mSelectedUseLastSearchType)) {
                checkedEntry = index;
            }

            index++;
        }

        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.settings_general_config_map_search_criteria_title))
                .setSingleChoiceItems(useLastSearchTypeChoices, checkedEntry, null)
                .setPositiveButton(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SAVE, R.string.common_action_save),
                        (dialog, whichButton) -> {
                            ListView listView = ((AlertDialog) dialog).getListView();
                            // Labels were added in values() order, so the checked position maps
                            // straight back; for example, row 2 gives
                            // START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW.
                            UseLastSearchType choice = UseLastSearchType.values()[listView.getCheckedItemPosition()];
                            // Saving an unchanged selection only dismisses the dialog without
                            // notifying the listener.
                            if (!choice.equals(mSelectedUseLastSearchType)) {
                                mCallback.onSelectionChanged(choice);
                            }

                            dismiss();
                        })
                .setNegativeButton(UIUtil.getLabelOrLocalString(getResources(), LabelKey.CANCEL, R.string.common_cancel),
                        (dialog, whichButton) -> {
                            dismiss();
                        })
                .create();
    }
}
