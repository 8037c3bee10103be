// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain holder of registration input.
package com.loginradius.androidsdk.response.register;

import java.util.List;

public class RegistrationData {
    private String password;
    private List<Email> email;

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public List<Email> getEmail() { return email; }
    public void setEmail(List<Email> email) { this.email = email; }
}
