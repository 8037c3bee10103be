package com.alsavia.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A recipient: a contact (with an id) or a typed email address (without one).
 */
public class Person implements Serializable {
    private static final long serialVersionUID = 201811030L;

    private final String contactId;
    private final String fullName;
    private final String email;
    private final String language;

    public Person(String contactId, String fullName, String email, String language) {
        this.contactId = contactId;
        this.fullName = fullName;
        this.email = email;
        this.language = language;
    }

    public String getContactId() {
        return contactId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The name, or the email when there is no name.
     */
    @Override
    public String toString() {
        return !TextUtils.isEmpty(fullName) ? fullName : email;
    }
}
