package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.alsavia.DefaultApp;
import com.alsavia.R;

import java.util.ArrayList;

/**
 * this fragment represents a checkbox search criterion shown as a toggle button
 */
public class SearchFieldCheckboxFragment extends Fragment implements SearchCriteriaFragment {

    // parent activity will implement this listener to respond to events from the fragment
    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener  mListenerActivity;
    private String                                                        mCode;
    private SearchCriterion                                               mSearchCriterion;
    private ToggleButton                                                  mToggleButton;

    /**
     * this fragment must be created by this method to allow the passing of parameters
     *
     * @param code the search Criterion Code
     * @return this fragment
     */
    public static SearchFieldCheckboxFragment newInstance(String code) {

        // The code goes into the arguments so the fragment can read it again when it is recreated.
        SearchFieldCheckboxFragment fragment = new SearchFieldCheckboxFragment();

        // pass the parameters to the new fragment
        Bundle bundle = new Bundle(3);
        bundle.putString(ArgumentKey.CODE.getKey(), code);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a message that names the interface the host must implement.
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement "
                    + SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the fragment parameters
        this.mCode = requireArguments().getString(ArgumentKey.CODE.getKey());
        // onAttach has already run here, and onCreateView relies on this criterion being set.
        this.mSearchCriterion = DefaultApp.getMainSearchCriteria(mCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.search_field_checkbox_frag, container, false);

        this.mToggleButton = rootView.findViewById(R.id.toggleButton);
        mToggleButton.setFocusable(true);

        // set the values accordingly
        setValue();

        // set the listeners
        mToggleButton.setOnCheckedChangeListener((toggleButton, checked) -> {
            ArrayList<String> values = new ArrayList<>();
            values.add(BinaryValue.TRUE.getKey());
            // Checked sends a one-element list holding the TRUE key. Unchecked sends null, not the
            // FALSE key.
            mListenerActivity.onExtraSearchCriteriaValueChanged(mCode, mSearchCriterion.getType(), (checked) ? values : null);
        });

        return rootView;
    }

    /**
     * Display the values accordingly.
     */
    private void setValue() {
        // set the value of the field
        String scValue = mListenerActivity.getExtraSearchCriteriaSingleValue(mCode);
        // Any non-empty value counts as checked, not only the TRUE key.
        mToggleButton.setChecked(scValue.length() > 0);
    }

    public enum ArgumentKey {

        /**
         * "c" is the Bundle key for the criterion code. Keys must stay unique within the
         * arguments.
         */
        CODE("c");

        private final String key;

        ArgumentKey(String value) {
            this.key = value;
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    public void notifyRefreshNeeded() {
        // The toggle's listener is already installed here, so a changed state is reported back to
        // the activity.
        setValue();
    }

}
