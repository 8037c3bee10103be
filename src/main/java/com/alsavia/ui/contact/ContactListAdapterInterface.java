package com.alsavia.ui.contact;

import androidx.fragment.app.ListFragment;

/**
* A contact list adapter that loads its own rows for a list fragment, filtered by a search text.
*/
public interface ContactListAdapterInterface {
    void init(ListFragment listFragment, String currentFilter);

    void destroy();

    String getCurrentFilter();

    void setCurrentFilter(String currentFilter);
}
