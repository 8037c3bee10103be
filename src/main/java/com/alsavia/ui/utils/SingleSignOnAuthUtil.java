/*
 * Sets up and tears down external single sign-on. initRadiusSSO reads the API key and site name
 * from string resources and hands them to the LoginRadius SDK's Initialize object, using a context
 * resolved through Koin when the caller has none. logoutSSO takes the current user's social token,
 * asks LoginRadius to invalidate it, then logs out of the Facebook LoginManager.
 */
package com.alsavia.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.loginradius.androidsdk.api.AuthenticationAPI;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.helper.LoginRadiusSDK;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.register.RegisterResponse;
import com.quanelor.interactor.user.GetCurrentUserInteractor;
import com.alsavia.R;

import org.koin.java.KoinJavaComponent;

/**
 * Utility class for external single sign-on.
 */
public class SingleSignOnAuthUtil {

    public static void initRadiusSSO() {
        // The no-argument form resolves the Context from Koin, so Koin must be started before it
        // is called.
        initRadiusSSO((Context) KoinJavaComponent.inject(Context.class).getValue());
    }

    public static void initRadiusSSO(Context context) {
        String apiKey = context.getString(R.string.config_external_sso_api_key);
        // An empty API key skips the setup, so the site name is only read and set when a key is
        // configured.
        if (!TextUtils.isEmpty(apiKey)) {
            LoginRadiusSDK.Initialize instance = new LoginRadiusSDK.Initialize();
            instance.setApiKey(apiKey);
            instance.setSiteName(context.getString(R.string.config_external_sso_site_name));
        }
    }

    public static void logoutSSO() {
        final String socialToken = ((GetCurrentUserInteractor) KoinJavaComponent.inject(GetCurrentUserInteractor.class).getValue()).execute().getCurrentSocialAuthToken();
        // Log out of radius
        AuthenticationAPI api = new AuthenticationAPI();
        QueryParams param = new QueryParams();
        param.setAccess_token(socialToken);
        // The request is asynchronous and both callbacks are empty, so its outcome is not acted
        // on, and the Facebook logout below runs without waiting for it.
        api.invalidateAccessToken(param, new AsyncHandler<RegisterResponse>() {

            @Override
            public void onSuccess(RegisterResponse data) {
            }

            @Override
            public void onFailure(Throwable error, String errorMessage) {
            }
        });
        // Clear login manager
        LoginManager.getInstance().logOut();
    }
}
