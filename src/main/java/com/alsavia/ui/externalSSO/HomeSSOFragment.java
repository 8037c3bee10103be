/*
 * Runs the first step of external sign-in: the user either enters an email, which is checked and
 * then looked up through the LoginRadius availability call, or starts Facebook or Google native
 * login. For an existing account the host activity is asked to show the password form, and for a
 * new address the registration form. Social login comes back through onActivityResult with an
 * access token. The token is used to read the full user profile, and the profile's first email,
 * verification flag and ID are passed to the activity. The activity must implement
 * HomeSSOCallback, which is held from onAttach to onDetach, and every use of it is null-checked so
 * replies after detach are dropped. The FROM_SETTINGS argument changes only the title text.
 */
package com.alsavia.ui.externalSSO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.loginradius.androidsdk.api.AuthenticationAPI;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.helper.LoginRadiusSDK;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.CheckAvailability;
import com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile;
import com.alsavia.R;
import com.alsavia.databinding.ExternalSsoHomeFragmentBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * The home screen that displays the email and social login options
 */
public class HomeSSOFragment extends BaseFragment {
    /**
     * Both native logins are started with this code, and onActivityResult only handles results
     * that carry it.
     */
    public static final int SOCIAL_LOGIN_REQUEST_CODE = 2;

    // UI references
    private TextInputEditText mEmailTextInputEditText;
    private Button mNextButton;
    private Button mFacebookLoginButton;
    private Button mGoogleLoginButton;
    /**
     * Its text links become clickable in setupDisclaimerHyperlink.
     */
    TextView mDisclaimerLink;

