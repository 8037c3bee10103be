// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain response holder (never produced by the stand-in).
package com.loginradius.androidsdk.response.login;

public class Profile {
    private String id;
    private boolean emailVerified;

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public boolean getEmailVerified() { return emailVerified; }
    public void setEmailVerified(boolean emailVerified) { this.emailVerified = emailVerified; }
}
