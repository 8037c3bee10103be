/*
 * Base fragment for the profile detail screens, which subclasses extend to supply their own
 * progress dialog and tracked screen. onCreate reads the profile id and an optional id type from
 * the fragment arguments. onViewCreated fills the header with the name taken from those arguments,
 * and onActivityCreated then styles the activity toolbar. A listener is resolved on attach and
 * cleared on detach, and the protected event helpers forward to it only while it is set. The bind
 * helpers each show a row when it has data and hide it when it has none.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.EmailAddress;
import com.quanelor.data.common.Url;
import com.quanelor.data.common.address.Address;
import com.quanelor.data.common.phone.PhoneNumber;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ProfileInfoFragment extends BaseFragment {

    /**
     * Defaults to PROFILE_ID and is replaced in onCreate only when the arguments carry an ID_TYPE
     * string; isBoardProfileId reads it.
     */
    protected IdTypeKey mIdTypeKey = IdTypeKey.PROFILE_ID;

    /**
     * Each key is the constant's own name, so PROFILE_ID is stored under "PROFILE_ID". getBundle
     * never writes ID_TYPE, so callers that need it add it to the arguments themselves.
     */
    public enum ArgumentKey {

        ID_TYPE, PROFILE_ID, FIRST_NAME, LAST_NAME;

        public String getKey() {
            return name();
        }
    }

    /**
     * getKey returns the constant name, and onCreate turns it back with valueOf, so a stored
     * string must match a constant name exactly.
     */
    public enum IdTypeKey {

        PROFILE_ID, BOARD_PROFILE_ID;

        public String getKey() {
            return name();
        }
    }

    /**
     * Stays null when the fragment has no arguments or no PROFILE_ID entry.
     */
    private String mProfileId;
    /**
     * Assigned in onViewCreated, so both header bind overloads work only once the view exists.
     */
    private ProfileHeaderAppBarLayout mProfileHeaderAppBarLayout;
    /**
     * Set only between onAttach and onDetach; every event helper checks it for null, so events
     * raised outside that window are dropped.
     */
    private OnProfileInfoFragmentEventListener mCallback;


    public String getProfileId() {
        return mProfileId;
    }

    public OnProfileInfoFragmentEventListener getCallback() {
        return mCallback;
    }

    protected abstract void showProgressDialog(final boolean touchToCancel);

    protected abstract void hideProgressDialog();

    protected abstract Screen getTrackedScreen();

    /**
     * Subclass factories use this; the capacity of 3 matches the three entries written.
     */
    protected static Bundle getBundle(final String profileId, String firstName, String lastName) {
        final Bundle args = new Bundle(3);
        args.putString(ArgumentKey.PROFILE_ID.getKey(), profileId);
        args.putString(ArgumentKey.FIRST_NAME.getKey(), firstName);
        args.putString(ArgumentKey.LAST_NAME.getKey(), lastName);

        return args;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mProfileId = args.getString(ArgumentKey.PROFILE_ID.getKey());
            final String idType = args.getString(ArgumentKey.ID_TYPE.getKey());
            // A missing ID_TYPE keeps the PROFILE_ID default; an unknown name makes valueOf throw
            // IllegalArgumentException.
            if (idType != null) {
                mIdTypeKey = IdTypeKey.valueOf(idType);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retrieves the header app bar layout for later use and update
        mProfileHeaderAppBarLayout = view.findViewById(R.id.appBarLayout);
        // Manages the top header of the profile
        bindHeaderToolbarAndPicturesLayout(getFullNameFromIntent());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity is created because it configures the activity's own toolbar.
        initToolbarLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        final BaseAppCompatActivity baseActivity = UIUtil.getBaseAppCompatActivity(this.getActivity());
        // Subclasses that return null from getTrackedScreen skip screen logging.
        if (baseActivity != null && this.getTrackedScreen()!=null) {
            // Logging Screen
            baseActivity.logScreen(this.getTrackedScreen());
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The parent fragment is preferred over the host activity. When neither matches, attaching
        // fails at once with a ClassCastException that names the context.
        if (getParentFragment() instanceof OnProfileFragmentEventListener) {
            mCallback = (OnProfileInfoFragmentEventListener) getParentFragment();
        } else if (context instanceof OnProfileFragmentEventListener) {
            mCallback = (OnProfileInfoFragmentEventListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement " + OnProfileFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops later event helpers from reaching a host the fragment no
        // longer belongs to.
        mCallback = null;
    }

    protected boolean isTwoPane() {
        // The value comes from a boolean resource, so it can differ by device configuration.
        return this.getResources().getBoolean(R.bool.IsTwoPaneMode);
    }

    protected void onProfileNotFound() {
        if (mCallback != null) {
            mCallback.onProfileNotFound();
        }
    }

    protected void refreshParentList() {
        if (mCallback != null) {
            mCallback.refreshParentList(false);
        }
    }

    protected void showEditForm() {
        if (mCallback != null) {
            mCallback.showEditForm(mProfileId);
        }
    }

    /**
     * Returns "" when there are no arguments. Otherwise a missing first or last name reaches
     * UIUtil.getFullName as null.
     */
    private String getFullNameFromIntent() {
        final Bundle args = this.getArguments();
        String fullName = "";
        if (args != null) {
            fullName = UIUtil.getFullName(args.getString(ArgumentKey.FIRST_NAME.getKey(), null),
                    args.getString(ArgumentKey.LAST_NAME.getKey(), null));
        }
        return fullName;
    }

    private void initToolbarLayout() {
        // In single-pane mode, sets up the activity toolbar with a transparent background
        final BaseAppCompatActivity baseActivity = UIUtil.getBaseAppCompatActivity(this.getActivity());
        if (baseActivity != null && baseActivity.getToolbar() != null) {
            final MaterialToolbar toolbar = baseActivity.getToolbar();
            // In two-pane mode the activity toolbar is left as it is.
            if (!isTwoPane()) {
                baseActivity.initToolbar(true);
                toolbar.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    protected void bindHeaderToolbarAndPicturesLayout(final String fullName) {
        mProfileHeaderAppBarLayout.bindLayout(fullName);
    }

    protected void bindHeaderToolbarAndPicturesLayout(final String fullName, final Url perimeter, final List<String> listPictureUrl) {
        mProfileHeaderAppBarLayout.bindLayout(fullName, perimeter, listPictureUrl);
    }

    /**
     * fewDetails moves the start of the bottom divider to a dimension resource. When
     * DataUtil.isEmpty reports the list empty, the row is hidden and no adapter is set.
     */
    protected void bindPhoneListLayout(final LabelRecyclerViewInfoLayout labelRecyclerViewInfoLayout, final List<PhoneNumber> phoneNumbers,
                                       final boolean fewDetails) {
        if (!DataUtil.isEmpty(phoneNumbers)) {
            final PhonesRecyclerViewAdapter adapter = new PhonesRecyclerViewAdapter(getActivity(), phoneNumbers);

            if (fewDetails) {
                labelRecyclerViewInfoLayout.setDividerBottomMarginStart(getResources().getDimensionPixelSize(R.dimen.profile_info_row_bottom_divider_margin_start));
            }

            labelRecyclerViewInfoLayout.setAdapter(adapter);

            labelRecyclerViewInfoLayout.setVisibility(View.VISIBLE);
        } else {
            labelRecyclerViewInfoLayout.setVisibility(View.GONE);
        }
    }

    protected void bindEmailLayout(final LabelRecyclerViewInfoLayout labelRecyclerViewInfoLayout, final String emailStr,
                                   final boolean fewDetails) {
        // A null string leaves the list empty, which hides the row.
        List<EmailAddress> emails = new ArrayList<>();

        if (emailStr != null) {
            emails.add(new EmailAddress(emailStr, false));
        }

        bindEmailsLayout(labelRecyclerViewInfoLayout, emails, fewDetails);
    }

    protected void bindEmailsLayout(final LabelRecyclerViewInfoLayout labelRecyclerViewInfoLayout, final List<EmailAddress> emails,
                                    final boolean fewDetails) {
        // Blank values are dropped first; for example, values "a@x" and "" give a one-item list,
        // so the row is shown with one entry.
        final List<String> stringList = getEmailStringList(emails);

        // Emptiness is checked after filtering, so a list made only of blank emails still hides
        // the row.
        if (!stringList.isEmpty()) {
            final EmailsRecyclerViewAdapter adapter = new EmailsRecyclerViewAdapter(getActivity(), stringList);

            if (fewDetails) {
                labelRecyclerViewInfoLayout.setDividerBottomMarginStart(getResources().getDimensionPixelSize(R.dimen.profile_info_row_bottom_divider_margin_start));
            }

            labelRecyclerViewInfoLayout.setAdapter(adapter);

            labelRecyclerViewInfoLayout.setVisibility(View.VISIBLE);
        } else {
            labelRecyclerViewInfoLayout.setVisibility(View.GONE);
        }
    }

    private List<String> getEmailStringList(final List<EmailAddress> emails) {
        final List<String> stringList = new ArrayList<>();

        for (EmailAddress email : emails) {
            if (!TextUtils.isEmpty(email.getValue())) {
                stringList.add(email.getValue());
            }
        }

        return stringList;
    }

    protected void bindAddressLayout(final LabelRecyclerViewInfoLayout labelRecyclerViewInfoLayout, final Address address) {
        final List<Address> addresses = new ArrayList<>();

        // A null address or one whose isEmpty is true becomes an empty list, which hides the row;
        // otherwise the single address is wrapped in a one-element list.
        bindAddressesLayout(labelRecyclerViewInfoLayout,
                address != null && !address.isEmpty() ? Collections.singletonList(address) : addresses);
    }

    protected void bindAddressesLayout(final LabelRecyclerViewInfoLayout labelRecyclerViewInfoLayout, final List<Address> addresses) {
        if (!DataUtil.isEmpty(addresses)) {
            final AddressesRecyclerViewAdapter mAdapter = new AddressesRecyclerViewAdapter(getActivity(), addresses);

            labelRecyclerViewInfoLayout.setAdapter(mAdapter);

            labelRecyclerViewInfoLayout.setVisibility(View.VISIBLE);
        } else {
            labelRecyclerViewInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * setValue is called only for a non-empty value, so when the view is hidden it keeps whatever
     * value it held before.
     */
    protected void bindLabelValueLayout(final LabelValueInfoLayout labelValueInfoLayout, final String value) {
        if (!TextUtils.isEmpty(value)) {
            labelValueInfoLayout.setValue(value);
            labelValueInfoLayout.setVisibility(View.VISIBLE);
        } else {
            labelValueInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the arguments carried ID_TYPE "BOARD_PROFILE_ID".
     */
    protected boolean isBoardProfileId() {
        return mIdTypeKey == IdTypeKey.BOARD_PROFILE_ID;
    }
}
