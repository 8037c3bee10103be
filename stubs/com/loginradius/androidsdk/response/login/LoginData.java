// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain response holder (never produced by the stand-in).
package com.loginradius.androidsdk.response.login;

public class LoginData {
    private Profile profile;
    private String accessToken;

    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
}
