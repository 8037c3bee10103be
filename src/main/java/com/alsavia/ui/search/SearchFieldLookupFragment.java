/*
 * Shows a lookup criterion in the main search's top area as a read-only field, and a tap asks the
 * host activity to show the lookup list for that criterion. The code and lookup type come from the
 * arguments. onCreateView only handles SEARCH_MAIN_TOP_FIELD and throws for any other type. The
 * criterion is resolved from DefaultApp by its code, and the hint is built from its label,
 * lowercased when the current language is French. setValue and notifyRefreshNeeded read the
 * selected list from the host and show the host's formatted text for it.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.SearchFieldLookupFragBinding;

import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SearchFieldLookupFragment extends Fragment implements SearchCriteriaFragment {
    private String mCode;
    private LookupSearchType mLookupSearchType;
    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
    private TextInputEditText mTextInputEditText;
    private TextInputLayout mTextInputLayout;
    private SearchCriterion mSearchCriterion;

    public SearchFieldLookupFragment() {
    }

    /**
     * The lookup type is stored by its enum name and restored with valueOf in onCreate, so the
     * lookupSearchType argument must not be null.
     */
    public static SearchFieldLookupFragment newInstance(String code, LookupSearchType lookupSearchType) {
        SearchFieldLookupFragment fragment = new SearchFieldLookupFragment();
        final Bundle args = new Bundle(3);
        args.putString(ArgumentKey.CODE.getKey(), code);
        args.putString(ArgumentKey.LOOKUP_TYPE.getKey(), lookupSearchType.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails at attach time instead of on the
            // first click.
            throw new ClassCastException(context.toString() + " must implement OnSearchFragmentEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = requireArguments();
        mCode = bundle.getString(ArgumentKey.CODE.getKey());
        // valueOf throws IllegalArgumentException when the stored name matches no LookupSearchType
        // constant.
        mLookupSearchType = LookupSearchType.valueOf(bundle.getString(ArgumentKey.LOOKUP_TYPE.getKey()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SEARCH_MAIN_TOP_FIELD is the only layout this fragment builds. Any other type reaches
        // the else branch and throws, so it must be created only for that type.
        if (LookupSearchType.SEARCH_MAIN_TOP_FIELD.equals(mLookupSearchType)) {
            final SearchFieldLookupFragBinding binding = SearchFieldLookupFragBinding.inflate(inflater, container, false);
            View root = binding.getRoot();
            mTextInputEditText = root.findViewById(R.id.textInputEditText);
            mTextInputLayout = root.findViewById(R.id.textInputLayout);
            // setValue and the click listener both read mSearchCriterion, so a refresh is only
            // meaningful once this line has run during view creation.
            mSearchCriterion = DefaultApp.getMainSearchCriteria(mCode);
            mTextInputEditText.setFocusable(false);
            // Making the field non-focusable and setting TYPE_NULL together keep the soft keyboard
            // closed, leaving the click as the only way to interact with it.
            mTextInputEditText.setInputType(InputType.TYPE_NULL);
            mTextInputEditText.setOnClickListener(view -> mListenerActivity.showLookupList(mSearchCriterion));

            // The Koin Lazy resolves the interactor only when getValue is called, which is when
            // the hint is built just below.
            final Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
            // For French, the label is lowercased so it reads correctly inside the hint sentence.
            // For example, a label "Catégorie" becomes "catégorie". Other languages keep the label
            // as it is.
            mTextInputLayout.setHint(getString(R.string.search_lookup_hint,
                    (Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()))
                            ? mSearchCriterion.getBaseSearchCriterionData().getLabel().toLowerCase()
                            : mSearchCriterion.getBaseSearchCriterionData().getLabel()));
            setValue();
            return root;
        } else {
            throw new UnsupportedOperationException("Invalid lookup search type:" + mLookupSearchType);
        }
    }

    private void setValue() {
        // The list is looked up by the criterion's own code from its base data.
        final List<String> value = mListenerActivity.getExtraSearchCriteriaListValue(mSearchCriterion.getBaseSearchCriterionData().getCode());
        // One or more selected entries show the host's formatted text in Subtitle2. An empty list
        // clears the field and uses Body2.
        if (value.size() >= 1) {
            mTextInputEditText.setText(mListenerActivity.getFormattedExtraSearchCriteriaListValue(mSearchCriterion));
            mTextInputEditText.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
        } else {
            mTextInputEditText.setText(null);
            mTextInputEditText.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
        }
    }

    @Override
    public void notifyRefreshNeeded() {
        setValue();
    }


    public enum ArgumentKey {

        /**
         * The bundle keys are the short strings "c" and "lt", not the constant names.
         */
        CODE("c"),
        LOOKUP_TYPE("lt");

        private final String key;

        ArgumentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

}
