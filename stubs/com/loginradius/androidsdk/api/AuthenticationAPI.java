// Stand-in for the LoginRadius Android SDK (com.loginradius.androidsdk; not served by the
// registry). Every call fails through onFailure (posted to the main thread) with a JSON message saying the sign-in service is not available; nothing is ever granted.
package com.loginradius.androidsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonObject;
import com.loginradius.androidsdk.handler.AsyncHandler;
import com.loginradius.androidsdk.resource.QueryParams;
import com.loginradius.androidsdk.response.CheckAvailability;
import com.loginradius.androidsdk.response.login.LoginData;
import com.loginradius.androidsdk.response.password.ForgotPasswordResponse;
import com.loginradius.androidsdk.response.register.RegisterResponse;
import com.loginradius.androidsdk.response.register.RegistrationData;
import com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile;

public class AuthenticationAPI {
    /** Error code given with every failure. */
    public static final int NOT_AVAILABLE_ERROR_CODE = 0;
    public static final String NOT_AVAILABLE_ERROR = "not_available";
    /** Message of every failure: JSON with Description, Message and ErrorCode, like service errors. */
    public static final String NOT_AVAILABLE_MESSAGE =
            "{\"Description\":\"The sign-in service is not available in this build.\","
                    + "\"Message\":\"The sign-in service is not available in this build.\","
                    + "\"ErrorCode\":" + NOT_AVAILABLE_ERROR_CODE + "}";

    public void login(Context context, QueryParams queryParams, AsyncHandler<LoginData> handler) {
        fail(handler);
    }

    public void register(QueryParams queryParams, String sott, RegistrationData data, AsyncHandler<RegisterResponse> handler) {
        fail(handler);
    }

    public void resendEmailVerification(QueryParams queryParams, JsonObject body, AsyncHandler<RegisterResponse> handler) {
        fail(handler);
    }

    public void checkEmailAvailability(QueryParams queryParams, AsyncHandler<CheckAvailability> handler) {
        fail(handler);
    }

    public void readAllUserProfile(QueryParams queryParams, AsyncHandler<LoginRadiusUltimateUserProfile> handler) {
        fail(handler);
    }

    public void forgotPasswordByEmail(QueryParams queryParams, AsyncHandler<ForgotPasswordResponse> handler) {
        fail(handler);
    }

    public void invalidateAccessToken(QueryParams queryParams, AsyncHandler<RegisterResponse> handler) {
        fail(handler);
    }

    private static <T> void fail(final AsyncHandler<T> handler) {
        if (handler == null) return;
        final Runnable failure = () -> handler.onFailure(new Exception(NOT_AVAILABLE_MESSAGE), NOT_AVAILABLE_ERROR);
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(failure);
        } else {
            failure.run();
        }
    }
}
