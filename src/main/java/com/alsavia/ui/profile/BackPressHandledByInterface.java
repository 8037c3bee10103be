package com.alsavia.ui.profile;

/**
* A fragment that decides whether its parent handles a back press.
*/
public interface BackPressHandledByInterface {
    boolean mustHandleBackPressFromParent();
}
