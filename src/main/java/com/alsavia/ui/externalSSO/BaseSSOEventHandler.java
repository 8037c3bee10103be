package com.alsavia.ui.externalSSO;

/**
 * Events every single sign-on fragment sends to the activity that hosts it.
 */
public interface BaseSSOEventHandler
{
	/**
	 * Shows the blocking progress dialog while a sign-on request runs.
	 */
	void showProgressDialog();

	/**
	 * Hides the progress dialog shown by showProgressDialog.
	 */
	void hideProgressDialog();

	/**
	 * Shows the error a sign-on request failed with.
	 *
	 * @param pThrowable the failure
	 * @param pString the error response
	 */
	void showErrorDialog(Throwable pThrowable, String pString);

	/**
	 * Goes back to the form where the user enters an email to log in or register.
	 */
	void showLoginOrRegisterForm();

	/**
	 * Checks that the email of the signed-in profile is verified, then sends the sign-on to the
	 * server.
	 *
	 * @param pSocialAuthToken the access token of the sign-on
	 * @param pEmail the email of the profile
	 * @param pEmailVerified whether the email is verified
	 * @param pRegistration whether the profile was just registered
	 * @param pProfileId the id of the profile
	 */
	void verifyEmailActivationAndSendToProspects(String pSocialAuthToken, String pEmail, boolean pEmailVerified,
		boolean pRegistration, String pProfileId);
}
