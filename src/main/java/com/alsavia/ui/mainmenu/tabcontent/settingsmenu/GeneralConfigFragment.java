/*
 * Shows and edits the app's general settings: the calculator's default down payment percent,
 * whether map and advanced searches start from the last criteria, and the default sort/filter for
 * each of those two search modes. Each value is read from SettingsHelper or the sort/filter
 * interactors when the view is built. Dialog and switch changes are saved at once. The down
 * payment is written only in onPause. Map last-search uses a picker dialog, while advanced search
 * uses a switch that maps to two of the UseLastSearchType values. Both sort/filter rows share
 * initSingleSaveSortFilter, which dispatches on SearchMode to mode-specific show and refresh
 * methods that handle only MAP and ADVANCED.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.quanelor.data.search.SearchMode;
import com.quanelor.data.sortfilter.ListingSortFilter;
import com.quanelor.interactor.sortfilter.GetListingSortFilterInteractor;
import com.quanelor.interactor.sortfilter.GetListingSortFilterSelectionLabelInteractor;
import com.quanelor.interactor.sortfilter.UpdateListingSortFilterInteractor;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.PercentTextInputEditText;
import com.alsavia.ui.common.extensionfunctions.SearchModeExtensionFunctionsKt;
import com.alsavia.ui.search.results.ListingSortFilterPickerDialog;
import com.alsavia.ui.utils.UIUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Settings fragment displaying the general configuration options of the app
 */
public class GeneralConfigFragment extends BaseNavigationFragment {

    /**
     * Holds the percent field so that onPause can read the value the user typed and save it.
     */
    private PercentTextInputEditText mDefaultDownPaymentPercentEditText;

    /**
     * Value labels kept as fields because listeners and refresh methods rewrite them after the
     * view is built.
     */
    private TextView mUseLastMapSearchValueTextView;
    private TextView mMapSearchSortFilterValueTextView;
    private TextView mAdvancedSearchSortFilterValueTextView;

