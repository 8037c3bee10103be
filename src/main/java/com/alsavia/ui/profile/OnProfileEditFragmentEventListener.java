package com.alsavia.ui.profile;

import com.alsavia.data.Profile;

/**
* Callbacks from a profile edit fragment to its host.
*/
public interface OnProfileEditFragmentEventListener extends OnProfileFragmentEventListener {
    void onProfileAdded(Profile profile);

    void onProfileUpdated(Profile profile);

    void onProfileDeleted(String profileId);

    void onAddUpdateCanceled();
}
