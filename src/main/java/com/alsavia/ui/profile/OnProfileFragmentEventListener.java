package com.alsavia.ui.profile;

/**
* Callback shared by the hosts of profile fragments.
*/
public interface OnProfileFragmentEventListener {
    void onProfileNotFound();
}
