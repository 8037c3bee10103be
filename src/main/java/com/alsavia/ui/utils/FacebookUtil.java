/*
 * Wraps the Facebook SDK for the app's social-network screens: it builds view intents, reads and
 * revokes Graph API permissions, loads the logged-in user with their pages, and shows localized
 * error dialogs. The Graph calls run asynchronously through GraphRequest.executeAsync and report
 * back through callbacks. Each failure path in the permission and page loaders first logs a
 * GraphApiError to the crash-reporting source and then calls onError. The logout and page loaders
 * read AccessToken.getCurrentAccessToken, so they depend on the SDK holding a current token.
 * Missing-permission and Graph errors funnel into showErrorDialog, which wires the caller's
 * listener to both the OK button and dismissal.
 */
package com.alsavia.ui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.label.LabelKey;
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource;
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.data.FacebookConfig;
import com.alsavia.ui.common.component.HalfCircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * FacebookUtil is a helper class to interact with the Facebook API & SDK
 */
public class FacebookUtil {

    public static final String FACEBOOK_CREATE_PAGE_URL = "https://www.facebook.com/pages/create";
    /**
     * Prefix of every Graph path built here, giving paths such as /v4.0/me/permissions; changing
     * it switches all requests in this class at once.
     */
    public static final String FACEBOOK_GRAPH_API_VERSION = "v4.0";
    /**
     * Requested size for both user and page pictures; PICTURE_HEIGHT and PICTURE_WIDTH are spliced
     * into the fields query of getUserPages.
     */
    private static final int PICTURE_WIDTH = 195;
    private static final int PICTURE_HEIGHT = 195;

    /**
     * Returns a VIEW intent for the given web address, rewritten into the fb: scheme link below
     * when the package com.facebook.katana is installed and enabled, and left as the plain address
     * otherwise.
     */
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent; the
            // empty catch below lets that case fall through to the unchanged web uri.
            android.content.pm.ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            // A disabled package is treated like a missing one, so the uri stays the parsed web
            // address.
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Active maps to FULL and inactive to EMPTY, the two circle states chosen here for a page
     * indicator.
     */
    public static HalfCircleImageView.CircleState getPageCircleStateColor(boolean pIsActive) {
        return pIsActive ? HalfCircleImageView.CircleState.FULL :
                HalfCircleImageView.CircleState.EMPTY;
    }

    /**
     * Same as the callback form with no callback, so nothing is notified when the revoke request
     * finishes.
     */
    public static void logoutAndRemovePermissions() {
        logoutAndRemovePermissions(null);
    }