    /**
     * Set in onAttach and cleared in onDetach; every use checks it for null.
     */
    private HomeSSOCallback mCallback;

    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    /**
     * The flag is stored in the arguments so onCreateView can choose the title from it.
     */
    public static HomeSSOFragment newInstance(final boolean isFromSettings) {
        final HomeSSOFragment fragment = new HomeSSOFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ArgumentKey.FROM_SETTINGS.getKey(), isFromSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ExternalSsoHomeFragmentBinding binding = ExternalSsoHomeFragmentBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();

        // Defaults to true when there are no arguments or the key is missing, which selects the
        // "enter email" title.
        boolean isFromSettings = true;
        final Bundle extras = getArguments();
        if (extras != null) {
            isFromSettings = extras.getBoolean(ArgumentKey.FROM_SETTINGS.getKey(), true);
        }

        mEmailTextInputEditText = view.findViewById(R.id.emailTextInputEditText);
        mNextButton = view.findViewById(R.id.nextButton);
        mFacebookLoginButton = view.findViewById(R.id.facebookLoginButton);
        mGoogleLoginButton = view.findViewById(R.id.googleLoginButton);
        mDisclaimerLink = view.findViewById(R.id.disclaimerLink);

        final TextView homeTitleTextView = view.findViewById(R.id.homeTitleTextView);
        homeTitleTextView.setTextColor(colorProvider.getValue().getAccentColor());
        homeTitleTextView.setText(getString(isFromSettings ? R.string.external_sso_home_enter_email_title : R.string.external_sso_home_access_favorite_everywhere_title));
        final TextView orSocialLoginTextView = view.findViewById(R.id.orSocialLoginTextView);
        orSocialLoginTextView.setTextColor(colorProvider.getValue().getAccentColor());

        // The button stays disabled until validation fails or the availability check answers, so
        // repeated taps cannot start overlapping lookups.
        mNextButton.setOnClickListener(pV -> {
            UIUtil.hideSoftKeyboard(mEmailTextInputEditText);
            mNextButton.setEnabled(false);
            checkEmailAvailabilityThenNext();
        });

        setupDisclaimerHyperlink();

        bindSocialProviders();

        // Hides the keyboard, so the screen opens without it even though the email field is
        // present.
        UIUtil.hideSoftKeyboard(mEmailTextInputEditText);

        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // the activity that creates an instance of this fragment must
        // implement this interface in order to receive event callbacks
        try {
            // A host that does not implement HomeSSOCallback fails at attach time with a message
            // naming the required interface.
            mCallback = (HomeSSOCallback) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + HomeSSOCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * Bind social providers
     */
    private void bindSocialProviders() {
        mFacebookLoginButton.setOnClickListener(pV -> {
            // The result of this native login is expected back tagged with
            // SOCIAL_LOGIN_REQUEST_CODE.
            final LoginRadiusSDK.NativeLogin fbNativeLogin = new LoginRadiusSDK.NativeLogin();
            fbNativeLogin.setRequired(false);
            fbNativeLogin.startFacebookNativeLogin(getActivity(), SOCIAL_LOGIN_REQUEST_CODE);
        });

        mGoogleLoginButton.setOnClickListener(pV -> {
            final LoginRadiusSDK.NativeLogin googleNativeLogin = new LoginRadiusSDK.NativeLogin();
            googleNativeLogin.setRequired(false);
            googleNativeLogin.startGoogleNativeLogin(getActivity(), SOCIAL_LOGIN_REQUEST_CODE);
        });
    }

    /**
     * Checks email is available then and sends it to login or registration screen
     */
    private void checkEmailAvailabilityThenNext() {
        if (!validateEmail()) {
            mNextButton.setEnabled(true);
        } else {
            // The trimmed address is captured once, so the form opened on reply receives exactly
            // the address that was checked, even if the field is edited while the request runs.
            final String email = mEmailTextInputEditText.getText().toString().trim();
            final QueryParams queryParam = new QueryParams();
            queryParam.setEmail(email);

            final AuthenticationAPI authenticationByAPI = new AuthenticationAPI();
            authenticationByAPI.checkEmailAvailability(queryParam, new AsyncHandler<CheckAvailability>() {
                @Override
                public void onSuccess(final CheckAvailability pCheckAvailability) {
                    mNextButton.setEnabled(true);

                    // A true result means an account already exists. For example, a known address
                    // opens the password form and an unknown one opens the registration form, both
                    // prefilled with the checked email.
                    if (pCheckAvailability.getIsExist()) {
                        if (mCallback != null) {
                            mCallback.showLoginPasswordForm(email);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.showRegisterForm(email);
                        }
                    }
                }

                @Override
                public void onFailure(final Throwable pThrowable, final String pErrorCode) {
                    // The button is re-enabled on failure too, so the user can retry after the
                    // error dialog.
                    mNextButton.setEnabled(true);

                    if (mCallback != null) {
                        mCallback.showErrorDialog(pThrowable, pErrorCode);
                    }
                }
            });
        }
    }

    /**
     * Validate the email
     *
     * @return true, if successful
     */
    private boolean validateEmail() {
        final String email = mEmailTextInputEditText.getText().toString().trim();

        // An empty string already fails isValidEmail; either test failing shows the invalid-email
        // dialog and puts focus back on the field.
        if (email.isEmpty() || !isValidEmail(email)) {
            if (mCallback != null) {
                ErrorDialogs.showErrorDialog(
                        getString(R.string.external_sso_common_email_invalid_error));
            }
            requestFocus(mEmailTextInputEditText);
            return false;
        }

        return true;
    }

    /**
     * Checks if it is a valid email address
     *
     * @param pEmail the email
     * @return true, if is valid email
     */
    private static boolean isValidEmail(final String pEmail) {
        return !TextUtils.isEmpty(pEmail) && Patterns.EMAIL_ADDRESS.matcher(pEmail).matches();
    }

    private void requestFocus(final TextInputEditText pView) {
        // The keyboard is only requested if focus was taken, and posting delays it until the view
        // has handled pending layout work.
        if (pView.requestFocus()) {
            pView.post(new Runnable() {
                @Override
                public void run() {
                    UIUtil.showSoftKeyboard(pView);
                }
            });
        }
    }

    /**
     * Shows the progress dialog.
     */
    private void showProgressDialog() {
        if (mCallback != null) {
            mCallback.showProgressDialog();
        }
    }

    /**
     * Hides the progress dialog.
     */
    private void hideProgressDialog() {
        if (mCallback != null) {
            mCallback.hideProgressDialog();
        }
    }


    /**
     * Gets the user profile from social login
     *
     * @param pAccessToken the access token
     */
    private void getUserProfileFromSocialLogin(final String pAccessToken) {
        // The progress dialog is hidden again in both the success and the failure branch of the
        // profile request.
        showProgressDialog();

        final QueryParams queryParam = new QueryParams();
        queryParam.setAccess_token(pAccessToken);
        final AuthenticationAPI authenticationApi = new AuthenticationAPI();

        authenticationApi.readAllUserProfile(queryParam, new AsyncHandler<LoginRadiusUltimateUserProfile>() {
            @Override
            public void onSuccess(final LoginRadiusUltimateUserProfile pProfile) {
                hideProgressDialog();

                if (mCallback != null) {
                    // Uses the first address in the profile's email list, or "" when the list is
                    // null or empty. For example, a profile with two addresses passes only the
                    // first.
                    final String email = pProfile.Email != null && pProfile.Email.size() > 0 ? pProfile.Email.get(0).Value : "";
                    // The access token, email, verification flag, a fixed true and the profile ID
                    // go to the activity, which decides the next step.
                    mCallback.verifyEmailActivationAndSendToProspects(pAccessToken, email, pProfile.getEmailVerified(), true, pProfile.ID);
                }
            }

            @Override
            public void onFailure(final Throwable pThrowable, final String pErrorCode) {
                hideProgressDialog();

                if (mCallback != null) {
                    mCallback.showErrorDialog(pThrowable, pErrorCode);
                }
            }
        });
    }

    /**
     * Setup disclaimer hyperlink
     */
    private void setupDisclaimerHyperlink() {
        mDisclaimerLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results with any other request code and results without data.
        if (requestCode == SOCIAL_LOGIN_REQUEST_CODE && data != null) {
            // An Intent's string form contains "extras" when extras are attached, so only results
            // carrying extras are processed.
            if (data.toString().contains(OnActivityResultsExtraKey.EXTRAS.getKey())) {
                // The token is read from the "accesstoken" extra and is null if that extra is
                // absent; it is passed on to the profile request either way.
                final String socialToken = data.getStringExtra(OnActivityResultsExtraKey.ACCESS_TOKEN.getKey());
                getUserProfileFromSocialLogin(socialToken);
            }
        }
    }

    public enum ArgumentKey {
        FROM_SETTINGS;
        /**
         * Each key is the constant's name, so the flag is stored under "FROM_SETTINGS".
         */
        private final String key = name();

        public String getKey() {
            return key;
        }
    }

    /**
     * Maps each constant to the literal text this fragment looks for in a social-login result:
     * "extras" in the Intent's string form and "accesstoken" as the token extra.
     */
    private enum OnActivityResultsExtraKey {
        EXTRAS("extras"),
        ACCESS_TOKEN("accesstoken"),
        ;

        private String mKey;

        OnActivityResultsExtraKey(final String pExtraKey) {
            mKey = pExtraKey;
        }

        public String getKey() {
            return mKey;
        }
    }

    /**
     * Home SSO callback interface to communicate with the parent activies.
     */
    public interface HomeSSOCallback extends BaseSSOEventHandler {
        /**
         * Shows the register form to the Activity.
         *
         * @param pEmail the email
         */
        void showRegisterForm(final String pEmail);

        /**
         * Shows the login password form to the Activity.
         *
         * @param pEmail the email
         */
        void showLoginPasswordForm(final String pEmail);

        /**
         * Sends the ext auth token to prospects.
         *
         * @param pExtAuthToken the ext auth token
         * @param pEmail the email
         */
        void sendExternalAuthToProspects(final String pExtAuthToken, final String pEmail);

    }

}
