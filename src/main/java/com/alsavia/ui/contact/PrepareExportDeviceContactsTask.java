/*
 * Runs on a background thread over the given device contact ids in order, reading the names,
 * emails and phones of each one through DeviceContactsHelper into a Contact and appending its JSON
 * to one array. Emails that fail isValid are dropped from the contact, and those contacts are
 * gathered in a list that goes to the result event. After each contact a progress event with the
 * one-based count is posted; at the end a single result event is posted, carrying the array only
 * when the task was not cancelled.
 */
package com.alsavia.ui.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;

import com.quanelor.data.common.EmailAddress;
import com.alsavia.data.Contact;
import com.alsavia.ui.common.BusHelper;
import com.alsavia.ui.common.DeviceContactsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the chosen device contacts and builds the array sent by exportLocalContacts, each contact
 * carrying its device id. Progress and the result are posted on the bus; a contact with an invalid
 * email is still exported, without that email, and reported in the result.
 */
public class PrepareExportDeviceContactsTask extends AsyncTask<Void, Integer, JSONArray> {

    /**
     * Ids in processing order; a null list given to the constructor becomes an empty one, so the
     * task then returns an empty array.
     */
    private final List<String> mDeviceContactIds;
    /**
     * Filled on the background thread and passed to the result event from both onPostExecute and
     * onCancelled.
     */
    private final List<Contact> mContactsWithInvalidEmail = new ArrayList<>();

    public PrepareExportDeviceContactsTask(List<String> deviceContactIds) {
        mDeviceContactIds = deviceContactIds != null ? deviceContactIds : new ArrayList<>();
    }

    @Override
    protected JSONArray doInBackground(Void... voids) {
        // The Context comes from Koin instead of the constructor, so the task holds no Context
        // field.
        ContentResolver contentResolver = KoinJavaComponent.<Context>get(Context.class).getContentResolver();
        JSONArray contacts = new JSONArray();
        int total = mDeviceContactIds.size();
        // Cancellation is checked before each contact, so a cancel lets the current contact
        // finish; onCancelled then runs instead of onPostExecute.
        for (int i = 0; i < total && !isCancelled(); i++) {
            String deviceContactId = mDeviceContactIds.get(i);
            String[] names = DeviceContactsHelper.getNames(contentResolver, deviceContactId);
            Contact contact = new Contact();
            contact.setId(deviceContactId);
            // Index 0 becomes the first name and index 1 the last name; an array shorter than two
            // would throw here.
            contact.setFirstName(names[0]);
            contact.setLastName(names[1]);

            List<EmailAddress> validEmails = new ArrayList<>();
            boolean hasInvalidEmail = false;
            for (EmailAddress email : DeviceContactsHelper.getEmails(contentResolver, deviceContactId)) {
                if (email.isValid()) {
                    validEmails.add(email);
                } else {
                    hasInvalidEmail = true;
                }
            }
            contact.setEmails(validEmails);
            contact.setPhones(DeviceContactsHelper.getPhones(contentResolver, deviceContactId));
            // The contact is recorded after its emails were filtered, so the reported contact no
            // longer holds the invalid ones.
            if (hasInvalidEmail) {
                mContactsWithInvalidEmail.add(contact);
            }
            try {
                contacts.put(contact.toJSON(false));
            } catch (JSONException e) {
                // a contact that cannot be written is left out
            }
            // Posted from the background thread with i + 1, so three ids give 1 of 3, 2 of 3, then
            // 3 of 3; a contact left out of the JSON still counts.
            BusHelper.getInstance().post(new ProcessDeviceContactsProgressEvent(i + 1, total));
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(JSONArray contacts) {
        BusHelper.getInstance().post(new PrepareExportDeviceContactsResultEvent(false, contacts, mContactsWithInvalidEmail));
    }

    @Override
    protected void onCancelled(JSONArray contacts) {
        // The partial array is dropped, while contacts with invalid emails found before the cancel
        // are still passed on.
        BusHelper.getInstance().post(new PrepareExportDeviceContactsResultEvent(true, null, mContactsWithInvalidEmail));
    }
}
