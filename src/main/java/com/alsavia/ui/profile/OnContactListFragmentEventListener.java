package com.alsavia.ui.profile;

import com.alsavia.data.Contact;

/**
* Callbacks from the contact list fragment to its host.
*/
public interface OnContactListFragmentEventListener extends OnProfileListFragmentEventListener {
    void onListItemClicked(Contact contact);

    void onAddContactClick();

    void onImportContactClick();

    void onSkipButtonClicked();
}
