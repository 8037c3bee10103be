// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). One e-mail address of a profile.
package com.loginradius.androidsdk.response.userprofile;

public class LoginRadiusEmail {
    public String Type;
    public String Value;
}
