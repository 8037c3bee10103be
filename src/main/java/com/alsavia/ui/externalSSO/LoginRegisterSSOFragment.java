/*
 * Collects a password for an email supplied by the caller and either signs in or creates an
 * account through the LoginRadius AuthenticationAPI, with one layout serving both modes.
 * newInstance packs the email and ViewMode into arguments. onCreateView reads them back,
 * configures the form for that mode and wires the Next button to doLogin or doRegistration. Both
 * of those run validateForm first, then make an async call whose handlers hide the progress
 * dialog, re-enable Next and report to the hosting activity. The host must implement
 * LoginRegisterSSOCallback and is held only between onAttach and onDetach.
 */
package com.alsavia.ui.externalSSO;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loginradius.androidsdk.api.AuthenticationAPI;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.login.LoginData;
import com.loginradius.androidsdk.response.login.Profile;
import com.loginradius.androidsdk.response.register.Email;
import com.loginradius.androidsdk.response.register.RegisterResponse;
import com.loginradius.androidsdk.response.register.RegistrationData;
import com.quanelor.interactor.application.config.GetExternalAuthConfigInteractor;
import com.alsavia.R;
import com.alsavia.databinding.ExternalSsoLoginFragmentBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.coroutines.JavaToKotlinCoroutineCall;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class LoginRegisterSSOFragment extends BaseFragment
{
	/**
	 * Compared with the ErrorCode parsed from a failed login; on a match the fragment shows its
	 * own invalid-credentials message instead of the host's generic error dialog.
	 */
	private static final int INVALID_PASSWORD_ERROR_CODE = 966;
	/**
	 * JSON key read from the failure's localized message to obtain that error code.
	 */
	private static final String INVALID_PASSWORD_ERROR_CODE_KEY = "ErrorCode";
	
	private TextInputEditText mPasswordTextInputEditText;
	private TextInputEditText mConfirmPasswordTextInputEditText;
	private TextInputLayout mConfirmPasswordTextInputLayout;
	private TextView mTitleTextView;
	private Button mForgotPasswordLinkButton;
	private Button mNextButton;

	/**
	 * Used as the login email, the registration's primary email and the forgot-password prefill;
	 * stays null if the fragment was created without arguments.
	 */
	private String mCurrentEmail;

	/**
	 * onCreateView overwrites this default whenever arguments exist, so a bundle without VIEWMODE
	 * leaves it null, and then neither form is initialised and Next does nothing beyond disabling
	 * itself.
	 */
	private ViewMode mViewMode = ViewMode.REGISTER;

	/**
	 * Resolved from Koin on the first getValue call; supplies the accent colour for the title and
	 * the forgot-password link.
	 */
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	/**
	 * Holds the hosting activity from onAttach to onDetach; every use is null-checked because
	 * login and registration responses can arrive after the fragment is detached.
	 */
	private LoginRegisterSSOCallback mCallback;

	/**
	 * Host events this screen needs beyond the shared SSO handler: passing a token on to the
	 * backend and opening the forgot-password screen.
	 */
	public interface LoginRegisterSSOCallback extends BaseSSOEventHandler
	{
		void sendExternalAuthToProspects(String pSocialAuthToken, String pProfileId);

		void showForgotPassword(String pEmail);
	}

	public enum ArgumentKey
	{
		EMAIL,
		VIEWMODE;

		/**
		 * Each constant's bundle key is its own enum name; for example, EMAIL is stored under
		 * "EMAIL".
		 */
		private final String key = name();

		public String getKey()
		{
			return key;
		}
	}

	public enum ViewMode
	{
		LOGIN,
		REGISTER
	}

	/**
	 * Stores the email and mode in the fragment arguments so that they survive the system
	 * recreating the fragment; onCreateView reads them back.
	 */
	public static LoginRegisterSSOFragment newInstance(ViewMode pViewMode, String pEmail)
	{
		final LoginRegisterSSOFragment fragment = new LoginRegisterSSOFragment();
		final Bundle args = new Bundle();

		args.putString(ArgumentKey.EMAIL.getKey(), pEmail);
		args.putSerializable(ArgumentKey.VIEWMODE.getKey(), pViewMode);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final ExternalSsoLoginFragmentBinding binding = ExternalSsoLoginFragmentBinding.inflate(inflater, container, false);
		final View root = binding.getRoot();

		final Bundle args = getArguments();
		if (args != null)
		{
			mCurrentEmail = args.getString(ArgumentKey.EMAIL.getKey());
			mViewMode = (ViewMode) args.getSerializable(ArgumentKey.VIEWMODE.getKey());
		}

		mTitleTextView = root.findViewById(R.id.titleTextView);
		mTitleTextView.setTextColor(colorProvider.getValue().getAccentColor());
		
		mPasswordTextInputEditText = root.findViewById(R.id.passwordTextInputEditText);
		mConfirmPasswordTextInputLayout = root.findViewById(R.id.confirmPasswordTextInputLayout);
		mConfirmPasswordTextInputEditText = root.findViewById(R.id.confirmPasswordTextInputEditText);
		mNextButton = root.findViewById(R.id.nextButton);
		// The button is disabled while the mode-specific action starts. A failed form check or
		// the async login and registration callbacks re-enable it.
		mNextButton.setOnClickListener(pView ->
		{
			UIUtil.hideSoftKeyboard(mPasswordTextInputEditText);
			mNextButton.setEnabled(false);

			// validate fields
			if (ViewMode.REGISTER.equals(mViewMode))
			{
				doRegistration();
			}
			else if (ViewMode.LOGIN.equals(mViewMode))
			{
				doLogin();
			}
		});

		mForgotPasswordLinkButton = root.findViewById(R.id.forgotPasswordLinkButton);
		mForgotPasswordLinkButton.setTextColor(colorProvider.getValue().getAccentColor());
		mForgotPasswordLinkButton.setOnClickListener(view ->
		{
			UIUtil.hideSoftKeyboard(mPasswordTextInputEditText);
			if (mCallback != null)
			{
				mCallback.showForgotPassword(mCurrentEmail);
			}
		});

		// Mode-specific setup touches the title, confirm field and forgot-password link, so it has
		// to run after all the findViewById calls above.
		if (ViewMode.REGISTER.equals(mViewMode))
		{
			initRegisterForm();
		}
		else if (ViewMode.LOGIN.equals(mViewMode))
		{
			initLoginForm();
		}

		return root;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// Fails at once with a clearer message if the host does not implement the callback,
			// since every result of this screen is delivered through it.
			mCallback = (LoginRegisterSSOCallback) context;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(context.toString() + " must implement " + LoginRegisterSSOCallback.class.getName());
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Clearing the reference keeps late async responses from calling into an activity that is
		// no longer attached.
		mCallback = null;
	}

	/**
	 * Forwards to the host, which owns the single progress dialog; does nothing while the fragment
	 * is detached.
	 */
	public void showProgressDialog()
	{
		if (mCallback != null)
		{
			mCallback.showProgressDialog();
		}
	}

	public void hideProgressDialog()
	{
		if (mCallback != null)
		{
			mCallback.hideProgressDialog();
		}
	}

	/**
	 * Registration shows the confirm-password field and hides the forgot-password link;
	 * initLoginForm below does the reverse.
	 */
	private void initRegisterForm()
	{
		mTitleTextView.setText(getString(R.string.external_sso_create_account_title));
		mConfirmPasswordTextInputLayout.setVisibility(View.VISIBLE);
		mForgotPasswordLinkButton.setVisibility(View.GONE);
		requestFocus(mPasswordTextInputEditText);
	}

	private void initLoginForm()
	{
		mTitleTextView.setText(getString(R.string.external_sso_sign_in_password_title));
		mConfirmPasswordTextInputLayout.setVisibility(View.GONE);
		mForgotPasswordLinkButton.setVisibility(View.VISIBLE);
		requestFocus(mPasswordTextInputEditText);
	}

	/**
	 * The keyboard is shown only if the view actually took focus, and from a posted runnable, so
	 * it opens on a later turn of the UI thread's queue.
	 */
	private void requestFocus(final TextInputEditText view)
	{
		if (view.requestFocus())
		{
			view.post(new Runnable()
			{
				@Override
				public void run()
				{
					UIUtil.showSoftKeyboard(view);
				}
			});
		}
	}

	/**
	 * Checks only what can be checked locally: a non-empty password and, in REGISTER mode, a
	 * matching confirmation. On failure it shows a dialog, re-enables Next (the click handler
	 * disabled it) and focuses the faulty field. For example, password "abc" with confirmation
	 * "abd" in REGISTER returns false and focuses the confirm field.
	 */
	private boolean validateForm()
	{
		final String password = mPasswordTextInputEditText.getText().toString();
		if (TextUtils.isEmpty(password))
		{
			ErrorDialogs.showErrorDialog(getString(R.string.external_sso_common_missing_field_error));
			mNextButton.setEnabled(true);
			requestFocus(mPasswordTextInputEditText);
			return false;
		}

		final String confirmPassword = mConfirmPasswordTextInputEditText.getText().toString();
		// The confirm field is hidden in LOGIN mode, so its contents are ignored there.
		if (ViewMode.REGISTER.equals(mViewMode) && !password.equals(confirmPassword))
		{
			ErrorDialogs.showErrorDialog(getString(R.string.external_sso_create_account_confirm_password_error));
			mNextButton.setEnabled(true);
			requestFocus(mConfirmPasswordTextInputEditText);
			return false;
		}

		return true;
	}

	/**
	 * Signs in with the stored email and the typed password. On success it passes the profile's
	 * verified flag and ID to the host with pRegistration false, and the host decides whether to
	 * continue.
	 */
	private void doLogin()
	{
		if (validateForm())
		{
			showProgressDialog();
			final AuthenticationAPI authenticationAPI = new AuthenticationAPI();
			final QueryParams queryParams = new QueryParams();

			queryParams.setEmail(mCurrentEmail);
			queryParams.setPassword(mPasswordTextInputEditText.getText().toString());
			queryParams.setRequired(true);
			queryParams.setFieldsColor(Color.parseColor("#000000"));

			authenticationAPI.login(getContext(), queryParams, new AsyncHandler<LoginData>()
			{
				@Override
				public void onSuccess(LoginData loginData)
				{
					hideProgressDialog();
					mNextButton.setEnabled(true);

					// validate result
					try
					{
						// Defaults to false, so a response without a profile is treated as
						// unverified and takes the host's resend-verification path.
						boolean emailVerified = false;
						final Profile profile = loginData.getProfile();
						if (profile != null)
						{
							emailVerified = profile.getEmailVerified();
						}

						if (mCallback != null)
						{
							mCallback.verifyEmailActivationAndSendToProspects(loginData.getAccessToken(), mCurrentEmail,
								emailVerified, false, profile != null ? profile.getID() : null);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable throwable, String s)
				{
					// logOut runs on every login failure, before the progress dialog and the
					// button are reset.
					JavaToKotlinCoroutineCall.logOut();
					hideProgressDialog();
					mNextButton.setEnabled(true);

					if (mCallback != null)
					{
						// Stays 0 when the message is null, is not JSON or lacks ErrorCode, which
						// leads to the host's generic dialog; a message such as {"ErrorCode":966}
						// shows the invalid-credentials text instead.
						int errorCode = 0;
						try
						{
							JSONObject errorObject = new JSONObject(throwable.getLocalizedMessage());
							errorCode = errorObject.getInt(INVALID_PASSWORD_ERROR_CODE_KEY);
						}
						catch (JSONException | NullPointerException e)
						{
							e.printStackTrace();
						}

						if (INVALID_PASSWORD_ERROR_CODE == errorCode)
						{
							ErrorDialogs.showErrorDialog(getString(R.string.external_sso_sign_in_invalid_credentials_error));
						}
						else
						{
							mCallback.showErrorDialog(throwable, s);
						}
					}
					requestFocus(mPasswordTextInputEditText);
				}
			});
		}
	}

	/**
	 * Registers the stored email as a Primary address with the typed password, using the
	 * configured validation email template and the value from getAuthSOTT.
	 */
	private void doRegistration()
	{
		if (validateForm())
		{
			showProgressDialog();

			final String password = mPasswordTextInputEditText.getText().toString();
			final QueryParams queryParams = new QueryParams();
			queryParams.setEmailTemplate(getString(R.string.config_external_sso_validation_email_template));

			RegistrationData registrationData = new RegistrationData();
			registrationData.setPassword(password);
			Email email = new Email();
			email.setType("Primary");
			email.setValue(mCurrentEmail);
			ArrayList<Email> emails = new ArrayList<>(Arrays.asList(email));
			registrationData.setEmail(emails);

			final AuthenticationAPI authenticationAPI = new AuthenticationAPI();
			GetExternalAuthConfigInteractor externalAuthConfigInteractor = KoinJavaComponent.<GetExternalAuthConfigInteractor>inject(GetExternalAuthConfigInteractor.class).getValue();
			// The interactor runs on the click path and its result is read directly; the value is
			// passed unchanged to register.
			String sott = externalAuthConfigInteractor.execute().getAuthSOTT();
			authenticationAPI.register(queryParams, sott, registrationData, new AsyncHandler<RegisterResponse>()
			{
				@Override
				public void onSuccess(RegisterResponse registerResponse)
				{
					mNextButton.setEnabled(true);
					hideProgressDialog();

					if (mCallback != null)
					{
						// show error message and go back to login
						ErrorDialogs.showErrorDialog(getString(R.string.external_sso_create_account_not_verified_error));
						mCallback.showLoginOrRegisterForm();
					}
				}

				@Override
				public void onFailure(Throwable throwable, String s)
				{
					mNextButton.setEnabled(true);
					hideProgressDialog();

					if (mCallback != null)
					{
						mCallback.showErrorDialog(throwable, s);
					}
				}
			});
		}
	}
}
