// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain profile holder with the public fields the app reads (never produced by the stand-in).
package com.loginradius.androidsdk.response.userprofile;

import java.util.List;

public class LoginRadiusUltimateUserProfile {
    public String ID;
    public List<LoginRadiusEmail> Email;
    private boolean emailVerified;

    public boolean getEmailVerified() { return emailVerified; }
    public void setEmailVerified(boolean emailVerified) { this.emailVerified = emailVerified; }
}