    public static void logoutAndRemovePermissions(final GraphRequest.Callback pCallback) {

        // With no current token there is nothing to revoke, so the callback runs at once, on the
        // calling thread, with a null response, and no request is sent.
        if (AccessToken.getCurrentAccessToken() == null) {
            if (pCallback != null) {
                pCallback.onCompleted(null);
            }
            return;
        }

        // A DELETE on the user's permissions edge revokes the app's grants for the token that
        // signs the request.
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + FACEBOOK_GRAPH_API_VERSION + "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse pResponse) {
                        // Local logout happens inside the response callback, after the server has
                        // answered and whether or not the response carries an error, so the SDK
                        // token is still current while the revoke request uses it.
                        LoginManager.getInstance().logOut();

                        if (pCallback != null) {
                            pCallback.onCompleted(pResponse);
                        }
                    }
                }
        );
        // Returns before the revoke completes; callers that need the outcome must pass a callback.
        graphRequest.executeAsync();
    }

    /**
     * Counts the configs with auto-post on and picks one of three texts. For example, 2 of 5 gives
     * the partial text formatted with the app name, 2 and 5. An empty list counts 0 and takes the
     * none branch, because that check comes before the comparison with the list size.
     */
    public static String getConnectedAccountStatusText(List<FacebookAccountConfig> pFacebookAccountConfigs, Resources pResources) {
        int connectedAccountsCount = 0;
        for (FacebookAccountConfig item : pFacebookAccountConfigs) {
            if (item.getAutoPost()) {
                connectedAccountsCount++;
            }
        }
        String applicationName = pResources.getString(R.string.app_name);

        String connectedAccountStatusText;
        if (connectedAccountsCount == 0) {
            connectedAccountStatusText = UIUtil.getLabelOrLocalString(pResources, LabelKey.SOCIAL_NETWORK_FB_PAGES_CONNECTED_NONE,
                    R.string.social_network_publications_fb_pages_none_connected, applicationName);
        } else {
            // Reached only with at least one connected account; a count equal to the size means
            // every config has auto-post on.
            if (connectedAccountsCount == pFacebookAccountConfigs.size()) {
                connectedAccountStatusText = UIUtil.getLabelOrLocalString(pResources, LabelKey.SOCIAL_NETWORK_FB_PAGES_CONNECTED_ALL,
                        R.string.social_network_publications_fb_pages_all_connected, applicationName);
            } else {
                connectedAccountStatusText = UIUtil.getLabelOrLocalString(pResources, LabelKey.SOCIAL_NETWORK_FB_PAGES_CONNECTED_PARTIAL,
                        R.string.social_network_publications_fb_pages_partially_connected, applicationName, connectedAccountsCount, pFacebookAccountConfigs.size());
            }
        }
        return connectedAccountStatusText;
    }

    /**
     * Shared error half of the public callbacks; being private, it is exposed only through the
     * nested callback interfaces.
     */
    private interface ErrorCallback {
        void onError(GraphApiError pError);
    }

    /**
     * Receives either a token rebuilt with granted and declined permission lists or a
     * GraphApiError.
     */
    public interface GetTokenPermissionsCallback extends ErrorCallback {
        void onComplete(AccessToken pAccessTokenWithPermissions);
    }

    /**
     * Rebuilds an AccessToken from a raw token string and user id with its permission lists filled
     * in, by asking the Graph API which permissions that token holds. The request must be signed
     * with a token, so a first token without permissions is built only to make the call; the
     * result arrives asynchronously through pCallback.
     */
    public static void getAccessTokenWithPermissions(String pAccessTokenString, String pUserId, final GetTokenPermissionsCallback pCallback, final CrashReportingRemoteDataSource pCrashReportingRemoteDataSource) {
        // Permission lists and the trailing fields are null here because they are what the request
        // below is meant to find out.
        AccessToken accessTokenWithoutPermissions = new AccessToken(
                pAccessTokenString,
                FacebookSdk.getApplicationId(), // application id
                pUserId,                // user id
                null,       // permissions
                null,       // declined permissions
                null,                       // expired permissions
                null,
                null,
                null,
                null
        );

        GraphRequest request = new GraphRequest(accessTokenWithoutPermissions,
                "/" + FACEBOOK_GRAPH_API_VERSION + "/me/permissions",
                null,
                HttpMethod.GET,
                pResponse -> {
                    // A Graph error, a JSON parse failure and a null response each end in one
                    // crash-report log followed by onError; only a parsed body reaches onComplete.
                    if (pResponse != null) {
                        if (pResponse.getError() != null) {
                            GraphApiError errorResponse = new GraphApiError(pResponse.getError());
                            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(errorResponse.getType(), errorResponse.getCode(), errorResponse.getMessage(), new Exception("Service error when getting Facebook permissions"));
                            pCallback.onError(errorResponse);
                            return; // EARLY EXIT!
                        }
                        JSONObject permissionsJsonObject = pResponse.getJSONObject();
                        try {
                            List<String> permissionsGranted = new ArrayList<>();
                            List<String> permissionsDeclined = new ArrayList<>();

                            // The edge answers with a data array of objects holding permission and
                            // status; a missing data key or field throws JSONException and lands
                            // in the catch below.
                            JSONArray permissionsPairArray = permissionsJsonObject.getJSONArray("data");
                            for (int i = 0; i < permissionsPairArray.length(); i++) {
                                JSONObject permissionObject = permissionsPairArray.getJSONObject(i);
                                String permissionName = permissionObject.getString("permission");
                                String permissionStatus = permissionObject.getString("status");

                                // Any status other than granted goes into the declined list; for
                                // example one permission with status declined and one with granted
                                // yields one entry in each list.
                                if (permissionStatus.equals("granted")) {
                                    permissionsGranted.add(permissionName);
                                } else {
                                    permissionsDeclined.add(permissionName);
                                }
                            }
                            // here, we give back the AccessToken with the permissions
                            AccessToken token = new AccessToken(
                                    pAccessTokenString,
                                    FacebookSdk.getApplicationId(), // application id
                                    pUserId,                // user id
                                    permissionsGranted,
                                    permissionsDeclined,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                            // Token string and user id are the same as in the probe token; only
                            // the permission lists differ.
                            pCallback.onComplete(token);
                        } catch (JSONException e) {
                            // Code 0 with a descriptive type marks an error built locally rather
                            // than received from Graph.
                            GraphApiError error = new GraphApiError(0, "JSONException", "Error processing GraphApi JSON response when getting Facebook permissions");
                            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(error.getType(), error.getCode(), error.getMessage(), e);
                            pCallback.onError(error);
                        }
                    } else {
                        // Built by hand because a null response offers no FacebookRequestError to
                        // copy from.
                        GraphApiError error = new GraphApiError(0, "EmptyResponse", "GraphApi response is null");
                        pCrashReportingRemoteDataSource.logFacebookGraphAPIError(error.getType(), error.getCode(), error.getMessage(), new Exception("Service error when getting Facebook permissions"));
                        pCallback.onError(error);
                    }

                }
        );

        // Returns immediately; pCallback runs when the request completes.
        request.executeAsync();
    }

    /**
     * onComplete receives the main account config and a list of page configs rebuilt from the
     * response.
     */
    public interface GetUserPagesCallback extends ErrorCallback {
        void onComplete(FacebookAccountConfig pMainAccountConfig, List<FacebookAccountConfig> pPages);
    }

    /**
     * Loads the logged-in user's id, name and picture plus the entries under accounts, each with
     * token, name, fan count and picture, in one /me request. User fields are written onto the
     * object returned by pFacebookConfig.getMainAccountConfig and that same object is handed to
     * onComplete; page configs are new objects merged with stored pages of the same UID.
     */
    public static void getUserPages(final FacebookConfig pFacebookConfig,
                                    final GetUserPagesCallback pCallback,
                                    final CrashReportingRemoteDataSource pCrashReportingRemoteDataSource) {
        // without a current access token, the request cannot be made
        if (AccessToken.getCurrentAccessToken() == null) {
            // Logged and reported like a Graph error so callers handle a missing login through the
            // same onError path.
            GraphApiError invalidToken = new GraphApiError(0, "InvalidAccessToken", "AccessToken is null");
            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(invalidToken.getType(), invalidToken.getCode(), invalidToken.getMessage(), new Exception("Service error when getting Facebook account information."));
            pCallback.onError(invalidToken);
            return; // EARLY EXIT!
        }

        Bundle params = new Bundle();
        // Field expansion asks for the user and, nested under accounts, every page with its
        // picture at the requested size; each picture comes back as picture.data.url, the path
        // getPictureUrl reads.
        params.putString("fields", "id,name,picture.height(" + PICTURE_HEIGHT + ").width(" + PICTURE_WIDTH + "){url},accounts{app_id,access_token,name,fan_count,picture.height(" + PICTURE_HEIGHT + ").width(" + PICTURE_WIDTH + "){url}}");
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + FACEBOOK_GRAPH_API_VERSION + "/me",
                params,
                HttpMethod.GET,
                pFacebookGraphResponse -> {
                    if (pFacebookGraphResponse != null) {
                        if (pFacebookGraphResponse.getError() != null) {
                            GraphApiError errorResponse = new GraphApiError(pFacebookGraphResponse.getError());
                            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(errorResponse.getType(), errorResponse.getCode(), errorResponse.getMessage(), new Exception("Service error when getting Facebook account information"));
                            pCallback.onError(errorResponse);
                            return; // EARLY EXIT!
                        }
                        JSONObject userJsonObject = pFacebookGraphResponse.getJSONObject();
                        // The setters run one by one, so if name fails to parse, the main config
                        // may already hold the new id when onError is called.
                        FacebookAccountConfig mainFacebookAccountConfig = pFacebookConfig.getMainAccountConfig();
                        try {
                            mainFacebookAccountConfig.setUID(userJsonObject.getString("id"));
                            mainFacebookAccountConfig.setName(userJsonObject.getString("name"));
                            mainFacebookAccountConfig.setPictureUrl(getPictureUrl(userJsonObject));
                        } catch (JSONException e) {
                            GraphApiError error = new GraphApiError(0, "JSONException", "Error processing GraphApi JSON response when getting Facebook account information");
                            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(error.getType(), error.getCode(), error.getMessage(), e);
                            pCallback.onError(error);
                            return; // EARLY EXIT!
                        }

                        List<FacebookAccountConfig> facebookPageConfigs = new ArrayList<>();
                        try {
                            // A response without accounts or accounts.data leaves the list empty
                            // and still reaches onComplete.
                            if (userJsonObject.has("accounts") && userJsonObject.getJSONObject("accounts").has("data")) {
                                JSONArray pageJsonArray = userJsonObject.getJSONObject("accounts").getJSONArray("data");
                                for (int i = 0; i < pageJsonArray.length(); i++) {
                                    JSONObject pageJsonObject = pageJsonArray.getJSONObject(i);

                                    FacebookAccountConfig facebookPageConfig = new FacebookAccountConfig();
                                    facebookPageConfig.setAccessToken(pageJsonObject.getString("access_token"));
                                    facebookPageConfig.setName(pageJsonObject.getString("name"));
                                    facebookPageConfig.setUID(pageJsonObject.getString("id"));
                                    // fan_count is optional and defaults to 0, while a missing
                                    // access_token, name or id throws and fails the whole load.
                                    facebookPageConfig.setLikesQty(pageJsonObject.optInt("fan_count", 0));
                                    facebookPageConfig.setPictureUrl(getPictureUrl(pageJsonObject));
                                    // Matches against the stored pages by UID and merges each
                                    // match through mergeAccount; a page not stored before keeps
                                    // only the fetched values, and stored pages absent from the
                                    // response do not appear in the result.
                                    for (FacebookAccountConfig pageConfig : pFacebookConfig.getPagesAccountConfig()) {
                                        if (facebookPageConfig.getUID().equals(pageConfig.getUID())) {
                                            facebookPageConfig.mergeAccount(pageConfig);
                                        }
                                    }
                                    facebookPageConfigs.add(facebookPageConfig);
                                }
                            }
                        } catch (JSONException e) {
                            // One malformed page entry fails the whole load; pages parsed before
                            // it are discarded.
                            GraphApiError error = new GraphApiError(0, "JSONException", "Error processing GraphApi JSON response when getting Facebook account information");
                            pCrashReportingRemoteDataSource.logFacebookGraphAPIError(error.getType(), error.getCode(), error.getMessage(), e);
                            pCallback.onError(error);
                            return; // EARLY EXIT!
                        }
                        // Reached only when the user fields and every page entry parsed.
                        pCallback.onComplete(mainFacebookAccountConfig, facebookPageConfigs);
                    } else {
                        // Facebook returned an empty response
                        GraphApiError error = new GraphApiError(0, "EmptyResponse", "GraphApi response is null");
                        pCrashReportingRemoteDataSource.logFacebookGraphAPIError(error.getType(), error.getCode(), error.getMessage(), new Exception("Service error when getting Facebook account information."));
                        pCallback.onError(error);
                    }

                }
        );
        graphRequest.executeAsync();
    }

    /**
     * Reads picture.data.url; returns null when the object has no picture key or when data or url
     * is missing, so a picture-less account yields a null URL instead of an error.
     */
    private static String getPictureUrl(JSONObject pJsonObject) {
        String pictureUrl = null;
        if (pJsonObject.has("picture")) {
            try {
                pictureUrl = pJsonObject.getJSONObject("picture").getJSONObject("data").getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pictureUrl;
    }

    /**
     * Holds the code, type and message of a Graph failure for logging and display; built from an
     * SDK request error, from an SDK exception, or from local values.
     */
    public static class GraphApiError {
        int mCode;
        String mType;
        String mMessage;

        public GraphApiError(FacebookRequestError pFacebookRequestError) {
            this.mCode = pFacebookRequestError.getErrorCode();
            this.mType = pFacebookRequestError.getErrorType();
            this.mMessage = pFacebookRequestError.getErrorMessage();
        }

        /**
         * Type is the class name of the cause when there is one, else a fixed label; the code
         * stays 0.
         */
        public GraphApiError(FacebookException pFacebookException) {
            this.mCode = 0; // no error code is available
            if (pFacebookException.getCause() != null) {
                this.mType = pFacebookException.getCause().getClass().getName();
            } else {
                this.mType = "Facebook GraphAPI Error";
            }
            this.mMessage = pFacebookException.getMessage();
        }

        public GraphApiError(int pCode, String pType, String pMessage) {
            this.mCode = pCode;
            this.mType = pType;
            this.mMessage = pMessage;
        }

        public int getCode() {
            return mCode;
        }

        public String getType() {
            return mType;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    /**
     * Shows the missing-permission dialog, using the login variant of the text when pWithLogin is
     * true; a null context shows nothing and the listener never runs.
     */
    public static void showMissingPermissionError(Context pContext, boolean pWithLogin, DialogInterface.OnClickListener pOnClickListener) {
        if (pContext != null) {
            String applicationName = pContext.getString(R.string.app_name);
            String message;
            if (pWithLogin) {
                message = UIUtil.getLabelOrLocalString(pContext.getResources(), LabelKey.SOCIAL_NETWORK_FB_ERRORS_PERMISSIONS_LOGIN,
                        R.string.social_network_fb_error_missing_permissions_login,
                        applicationName);
            } else {
                message = UIUtil.getLabelOrLocalString(pContext.getResources(), LabelKey.SOCIAL_NETWORK_FB_ERRORS_PERMISSIONS_GENERAL,
                        R.string.social_network_fb_error_missing_permissions_general,
                        applicationName);
            }

            showErrorDialog(pContext, message, pOnClickListener);
        }
    }

    /**
     * Shows a generic Graph error text; the detailed message of pGraphApiError is appended in
     * parentheses only when the debugged check returns true.
     */
    public static void showGeneralGraphApiError(Context pContext, GraphApiError pGraphApiError, DialogInterface.OnClickListener pOnClickListener) {
        if (pContext != null) {
            String message = UIUtil.getLabelOrLocalString(pContext.getResources(), LabelKey.SOCIAL_NETWORK_FB_ERRORS_GRAPH_API,
                    R.string.social_network_fb_error_graph_api);

            // The interactor is resolved through Koin on each call.
            if (KoinJavaComponent.<IsApplicationDebuggedInteractor>inject(IsApplicationDebuggedInteractor.class).getValue().execute()) {
                message += " (" + pGraphApiError.getMessage() + ")";
            }

            showErrorDialog(pContext, message, pOnClickListener);
        }
    }

    /**
     * Shows a message with an OK button; the listener receives the OK click and is also called
     * with which 0 from the dismiss listener.
     */
    public static void showErrorDialog(Context pContext, String pMessage, DialogInterface.OnClickListener pOnClickListener) {
        // A no-op replaces null so the dismiss lambda never calls a null listener.
        if (null == pOnClickListener) {
            pOnClickListener = (dialog, item) -> {};
        }

        // Copied into a final local because pOnClickListener is reassigned above and a lambda may
        // only capture effectively final variables.
        final DialogInterface.OnClickListener onClickListener = pOnClickListener;

        // The null check comes after the listener setup, so a null context returns quietly without
        // calling the listener.
        if (pContext != null) {
            new MaterialAlertDialogBuilder(pContext)
                    .setMessage(pMessage)
                    .setPositiveButton(pContext.getString(R.string.common_ok), pOnClickListener)
                    .setOnDismissListener(arg0 -> onClickListener.onClick(arg0, 0))
                    .show();
        }
    }
}
