/*
 * Shows a server-rendered preview image of one auto post, built from an account uid, an auto post
 * type and a page name passed in the launching intent. onCreate reads those extras, sets the
 * toolbar title from the type and calls sendGetFacebookPreview. That method stores the three
 * values, shows a spinner and queues a GetFacebookPreview request, whose callbacks hide the
 * spinner and show the returned bitmap. onPause cancels a request that is still in flight and
 * records that it was pending, so onResume can send it again from the stored fields.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanelor.data.application.screen.Screen;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.network.GetFacebookPreview;
import com.alsavia.ui.common.BaseAppCompatActivity;

public class AutoPostActivity extends BaseAppCompatActivity {

    private ImageView mPhotoView;
    private ProgressDialog mProgressDialog;

    private GetFacebookPreview mGetFacebookPreview;
    private String mUid;
    private AutoPostType mAutoPostType;
    private String mPageName;
    /**
     * True from the moment a request is queued until its success or error callback clears it;
     * onPause copies it into mResendPreview.
     */
    private boolean mPreviewPending;
    /**
     * Set only in onPause and consumed once in onResume, so each interrupted preview is resent
     * exactly once per resume.
     */
    private boolean mResendPreview;

    @Override
    protected int getActivityLayout() {
        return R.layout.settings_social_network_brand_and_share_preview_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPhotoView = (ImageView) findViewById(R.id.photoView);

        Bundle extras = getIntent().getExtras();
        // Without extras no title is set and no request is sent, so the screen stays blank and
        // shows no spinner.
        if (extras != null) {
            String uid = extras.getString(IntentKey.UID.getKey());
            AutoPostType autoPostType = (AutoPostType) extras.getSerializable(IntentKey.AUTO_POST_TYPE_KEY.getKey());
            String pageName = extras.getString(IntentKey.PAGE_NAME.getKey());

            // Toolbar title
            setToolbarTitle(new AutoPostTypeNamer(this).getAutoPostTypeLabel(autoPostType));

            // send request to server.
            sendGetFacebookPreview(uid, autoPostType, pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A preview still loading when the screen pauses is dropped and sent again on resume.
        mResendPreview = mPreviewPending;
        // A request cancelled here may still call back, which is why onResponse returns early when
        // isCanceled() is true.
        cancelWebRequest(mGetFacebookPreview);
    }

    //----------------------------------------------------------------------------------------------
    // Analytic override region : BEGIN
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.FacebookBrandAndSharePreview.INSTANCE);
        // On the first resume after onCreate this is false because onPause has not run yet, so
        // only onCreate's request goes out.
        if (mResendPreview) {
            mResendPreview = false;
            sendGetFacebookPreview(mUid, mAutoPostType, mPageName);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Analytic override region : END
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    // Server management region : BEGIN
    //----------------------------------------------------------------------------------------------

    private void sendGetFacebookPreview(String uid, AutoPostType autoPostType, String pageName) {
        // Kept in fields because onResume resends with these values and has no access to the
        // intent extras.
        mUid = uid;
        mAutoPostType = autoPostType;
        mPageName = pageName;
        mPreviewPending = true;
        showProgressDialog();

        // The previous request is cancelled before the field is overwritten, so a late response
        // from it is dropped by the isCanceled() check.
        cancelWebRequest(mGetFacebookPreview);
        mGetFacebookPreview = new GetFacebookPreview(uid, autoPostType, pageName, new GetFacebookPreview.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                // on error hide spinner to let the user click on some other screen button
                mPreviewPending = false;
                hideProgressDialog();
                return super.onResponseWithError(request, errorCode, errorTitle, errorMessage);
            }

            @Override
            public void onResponse(GetRequest request, Bitmap photo) {
                // A cancelled request's result is ignored, and the flag and dialog are left alone
                // because the newer request or the resume path now owns them.
                if (request.isCanceled()) {
                    return;
                } else {
                    mPreviewPending = false;
                    hideProgressDialog();
                    mPhotoView.setImageBitmap(photo);
                }
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetFacebookPreview);
    }

    //----------------------------------------------------------------------------------------------
    // Server management region : END
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    // UI management region : BEGIN
    //----------------------------------------------------------------------------------------------

    private void showProgressDialog() {
        // The dialog is built once on first use and reused by later sends. Because it is
        // cancelable, the back key closes it without cancelling the request.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.common_please_wait));
            mProgressDialog.setCancelable(true);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // This guards the case where hide runs before showProgressDialog has ever created the
        // dialog.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    //----------------------------------------------------------------------------------------------
    // UI management region : END
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    // Enum region : BEGIN
    //----------------------------------------------------------------------------------------------

    public enum IntentKey {
        AUTO_POST_TYPE_KEY,
        UID,
        PAGE_NAME,
        ;

        private final String key;

        IntentKey() {
            // Each key is the constant's own name, so UID maps to "UID". AutoPostFragment writes
            // extras under these same keys.
            key = this.name();
        }

        public String getKey() {
            return key;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Enum region : END
    //----------------------------------------------------------------------------------------------

}
