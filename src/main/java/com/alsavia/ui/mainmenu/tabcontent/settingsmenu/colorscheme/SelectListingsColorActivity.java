/*
 * Hosts the branding settings screens: editing the colors and logo, previewing them, and showing
 * share instructions, each as a fragment in one container. In default mode, onCreate asks the view
 * model to load the branding config. The observers set up in setupEditBrandingViewModel then fill
 * the saved and preview fields, download the logo to a local file, and show
 * ColorSettingsChangeColorsFragment. In share mode, intent extras go straight to a ShareFragment.
 * Fragments reach this activity through OnManageColorSettingsEventListener to read or change the
 * preview fields, request web previews that open WebActivity, and save. The saved fields are the
 * baseline that back navigation compares against to warn about unsaved changes.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.branding.BrandingColors;
import com.quanelor.data.branding.BrandingConfig;
import com.quanelor.data.branding.EditableBrandingConfig;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.network.GetBrandingMsg;
import com.alsavia.network.GetPreview;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.alsavia.ui.utils.FileUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;
import com.alsavia.ui.web.WebActivity;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class SelectListingsColorActivity extends BaseAppCompatActivity implements OnManageColorSettingsEventListener {
    /**
     * The single container that showFragment replaces and that the current fragment is looked up
     * in for analytics and back handling.
     */
    private final int FRAGMENT_CONTAINER_ID = R.id.fragment_container;

    private FragmentManager mFragmentMgr;

    private RelativeLayout mProgressBarLoadingLayout;

    /**
     * Attributes for all fragments
     */

    private GetPreview mGetPreviewEmailListings;
    /**
     * Pending preview requests are kept so onPause and a newer preview request can cancel them.
     */
    private GetPreview mGetPreviewListings;
    /**
     * Handle of the logo download, cancelled in onPause and before a new download starts.
     */
    private ImageLoader.ImageContainer mGetPicture;

    //Preset & color value persisted on server
    private int mPresetIdSaved;
    /**
     * Baseline values used by hasUnsavedData; 0 here means the config had no colors, and
     * mPresetIdSaved is restored as -1 when no preset is stored.
     */
    private int mBrandingColorPrimarySaved = 0;
    private int mBrandingColorAccentSaved = 0;
    private int mBrandingColorVariantSaved = 0;

    //Preset & color value being edited
    private int mPresetIdPreview;
    /**
     * Values the fragments edit; a color of 0 means "not chosen", and the getters below replace it
     * with the provider's default on first read.
     */
    private int mBrandingColorPrimaryPreview = 0;
    private int mBrandingColorAccentPreview = 0;
    private int mBrandingColorVariantPreview = 0;

    /**
     * Absolute banner URL from the server, or after a custom save the local path or an empty
     * string; onPictureChanged compares against it.
     */
    private String mOriPictureUrl;

    /**
     * Local copy of the logo that is shown and uploaded; null means there is no logo.
     */
    private String mPictureLocalPath = null;
    /**
     * Set by onPictureChanged and cleared on each config load; it is the only logo check in
     * hasUnsavedData.
     */
    private boolean mUnsavedPicture = false;

    //Logo download in progress, kept so it can be started again after a pause
    private String mLogoUrlLoading = null;
    private boolean mLogoAddToBackStack;
    private boolean mLogoRefreshDataOnly;
    /**
     * Set in onPause when a download was in flight, and consumed once in onResume to restart it
     * with the stored arguments.
     */
    private boolean mLogoReloadOnResume = false;

    //True while a preview request holds the progress bar
    private boolean mPreviewLoading = false;

    //Contact related variables
    private String mContactId;

    //Share Fragment Related variables
    private String mShareFragmentSubject;
    private String mShareFragmentTitleLink;
    private String mShareFragmentSmsButtonLabel;
    private String mShareFragmentEmailButtonLabel;
    private String mShareFragmentContent;

    /**
     * Bundle keys for onSaveInstanceState and onCreate; each key is the constant's own name.
     */
    public enum SavedInstanceKey {
        BRANDING_COLOR_PRIMARY_SAVED,
        BRANDING_COLOR_ACCENT_SAVED,
        BRANDING_COLOR_VARIANT_SAVED,
        PRESET_ID_SAVED,
        BRANDING_COLOR_PRIMARY_PREVIEW,
        BRANDING_COLOR_ACCENT_PREVIEW,
        BRANDING_COLOR_VARIANT_PREVIEW,
        PRESET_ID_PREVIEW,
        PICTURE_LOCAL_PATH;

        private final String key;

        SavedInstanceKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Extra keys a caller puts in the launching intent; GO_TO_SHARED_FRAGMENT set to true selects
     * share mode in onCreate.
     */
    public enum IntentKey {
        GO_TO_LOGO_SELECTION,
        GO_TO_SHARED_FRAGMENT,
        FULL_BRAND_CODE_URL,
        CONTACT_ID,
        CONTACT_FULL_NAME,
        CONTACT_SMS_NUMBER,
        CONTACT_EMAIL,
        SHARE_FRAGMENT_SUBJECT,
        SHARE_FRAGMENT_TITLE_LINK,
        SHARE_FRAGMENT_CONTENT,
        SHARE_FRAGMENT_SMS_BUTTON_LABEL,
        SHARE_FRAGMENT_EMAIL_BUTTON_LABEL;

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
        return R.layout.settings_color_scheme_main;
    }

    /**
     * Koin view model tied to this activity; getValue creates it on first use and reuses it after
     * that.
     */
    private Lazy<EditBrandingViewModel> mEditBrandingViewModel = ViewModelCompat.viewModel(this, EditBrandingViewModel.class);

    /**
     * Supplies the default colors that the preview getters substitute for 0.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered before showEditColorSchemeFragment triggers a load, so the
        // loaded config reaches showBrandingConfig.
        setupEditBrandingViewModel();
        mFragmentMgr = getSupportFragmentManager();

        mProgressBarLoadingLayout = findViewById(R.id.progress_bar_loading_layout);
        // Starts with the overlay hidden; hideProgressBar also clears mPreviewLoading.
        hideProgressBar();

        // After recreation the fields come back from the bundle; a missing preset defaults to -1
        // (custom) and a missing color to 0 (use default).
        if (savedInstanceState != null) {
            mBrandingColorPrimarySaved = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_PRIMARY_SAVED.getKey(), 0);
            mBrandingColorAccentSaved = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_ACCENT_SAVED.getKey(), 0);
            mBrandingColorVariantSaved = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_VARIANT_SAVED.getKey(), 0);
            mPresetIdSaved = savedInstanceState.getInt(SavedInstanceKey.PRESET_ID_SAVED.getKey(), -1);
            mPresetIdPreview = savedInstanceState.getInt(SavedInstanceKey.PRESET_ID_PREVIEW.getKey(), -1);
            mBrandingColorPrimaryPreview = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_PRIMARY_PREVIEW.getKey(), 0);
            mBrandingColorAccentPreview = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_ACCENT_PREVIEW.getKey(), 0);
            mBrandingColorVariantPreview = savedInstanceState.getInt(SavedInstanceKey.BRANDING_COLOR_VARIANT_PREVIEW.getKey(), 0);
            mPictureLocalPath = savedInstanceState.getString(SavedInstanceKey.PICTURE_LOCAL_PATH.getKey());
        } else {
            // Only on a fresh start, the fixed-name logo file that initialiseLogoFromWeb writes is
            // deleted before a new load.
            FileUtil.deleteLocalImage("brand_and_share_logo.png");
        }

        Bundle extras = getIntent().getExtras();

        // Share mode needs both extras and a true GO_TO_SHARED_FRAGMENT flag; anything else loads
        // the config for color editing.
        if (extras == null || !extras.getBoolean(IntentKey.GO_TO_SHARED_FRAGMENT.getKey(), false)) {
            // Default mode.
            showEditColorSchemeFragment();
        } else {
            String fullBrandCodeUrl = null;
            String contactFullName = null;
            String contactSmsNumber = null;
            String contactEmail = null;

            // Each extra is read only when present, so absent values stay null and the share*
            // fields keep null for ShareFragment.
            if (extras.containsKey(IntentKey.FULL_BRAND_CODE_URL.getKey())) {
                fullBrandCodeUrl = extras.getString(IntentKey.FULL_BRAND_CODE_URL.getKey());
            }
            if (extras.containsKey(IntentKey.CONTACT_ID.getKey())) {
                mContactId = extras.getString(IntentKey.CONTACT_ID.getKey());
            }
            if (extras.containsKey(IntentKey.CONTACT_FULL_NAME.getKey())) {
                contactFullName = extras.getString(IntentKey.CONTACT_FULL_NAME.getKey());
            }
            if (extras.containsKey(IntentKey.CONTACT_SMS_NUMBER.getKey())) {
                contactSmsNumber = extras.getString(IntentKey.CONTACT_SMS_NUMBER.getKey());
            }
            if (extras.containsKey(IntentKey.CONTACT_EMAIL.getKey())) {
                contactEmail = extras.getString(IntentKey.CONTACT_EMAIL.getKey());
            }
            if (extras.containsKey(IntentKey.SHARE_FRAGMENT_SUBJECT.getKey())) {
                mShareFragmentSubject = extras.getString(IntentKey.SHARE_FRAGMENT_SUBJECT.getKey());
            }
            if (extras.containsKey(IntentKey.SHARE_FRAGMENT_TITLE_LINK.getKey())) {
                mShareFragmentTitleLink = extras.getString(IntentKey.SHARE_FRAGMENT_TITLE_LINK.getKey());
            }
            if (extras.containsKey(IntentKey.SHARE_FRAGMENT_SMS_BUTTON_LABEL.getKey())) {
                mShareFragmentSmsButtonLabel = extras.getString(IntentKey.SHARE_FRAGMENT_SMS_BUTTON_LABEL.getKey());
            }
            if (extras.containsKey(IntentKey.SHARE_FRAGMENT_EMAIL_BUTTON_LABEL.getKey())) {
                mShareFragmentEmailButtonLabel = extras.getString(IntentKey.SHARE_FRAGMENT_EMAIL_BUTTON_LABEL.getKey());
            }
            if (extras.containsKey(IntentKey.SHARE_FRAGMENT_CONTENT.getKey())) {
                mShareFragmentContent = extras.getString(IntentKey.SHARE_FRAGMENT_CONTENT.getKey());
            }

            // The OK result is set before the share fragment is shown, so the caller gets it
            // whenever this share-mode activity finishes.
            setResult(Activity.RESULT_OK);
            //This fragment is not added to the back stack
            showShareInstructions(false, fullBrandCodeUrl, mContactId, contactFullName, contactSmsNumber, contactEmail);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores both the baseline and the preview values, so a recreated activity can still
        // detect unsaved edits.
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_PRIMARY_SAVED.getKey(), mBrandingColorPrimarySaved);
        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_ACCENT_SAVED.getKey(), mBrandingColorAccentSaved);
        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_VARIANT_SAVED.getKey(), mBrandingColorVariantSaved);
        savedInstanceState.putInt(SavedInstanceKey.PRESET_ID_SAVED.getKey(), mPresetIdSaved);
        savedInstanceState.putInt(SavedInstanceKey.PRESET_ID_PREVIEW.getKey(), mPresetIdPreview);

        // The getters are used here, so a preview color still at 0 is stored as the provider
        // default, and that default is also written into the field.
        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_PRIMARY_PREVIEW.getKey(), getBrandingColorPrimaryPreview());
        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_ACCENT_PREVIEW.getKey(), getBrandingColorAccentPreview());
        savedInstanceState.putInt(SavedInstanceKey.BRANDING_COLOR_VARIANT_PREVIEW.getKey(), getBrandingColorVariantPreview());

        savedInstanceState.putString(SavedInstanceKey.PICTURE_LOCAL_PATH.getKey(), mPictureLocalPath);
    }

    /**
     * Use to send consistent screen events to analytics.
     *
     * @param fragment Current fragment that was displayed, it can be null, so we will obtain the current fragment.
     */
    private void sendScreenToAnalytics(Fragment fragment) {
        // With no fragment given, falls back to whatever the container holds now; showFragment
        // passes the new fragment because its transaction is not run yet.
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        }

        if (fragment == null) return;

        if (fragment instanceof ColorSettingsChangeColorsFragment) {
            logScreen(Screen.BrandAndShareSettings.INSTANCE);
        } else if (fragment instanceof ShareFragment) {
            // The share screen is logged under a different screen depending on whether a contact
            // id came from the intent.
            if (TextUtils.isEmpty(mContactId)) {
                logScreen(Screen.BrandAndShareCode.INSTANCE);
            } else {
                logScreen(Screen.ContactSendBrandingCode.INSTANCE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        sendScreenToAnalytics(null);
        // Restarts a logo download that onPause cancelled, with the same URL and display flags.
        if (mLogoReloadOnResume) {
            mLogoReloadOnResume = false;
            initialiseLogoFromWeb(mLogoUrlLoading, mLogoAddToBackStack, mLogoRefreshDataOnly);
        }
    }

    @Override
    public void onPause() {
        /* Cancel ongoing webService */
        cancelWebRequest(mGetPreviewEmailListings);
        // Cancelling here means responses can't arrive while paused; the preview error callbacks
        // skip the dialog for cancelled requests.
        cancelWebRequest(mGetPreviewListings);
        cancelWebRequest(mGetPicture);
        // An in-flight download keeps mLogoUrlLoading non-null until a callback clears it, so this
        // marks it for a restart in onResume.
        mLogoReloadOnResume = mLogoUrlLoading != null;
        // Only a preview request's overlay is removed here; a loading overlay from the view model
        // or the share fetch stays.
        if (mPreviewLoading) {
            hideProgressBar();
        }

        super.onPause();
    }

    /**
     * Replace the current fragment with the input one
     *
     * @param fragment       Fragment to show
     * @param addToBackStack True if the current fragment displayed must be added into the back stack to be retrieved by pressing back
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        sendScreenToAnalytics(fragment);
        FragmentTransaction transaction = mFragmentMgr.beginTransaction();
        // Replaces whatever fragment the container holds; with addToBackStack the old one comes
        // back on back press.
        transaction.replace(FRAGMENT_CONTAINER_ID, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allows the commit after onSaveInstanceState, since it is often called from async
        // callbacks; the transaction may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showProgressBar(boolean useTransparency) {
        // Despite the parameter name, false gives a transparent background and true gives the dim
        // black overlay.
        if (!useTransparency) {
            mProgressBarLoadingLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            mProgressBarLoadingLayout.setBackgroundColor(getResources().getColor(R.color.black_color_alpha));
        }

        mProgressBarLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBarLoadingLayout.setVisibility(View.GONE);
        // Clears the preview flag so onPause does not try to hide an overlay that is already gone.
        mPreviewLoading = false;
        mProgressBarLoadingLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Branding config
     **/

    private void setupEditBrandingViewModel() {
        // LiveData observers bound to this activity's lifecycle; callbacks stop when it is
        // destroyed.
        mEditBrandingViewModel.getValue().getLoading().observe(this, this::onEditBrandingLoading);
        mEditBrandingViewModel.getValue().getUpdateCompleted().observe(this, this::onUpdateCompleted);
        mEditBrandingViewModel.getValue().getBrandingConfig().observe(this, this::showBrandingConfig);
    }

    private void onEditBrandingLoading(boolean loading) {
        // View model loads and saves use the dimmed overlay.
        if (loading) {
            showProgressBar(true);
        } else {
            hideProgressBar();
        }

    }

    private void onUpdateCompleted(boolean completed) {
        // The toast shows whatever the completed value is, and the reload then brings the baseline
        // back into line with the server.
        AppToast.makeText(SelectListingsColorActivity.this, R.string.common_confirmation_saved, Toast.LENGTH_LONG).show();
        mEditBrandingViewModel.getValue().loadBrandingConfig();
    }


    private void showBrandingConfig(BrandingConfig brandingConfig) {
        // Baseline and preview are filled from the same config, so the preset and the colors start
        // equal.
        refreshOriginalSavedInternalVariables(brandingConfig);
        refreshPreviewInternalVariables(brandingConfig);

        // When there is a banner, the colors fragment is shown only after the download finishes or
        // fails; otherwise it is shown at once. Neither path adds a back stack entry.
        if (brandingConfig.getBanner().getUrl().isNotBlank()) {
            initialiseLogoFromWeb(UrlExtensionFunctionKt.getAbsolute(brandingConfig.getBanner().getUrl()), false, false);
        } else {
            doAfterInitLogoFromWeb(false, false);
        }
    }

    private void refreshOriginalSavedInternalVariables(BrandingConfig brandingConfig) {
        //No unsaved picture currently
        mUnsavedPicture = false;

        //Populate saved values from Server
        mPresetIdSaved = brandingConfig.getPreset();

        // With a blank banner URL, mOriPictureUrl keeps its previous value.
        if (brandingConfig.getBanner().getUrl().isNotBlank()) {
            mOriPictureUrl = UrlExtensionFunctionKt.getAbsolute(brandingConfig.getBanner().getUrl());
        }

        // Color.parseColor on an #RRGGBB string gives an opaque int, for example #1a2b3c gives
        // 0xFF1A2B3C, so a parsed color is never the 0 sentinel.
        if (!brandingConfig.getColors().isEmpty()) {
            mBrandingColorPrimarySaved = Color.parseColor(brandingConfig.getColors().getPrimary()
                    .toHexadecimalWithoutTransparency());

            mBrandingColorAccentSaved = Color.parseColor(brandingConfig.getColors().getAccent()
                    .toHexadecimalWithoutTransparency());

            mBrandingColorVariantSaved = Color.parseColor(brandingConfig.getColors().getVariant()
                    .toHexadecimalWithoutTransparency());

        } else {
            // No colors on the server means 0, which the preview getters treat as "use default".
            mBrandingColorPrimarySaved = 0;
            mBrandingColorAccentSaved = 0;
            mBrandingColorVariantSaved = 0;
        }
    }

    private void refreshPreviewInternalVariables(BrandingConfig brandingConfig) {
        //refresh preview
        mPresetIdPreview = brandingConfig.getPreset();

        // Same parsing as the baseline, so a freshly loaded preview matches it.
        if (!brandingConfig.getColors().isEmpty()) {
            mBrandingColorPrimaryPreview = Color.parseColor(brandingConfig.getColors().getPrimary()
                    .toHexadecimalWithoutTransparency());

            mBrandingColorAccentPreview = Color.parseColor(brandingConfig.getColors().getAccent()
                    .toHexadecimalWithoutTransparency());

            mBrandingColorVariantPreview = Color.parseColor(brandingConfig.getColors().getVariant()
                    .toHexadecimalWithoutTransparency());

        } else {
            // 0 makes the getters fall back to the provider defaults.
            mBrandingColorPrimaryPreview = 0;
            mBrandingColorAccentPreview = 0;
            mBrandingColorVariantPreview = 0;
        }
    }

    private void initialiseLogoFromWeb(String pictureUrl, boolean addToBackStack, boolean refreshDataOnly) {
        ImageLoader imageLoader = NetworkRequestHelper.getInstance().getImageLoader();
        // An empty or null URL skips the network and goes straight on without a logo.
        if (!TextUtils.isEmpty(pictureUrl)) {
            // The arguments are kept so onResume can restart this exact download after a pause.
            mLogoUrlLoading = pictureUrl;
            mLogoAddToBackStack = addToBackStack;
            mLogoRefreshDataOnly = refreshDataOnly;
            // Adds a timestamp parameter, using & if the URL already has a query, for example
            // …/logo.png becomes …/logo.png?timetok=<millis>. Each call then gets a new
            // ImageLoader cache key and a fresh download.
            pictureUrl = pictureUrl + ((pictureUrl.contains("?")) ? "&" : "?") + "timetok=" + new Date().getTime();
            // Only one logo download runs at a time, so a stale response can't overwrite a newer
            // one.
            cancelWebRequest(mGetPicture);
            mGetPicture = imageLoader.get(pictureUrl, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failure clears the in-flight marker and the logo path, but still goes on to
                    // show the screen.
                    mLogoUrlLoading = null;
                    mPictureLocalPath = null;
                    doAfterInitLogoFromWeb(addToBackStack, refreshDataOnly);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley first calls back at once with isImmediate true, before any network
                    // result; only the later delivery is handled.
                    if (!isImmediate) {
                        mLogoUrlLoading = null;
                        Bitmap bitmap = response.getBitmap();
                        if (bitmap != null) {
                            // The bitmap is written under the fixed name, and the path is built
                            // from the app files directory and that name; a null bitmap leaves the
                            // previous path as it was.
                            FileUtil.saveImageToFile(bitmap, "brand_and_share_logo.png");
                            mPictureLocalPath = getFilesDir() + "/brand_and_share_logo.png";
                        }
                        doAfterInitLogoFromWeb(addToBackStack, refreshDataOnly);
                    }
                }
            });
        } else {
            //No picture URL
            mPictureLocalPath = null;
            doAfterInitLogoFromWeb(addToBackStack, refreshDataOnly);
        }
    }

    /**
     * Run the logic needed to display the data to the user, once finished by calling this method.
     * This is needed as the image loading is asynchronous.
     */
    public void doAfterInitLogoFromWeb(boolean addToBackStack, boolean refreshDataOnly) {
        // refreshDataOnly only ends loading without swapping the visible fragment.
        if (!refreshDataOnly) {
            showFragment(ColorSettingsChangeColorsFragment.newInstance(), addToBackStack);
        }
        hideProgressBar();
    }

    /**
     * Branding config Save
     **/

    public void saveSettingsOnServer() {
        //We verify if it is a preset or custom color
        EditableBrandingConfig brandingConfig = prepareBrandingConfigToSave();

        //Send data to server
        mEditBrandingViewModel.getValue().updateBrandingConfig(brandingConfig);
    }

    /**
     * Chooses a preset or a custom payload and moves the matching preview values into the baseline
     * before the server answers; the reload after success sets the baseline again.
     */
    private EditableBrandingConfig prepareBrandingConfigToSave() {
        EditableBrandingConfig brandingConfig;
        //We verify if it is a preset or custom color
        if (mPresetIdPreview > -1) {
            brandingConfig = preparePresetBrandingConfigToSave();
            //Update the saved values
            mPresetIdSaved = getPresetIdPreview();
        } else {
            //Update the saved values
            mBrandingColorPrimarySaved = getBrandingColorPrimaryPreview();
            mBrandingColorAccentSaved = getBrandingColorAccentPreview();
            mBrandingColorVariantSaved = getBrandingColorVariantPreview();

            // In custom mode, the local logo path, or an empty string when there is none, becomes
            // the reference for later onPictureChanged checks.
            if (!TextUtils.isEmpty(mPictureLocalPath)) {
                mOriPictureUrl = mPictureLocalPath;
            } else {
                mOriPictureUrl = "";
            }

            brandingConfig = prepareCustomBrandingConfigToSave();
        }

        return brandingConfig;
    }

    private EditableBrandingConfig.PresetConfig preparePresetBrandingConfigToSave() {
        // Reached only when mPresetIdPreview is 0 or more.
        return new EditableBrandingConfig.PresetConfig(mPresetIdPreview);
    }

    private EditableBrandingConfig.CustomConfig prepareCustomBrandingConfigToSave() {

        // The mask drops alpha and the result is lowercased without #, for example 0xFF1A2B3C
        // gives "#1A2B3C" and then "1a2b3c".
        String hexPrimaryColor = String.format("#%06X", 0xFFFFFF & getBrandingColorPrimaryPreview()).toLowerCase().replace("#", "");
        String hexAccentColor = String.format("#%06X", 0xFFFFFF & getBrandingColorAccentPreview()).toLowerCase().replace("#", "");
        String hexVariantColor = String.format("#%06X", 0xFFFFFF & getBrandingColorVariantPreview()).toLowerCase().replace("#", "");
        // The logo is decoded again from its local file and base64-encoded; with no path an empty
        // string is sent.
        String base64Picture = !TextUtils.isEmpty(mPictureLocalPath) ? FileUtil.encodeToBase64(BitmapFactory.decodeFile(mPictureLocalPath)) : "";

        // Reached only in custom mode, so the preset id passed here is below 0.
        return new EditableBrandingConfig.CustomConfig(mPresetIdPreview, base64Picture, new BrandingColors(
                new com.quanelor.data.common.Color(hexPrimaryColor),
                new com.quanelor.data.common.Color(hexAccentColor),
                new com.quanelor.data.common.Color(hexVariantColor)
        ));
    }

    /**
     * Branding config Preview
     **/

    /**
     * Call the web service and display the result of the preview in a web page
     *
     * @param mode preview type to request
     */
    private void showWebPreview(GetPreview.TypeKey mode) {
        // The flag is set after showing the overlay, because hideProgressBar resets it.
        showProgressBar(true);
        mPreviewLoading = true;

        /* Cancel ongoing webService */
        cancelWebRequest(mGetPreviewEmailListings);
        // Only the newest preview request may open WebActivity.
        cancelWebRequest(mGetPreviewListings);

        // Previews take uppercase colors with a leading #, for example "#1A2B3C", unlike the
        // lowercase, #-less form used for saving.
        String primary = String.format("#%06X", 0xFFFFFF & getBrandingColorPrimaryPreview());
        String accent = String.format("#%06X", 0xFFFFFF & getBrandingColorAccentPreview());
        String variant = String.format("#%06X", 0xFFFFFF & getBrandingColorVariantPreview());

        // Built once here and filled in by whichever success callback runs.
        final Intent webActivityIntent = new Intent(this, WebActivity.class);
        webActivityIntent.putExtra(WebActivity.IntentKey.TITLE.name(), getString(R.string.branding_preview));

        // The email preview passes the returned HTML as CONTENT, and the listing preview passes
        // the returned url as URL.
        if (GetPreview.TypeKey.EMAIL_LISTING.equals(mode)) {
            mGetPreviewEmailListings = new GetPreview(GetPreview.TypeKey.EMAIL_LISTING,
                    "",
                    primary,
                    accent,
                    variant,
                    new GetPreview.Response() {
                        @Override
                        public boolean onResponseWithError(GetRequest request, int code, String message, String response) {
                            hideProgressBar();
                            // Cancelled requests, for example those cancelled in onPause, clear
                            // the overlay without an error dialog.
                            if (!request.isCanceled()) {
                                ErrorDialogs.showErrorDialog(code, message, response);
                            }
                            return true;
                        }

                        @Override
                        public void onResponse(GetRequest request, @Nullable String url, @Nullable String content, int smsRemaining) {
                            hideProgressBar();
                            // The HTML itself goes to WebActivity; the url argument is not used in
                            // this branch.
                            webActivityIntent.putExtra(WebActivity.IntentKey.CONTENT.name(), content);
                            addLogoUrl(webActivityIntent);
                            startActivity(webActivityIntent);
                        }
                    });
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetPreviewEmailListings);
        } else if (GetPreview.TypeKey.LISTING.equals(mode)) {
            mGetPreviewListings = new GetPreview(GetPreview.TypeKey.LISTING,
                    "",
                    primary,
                    accent,
                    variant,
                    new GetPreview.Response() {
                        @Override
                        public boolean onResponseWithError(GetRequest request, int code, String message, String response) {
                            hideProgressBar();
                            if (!request.isCanceled()) {
                                ErrorDialogs.showErrorDialog(code, message, response);
                            }
                            return true;
                        }

                        @Override
                        public void onResponse(GetRequest request, @Nullable String url, @Nullable String content, int smsRemaining) {
                            hideProgressBar();
                            addLogoUrl(webActivityIntent);
                            // The listing preview is loaded from the returned URL instead of
                            // inline content.
                            webActivityIntent.putExtra(WebActivity.IntentKey.URL.name(), url);
                            startActivity(webActivityIntent);

                        }
                    });
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetPreviewListings);
        } else {
            // Any other mode only removes the overlay set above.
            hideProgressBar();
        }
    }

    private void addLogoUrl(Intent intent) {
        // WebActivity receives one image entry under "curOutsideLogoImg": the local logo path, or
        // a bundled drawable's URL when there is no logo.
        Map<String, String> logoUrls = new HashMap<>();
        if (!TextUtils.isEmpty(mPictureLocalPath)) {
            logoUrls.put("curOutsideLogoImg", mPictureLocalPath);
        } else {
            logoUrls.put("curOutsideLogoImg", UIUtil.getResourceUrl(R.drawable.mainmenu_header_homescreen_agent));
        }

        // The HashMap is cast to Serializable so the Map overload of putExtra can carry it.
        intent.putExtra(WebActivity.IntentKey.IMAGES_URLS.name(), (Serializable) logoUrls);
    }

    /**
     * Show the dialog asking to confirm that the user want to leave (continue or cancel)
     */
    private void showQuitWithoutSavingDialog() {
        // Not cancelable, so the user must pick one of the two buttons.
        new MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.branding_warning_quit_without_save_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.common_continue), (di, i) -> {
                    // Calls the superclass back handler directly, which skips the unsaved-data
                    // check in this class's onBackPressed and so does not reopen this dialog.
                    super.onBackPressed();
                    di.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.common_cancel), (di, i) -> di.dismiss())
                .show();
    }

    /**
     * OnManageColorSettingsEventListener
     **/

    public void showEditColorSchemeFragment() {
        // Only starts a load; the colors fragment appears later through the getBrandingConfig
        // observer and showBrandingConfig.
        mEditBrandingViewModel.getValue().loadBrandingConfig();
    }

    @Override
    public void showPreviewMainMenu() {
        logScreen(Screen.BrandAndShareMobileApplicationPreview.INSTANCE);
    }

    private String getFileName() {
        // No local logo gives null; otherwise only the last path segment is returned.
        if (DataUtil.isEmpty(mPictureLocalPath)) {
            return null;
        }

        File file = new File(mPictureLocalPath);
        return file.getName();
    }

    @Override
    public void showPreviewEmailListings() {
        logScreen(Screen.BrandAndShareEmailPreview.INSTANCE);

        // Logs the email preview screen, then requests it with the current preview colors.
        this.showWebPreview(GetPreview.TypeKey.EMAIL_LISTING);
    }

    @Override
    public void showPreviewListings() {
        logScreen(Screen.BrandAndShareListingLayoutPreview.INSTANCE);

        // Same flow with the listing layout preview.
        this.showWebPreview(GetPreview.TypeKey.LISTING);
    }

    @Override
    public void saveColorSettingsOnServer() {
        this.saveSettingsOnServer();
    }

    /**
     * Show the share instructions to the user
     *
     * @param addToBackStack True if the current fragment displayed must be added into the back stack to be retrieved by pressing back
     */
    @Override
    public void showShareInstructions(boolean addToBackStack) {
        // Without a URL, the overload below fetches the share instructions before showing
        // anything.
        showShareInstructions(addToBackStack, null, null, null, null, null);
    }

    /**
     * Show the share instructions to the user
     *
     * @param addToBackStack     True if the current fragment displayed must be added into the back stack to be retrieved by pressing back
     * @param fullBrandCodeUrl   URL of the brand code to share
     * @param contactId          the id of the contact from which we want to display the options
     * @param contactFullName    the full name of the contact
     * @param contactSmsNumber   the sms number is set then it will be used when sending a sms directly from the share code fragment
     * @param contactEmail       the email is set then it will be used when sending an email directly from the share code fragment
     */
    @Override
    public void showShareInstructions(boolean addToBackStack,
                                      String fullBrandCodeUrl,
                                      String contactId,
                                      String contactFullName,
                                      String contactSmsNumber,
                                      String contactEmail) {
        // The fragment is shown only after it has fetched the branding message, and the overlay
        // covers the wait. This path passes none of the share* fields.
        if (TextUtils.isEmpty(fullBrandCodeUrl)) {
            //Don't show fragment until we get the branding message
            showProgressBar(true);
            final ShareFragment shareFragment = ShareFragment.newInstance();

            // The result arrives in the listener below, which removes the overlay and shows the
            // fragment.
            shareFragment.getShareInstructionsOrEmailOrSMS(GetBrandingMsg.ContentFormat.INSTRUCTIONS, contactId,
                    new ShareFragment.OnManageShareFragmentEventListener() {

                        @Override
                        public void onResponseGetBrandingMsg() {
                            hideProgressBar();
                            showFragment(shareFragment, addToBackStack);
                        }
                    }
            );
        } else {
            //Show the share fragment directly with the given data
            final ShareFragment shareFragment = ShareFragment.newInstance(
                    fullBrandCodeUrl,
                    contactId,
                    contactFullName,
                    contactSmsNumber,
                    contactEmail,
                    mShareFragmentSubject,
                    mShareFragmentContent,
                    mShareFragmentTitleLink,
                    mShareFragmentSmsButtonLabel,
                    mShareFragmentEmailButtonLabel
            );
            // All data is at hand here, so the fragment is shown at once.
            showFragment(shareFragment, addToBackStack);
        }
    }

    /**
     * Preview internal variables helper for childs fragments
     **/

    @Override
    public void setPresetIdPreview(int currentPresetId) {
        // Any value below 0 switches saving to a custom config.
        mPresetIdPreview = currentPresetId;
    }

    @Override
    public void setBrandingColorPrimaryPreview(int mColor) {
        mBrandingColorPrimaryPreview = mColor;
    }

    @Override
    public void setBrandingColorAccentPreview(int mColor) {
        mBrandingColorAccentPreview = mColor;
    }

    @Override
    public void setBrandingColorVariantPreview(int mColor) {
        mBrandingColorVariantPreview = mColor;
    }

    @Override
    public int getPresetIdPreview() {
        // 0 or more is a preset id; -1 means custom colors.
        return mPresetIdPreview;
    }

    @Override
    public int getBrandingColorPrimaryPreview() {
        // 0 is the "not chosen" marker; the first read replaces it with the provider default and
        // keeps that value, so the field is never 0 again until reset.
        if (mBrandingColorPrimaryPreview == 0) {
            mBrandingColorPrimaryPreview = colorProvider.getValue().getDefaultPrimaryColor();
        }
        return mBrandingColorPrimaryPreview;
    }

    @Override
    public int getBrandingColorAccentPreview() {
        if (mBrandingColorAccentPreview == 0) {
            // Same lazy default as the primary color.
            mBrandingColorAccentPreview = colorProvider.getValue().getDefaultAccentColor();
        }
        return mBrandingColorAccentPreview;
    }

    @Override
    public int getBrandingColorVariantPreview() {
        if (mBrandingColorVariantPreview == 0) {
            // Same lazy default as the primary color.
            mBrandingColorVariantPreview = colorProvider.getValue().getDefaultVariantColor();
        }
        return mBrandingColorVariantPreview;
    }

    @Override
    public String getPictureLocalPath() {
        return this.mPictureLocalPath;
    }


    @Override
    public String getSavedPictureUrl() {
        // Absolute server URL, or after a custom save the local path or an empty string.
        return this.mOriPictureUrl;
    }

    @Override
    public void onPictureChanged(String picture) {
        this.mPictureLocalPath = picture;
        // A change counts as unsaved when the picture is removed (null) while a reference URL
        // exists, or when any non-empty path is set. For example "" gives false: it is not null,
        // and it is empty.
        this.mUnsavedPicture = (picture == null && this.mOriPictureUrl != null) || !TextUtils.isEmpty(picture);
    }

    @Override
    public void onClearPicture() {
        // Clearing the logo forces custom mode, so a save sends a CustomConfig with an empty
        // picture; mUnsavedPicture is left as it was.
        setPresetIdPreview(-1);

        //Clear the local picture
        mPictureLocalPath = null;
    }

    @Override
    public void onReset() {
        // Custom mode with all colors at 0, so the next read of each getter returns the provider
        // defaults.
        setPresetIdPreview(-1);

        setBrandingColorPrimaryPreview(0);
        setBrandingColorAccentPreview(0);
        setBrandingColorVariantPreview(0);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // If the unsaved-changes dialog is shown, the back press is used up here; its Continue
        // button finishes the navigation.
        if (handleUnsavedData()) return;
        super.onBackPressed();
        // Runs after the back press is handled, so the screen shown next gets logged.
        sendScreenToAnalytics(null);
    }

    private boolean handleUnsavedData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        // Only the color editor guards against losing edits; the share screen always leaves
        // freely.
        if (fragment instanceof ColorSettingsChangeColorsFragment && hasUnsavedData()) {
            showQuitWithoutSavingDialog();
            return true;
        }

        return false;
    }

    //The logo content itself is not compared, only the mUnsavedPicture flag
    private boolean hasUnsavedData() {
        // && binds before ||, so the preset term counts only when a preset is chosen: saved 2 and
        // preview 3 gives true, while preview -1 leaves the result to the color and picture
        // checks. The getters may first replace 0 preview colors with defaults.
        return getPresetIdPreview() > -1 && getPresetIdPreview() != mPresetIdSaved
                || getBrandingColorPrimaryPreview() != mBrandingColorPrimarySaved
                || getBrandingColorAccentPreview() != mBrandingColorAccentSaved
                || getBrandingColorVariantPreview() != mBrandingColorVariantSaved
                || mUnsavedPicture;
    }
}
