package com.alsavia.ui.profile;

/**
* Callbacks from a profile details fragment to its host.
*/
public interface OnProfileInfoFragmentEventListener extends OnProfileFragmentEventListener {
    void refreshParentList(boolean dataIsDirty);

    void showEditForm(String profileId);
}
