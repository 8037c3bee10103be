// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Initialization only stores the settings; native social logins start nothing and grant nothing.
package com.loginradius.androidsdk.helper;

import android.app.Activity;

public final class LoginRadiusSDK {
    private static String apiKey;
    private static String siteName;

    private LoginRadiusSDK() {
    }

    public static String getApiKey() { return apiKey; }

    public static String getSiteName() { return siteName; }

    public static boolean validate() { return false; }

    public static class Initialize {
        public void setApiKey(String key) { apiKey = key; }

        public void setSiteName(String name) { siteName = name; }
    }

    public static class NativeLogin {
        private boolean required;

        public void setRequired(boolean required) { this.required = required; }

        public boolean isRequired() { return required; }

        /** Starts nothing: no social sign-in is available, so no result comes back. */
        public void startFacebookNativeLogin(Activity activity, int requestCode) {
        }

        /** Starts nothing: no social sign-in is available, so no result comes back. */
        public void startGoogleNativeLogin(Activity activity, int requestCode) {
        }
    }
}