    /**
     * Koin lazy injections resolve each dependency on the first getValue() call, not when the
     * fragment is constructed.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
    private Lazy<GetListingSortFilterInteractor> getListingSortFilterInteractor = KoinJavaComponent.inject(GetListingSortFilterInteractor.class);
    private Lazy<UpdateListingSortFilterInteractor> updateListingSortFilterInteractor = KoinJavaComponent.inject(UpdateListingSortFilterInteractor.class);
    private Lazy<GetListingSortFilterSelectionLabelInteractor> getListingSortFilterSelectionLabelInteractor = KoinJavaComponent.inject(GetListingSortFilterSelectionLabelInteractor.class);

    /**
     * Takes no arguments, so the fragment needs no bundle to start.
     */
    public static GeneralConfigFragment newInstance() {
        return new GeneralConfigFragment();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View fragView = inflater.inflate(R.layout.settings_general_config_frag, container, false);

        // down payment percent
        this.mDefaultDownPaymentPercentEditText = fragView.findViewById(R.id.defaultDownPaymentPercentEditText);
        // Seeds the field from the stored setting; edits stay local until onPause saves them.
        this.mDefaultDownPaymentPercentEditText.setValue(SettingsHelper.getCalculatorDefaultDownPaymentPercent());

        final ViewGroup mapSearchCriteriaLayout = fragView.findViewById(R.id.saveMapSearchCriteriaLayout);
        this.mUseLastMapSearchValueTextView = fragView.findViewById(R.id.useLastMapSearchValueTextView);
        // Shows the stored map choice before any click. isUseLastSearch returns a
        // UseLastSearchType, which the label method turns into its description string.
        this.refreshSelectedUseLastMapSearchLabel(SettingsHelper.isUseLastSearch(SearchMode.MAP));
        mapSearchCriteriaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker preselected with the stored map choice. The choice is read
                // again on every click, so the dialog reflects the latest saved value.
                UseLastSearchPickerDialogFragment.newInstance(
                        SettingsHelper.isUseLastSearch(SearchMode.MAP), new UseLastSearchPickerDialogFragment.OnSelectionChangeListener() {
                            @Override
                            public void onSelectionChanged(UseLastSearchPickerDialogFragment.UseLastSearchType use) {
                                // The label updates before the save, so the screen reflects the
                                // pick even though SettingsHelper is written afterwards.
                                GeneralConfigFragment.this.refreshSelectedUseLastMapSearchLabel(use);
                                SettingsHelper.saveUseLastSearch(SearchMode.MAP, use);
                                // Only START_WITH_NEW_SEARCH wipes the stored map criteria, so a
                                // later map search cannot restore them. The other choices keep
                                // them.
                                if (UseLastSearchPickerDialogFragment.UseLastSearchType.START_WITH_NEW_SEARCH.equals(use)) {
                                    SearchModeExtensionFunctionsKt.clearLastSearchCriteria(SearchMode.MAP);
                                }
                            }
                        }).show(GeneralConfigFragment.this.getFragmentManager(), "UseLastSearchPickerDialogFragment");
            }
        });

        // save advanced search criteria
        final ViewGroup advancedSearchCriteriaLayout = fragView.findViewById(R.id.saveAdvancedSearchCriteriaLayout);
        final SwitchCompat advancedSearchCriteriaSwitch = fragView.findViewById(R.id.saveAdvancedSearchCriteriaSwitch);
        // Advanced search uses an on/off switch instead of the picker, so its three-way setting is
        // collapsed to checked or unchecked.
        this.initSaveAdvancedSearchSwitchCriteria(SearchMode.ADVANCED, advancedSearchCriteriaLayout, advancedSearchCriteriaSwitch);

        // Map search sort filter
        final ViewGroup mapSearchSortFilterLayout = fragView.findViewById(R.id.mapSearchSortFilterLayout);
        this.mMapSearchSortFilterValueTextView = fragView.findViewById(R.id.mapSearchSortFilterValueTextView);
        // Both sort/filter rows go through the same helper, and SearchMode decides which label and
        // dialog each row uses.
        this.initSingleSaveSortFilter(SearchMode.MAP, mapSearchSortFilterLayout);

        // Advanced search sort filter
        final ViewGroup advancedSearchSortFilterLayout = fragView.findViewById(R.id.advancedSearchSortFilterLayout);
        this.mAdvancedSearchSortFilterValueTextView = fragView.findViewById(R.id.advancedSearchSortFilterValueTextView);
        this.initSingleSaveSortFilter(SearchMode.ADVANCED, advancedSearchSortFilterLayout);

        return fragView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title and tracked screen name return when the user
        // navigates back to this fragment.
        final String title = getString(R.string.settings_general_config_title);
        UIUtil.setActionBarTitle(getActivity(), title);
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        // The screen name is set only when the hosting activity resolves to a
        // BaseAppCompatActivity. Otherwise only the title is set.
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.GENERAL_SETTINGS.getScreenName());
        }

    }

    /**
     * Wires the advanced-search switch. Checked saves
     * START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW and unchecked saves START_WITH_NEW_SEARCH,
     * so START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW is never written from here.
     */
    private void initSaveAdvancedSearchSwitchCriteria(@NonNull final SearchMode searchMode, final @NonNull ViewGroup advancedSearchCriteriaLayout, final @NonNull SwitchCompat saveAdvancedSearchCriteriaSwitch) {

        // save advanced search criteria or not
        saveAdvancedSearchCriteriaSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            GeneralConfigFragment.this.updateAdvancedSearchCriteriaSavedLabel(saveAdvancedSearchCriteriaSwitch);
            SettingsHelper.saveUseLastSearch(searchMode, isChecked ? UseLastSearchPickerDialogFragment.UseLastSearchType.START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW : UseLastSearchPickerDialogFragment.UseLastSearchType.START_WITH_NEW_SEARCH);
        });
        // Tints the switch with the accent color from the injected BrandingColorProvider.
        UIUtil.tintSwitchCompat(saveAdvancedSearchCriteriaSwitch, colorProvider.getValue().getAccentColor());
        // Tapping anywhere on the row flips the switch, which fires the listener above and saves
        // the new value.
        advancedSearchCriteriaLayout.setOnClickListener(v -> saveAdvancedSearchCriteriaSwitch.setChecked(!saveAdvancedSearchCriteriaSwitch.isChecked()));
        UIUtil.setSelectableItemBackground(requireContext(), advancedSearchCriteriaLayout);
        // set preferences values
        saveAdvancedSearchCriteriaSwitch.setChecked(UseLastSearchPickerDialogFragment.UseLastSearchType.START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW.equals(SettingsHelper.isUseLastSearch(searchMode)) || UseLastSearchPickerDialogFragment.UseLastSearchType.START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW.equals(SettingsHelper.isUseLastSearch(searchMode)));
        // setChecked calls the listener only when the state actually changes, so the label is set
        // here too for the case where it does not.
        this.updateAdvancedSearchCriteriaSavedLabel(saveAdvancedSearchCriteriaSwitch);
    }

    private void initSingleSaveSortFilter(@NonNull final SearchMode searchMode, final @NonNull ViewGroup layout) {
        // The click listener captures searchMode, so each row opens the dialog for its own mode.
        layout.setOnClickListener(view -> GeneralConfigFragment.this.showSortFilterDialog(searchMode));
        UIUtil.setSelectableItemBackground(requireContext(), layout);
        this.refreshSelectedSortFilterLabel(searchMode);
    }

    private void refreshSelectedSortFilterLabel(@NonNull final SearchMode searchMode) {
        // A SearchMode other than MAP or ADVANCED falls through both branches and refreshes
        // nothing.
        if (SearchMode.MAP.equals(searchMode)) {
            this.refreshSelectedMapSearchSortFilter();
        } else if (SearchMode.ADVANCED.equals(searchMode)) {
            this.refreshSelectedAdvancedSearchSortFilter();
        }
    }

    private void refreshSelectedMapSearchSortFilter() {
        // Reads the stored map sort/filter and turns it into its display label through the label
        // interactor.
        final ListingSortFilter currentSortFilter = this.getListingSortFilterInteractor.getValue().execute(SearchMode.MAP, true);
        final String selectedLabel = this.getListingSortFilterSelectionLabelInteractor.getValue().execute(currentSortFilter);
        this.mMapSearchSortFilterValueTextView.setText(selectedLabel);
    }

    private void refreshSelectedAdvancedSearchSortFilter() {
        final ListingSortFilter currentSortFilter = this.getListingSortFilterInteractor.getValue().execute(SearchMode.ADVANCED, true);
        final String selectedLabel = this.getListingSortFilterSelectionLabelInteractor.getValue().execute(currentSortFilter);
        this.mAdvancedSearchSortFilterValueTextView.setText(selectedLabel);
    }

    private void refreshSelectedUseLastMapSearchLabel(final UseLastSearchPickerDialogFragment.UseLastSearchType useLastSearchType) {
        // Resolves the type's description string resource at call time, so the text follows the
        // current locale.
        this.mUseLastMapSearchValueTextView.setText(getString(useLastSearchType.getDescriptionResId()));
    }

    private void showSortFilterDialog(final SearchMode searchMode) {
        // As with the refresh dispatch, any other SearchMode opens no dialog.
        if (SearchMode.MAP.equals(searchMode)) {
            this.showMapSearchSortFilterDialog();
        } else if (SearchMode.ADVANCED.equals(searchMode)) {
            this.showAdvancedSearchSortFilterDialog();
        }
    }

    private void showMapSearchSortFilterDialog() {
        // The dialog opens with the stored map sort/filter as its starting selection.
        final ListingSortFilterPickerDialog sortPickerDialog = ListingSortFilterPickerDialog.newInstance(this.getListingSortFilterInteractor.getValue().execute(SearchMode.MAP, true));
        sortPickerDialog.setOnSelectionConfirmed(newSortFilter -> {
            // Saves before refreshing, so the refreshed label reads back the sort/filter just
            // confirmed.
            this.updateListingSortFilterInteractor.getValue().execute(SearchMode.MAP, newSortFilter);
            this.refreshSelectedSortFilterLabel(SearchMode.MAP);
            // The callback's declared type requires a return value, and null is returned.
            return null;
        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment rather
        // than to its parent.
        sortPickerDialog.show(getChildFragmentManager(), "listingSortFilterPickerDialog");
    }

    private void showAdvancedSearchSortFilterDialog() {
        // Mirrors the map dialog, reading and writing the ADVANCED sort/filter instead.
        final ListingSortFilterPickerDialog sortPickerDialog = ListingSortFilterPickerDialog.newInstance(this.getListingSortFilterInteractor.getValue().execute(SearchMode.ADVANCED, true));
        sortPickerDialog.setOnSelectionConfirmed(newSortFilter -> {
            this.updateListingSortFilterInteractor.getValue().execute(SearchMode.ADVANCED, newSortFilter);
            this.refreshSelectedSortFilterLabel(SearchMode.ADVANCED);
            return null;
        });
        sortPickerDialog.show(getChildFragmentManager(), "listingSortFilterPickerDialog");
    }

    private void updateAdvancedSearchCriteriaSavedLabel(@NonNull final SwitchCompat advancedSearchSaveSwitch) {
        // The switch text follows its checked state, so this must run after every state change, as
        // the listener and init method do.
        advancedSearchSaveSwitch.setText(advancedSearchSaveSwitch.isChecked() ? R.string.settings_general_config_save_advanced_search_criteria_yes_label : R.string.settings_general_config_save_advanced_search_criteria_no_label);
    }

    @Override
    public void onPause() {
        // Saving on pause stores the percent whenever the user leaves this screen, including by
        // backgrounding the app, without a save button.
        super.onPause();
        // save default down payment
        SettingsHelper.saveCalculatorDefaultDownPaymentPercent(mDefaultDownPaymentPercentEditText.getValue());
    }

}
