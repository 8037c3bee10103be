/*
 * Shows two linked read-only fields, municipality and area, and a tap on either asks the host
 * activity to open the lookup list for the cities or areas criterion. The criteria and interactors
 * are obtained in onCreateView, before the init methods that use them. Each hint prefers an app
 * label from GetAppLabelInteractor and falls back to a string resource built from the criterion
 * label, lowercased for French. The area field is visible only when exactly one city is selected
 * and that city has areas in the local database. notifyRefreshNeeded redraws both fields, so
 * changing the city selection can show or hide the area field.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.databinding.SearchFieldMunicipalityFragBinding;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SearchFieldMunicipalityFragment extends Fragment implements SearchCriteriaFragment {

    /**
     * The binding is kept as a field because the value and visibility methods use it again on
     * every refresh after onCreateView.
     */
    private SearchFieldMunicipalityFragBinding binding;
    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
    private SearchCriterion mCitiesSearchCriterion;
    private SearchCriterion mAreasSearchCriterion;
    private Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor;
    private Lazy<GetAppLabelInteractor> getAppLabelInteractor;

    public SearchFieldMunicipalityFragment() {
    }

    /**
     * No arguments are needed, because both criteria are fetched from DefaultApp when the view is
     * created.
     */
    public static SearchFieldMunicipalityFragment newInstance() {
        return new SearchFieldMunicipalityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchFieldMunicipalityFragBinding.inflate(inflater, container, false);

        // These four fields must be set before the init calls below, which read them for click
        // listeners and hints.
        mCitiesSearchCriterion = DefaultApp.getCitiesSearchCriterion();
        mAreasSearchCriterion = DefaultApp.getAreasSearchCriterion();
        getAppLabelInteractor = KoinJavaComponent.inject(GetAppLabelInteractor.class);
        getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);

        initMunicipalityTextInput();
        initAreaTextInput();

        // The values are filled after the listeners and hints are set. setAreaValues also decides
        // whether the area field is visible.
        setMunicipalityValues();
        setAreaValues();

        return binding.getRoot();
    }

    private void initMunicipalityTextInput() {
        binding.municipalityTextInputEditText.setFocusable(false);
        binding.municipalityTextInputEditText.setInputType(InputType.TYPE_NULL);
        binding.municipalityTextInputEditText.setOnClickListener(view -> mListenerActivity.showLookupList(mCitiesSearchCriterion));
        setMunicipalityHint();
    }

    private void initAreaTextInput() {
        binding.areaTextInputEditText.setFocusable(false);
        binding.areaTextInputEditText.setInputType(InputType.TYPE_NULL);
        binding.areaTextInputEditText.setOnClickListener(view -> mListenerActivity.showLookupList(mAreasSearchCriterion));
        setAreaHint();
    }

    private void setMunicipalityHint() {
        // A missing or blank app label leads to the fallback branch.
        final String municipalityHint = DataUtil.getValueOrEmpty(getAppLabelInteractor.getValue().execute(LabelKey.MUNICIPALITY_HINT).getLabel());

        final String hint;
        // The fallback puts the criterion label into the search_cities_hint resource. For French
        // the label is lowercased, so "Ville" becomes "ville".
        if (TextUtils.isEmpty(municipalityHint)) {
            hint = getString(R.string.search_cities_hint, (Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()))
                    ? mCitiesSearchCriterion.getBaseSearchCriterionData().getLabel().toLowerCase()
                    : mCitiesSearchCriterion.getBaseSearchCriterionData().getLabel());
        } else {
            hint = municipalityHint;
        }
        binding.municipalityTextInputLayout.setHint(hint);
    }

    private void setAreaHint() {
        // This mirrors the municipality hint, using the AREA_HINT label key and the
        // search_areas_hint resource.
        final String areaHint = DataUtil.getValueOrEmpty(getAppLabelInteractor.getValue().execute(LabelKey.AREA_HINT).getLabel());

        final String hint;
        if (TextUtils.isEmpty(areaHint)) {
            hint = getString(R.string.search_areas_hint, (Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()))
                    ? mAreasSearchCriterion.getBaseSearchCriterionData().getLabel().toLowerCase()
                    : mAreasSearchCriterion.getBaseSearchCriterionData().getLabel());
        } else {
            hint = areaHint;
        }
        binding.areaTextInputLayout.setHint(hint);
    }

    private void setMunicipalityValues() {
        // An empty formatted value uses Body2 and a non-empty one uses Subtitle2, the same styling
        // rule the other search fields use.
        String municipalityValue = mListenerActivity.getFormattedSearchCriteriaListValue(mCitiesSearchCriterion);
        binding.municipalityTextInputEditText.setText(municipalityValue);
        binding.municipalityTextInputEditText.setTextAppearance(getContext(), TextUtils.isEmpty(municipalityValue) ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
    }

    private void setAreaValues() {
        // Visibility is recomputed before the text is set, so a refresh after a city change shows
        // or hides the field in the same pass.
        setAreaVisibility();
        String areaValue = mListenerActivity.getFormattedSearchCriteriaListValue(mAreasSearchCriterion);
        binding.areaTextInputEditText.setText(areaValue);
        binding.areaTextInputEditText.setTextAppearance(getContext(), TextUtils.isEmpty(areaValue) ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
    }

    private void setAreaVisibility() {
        // The field stays GONE unless every check passes. For example, two selected cities leaves
        // it hidden, one city with an area count of 0 leaves it hidden, and one city with 3 areas
        // shows it.
        int visibility = View.GONE;

        // The area field is only shown when exactly one city with areas is selected
        final ArrayList<String> citiesSelectedValues = mListenerActivity.getSearchCriteriaListValue(mCitiesSearchCriterion.getBaseSearchCriterionData().getCode());
        if (citiesSelectedValues != null && citiesSelectedValues.size() > 0) {
            // The count of one is checked on the result of getSelectedCityValues, not on the raw
            // list returned by the host.
            ArrayList<String> cities = UIUtil.getSelectedCityValues(citiesSelectedValues);
            if (cities.size() == 1) {
                if (DatabaseHelper.getInstance().getAreaCountForCity(cities.get(0)) > 0) {
                    visibility = View.VISIBLE;
                }
            }
        }

        // Visibility is set on the layout, so the hint and the field are hidden or shown together.
        binding.areaTextInputLayout.setVisibility(visibility);
    }

    @Override
    public void notifyRefreshNeeded() {
        // The municipality is refreshed first, then the area, whose visibility depends on the
        // current city selection.
        setMunicipalityValues();
        setAreaValues();
    }


}
