// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain holder of one e-mail address of a registration.
package com.loginradius.androidsdk.response.register;

public class Email {
    private String type;
    private String value;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
