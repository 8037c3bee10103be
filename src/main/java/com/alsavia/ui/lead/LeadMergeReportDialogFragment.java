/*
 * Steps through the leads one index at a time, putting each lead's name in a text view and its
 * candidate contacts in a child LeadMergeReportContactsListFragment. The leads and a map from lead
 * id to contacts come in as serialized arguments. The current index and the leads updated so far
 * are written to saved state and restored in onCreate. The child reports back through onDone,
 * which stores its lead, moves the index on, and either swaps in the next child or ends the
 * dialog.
 */
package com.alsavia.ui.lead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.data.Lead;
import com.alsavia.databinding.LeadMergeReportLeadsListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks, lead after lead, which of the matching contacts each lead is merged into (or a new
 * contact). When the last lead is answered the callback gets the leads with their contact ids set.
 */
public class LeadMergeReportDialogFragment extends DialogFragment implements LeadMergeReportContactsListFragment.CallbackListener {

    /**
     * Argument Bundle keys are the constant names themselves, e.g. "LEADS_LIST".
     */
    public enum ArgumentKey {

        LEADS_LIST, MULTIPLE_CONTACTS;

        public String getKey() {
            return name();
        }
    }

    public interface CallbackListener {
        void onLeadsMerged(ArrayList<Lead> leads);
    }

    private static final String CONTACTS_LIST_FRAG_TAG = "contacts_list_frag";
    private static final String STATE_LEADS_LIST = "state_leads_list";
    private static final String STATE_CURRENT_LEAD_INDEX = "state_current_lead_index";

    private ArrayList<Lead> mLeadsList = new ArrayList<>();
    /**
     * Keyed by lead id; a lead with no entry, or with a null entry, gets an empty contact list.
     */
    private HashMap<String, ArrayList<Contact>> mMultipleContacts = new HashMap<>();
    /**
     * Index into mLeadsList of the lead on screen; once it equals the list size every lead has
     * been answered.
     */
    private int mCurrentLeadIndex = 0;
    /**
     * This is not kept in saved state. After recreation it stays null until setCallbackListener is
     * called again, and onDone then dismisses without reporting.
     */
    private CallbackListener mCallbackListener;
    private TextView mLeadNameTextView;

    @NonNull
    public static LeadMergeReportDialogFragment newInstance(ArrayList<Lead> leadsList, HashMap<String, ArrayList<Contact>> multipleContacts) {
        final LeadMergeReportDialogFragment fragment = new LeadMergeReportDialogFragment();
        final Bundle arguments = new Bundle(2);
        arguments.putSerializable(ArgumentKey.LEADS_LIST.getKey(), leadsList);
        arguments.putSerializable(ArgumentKey.MULTIPLE_CONTACTS.getKey(), multipleContacts);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ArgumentKey.LEADS_LIST.getKey())) {
                mLeadsList = (ArrayList<Lead>) arguments.getSerializable(ArgumentKey.LEADS_LIST.getKey());
            }
            if (arguments.containsKey(ArgumentKey.MULTIPLE_CONTACTS.getKey())) {
                mMultipleContacts = (HashMap<String, ArrayList<Contact>>) arguments.getSerializable(ArgumentKey.MULTIPLE_CONTACTS.getKey());
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LEADS_LIST)) {
            mLeadsList = (ArrayList<Lead>) savedInstanceState.getSerializable(STATE_LEADS_LIST);
            mCurrentLeadIndex = savedInstanceState.getInt(STATE_CURRENT_LEAD_INDEX, 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_LEADS_LIST, mLeadsList);
        outState.putInt(STATE_CURRENT_LEAD_INDEX, mCurrentLeadIndex);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LeadMergeReportLeadsListBinding.inflate(inflater, container, false).getRoot();
        mLeadNameTextView = view.findViewById(R.id.leadNameTextView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first child is placed only after the view and its text view exist, since
        // showCurrentLead writes to both.
        showCurrentLead();
    }

    private void showCurrentLead() {
        // A null list or an index at or past the end closes the dialog instead of reading an item.
        // For example, an empty leads list with index 0 dismisses at once.
        if (mLeadsList == null || mCurrentLeadIndex >= mLeadsList.size()) {
            dismissAllowingStateLoss();
            return;
        }
        final Lead lead = mLeadsList.get(mCurrentLeadIndex);
        mLeadNameTextView.setText(lead.getFullName());
        final ArrayList<Contact> contacts = mMultipleContacts != null && mMultipleContacts.get(lead.getId()) != null
                ? new ArrayList<>(mMultipleContacts.get(lead.getId())) : new ArrayList<>();
        final LeadMergeReportContactsListFragment fragment = LeadMergeReportContactsListFragment.newInstance(lead, contacts);
        fragment.setCallbackListener(this);
        // Replacing under the same tag removes the previous lead's child, so only one contacts
        // list is shown at a time.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.contactsListFrameLayout, fragment, CONTACTS_LIST_FRAG_TAG)
                .commit();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onDone(Lead lead, Contact selectedContact) {
        // The lead returned by the child overwrites the entry at the current index;
        // selectedContact is not read here.
        mLeadsList.set(mCurrentLeadIndex, lead);
        mCurrentLeadIndex++;
        if (mCurrentLeadIndex < mLeadsList.size()) {
            showCurrentLead();
        } else {
            if (mCallbackListener != null) {
                mCallbackListener.onLeadsMerged(mLeadsList);
            }
            dismiss();
        }
    }
}
