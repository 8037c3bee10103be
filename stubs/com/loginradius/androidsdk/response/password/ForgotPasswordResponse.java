// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain response holder (never produced by the stand-in).
package com.loginradius.androidsdk.response.password;

public class ForgotPasswordResponse {
    private boolean isPosted;

    public boolean getIsPosted() { return isPosted; }
    public void setIsPosted(boolean isPosted) { this.isPosted = isPosted; }
}
