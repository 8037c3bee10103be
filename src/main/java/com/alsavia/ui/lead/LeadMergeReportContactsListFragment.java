/*
 * Lets the user link a lead to one contact, or to a synthetic new-contact entry, picked from a
 * single-choice list. The lead and contacts arrive either through the arguments bundle, which is
 * read in onActivityCreated, or through a direct call to bindLeadAndContacts. Binding puts the
 * new-contact row at index 0 and checks the row whose id matches the lead's contact id. Done
 * writes the checked contact's id (or null) into the lead and passes both to the CallbackListener;
 * Cancel only reports onCancel.
 */
package com.alsavia.ui.lead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.common.phone.PhoneNumber;
import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.data.Lead;
import com.alsavia.databinding.LeadMergeReportContactsListBinding;
import com.alsavia.ui.common.BaseListFragment;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class LeadMergeReportContactsListFragment extends BaseListFragment {

    public enum ArgumentKey {

        LEAD_INFO, CONTACTS_LIST;

        public String getKey() {
            return name();
        }
    }

    public interface CallbackListener {

        void onCancel();

        void onDone(Lead lead, Contact selectedContact);

    }

    private Lead mLead;
    private ArrayList<Contact> mContactsList = new ArrayList<>();
    /**
     * Index of the checked row, or -1 for none. It must stay in step with the list view's checked
     * state so that clicking a row a second time can uncheck it.
     */
    private int mSelectedIndex = -1;
    private CallbackListener mCallbackListener;

    private class ContactsListMergeReportArrayAdapter extends ArrayAdapter<Contact> {

        public ContactsListMergeReportArrayAdapter(Context context, ArrayList<Contact> contactsList) {
            super(context, R.layout.lead_merge_report_contacts_list_item, contactsList);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;

            Contact contact = getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.lead_merge_report_contacts_list_item, parent, false);
                holder.nameTextView = convertView.findViewById(R.id.nameTextView);
                holder.emailTextInputEditText = convertView.findViewById(R.id.emailTextInputEditText);
                holder.bottomSeparator = convertView.findViewById(R.id.bottomSeparator);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameTextView.setText(contact.getFullName());
            // The synthetic entry added by addNewContactToList uses the id "new"; it is centred
            // and followed by a separator to set it apart from real contacts.
            if (contact.getId().equals("new")) {
                holder.nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.bottomSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.nameTextView.setGravity(Gravity.LEFT);
                holder.bottomSeparator.setVisibility(View.GONE);
            }

            // The second line shows the first email and the first phone joined by " - ", or
            // whichever one exists, and is hidden when neither exists. For example, an email and a
            // phone give "email - phone", while only a phone gives just the phone label.
            String displayedEmailOrPhone = contact.getFirstEmail();
            List<PhoneNumber> contactPhones = contact.getPhones();
            if (!DataUtil.isEmpty(contactPhones)) {
                PhoneNumber firstPhone = contactPhones.get(0);
                String displayedPhone = UIUtil.getPhoneNumberAsLabel(getResources(), firstPhone);
                displayedEmailOrPhone = !TextUtils.isEmpty(displayedEmailOrPhone) ? displayedEmailOrPhone + " - " + displayedPhone : displayedPhone;
            }
            holder.emailTextInputEditText.setVisibility(TextUtils.isEmpty(displayedEmailOrPhone) ? View.GONE : View.VISIBLE);
            holder.emailTextInputEditText.setText(displayedEmailOrPhone);

            return convertView;
        }

        private class ViewHolder {
            TextView nameTextView;
            MaterialTextView emailTextInputEditText;
            View bottomSeparator;
        }
    }

    public LeadMergeReportContactsListFragment() {
    }

    @NonNull
    public static LeadMergeReportContactsListFragment newInstance() {
        return new LeadMergeReportContactsListFragment();
    }

    @NonNull
    public static LeadMergeReportContactsListFragment newInstance(Lead lead, ArrayList<Contact> contactsList) {
        LeadMergeReportContactsListFragment leadMergeReportContactsListFragment = new LeadMergeReportContactsListFragment();

        Bundle arguments = new Bundle(2);
        arguments.putSerializable(ArgumentKey.LEAD_INFO.getKey(), lead);
        arguments.putSerializable(ArgumentKey.CONTACTS_LIST.getKey(), contactsList);

        leadMergeReportContactsListFragment.setArguments(arguments);

        return leadMergeReportContactsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LeadMergeReportContactsListBinding binding = LeadMergeReportContactsListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onCancel();
            }
        });

        Button doneButton = view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(v -> {
            Contact contact = null;
            if (getListView().getCheckedItemPosition() > -1) {
                // The checked position indexes mContactsList, which includes the new-contact entry
                // at 0, so choosing that row sets the lead's contact id to "new". mLead must
                // already be bound, or this dereference fails.
                contact = mContactsList.get(getListView().getCheckedItemPosition());
                mLead.setContactId(contact.getId());
            } else {
                mLead.setContactId(null);
            }

            if (mCallbackListener != null) {
                mCallbackListener.onDone(mLead, contact);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ArgumentKey.LEAD_INFO.getKey())) {
                mLead = (Lead) arguments.getSerializable(ArgumentKey.LEAD_INFO.getKey());
            }
            if (arguments.containsKey(ArgumentKey.CONTACTS_LIST.getKey())) {
                mContactsList = (ArrayList<Contact>) arguments.getSerializable(ArgumentKey.CONTACTS_LIST.getKey());
            }
        }

        // Nothing is bound unless both the lead and the list were supplied; mContactsList can be
        // null here only if the argument value was null.
        if (mLead != null && mContactsList != null) {
            bindLeadAndContacts(mLead, mContactsList);
        }
    }

    private void addNewContactToList() {
        String newContactName = getResources().getString(R.string.leads_multi_contacts_new_contact_name);
        Contact newContact = new Contact();
        newContact.setId("new");
        newContact.setFirstName(newContactName);

        // When the first entry already carries the new-contact name, it is replaced rather than a
        // second one being inserted, so binding the same list again does not stack entries. For
        // example, [A, B] becomes [new, A, B], and a second bind keeps three items.
        if (mContactsList.size() > 0 && newContactName.equals(mContactsList.get(0).getFirstName())) {
            mContactsList.set(0, newContact);
        } else {
            mContactsList.add(0, newContact);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        boolean checked = false;
        // Clicking a different row checks it, and clicking the already checked row unchecks it,
        // leaving no selection.
        if (mSelectedIndex != position) {
            mSelectedIndex = position;
            checked = true;
        } else {
            mSelectedIndex = -1;
        }
        l.setItemChecked(position, checked);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    /**
     * The given list itself gains the new-contact entry, so the caller's list also changes. Any
     * previous choice is then reset before the lead's stored contact is looked up again.
     */
    public void bindLeadAndContacts(@NonNull Lead lead, @NonNull ArrayList<Contact> contactsList) {
        mLead = lead;
        mContactsList = contactsList;

        addNewContactToList();

        ContactsListMergeReportArrayAdapter contactsListArrayAdapter = new ContactsListMergeReportArrayAdapter(getActivity(), mContactsList);
        setListAdapter(contactsListArrayAdapter);
        getListView().clearChoices();
        mSelectedIndex = -1;

        if (!TextUtils.isEmpty(mLead.getContactId())) {
            int index = -1;
            // Stops at the first contact whose id matches the lead's contact id; if none matches,
            // nothing is checked and mSelectedIndex stays -1.
            for (Contact contact : mContactsList) {
                index++;
                if (contact.getId().equals(mLead.getContactId())) {
                    mSelectedIndex = index;
                    break;
                }
            }
            if (mSelectedIndex >= 0) {
                getListView().setItemChecked(mSelectedIndex, true);
            }
        }
    }

}
