/*
 * Shows one numeric search criterion as a read-only field, and a tap opens
 * NumberFieldDialogFragment with the code, the current value and the criterion's group. Only the
 * code is passed in as an argument. The criterion itself is fetched from DefaultApp by that code
 * each time setValue runs, and the hint is rebuilt on every refresh. When the criterion has
 * predefined items and a value is set, the field shows the host's formatted list value instead of
 * the raw string. The host calls notifyRefreshNeeded after the dialog changes the value.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.SearchFieldNumberFragBinding;

import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SearchFieldNumberFragment extends Fragment implements SearchCriteriaFragment {

    private String mCode;
    private String mValue;
    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
    private TextInputEditText mTextInputEditText;
    private TextInputLayout mTextInputLayout;

    public SearchFieldNumberFragment() {
    }

    /**
     * The code is the only argument. The criterion, label and group are all looked up from
     * DefaultApp by this code.
     */
    public static SearchFieldNumberFragment newInstance(String code) {
        SearchFieldNumberFragment fragment = new SearchFieldNumberFragment();
        final Bundle args = new Bundle(1);
        args.putString(ArgumentKey.CODE.getKey(), code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the required interface.
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = requireArguments();
        mCode = bundle.getString(ArgumentKey.CODE.getKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SearchFieldNumberFragBinding binding = SearchFieldNumberFragBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mTextInputLayout = root.findViewById(R.id.textInputLayout);
        mTextInputEditText = root.findViewById(R.id.textInputEditText);
        // Making the field non-focusable routes taps to the number dialog instead of typing.
        mTextInputEditText.setFocusable(false);
        mTextInputEditText.setOnClickListener(view -> showNumberPickerDialog());
        setValue();
        return root;
    }

    private void setValue() {
        // mValue starts as the raw single value from the host. When the criterion has items and
        // the value is non-empty, it is replaced below by formatted text, and that text is what
        // showNumberPickerDialog later passes to the dialog.
        mValue = mListenerActivity.getExtraSearchCriteriaSingleValue(mCode);
        final SearchCriterion criterion = DefaultApp.getMainSearchCriteria(mCode);
        // A new Lazy is injected on each call, and it is resolved by getValue while the hint is
        // built.
        final Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);

        // For French the label is lowercased inside the hint sentence. Otherwise it is used as it
        // is.
        mTextInputLayout.setHint(getString(R.string.search_number_hint,
                (Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()))
                        ? criterion.getBaseSearchCriterionData().getLabel().toLowerCase()
                        : criterion.getBaseSearchCriterionData().getLabel()));
        // For example, with predefined items and a stored value of "3", the host's formatted text
        // replaces "3". With no items, "3" is shown as it is, and an empty value stays empty.
        if (criterion.getBaseSearchCriterionData().getItems().size() > 0) {
            if (!TextUtils.isEmpty(mValue)) {
                mValue = mListenerActivity.getFormattedExtraSearchCriteriaListValue(criterion);
            }
        }
        mTextInputEditText.setText(mValue);
        // An empty value uses Body2 and a set value uses Subtitle2.
        mTextInputEditText.setTextAppearance(getContext(), TextUtils.isEmpty(mValue) ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
    }

    public void showNumberPickerDialog() {
        final Bundle args = new Bundle(1);
        SearchCriterion searchCriterion = DefaultApp.getMainSearchCriteria(mCode);
        // The criterion is fetched again to pass its group, and the dialog is shown under its
        // class name as the tag.
        final NumberFieldDialogFragment newFragment = NumberFieldDialogFragment.newInstance(mCode, mValue, searchCriterion.getGroup());
        newFragment.show(requireActivity().getSupportFragmentManager(), NumberFieldDialogFragment.class.getName());
    }

    @Override
    public void notifyRefreshNeeded() {
        setValue();
    }

    /**
     * The key string is the constant's name, so CODE gives "CODE".
     */
    public enum ArgumentKey {
        CODE;

        private final String key;

        ArgumentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

}
