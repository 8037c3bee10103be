/*
 * Shows a Facebook preview image for one auto-post type. The user id, auto-post type and page name
 * arrive as intent extras, and the auto-post type's label becomes the toolbar title. A
 * GetFacebookPreview request is queued, and a progress dialog stays up until a response or error
 * arrives; the returned bitmap goes into the photo view. mPreviewPending tracks an unanswered
 * request. If the screen pauses while that flag is set, the request goes to cancelWebRequest, and
 * onResume sends it again with the stored arguments.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.GetFacebookPreview;
import com.alsavia.ui.common.BaseAppCompatActivity;

public class BrandAndSharePreviewActivity extends BaseAppCompatActivity {

    /**
     * Extra keys shared with the screens that start this activity; each key is the constant's own
     * name, so UID is stored under "UID".
     */
    public enum IntentKey {
        AUTO_POST_TYPE_KEY,
        UID,
        PAGE_NAME;

        private final String key;

        IntentKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.settings_social_network_brand_and_share_preview_activity;
    }

    private ImageView mPhotoView;
    private GetFacebookPreview mGetFacebookPreview;
    private ProgressDialog mProgressDialog;
    private String mUid;
    private AutoPostType mAutoPostType;
    private String mPageName;
    private boolean mPreviewPending;
    private boolean mResendPreviewOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPhotoView = findViewById(R.id.photoView);

        Bundle extras = getIntent().getExtras();
        // With no extras the title is left unset and no preview is requested, so the screen stays
        // empty.
        if (extras != null) {
            String uid =  extras.getString(IntentKey.UID.getKey());
            AutoPostType autoPostTypes = (AutoPostType) extras.getSerializable(IntentKey.AUTO_POST_TYPE_KEY.getKey());
            String pageName = extras.getString(IntentKey.PAGE_NAME.getKey());

            // SET TITLE
            AutoPostTypeNamer autoPostTypeNamer = new AutoPostTypeNamer(this);
            String autoPostTypeLabel = autoPostTypeNamer.getAutoPostTypeLabel(autoPostTypes);
            setToolbarTitle(autoPostTypeLabel);

            // GET PREVIEW
            sendGetFacebookPreview(uid, autoPostTypes, pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Captured before the request is cancelled, so only a preview that had not yet answered is
        // sent again on resume; a finished one is not repeated.
        mResendPreviewOnResume = mPreviewPending;
        cancelWebRequest(mGetFacebookPreview);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setCurrentScreenName(ScreenNameUtil.TrackedScreen.SOCIAL_NETWORK_FB_BS_PREVIEW.getScreenName());

        // Reset before resending, so a later resume without a new pause does not send a second
        // request.
        if (mResendPreviewOnResume) {
            mResendPreviewOnResume = false;
            sendGetFacebookPreview(mUid, mAutoPostType, mPageName);
        }
    }

    private void sendGetFacebookPreview(String uid, AutoPostType autoPostTypes, String pageName) {
        // Kept in fields so onResume can rebuild exactly the same request after a pause.
        mUid = uid;
        mAutoPostType = autoPostTypes;
        mPageName = pageName;
        mPreviewPending = true;
        showProgressDialog();

        // The previous request goes to cancelWebRequest before the field is overwritten, so an
        // older request is not left running without a reference.
        cancelWebRequest(mGetFacebookPreview);
        mGetFacebookPreview = new GetFacebookPreview(uid, autoPostTypes, pageName, new GetFacebookPreview.Response() {
            @Override
            public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errors) {
                mPreviewPending = false;
                hideProgressDialog();
                return super.onResponseWithError(getRequest, errorCode, errorMessage, errors);
            }

            @Override
            public void onResponse(GetRequest getRequest, Bitmap response) {
                // Se a requisição não foi cancelada
                if (!getRequest.isCanceled()) {
                    mPreviewPending = false;
                    hideProgressDialog();

                    mPhotoView.setImageBitmap(response);
                }
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetFacebookPreview);
    }

    private void showProgressDialog() {
        // The dialog is built once and reused on later calls; being cancelable, it can be
        // dismissed with Back while the request continues.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.common_please_wait));
            mProgressDialog.setCancelable(true);
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing if no request ever created the dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
