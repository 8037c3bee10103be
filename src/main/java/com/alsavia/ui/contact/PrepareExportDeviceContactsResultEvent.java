package com.alsavia.ui.contact;

import com.alsavia.data.Contact;

import org.json.JSONArray;

import java.util.List;

/**
 * Posted on the bus when the device contacts of an export are read (or the reading was cancelled).
 */
public class PrepareExportDeviceContactsResultEvent {

    private final boolean mCancelled;
    private final JSONArray mContacts;
    private final List<Contact> mContactsWithInvalidEmail;

    public PrepareExportDeviceContactsResultEvent(boolean cancelled, JSONArray contacts, List<Contact> contactsWithInvalidEmail) {
        mCancelled = cancelled;
        mContacts = contacts;
        mContactsWithInvalidEmail = contactsWithInvalidEmail;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public JSONArray getContacts() {
        return mContacts;
    }

    public List<Contact> getContactsWithInvalidEmail() {
        return mContactsWithInvalidEmail;
    }
}
