/*
 * Shows a single-line text field for one search criterion, chosen by a code passed in the fragment
 * arguments, and keeps the field in sync with values held by the host activity. The fragment gets
 * the activity as its listener in onAttach and resolves the criterion from the code in onCreate.
 * In onCreateView it looks up the views, attaches a watcher and fills in the stored value. Each
 * edit goes back to the listener as a one-element list, or as null once the field is empty, and
 * notifyRefreshNeeded re-reads the stored value.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.SearchFieldTextFragBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SearchFieldTextFragment extends Fragment implements SearchCriteriaFragment {

    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
    private SearchCriterion mSearchCriterion;
    private String mCode;
    private TextInputEditText mTextInputEditText;
    private TextInputLayout mTextInputLayout;


    /**
     * The code goes into the arguments Bundle so that onCreate can read it back after the system
     * recreates the fragment.
     */
    public static SearchFieldTextFragment newInstance(String pCode){
        final SearchFieldTextFragment fragment = new SearchFieldTextFragment();
        final Bundle args = new Bundle(1);
        args.putString(ArgumentKey.CODE.getKey(), pCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context pContext) {
        super.onAttach(pContext);
        try {
            // The host activity itself must implement the listener, and a failed cast is rethrown
            // with a message naming the context and the required interface.
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) pContext;
        } catch (ClassCastException e) {
            throw new ClassCastException(pContext.toString() + " must implement " +
                    SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the fragment has to be built
        // through newInstance.
        mCode = requireArguments().getString(ArgumentKey.CODE.getKey());
        // The criterion found here supplies the type sent with each change and the label used for
        // the hint.
        mSearchCriterion = DefaultApp.getMainSearchCriteria(mCode);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater pInflater, final ViewGroup pContainer,
                             final Bundle savedInstanceState) {
        final SearchFieldTextFragBinding binding = SearchFieldTextFragBinding.inflate(pInflater, pContainer, false);
        final View rootView = binding.getRoot();
        mTextInputEditText = rootView.findViewById(R.id.textInputEditText);
        mTextInputLayout = rootView.findViewById(R.id.textInputLayout);
        // setupSearchBar runs first, so the watcher is already attached when setValue calls
        // setText. The stored value is therefore echoed back to the listener at once, and the text
        // appearance is set.
        setupSearchBar();
        setValue();
        return rootView;
    }

    private void setValue() {
        // Before onCreateView has run, the field is null, so a refresh request arriving that early
        // does nothing.
        if (mTextInputEditText != null) {
            mTextInputEditText.setText(mListenerActivity.getExtraSearchCriteriaSingleValue(mCode));
        }
    }

    @Override
    public void notifyRefreshNeeded() {
        setValue();
    }

    /**
     * This dereferences both views, so it may only run after onCreateView has looked them up.
     */
    public void setupSearchBar() {
        mTextInputLayout.setVisibility(View.VISIBLE);
        mTextInputEditText.setFocusable(true);
        mTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // An empty field uses Body2; any remaining text uses Subtitle2.
                mTextInputEditText.setTextAppearance(getContext(), (s.length() == 0) ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Typing "abc" reports a list holding only "abc". Deleting the last character
                // reports null rather than an empty list.
                if (s.length() > 0) {
                    final List<String> vValues = new ArrayList<>();
                    vValues.add(s.toString());
                    mListenerActivity.onExtraSearchCriteriaValueChanged(mCode, mSearchCriterion.getType(), vValues);
                } else
                    mListenerActivity.onExtraSearchCriteriaValueChanged(mCode, mSearchCriterion.getType(), null);
            }
        });

        // inject returns a Lazy, and the interactor is resolved from Koin only when getValue is
        // called on the next line.
        final Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
        // When the current language key equals "fr" (case ignored), a label such as "City" is
        // passed as "city" into the search_text_hint format. Otherwise the label is passed
        // unchanged.
        mTextInputLayout.setHint(getString(R.string.search_text_hint, (Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey())) ? mSearchCriterion.getBaseSearchCriterionData().getLabel().toLowerCase() : mSearchCriterion.getBaseSearchCriterionData().getLabel()));
    }

    /**
     * Maps the argument slot to its Bundle key string.
     */
    public enum ArgumentKey {
        CODE("c");

        private final String key;

        ArgumentKey(final String pKey) {
            this.key = pKey;
        }

        public String getKey() {
            return key;
        }
    }

}
