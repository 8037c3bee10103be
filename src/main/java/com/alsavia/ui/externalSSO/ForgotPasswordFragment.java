/*
 * Shows a reset-password screen that prefills the email it was created with, checks that address
 * when the button is pressed, and asks the LoginRadius authentication API to send a reset email
 * built from a configured template. The hosting activity must implement BaseSSOEventHandler;
 * onAttach stores it and onDetach clears it, and every use of it is null-checked, so replies that
 * arrive after detach do not reach the activity. The button is disabled from the press until the
 * input is rejected or the API answers, so one press sends at most one request. On success a
 * confirmation message is shown and the activity is told to return to the login or register form.
 */
package com.alsavia.ui.externalSSO;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.loginradius.androidsdk.api.AuthenticationAPI;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.password.ForgotPasswordResponse;
import com.alsavia.R;
import com.alsavia.databinding.ExternalSsoForgotPasswordFragmentBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * The forgot password screen
 */
public class ForgotPasswordFragment extends BaseFragment {
    
    // UI references
    private TextInputEditText mResetPasswordTextInputEditText;
    /**
     * Disabled by the click listener and re-enabled on rejected input, success or failure.
     */
    private Button mForgotPasswordButton;
    
    // event handler interface to the activity that created this fragment
    private BaseSSOEventHandler mCallback;
    
    /**
     * Resolved through Koin only when getValue() is first called, which happens in onCreateView
     * when the title is coloured.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
    
    /**
     * Stores the email in the fragment arguments under the EMAIL constant's name, so onCreateView
     * can read it back when it builds the view.
     */
    public static ForgotPasswordFragment newInstance(final String email) {
        final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        final Bundle args = new Bundle();
        args.putString(ArgumentKey.EMAIL.getKey(), email);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ExternalSsoForgotPasswordFragmentBinding binding = ExternalSsoForgotPasswordFragmentBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();
        
        // Stays empty when there are no arguments, so the field opens blank.
        String email = "";
        final Bundle extras = getArguments();
        if (extras != null) {
            email = extras.getString(ArgumentKey.EMAIL.getKey());
        }
        
        final TextView forgotPasswordTitle = (TextView) view.findViewById(R.id.forgotPasswordTitleTextView);
        forgotPasswordTitle.setTextColor(colorProvider.getValue().getAccentColor());
        
        mForgotPasswordButton = (Button) view.findViewById(R.id.forgotPasswordButton);
        // The listener reads mResetPasswordTextInputEditText, which is assigned below; that works
        // because no click can happen before onCreateView returns.
        mForgotPasswordButton.setOnClickListener(pV -> {
            UIUtil.hideSoftKeyboard(mResetPasswordTextInputEditText);
            // Disabling the button before the request starts keeps a second tap from sending a
            // duplicate reset request.
            mForgotPasswordButton.setEnabled(false);
            doForgotPasswordByEmail();
        });
        
        mResetPasswordTextInputEditText = view.findViewById(R.id.resetPasswordTextInputEditText);
        mResetPasswordTextInputEditText.setText(email);
        // Focuses the prefilled field and opens the keyboard so the user can correct the address
        // at once.
        requestFocus(mResetPasswordTextInputEditText);
        return view;
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // the activity that creates an instance of this fragment must
        // implement this interface in order to receive event callbacks
        try {
            // A host that does not implement the interface fails here with a message naming the
            // required interface, instead of failing later on a callback.
            mCallback = (BaseSSOEventHandler) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + BaseSSOEventHandler.class.getName());
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the null checks skip callbacks that arrive after the
        // fragment has left its activity.
        mCallback = null;
    }

    public void showProgressDialog() {
        if (mCallback != null) {
            mCallback.showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (mCallback != null) {
            mCallback.hideProgressDialog();
        }
    }
    
    /**
     * Does forgot password by email. Shows the confirmation message on success
     */
    private void doForgotPasswordByEmail() {
        // On rejected input the button is re-enabled so the user can try again after fixing the
        // address.
        if (!validateEmail()) {
            // inform the activity to hide the progress dialog
            hideProgressDialog();
            mForgotPasswordButton.setEnabled(true);
        } else {
            // inform the activity to show the progress dialog
            showProgressDialog();
            final QueryParams queryParam = new QueryParams();
            queryParam.setEmailTemplate(getString(R.string.config_external_sso_forgot_password_template));
            queryParam.setEmail(mResetPasswordTextInputEditText.getText().toString().trim());
            startForgotPasswordByEmailAPI(queryParam);
        }
    }
    
    /**
     * Validates the email
     *
     * @return true, if successful
     */
    private boolean validateEmail() {
        // The text is trimmed before the check, so surrounding spaces alone do not make an address
        // invalid.
        if (!isValidEmail(mResetPasswordTextInputEditText.getText().toString().trim())) {
            if (mCallback != null) {
                ErrorDialogs.showErrorDialog(
                        getString(R.string.external_sso_common_email_invalid_error));
            }
            requestFocus(mResetPasswordTextInputEditText);
            return false;
        }
        return true;
    }
    
    /**
     * Checks if is a valid email
     *
     * @param pEmail the email
     * @return true, if is valid email
     */
    private static boolean isValidEmail(final String pEmail) {
        // TextUtils.isEmpty rejects both null and "", and the rest must match Android's built-in
        // email pattern.
        return !TextUtils.isEmpty(pEmail) && Patterns.EMAIL_ADDRESS.matcher(pEmail).matches();
    }

    private void requestFocus(final TextInputEditText pTextInputEditText) {
        // The keyboard is only requested when focus was actually taken; posting it defers the call
        // until the view has handled pending layout work.
        if (pTextInputEditText.requestFocus()) {
            pTextInputEditText.post(new Runnable() {
                @Override
                public void run() {
                    UIUtil.showSoftKeyboard(pTextInputEditText);
                }
            });
        }
    }
    
    /**
     * Call forgot password by email API
     *
     * @param pQueryParams the query params
     */
    private void startForgotPasswordByEmailAPI(final QueryParams pQueryParams) {
        // inform the activity to show the progress dialog
        showProgressDialog();

        final AuthenticationAPI authenticationByAPI = new AuthenticationAPI();
        authenticationByAPI.forgotPasswordByEmail(pQueryParams, new AsyncHandler<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(final ForgotPasswordResponse pForgotPasswordResponse) {
                // inform the activity to hide the progress dialog
                hideProgressDialog();
                // Both reply paths hide the progress dialog and re-enable the button, so the
                // screen never stays locked after a reply.
                mForgotPasswordButton.setEnabled(true);

                if (mCallback != null) {
                    // The confirmation is shown through the error-dialog helper, and then the
                    // activity switches back to the login or register form; neither happens once
                    // the fragment is detached.
                    ErrorDialogs.showErrorDialog(
                            getString(R.string.external_sso_forgot_password_confirm_message));
                    mCallback.showLoginOrRegisterForm();
                }
            }
            
            @Override
            public void onFailure(final Throwable pThrowable, final String pErrorCode) {
                // inform the activity to hide the progress dialog
                hideProgressDialog();
                mForgotPasswordButton.setEnabled(true);

                if (mCallback != null) {
                    mCallback.showErrorDialog(pThrowable, pErrorCode);
                }
            }
        });
    }
    
    public enum ArgumentKey {
        EMAIL;
        /**
         * Each key string is the constant's own name, so EMAIL stores its value under "EMAIL".
         */
        private final String key = name();
        
        public String getKey() {
            return key;
        }
    }
    
}
