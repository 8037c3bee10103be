package com.alsavia.ui.profile;

/**
* A list fragment whose content can be reloaded by its host.
*/
public interface RefreshableListInterface {
    void refreshList();
}
