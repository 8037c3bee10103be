/*
 * Shows one date search criterion as a read-only text field and opens a date picker dialog when
 * the field is tapped. newInstance stores the criterion code, type, date bounds and group in the
 * fragment arguments, and onCreate reads them back. onAttach requires the host activity to be the
 * search listener, and setValue asks that listener for the criterion's current value as a string.
 * The parsed date is shown in medium format and is passed to the picker as its starting value,
 * together with the min and max bounds. The host calls notifyRefreshNeeded after the value changes
 * so the field reads it again.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.R;
import com.alsavia.databinding.SearchFieldDateFragBinding;
import com.alsavia.ui.utils.UIUtil;

import java.util.Date;

public class SearchFieldDateFragment extends Fragment implements SearchCriteriaFragment {

    private String mCode;
    private SearchCriterionType mType;
    private Date mDate, mMinDate, mMaxDate;
    private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
    private TextInputEditText mTextInputEditText;
    private TextInputLayout mTextInputLayout;
    private SearchCriterionGroup mGroup;

    public SearchFieldDateFragment() {
    }

    /**
     * All state goes into the arguments bundle so the framework can recreate the fragment through
     * the no-argument constructor. The type is stored as an int and turned back into a
     * SearchCriterionType by fromInt in onCreate. The dates and the group are stored as
     * Serializable, so a null bound is restored as null.
     */
    public static SearchFieldDateFragment newInstance(String code, int type, Date minDate, Date maxDate, SearchCriterionGroup group) {
        SearchFieldDateFragment fragment = new SearchFieldDateFragment();
        final Bundle args = new Bundle(5);
        args.putString(ArgumentKey.CODE.getKey(), code);
        args.putInt(ArgumentKey.TYPE.getKey(), type);
        args.putSerializable(ArgumentKey.MIN_VALUE.getKey(), minDate);
        args.putSerializable(ArgumentKey.MAX_VALUE.getKey(), maxDate);
        args.putSerializable(ArgumentKey.GROUP.getKey(), group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time, with a message
        // naming the required interface, instead of failing later on the first call to the
        // listener.
        try {
            mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without newInstance, because every
        // argument read below depends on that bundle.
        final Bundle bundle = requireArguments();
        mCode = bundle.getString(ArgumentKey.CODE.getKey());
        mType = SearchCriterionType.fromInt((bundle.getInt(ArgumentKey.TYPE.getKey())));
        mMinDate = (Date) bundle.getSerializable(ArgumentKey.MIN_VALUE.getKey());
        mMaxDate = (Date) bundle.getSerializable(ArgumentKey.MAX_VALUE.getKey());
        mGroup = (SearchCriterionGroup) bundle.getSerializable(ArgumentKey.GROUP.getKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SearchFieldDateFragBinding binding = SearchFieldDateFragBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mTextInputEditText = root.findViewById(R.id.textInputEditText);
        mTextInputLayout = root.findViewById(R.id.textInputLayout);
        // The field is not focusable, so a tap opens the picker instead of a text cursor. The date
        // can only change through the dialog and the host.
        mTextInputEditText.setFocusable(false);
        mTextInputEditText.setOnClickListener(view -> showDatePickerDialog());
        // This must come after the views are looked up, because setValue writes into
        // mTextInputEditText.
        setValue();
        return root;
    }

    /**
     * mDate is reset to null first, so a value the host has cleared does not leave an old date to
     * be passed to the next picker.
     */
    private void setValue() {
        final String value = mListenerActivity.getExtraSearchCriteriaSingleValue(mCode);
        mDate = null;
        if (!DataUtil.isEmpty(value)) {
            mDate = RemoteServiceUtil.parseDate(value);
        }
        // An empty or unparseable value gives an empty string, which selects the lighter Body2
        // style. A real date is drawn in Subtitle2.
        final String formattedDate = mDate != null ? UIUtil.formatMediumDate(mDate, getActivity()) : "";
        mTextInputEditText.setText(formattedDate);
        mTextInputEditText.setTextAppearance(getContext(), TextUtils.isEmpty(formattedDate) ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
    }

    public void showDatePickerDialog() {
        // The picker receives the current mDate, which may be null, as its starting value, and it
        // is limited by the bounds from the arguments. It is shown under its class name as the
        // tag.
        final DialogFragment newFragment = DatePickerDialogFragment.newInstance(new DatePickerDialogFragment(), mCode, mType, mMinDate, mMaxDate, mDate, mGroup);
        newFragment.show(requireActivity().getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
    }

    @Override
    public void notifyRefreshNeeded() {
        setValue();
    }


    /**
     * Each key string is the constant's own name, for example MIN_VALUE gives "MIN_VALUE".
     */
    public enum ArgumentKey {
        CODE,
        TYPE,
        GROUP,
        MIN_VALUE,
        MAX_VALUE;

        private final String key;

        ArgumentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

}
