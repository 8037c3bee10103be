/*
 * Starts a Facebook login as soon as the view is created and reports the outcome to the host
 * activity through SocialNetworkCommonCallback, which onAttach requires the activity to implement.
 * onCreateView creates a CallbackManager, registers one login callback on the shared LoginManager
 * and then calls logIn with the permissions read from the local data source. The login result
 * comes back through onActivityResult, which forwards it to the CallbackManager so that onSuccess,
 * onCancel or onError runs. A successful login is accepted only if the granted permissions pass
 * validation. Cancel, and the positive button of either error popup, all end in
 * quitFacebookSettings(true).
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.label.LabelKey;
import com.quanelor.interactor_old.refvalues.facebook.permission.impl.GetFacebookPermissionInteractorImpl;
import com.quanelor.interactor_old.refvalues.facebook.permission.impl.ValidateFacebookTokenPermissionsInteractorImpl;
import com.quanelor.localdatasource_old.refvalues.FacebookPermissionLocalDataSourceImpl;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.utils.FacebookUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/** Starts the Facebook login with the required permissions and reports the result to the host activity.
 *
 */
public class FacebookConnectFragment extends BaseFragment {

    /**
     * Set in onAttach; every login outcome is reported through it.
     */
    private SocialNetworkCommonCallback mActivityCallback;
    /**
     * Created anew in each onCreateView, and must exist before onActivityResult dereferences it.
     */
    private CallbackManager mCallbackManager;

    /** Create an instance of this fragment.
     * @return an instance of this fragment.
     */
    public static FacebookConnectFragment newInstance() {
        return new FacebookConnectFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        UIUtil.setActionBarTitle(getActivity(), UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_TITLE, R.string.social_network_actionbar_title));
        // Must be created before initFacebookLoginManager, because registerCallback binds the
        // callback to this manager.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        initFacebookLoginManager();
        // Passing this fragment sends the login result back through onActivityResult below, where
        // it is routed to the registered callback.
        loginManager.logIn(this, getRequiredFacebookPermission());
        return rootView;
    }

    @NonNull
    private List<String> getRequiredFacebookPermission() {
        Context context= getContext();
        // When detached, an empty list is returned, so the login still starts but requests no
        // permissions.
        if (context == null){
            return new ArrayList<>();
        }
        FacebookPermissionLocalDataSourceImpl localDataSource = new FacebookPermissionLocalDataSourceImpl(context);
        GetFacebookPermissionInteractorImpl interactor = new GetFacebookPermissionInteractorImpl(localDataSource);
        List<String> permissionList = interactor.execute();
        return permissionList;
    }

    /** Handle the onAttach event.
     * @param activity The current activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented the callback interface.
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // activity and the required interface.
            mActivityCallback = (SocialNetworkCommonCallback) activity;
        } catch ( ClassCastException e ) {
            throw new ClassCastException(
                    activity.toString() + " must implement " + SocialNetworkCommonCallback.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is logged only when a BaseAppCompatActivity is obtained from the host.
        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (activity != null) activity.logScreen(Screen.FacebookConnect.INSTANCE);
    }

    //----- LIFE CYCLES -----//

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, none of onSuccess, onCancel or onError in
        // initFacebookLoginManager would ever run.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Init the facebook login manager to handle the facebook callback on login ok or error.
     */
    private void initFacebookLoginManager() {
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            // Kept as a field so that the anonymous tracker below can stop itself.
            private ProfileTracker mProfileTracker;

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Compares the token's granted permissions with the required ones; this is also
                // false when the fragment has no context.
                if (! validateFacebookTokenPermission(loginResult.getAccessToken())) {
                    cancelLoginForMissingPermissions();
                } else {
                    AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                    // The profile may not be loaded yet right after login, so the success report
                    // waits for the first profile change.
                    if (Profile.getCurrentProfile() == null) {
                        mProfileTracker = new ProfileTracker() {
                            @Override
                            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                                // Tracking stops on the first change, so only one notification is
                                // handled; if that profile is null, no success is reported.
                                mProfileTracker.stopTracking();
                                if (currentProfile != null) {
                                    Profile.setCurrentProfile(currentProfile);
                                    mActivityCallback.onFacebookConnected(true);
                                }
                            }
                        };
                    } else {
                        mActivityCallback.onFacebookConnected(true);
                    }
                }
            }

            @Override
            public void onCancel() {
                // quit the Facebook settings
                mActivityCallback.quitFacebookSettings(true);
            }

            @Override
            public void onError(FacebookException e) {
                // on authorization error with a current token: log out, then show the error popup
                if (e instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    // Clears the current token before the popup when authorization fails.
                    LoginManager.getInstance().logOut();
                }
                // Confirming the popup quits the settings through the shared listener below.
                FacebookUtil.showGeneralGraphApiError(getContext(), new FacebookUtil.GraphApiError(e), mOnPopupErrorPositiveButtonClickListener);
            }
        });
    }

    /**
     * Treats a missing context as a failed validation, which cancels the login.
     */
    private boolean validateFacebookTokenPermission(@NonNull AccessToken accessToken) {
        Context context = getContext();
        if (context == null) return false;
        FacebookPermissionLocalDataSourceImpl localDataSource = new FacebookPermissionLocalDataSourceImpl(context);
        ValidateFacebookTokenPermissionsInteractorImpl interactor = new ValidateFacebookTokenPermissionsInteractorImpl(localDataSource);
        // Copies the token's permission set into a list, the form the interactor takes.
        List<String> permissionList = new ArrayList<>(accessToken.getPermissions());
        return interactor.execute(permissionList);
    }

    private void cancelLoginForMissingPermissions() {
        // Logs out before showing the error, so the rejected token is not kept.
        FacebookUtil.logoutAndRemovePermissions();
        FacebookUtil.showMissingPermissionError(getContext(), true, mOnPopupErrorPositiveButtonClickListener);
    }

    /**
     * Shared by both the Graph API error popup and the missing-permission popup.
     */
    private final DialogInterface.OnClickListener mOnPopupErrorPositiveButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // same behaviour as onCancel
            mActivityCallback.quitFacebookSettings(true);
        }
    };
}
