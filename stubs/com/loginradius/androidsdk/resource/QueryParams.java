// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Plain holder of request parameters.
package com.loginradius.androidsdk.resource;

public class QueryParams {
    private String email;
    private String password;
    private String emailTemplate;
    private String access_token;
    private boolean required;
    private int fieldsColor;

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getEmailTemplate() { return emailTemplate; }
    public void setEmailTemplate(String emailTemplate) { this.emailTemplate = emailTemplate; }
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String accessToken) { this.access_token = accessToken; }
    public boolean getRequired() { return required; }
    public void setRequired(boolean required) { this.required = required; }
    public int getFieldsColor() { return fieldsColor; }
    public void setFieldsColor(int fieldsColor) { this.fieldsColor = fieldsColor; }
}
