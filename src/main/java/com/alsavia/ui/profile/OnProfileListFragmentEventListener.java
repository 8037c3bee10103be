package com.alsavia.ui.profile;

import com.alsavia.data.Profile;

/**
* Callbacks from a profile list fragment to its host.
*/
public interface OnProfileListFragmentEventListener extends OnProfileFragmentEventListener {
    boolean isProfileSelectable();

    String getSelectedProfileId();

    void onProfileSelected(Profile profile);

    void clearSelectedProfile();
}
