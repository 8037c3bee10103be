package com.alsavia.ui.utils;

import com.alsavia.data.Contact;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Contact helpers.
 */
public class ContactsUtil {

    /**
     * A contact who last used the public app longer ago than this is warned about like one who
     * never did.
     */
    private static final long PUBLIC_APP_LAST_USE_WARNING_DELAY_MS = TimeUnit.DAYS.toMillis(30);

    private ContactsUtil() {
    }

    /**
     * True when a message to the contact may never be read in the public app: the contact never
     * used it (no last use date) or last used it more than 30 days ago.
     */
    public static boolean isSendMessageToContactWarning(Contact contact) {
        if (contact == null) {
            return false;
        }
        Date lastUse = contact.getPublicAppDateLastUse();
        return lastUse == null || new Date().getTime() - lastUse.getTime() > PUBLIC_APP_LAST_USE_WARNING_DELAY_MS;
    }
}
