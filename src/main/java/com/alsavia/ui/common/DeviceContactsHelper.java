/*
 * Static helpers that query the contacts provider through a ContentResolver for one contact id and
 * turn the rows into the app's own name, email and phone values. Each query closes its cursor in a
 * finally block. When the provider returns no cursor, the result is empty: null names or an empty
 * list. Device phone types are mapped onto the app's smaller set of phone types.
 */
package com.alsavia.ui.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.quanelor.data.common.EmailAddress;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.common.phone.PhoneType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device contacts (ContactsContract).
 */
public class DeviceContactsHelper {

    private DeviceContactsHelper() {
    }

    /**
     * Selection keeping only the contacts that have a display name.
     */
    public static String getSelectionDisplayNameNonEmpty() {
        // Meant as the selection of a Contacts query. It excludes rows with a null display name
        // and also rows with an empty one, since NOTNULL alone lets empty strings through.
        return ContactsContract.Contacts.DISPLAY_NAME + " NOTNULL AND " + ContactsContract.Contacts.DISPLAY_NAME + " != ''";
    }

    /**
     * Given and family names of a device contact, as a two-element array (either may be null).
     */
    public static String[] getNames(ContentResolver contentResolver, String contactId) {
        String[] names = new String[2];
        // Data rows hold every kind of contact detail, so the MIME type filter keeps only the
        // structured-name row. The projection order fixes column 0 as the given name and column 1
        // as the family name.
        Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            try {
                // Only the first structured-name row is read; a contact without one leaves both
                // entries null.
                if (cursor.moveToFirst()) {
                    names[0] = cursor.getString(0);
                    names[1] = cursor.getString(1);
                }
            } finally {
                cursor.close();
            }
        }
        return names;
    }

    public static List<EmailAddress> getEmails(ContentResolver contentResolver, String contactId) {
        List<EmailAddress> emails = new ArrayList<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String address = cursor.getString(0);
                    // Rows without an address are skipped rather than added as null entries.
                    if (address != null) {
                        emails.add(new EmailAddress(address, true));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return emails;
    }

    public static List<PhoneNumber> getPhones(ContentResolver contentResolver, String contactId) {
        List<PhoneNumber> phones = new ArrayList<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) {
                        // Column 1 is the TYPE asked for in the projection, translated by
                        // getPhoneType; the other string fields are left empty.
                        phones.add(new PhoneNumber("", getPhoneType(cursor.getInt(1)), number, "", "", true));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return phones;
    }

    /**
     * Mobile, home and work map one to one, both fax types become FAX, and any other device type,
     * custom ones included, becomes OTHER; e.g. TYPE_MAIN gives OTHER.
     */
    private static PhoneType getPhoneType(int deviceType) {
        switch (deviceType) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return PhoneType.CELLULAR;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return PhoneType.RESIDENTIAL;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return PhoneType.OFFICE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                return PhoneType.FAX;
            default:
                return PhoneType.OTHER;
        }
    }
}
