/*
 * Shows one lead's details in a scrollable form and lets the user accept or reject it or open its
 * linked contact. onCreateView looks up the views, wires the accept and reject buttons to an
 * UpdateLeadsMultipleContacts helper, then observes the view model's lead, loading and
 * parent-list-dirty streams before calling init with the profile id. Each lead emission goes
 * through bindLeadInfo, which fills the rows and decides which buttons show; a null lead hides the
 * details and buttons instead. After a status update, the helper's refreshUI callback refreshes
 * the parent list and asks the view model to reload, which feeds back into bindLeadInfo.
 */
package com.alsavia.ui.lead;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.localization.Language;
import com.quanelor.data_old.lead.LeadStatus;
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor;
import com.quanelor.interactor_old.lead.GetLeadStatusLabelInteractor;
import com.alsavia.R;
import com.alsavia.data.Lead;
import com.alsavia.databinding.LeadInfoFragBinding;
import com.alsavia.ui.profile.LabelRecyclerViewInfoLayout;
import com.alsavia.ui.profile.LabelValueInfoLayout;
import com.alsavia.ui.profile.ProfileInfoFragment;
import com.alsavia.ui.profile.ProfileInformationActivity;
import com.alsavia.ui.utils.DateUtil;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class LeadInfoFragment extends ProfileInfoFragment {

    /**
     * Lead from the latest view model emission; null before the first one or when the lead was not
     * found. The loading observer checks it to decide whether to cover the screen, and the button
     * listeners pass it to the helper.
     */
    private Lead                  mLead;
    private NestedScrollView      mDetailsNestedScrollView;
    private LabelValueInfoLayout  mLanguageLayout;
    private LabelRecyclerViewInfoLayout mPhonesLayout;
    private LabelRecyclerViewInfoLayout mEmailsLayout;
    private LabelRecyclerViewInfoLayout mAddressLayout;
    private LabelValueInfoLayout  mSourceLayout;
    private LabelValueInfoLayout  mStatusLayout;
    private LabelValueInfoLayout  mMessageLayout;
    private LinearLayout          mButtonsLayout;
    private Button                mAcceptLeadButton;
    private Button                mRejectLeadButton;
    private Button mViewContactButton;

    /**
     * Resolved lazily through Koin and scoped to this fragment; getValue() creates the view model
     * on first use.
     */
    private Lazy<LeadInfoFragmentViewModel> mViewModel = ViewModelCompat.viewModel(this, LeadInfoFragmentViewModel.class);

    /**
     * Null until initUpdateLeadStatusHelper runs in onCreateView; the button listeners and onStop
     * call it after that.
     */
    private UpdateLeadsMultipleContacts mUpdateLeadsMultipleContacts = null;

    public LeadInfoFragment() {
    }

    /**
     * Arguments come from the parent's getBundle and are set with setArguments, so the framework
     * restores them when it recreates the fragment.
     */
    public static LeadInfoFragment newInstance(String profileId,  String profileType, String pageTitle) {
        LeadInfoFragment    fragment    = new LeadInfoFragment();
        Bundle              args        = getBundle(profileId, profileType, pageTitle);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Screen getTrackedScreen() {
        return Screen.LeadDetails.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = LeadInfoFragBinding.inflate(inflater, container, false).getRoot();

        mDetailsNestedScrollView    = mRootView.findViewById(R.id.detailsNestedScrollView);

        mLanguageLayout = mRootView
                .findViewById(R.id.languageLayout);

        mPhonesLayout = mRootView
                .findViewById(R.id.phonesLayout);
        mEmailsLayout = mRootView
                .findViewById(R.id.emailsLayout);
        mAddressLayout     = mRootView
                .findViewById(R.id.addressLayout);

        mSourceLayout  = mRootView
                .findViewById(R.id.sourceLayout);
        mStatusLayout  = mRootView
                .findViewById(R.id.statusLayout);
        mMessageLayout  = mRootView
                .findViewById(R.id.messageLayout);

        mButtonsLayout = mRootView
                .findViewById(R.id.buttonsLayout);

        mAcceptLeadButton = mRootView
                .findViewById(R.id.acceptLeadButton);
        // The lambdas read mLead when clicked, not when registered, so they act on whichever lead
        // was bound last.
        mAcceptLeadButton.setOnClickListener(view -> mUpdateLeadsMultipleContacts.confirmUpdateLeadsStatuses(new LeadStatus.Accepted(), mLead));
        mRejectLeadButton = mRootView.findViewById(R.id.rejectLeadButton);
        mRejectLeadButton.setOnClickListener(view -> mUpdateLeadsMultipleContacts.confirmUpdateLeadsStatuses(new LeadStatus.Rejected(), mLead));
        mViewContactButton = mRootView.findViewById(R.id.viewContactButton);

        initUpdateLeadStatusHelper();
        initViewModel(getProfileId());

        return mRootView;
    }

    private void initUpdateLeadStatusHelper() {
        // The callback links the helper to this screen: start covers the details, end shows them
        // again, and refreshUI reloads both the parent list and this lead.
        mUpdateLeadsMultipleContacts  = new UpdateLeadsMultipleContacts(getContext(), new UpdateLeadsMultipleContacts.UpdateCallback() {
            @Override
            public void notifyStartUpdateRequest() {
                showProgressDialog(true);
            }

            @Override
            public void notifyEndUpdateRequest() {
                hideProgressDialog();
            }

            @Override
            public void refreshUI() {
                refreshParentList();
                mViewModel.getValue().refreshLeadInfo();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the helper's pending requests once the fragment is no longer visible.
        mUpdateLeadsMultipleContacts.cancelAllWebRequest();
    }

    /**
     * Only showCoverScreen true changes anything: the details become invisible, keeping their
     * space, and the buttons are removed. With false, a reload of a lead already on screen leaves
     * the old content shown.
     */
    @Override
    protected void showProgressDialog(boolean showCoverScreen) {
        if (showCoverScreen) {
            mDetailsNestedScrollView.setVisibility(View.INVISIBLE);
            mButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void hideProgressDialog() {
        // Only the details come back; if the buttons layout was set to GONE by showProgressDialog,
        // it stays hidden until bindLeadActions runs again.
        mDetailsNestedScrollView.setVisibility(View.VISIBLE);
    }

    private void initViewModel(String leadId) {
        mViewModel.getValue().getLead()
                .observe(getViewLifecycleOwner(), lead -> LeadInfoFragment.this.bindLeadInfo(lead));

        mViewModel.getValue().getLoading()
                .observe(getViewLifecycleOwner(), isLoading -> {
                    // A null loading value counts as not loading. The cover is requested only
                    // while no lead is bound yet, i.e. on the first load.
                    if (isLoading != null && isLoading) {
                        showProgressDialog(mLead == null);
                    } else {
                        hideProgressDialog();
                    }
                });

        mViewModel.getValue().isParentListDirty()
                .observe(getViewLifecycleOwner(), isParentListDirty -> {
                    // When true, the list screen behind this one is told to refresh.
                    if (isParentListDirty) {
                        LeadInfoFragment.this.refreshParentList();
                    }
                });

        mViewModel.getValue().init(leadId);
    }

    private void bindLeadInfo(Lead lead) {
        mLead = lead;

        if (mLead != null) {
            bindHeaderToolbarAndPicturesLayout(mLead.getFullName());

            // The language row gets null when there is only one language, and also when the lead's
            // key matches none of them.
            String language = supportMultipleLanguages() ? getLanguageLabel(mLead.getLanguage()) : null;

            bindLabelValueLayout(mLanguageLayout, language);

            // The flag passed on is true when a later row follows. Example: email set, address
            // empty gives last false, so phones get true; then last becomes true, so emails get
            // false.
            boolean last = TextUtils.isEmpty(mLead.getEmail())
                    && DataUtil.isEmpty(mLead.getAddress());

            bindPhoneListLayout(mPhonesLayout, mLead.getPhones(), !last);

            last = DataUtil.isEmpty(mLead.getAddress());

            bindEmailLayout(mEmailsLayout, mLead.getEmail(), !last);

            bindAddressLayout(mAddressLayout, mLead.getAddress());
            bindLabelValueLayout(mSourceLayout, mLead.getSource());

            bindStatusAndDate(mLead);

            // Applied before the value is bound.
            mMessageLayout.setValueTextViewLargerTextSize();

            bindLabelValueLayout(mMessageLayout, mLead.getMessage());

            bindLeadActions(mLead);
        } else {
            onProfileNotFound();

            mDetailsNestedScrollView.setVisibility(View.GONE);
            mButtonsLayout.setVisibility(View.GONE);
        }
    }

    private boolean supportMultipleLanguages() {
        // Fetches the full language list on each call; getLanguageLabel fetches it again on its
        // own.
        int numberOfLanguages = KoinJavaComponent.<GetContactLanguagesInteractor>inject(GetContactLanguagesInteractor.class).getValue().execute().size();

        return numberOfLanguages > 1;
    }

    private String getLanguageLabel(String languageKey){
        List<Language> languages = KoinJavaComponent.<GetContactLanguagesInteractor>inject(GetContactLanguagesInteractor.class).getValue().execute();


        for(Language language: languages){
            // The first matching key wins; a null languageKey matches nothing, so null is
            // returned.
            if(language.getKey().equals(languageKey)){
                return language.getLabel();
            }
        }

        return null;
    }

    private void bindStatusAndDate(Lead lead) {
        Date date = null;
        LeadStatus leadStatus = lead.getStatus();

        // Accepted uses the accepted date, and Rejected uses the last entry of its rejected dates,
        // e.g. [d1, d2] gives d2. Every other status, and a Rejected lead with no rejected dates,
        // falls back to the created date.
        if (leadStatus instanceof LeadStatus.Accepted) {
            date = lead.getAcceptedDate();
        } else if (leadStatus instanceof LeadStatus.Rejected && !DataUtil
                .isEmpty(lead.getRejectedDates())) {
            date = lead.getRejectedDates().get(lead.getRejectedDates().size() - 1);
        } else {
            date = lead.getCreatedDate();
        }

        String status = KoinJavaComponent.<GetLeadStatusLabelInteractor>inject(GetLeadStatusLabelInteractor.class).getValue().execute(leadStatus).getLabel();

        // Without a date the bare status label is shown; otherwise the label and the time elapsed
        // from that date to now are combined through a string resource.
        if (date != null) {
            String           dateInString     = DateUtil.getDateTimeDiffInString(getResources(), date, new Date());
            status = getString(R.string.lead_info_status_date, status, dateInString);
        }

        bindLabelValueLayout(mStatusLayout, status);
    }

    private void bindLeadActions(Lead lead){
        // Reset on every bind, since a rebind may follow a status change; it is shown again only
        // for an accepted lead that has a contact id.
        mViewContactButton.setVisibility(View.GONE);

        // Accepted hides both actions; Rejected offers only accept; any other status offers both.
        if (lead.getStatus() instanceof LeadStatus.Accepted) {
            mAcceptLeadButton.setVisibility(View.GONE);
            mRejectLeadButton.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(lead.getContactId())) {
                // Copied into a local so the listener opens the contact id held at bind time.
                String contactId = lead.getContactId();

                mViewContactButton.setVisibility(View.VISIBLE);
                mViewContactButton.setOnClickListener(view -> {
                    Intent  intent  = new Intent(getContext(), ProfileInformationActivity.class);

                    intent.putExtra(ProfileInformationActivity.IntentKey.PROFILE_TYPE.getKey(), ProfileInformationActivity.Type.CONTACT);
                    intent.putExtra(ProfileInformationActivity.IntentKey.PROFILE_ID.getKey(), contactId);

                    startActivity(intent);
                });
            }
        } else if (lead.getStatus() instanceof LeadStatus.Rejected) {
            mAcceptLeadButton.setVisibility(View.VISIBLE);
            mRejectLeadButton.setVisibility(View.GONE);
        } else {
            mAcceptLeadButton.setVisibility(View.VISIBLE);
            mRejectLeadButton.setVisibility(View.VISIBLE);
        }

        showHideButtonsLayout();
    }

    private void showHideButtonsLayout(){
        // The container is hidden only when none of the three buttons is VISIBLE; INVISIBLE counts
        // as not visible. Showing it here also undoes the GONE that showProgressDialog set.
        if (mAcceptLeadButton.getVisibility() != View.VISIBLE && mRejectLeadButton.getVisibility() != View.VISIBLE && mViewContactButton.getVisibility() != View.VISIBLE){
            mButtonsLayout.setVisibility(View.GONE);
        } else {
            mButtonsLayout.setVisibility(View.VISIBLE);
        }
    }
}
