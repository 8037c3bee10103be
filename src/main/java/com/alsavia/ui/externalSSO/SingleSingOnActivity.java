/*
 * Hosts the SSO flow and swaps fragments in one container under a shared tag: a start form first,
 * then login, registration or forgot-password screens pushed on the back stack. It implements the
 * callbacks of HomeSSOFragment and LoginRegisterSSOFragment, owns the one progress dialog they
 * share and turns error messages into dialogs. Once a token arrives, sendExternalAuthToProspects
 * stores a SocialLoginGuest user and queues a SetExternalAuth request; after
 * convertToSocialLoginGuest completes, the activity finishes with RESULT_OK. A sign-in with an
 * unverified email is instead logged out, sent a new verification email and returned to the start
 * form.
 */
package com.alsavia.ui.externalSSO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.JsonObject;
import com.loginradius.androidsdk.api.AuthenticationAPI;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.register.RegisterResponse;
import com.quanelor.data.common.Response;
import com.quanelor.data.user.User;
import com.quanelor.interactor.user.UpdateCurrentUserInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource_old.getrequests.SetExternalAuth;
import com.alsavia.R;
import com.alsavia.ui.common.coroutines.JavaToKotlinCoroutineCall;
import com.alsavia.ui.utils.SingleSignOnAuthUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class SingleSingOnActivity extends BaseSingleSingOnActivity implements HomeSSOFragment.HomeSSOCallback,
	LoginRegisterSSOFragment.LoginRegisterSSOCallback
{
	/**
	 * JSON field read from an error message to get the text shown to the user.
	 */
	private static final String RADIUS_ERROR_DESCRIPTION_KEY = "Description";
	/**
	 * Every fragment is placed under this one tag, so findFragmentByTag returns whichever fragment
	 * the container is currently showing.
	 */
	private static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAG";
	private static final int CONTENT_FRAME_LAYOUT_RES_ID = R.id.containerFrameLayout;

	/**
	 * Kept so that a later sendExternalAuthToProspects call can pass the previous request to
	 * cancelWebRequest before replacing it.
	 */
	private SetExternalAuth mSetExternalAuth;

	/**
	 * Non-cancelable dialog shared by all fragments through showProgressDialog and
	 * hideProgressDialog; it is created in onCreate, so those calls rely on onCreate having run.
	 */
	private ProgressDialog pDialog;

	@Override
	protected int getActivityLayout()
	{
		return R.layout.external_sso_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the activity opens; fragments ask for it themselves
		// when they focus a field.
		getWindow().setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// init toolbar
		initTransparentToolbar();

		// get ready with the RadiusSSO
		SingleSignOnAuthUtil.initRadiusSSO(this);

		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getString(R.string.common_please_wait));
		pDialog.setCancelable(false);

		// On recreation the fragment manager restores the current fragment, so the start form is
		// added only on a fresh launch.
		if (savedInstanceState == null)
		{
			showLoginOrRegisterForm();
		}
	}

	private void initTransparentToolbar()
	{
		MaterialToolbar mTransparentToolbar = findViewById(R.id.transparentToolbar);
		setSupportActionBar(mTransparentToolbar);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("");
			changeStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
		}

		RelativeLayout rootLayout = findViewById(R.id.rootLayout);
		rootLayout.setFitsSystemWindows(true);
		rootLayout.invalidate();
	}

	/**
	 * replace keeps one fragment in the container. Adding to the back stack lets Back, and the
	 * pops in showLoginOrRegisterForm, return to the previous screen.
	 */
	private void showFragment(Fragment pFragment, boolean addToBackStack)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(CONTENT_FRAME_LAYOUT_RES_ID, pFragment, CURRENT_FRAGMENT_TAG);
		if (addToBackStack)
		{
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * implements HomeSSOFragment.HomeSSOCallback
	 */
	@Override
	public void showLoginOrRegisterForm()
	{
		// With no fragment yet, the start form is added without a back-stack entry. Otherwise the
		// start form is reached by popping: one pop from a login or registration form, two from
		// forgot-password, which sits on top of another pushed form.
		Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
		if (fragmentByTag == null)
		{
			showFragment(HomeSSOFragment.newInstance(openedFromSettings()), false);
		}
		else
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.popBackStack();
			if (fragmentByTag instanceof ForgotPasswordFragment)
			{
				fragmentManager.popBackStack();
			}
			UIUtil.hideSoftKeyboard(getCurrentFocus());
		}
	}

	/**
	 * implements HomeSSOFragment.HomeSSOCallback
	 *
	 * @param pEmail
	 */
	@Override
	public void showLoginPasswordForm(String pEmail)
	{
		showFragment(LoginRegisterSSOFragment.newInstance(LoginRegisterSSOFragment.ViewMode.LOGIN, pEmail), true);
	}

	/**
	 * implements HomeSSOFragment.HomeSSOCallback
	 *
	 * @param pEmail
	 */
	@Override
	public void showRegisterForm(String pEmail)
	{
		showFragment(LoginRegisterSSOFragment.newInstance(LoginRegisterSSOFragment.ViewMode.REGISTER, pEmail), true);
	}

	/**
	 * implements LoginRegisterSSOCallback
	 *
	 * @param pEmail
	 */
	@Override
	public void showForgotPassword(String pEmail)
	{
		showFragment(ForgotPasswordFragment.newInstance(pEmail), true);
	}

	/**
	 * implements BaseSSOEventHandler
	 */
	@Override
	public void showProgressDialog()
	{
		// The isShowing guards make repeated show or hide calls harmless; for example, the
		// unverified-email path hides the dialog, and finish hides it again.
		if (!pDialog.isShowing())
		{
			pDialog.show();
		}
	}

	/**
	 * implements BaseSSOEventHandler
	 */
	@Override
	public void hideProgressDialog()
	{
		if (pDialog.isShowing())
		{
			pDialog.dismiss();
		}
	}

	/**
	 * implements BaseSSOEventHandler
	 *
	 * @param pThrowable
	 * @param pString
	 */
	@Override
	public void showErrorDialog(Throwable pThrowable, String pString)
	{
		// let's find the description of the error so we can display something
		String errorMessage = pThrowable.getLocalizedMessage();
		try
		{
			// The error text is expected to be JSON with a Description field. If it is anything
			// else, the raw error text is shown instead.
			JSONObject errorObject = new JSONObject(errorMessage != null ? errorMessage : "");
			// getString throws JSONException when Description is missing, so that case also falls
			// back to the raw text; when the message is null, parsing fails and pString is shown
			// instead.
			String errorDescription = errorObject.getString(RADIUS_ERROR_DESCRIPTION_KEY);
			ErrorDialogs.showErrorDialog(errorDescription);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			ErrorDialogs.showErrorDialog(errorMessage != null ? errorMessage : pString);
		}
	}

	/**
	 * forced to re-send verification email
	 *
	 * @param pEmail
	 */
	private void sendVerificationEmail(String pEmail)
	{
		final QueryParams queryParams = new QueryParams();
		queryParams.setEmailTemplate(getString(R.string.config_external_sso_validation_email_template));

		// build the json object to pass the email
		JsonObject input = new JsonObject();
		input.addProperty("email", pEmail);

		AuthenticationAPI authenticationAPI = new AuthenticationAPI();
		// Success needs no action; only a failure is shown, through showErrorDialog.
		authenticationAPI.resendEmailVerification(queryParams, input, new AsyncHandler<RegisterResponse>()
		{
			@Override
			public void onSuccess(RegisterResponse response)
			{
			}

			@Override
			public void onFailure(Throwable error, String errorResponse)
			{
				showErrorDialog(error, errorResponse);
			}
		});
	}

	/**
	 * implements LoginRegisterSSOCallback
	 *
	 * @param pSocialAuthToken
	 * @param pEmailVerified
	 * @param pRegistration
	 * @param pProfileId
	 */
	@Override
	public void verifyEmailActivationAndSendToProspects(final String pSocialAuthToken, final String pEmail,
		final boolean pEmailVerified, final boolean pRegistration, String pProfileId)
	{
		// Only a sign-in with an unverified email is stopped here; registrations and verified
		// sign-ins go on to the backend. LoginRegisterSSOFragment passes pRegistration false, so
		// an unverified profile from its login takes this branch.
		if (!pEmailVerified && !pRegistration)
		{
			// logout
			SingleSignOnAuthUtil.logoutSSO();

			// dismiss any dialog showing
			hideProgressDialog();

			// force to re-send the verification email
			sendVerificationEmail(pEmail);
			// The error dialog and the return to the start form happen right away, without waiting
			// for the resend request to finish.
			ErrorDialogs.showErrorDialog(getString(R.string.external_sso_sign_in_email_not_verified_error));
			showLoginOrRegisterForm();
		}
		else
		{
			sendExternalAuthToProspects(pSocialAuthToken, pProfileId);
		}
	}

	/**
	 * implements HomeSSOFragment.HomeSSOCallback
	 * implements LoginRegisterSSOCallback
	 *
	 * @param pSocialAuthToken
	 */
	@Override
	public void sendExternalAuthToProspects(final String pSocialAuthToken, final String pProfileId)
	{
		showProgressDialog();

		cancelWebRequest(mSetExternalAuth);

		UpdateCurrentUserInteractor updateCurrentUserInteractor = KoinJavaComponent.<UpdateCurrentUserInteractor>inject(UpdateCurrentUserInteractor.class).getValue();
		// The user is stored as a SocialLoginGuest holding the token, an empty second value and
		// the profile ID before the backend request is queued.
		updateCurrentUserInteractor.execute(new User.Consumer.SocialLoginGuest(pSocialAuthToken, "", pProfileId));

		mSetExternalAuth = new SetExternalAuth(new SetExternalAuth.Response()
		{
			@Override
			public boolean onResponseWithError(GetRequest pGetRequest, int pResponseCode, String pResponseMessage, String errorCodeMessage)
			{
				JavaToKotlinCoroutineCall.logOut();
				hideProgressDialog();
				return super.onResponseWithError(pGetRequest, pResponseCode, pResponseMessage, errorCodeMessage);
			}

			@Override
			public void onResponse(final GetRequest pRequest, String pResponseCode)
			{
				// A response to a canceled request is ignored, so a superseded request never
				// finishes the activity.
				if (!pRequest.isCanceled())
				{
					convertToSocialLoginGuest(pSocialAuthToken, pResponseCode, pProfileId, this::handleConvertToSocialLoginGuest);
				}
			}

			// The conversion result is not inspected; the activity finishes with RESULT_OK once
			// the conversion completes.
			private Unit handleConvertToSocialLoginGuest(Response<Unit> userResponse) {
				setResultsAndFinishActivity();
				return Unit.INSTANCE;
			}
		});

		NetworkRequestHelper.getInstance().addToRequestQueue(mSetExternalAuth);
	}

	private void setResultsAndFinishActivity()
	{
		hideProgressDialog();

		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void finish()
	{
		// The dialog is dismissed before the activity ends, so its window is not left attached to
		// a finished activity.
		UIUtil.hideSoftKeyboard(getCurrentFocus());
		hideProgressDialog();
		pDialog.dismiss();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// we retrieve the fragment and send the result so it is catch by the fragment and not the activity
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
		if (fragment != null)
		{
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
