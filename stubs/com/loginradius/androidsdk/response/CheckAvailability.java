// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain response holder (never produced by the stand-in).
package com.loginradius.androidsdk.response;

public class CheckAvailability {
    private boolean isExist;

    public boolean getIsExist() { return isExist; }
    public void setIsExist(boolean isExist) { this.isExist = isExist; }
}
