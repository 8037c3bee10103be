package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork;

import com.alsavia.data.FacebookConfig;

/**
 * Implemented by the activity that hosts the Facebook publishing screens: it holds the agent's
 * Facebook config and moves between the screens.
 */
public interface SocialNetworkCommonCallback {

    /**
     * The config loaded by the host, edited in place by the screens.
     */
    FacebookConfig getFacebookConfig();

    /**
     * Keeps the edited config; refreshScreen redraws the screen shown.
     */
    void saveFacebookConfig(boolean refreshScreen);

    void onFacebookConnected(boolean isConnected);

    /**
     * Logs the agent out of Facebook from the pages screen.
     */
    void onDisconnectFacebook();

    void quitFacebookSettings(boolean isCanceled);

    void showPublicationSettings();

    /**
     * Shows the pages screen, scrolled to the page with this uid (null for none).
     */
    void showFacebookPagesSettings(String selectedPageUid);

    void resetStatusAndActionbar();
}
