/*
 * Lets the user edit three branding colors (primary, accent, variant) and a logo picture, keeping
 * every choice as a preview in the host activity, which implements
 * OnManageColorSettingsEventListener. onAttach must run first, because every later step reads or
 * writes the preview colors, picture path and preset id through that host. onCreateView tints the
 * color buttons and shows any stored logo, wires the buttons, and starts loading presets from a
 * view model. A color dialog, a gallery-then-crop flow, or a preset choice each push new values to
 * the host. Cropped pictures and downloaded preset banners are both written under one fixed
 * filename, and a preset id of -1 marks a custom scheme.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quanelor.data.branding.BrandingPreset;
import com.quanelor.data.label.LabelKey;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.databinding.SettingsColorSchemeEditFragBinding;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.holocolorpicker.ColorPicker;
import com.alsavia.ui.common.component.holocolorpicker.SaturationBar;
import com.alsavia.ui.common.component.holocolorpicker.ValueBar;
import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.CroppingPictureActivity.IntentKey;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.CroppingPictureActivity.ResultKey;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.preset.BrandingPresetsViewModel;
import com.alsavia.ui.utils.ColorUtil;
import com.alsavia.ui.utils.FileUtil;
import com.alsavia.ui.utils.UIUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Keeps view references found in onCreateView and does not own the branding state: the host behind
 * mCallback holds it, and applying to the server is also left to the host.
 */
public class ColorSettingsChangeColorsFragment extends BaseFragment {

    /**
     * Same value as Activity.RESULT_OK; onActivityResult ignores every other result code, such as
     * a cancelled picker.
     */
    private static final int RESULT_OK = -1;

    /**
     * Distinguishes the two startActivityForResult calls: first the gallery pick, then the crop
     * screen it leads to.
     */
    private final static int REQUEST_CODE_GALLERY = 0x1;

    private final static int REQUEST_CODE_CROP_IMAGE = 0x2;

    /**
     * The banner download still in flight, if any. It is kept so a new preset choice can cancel
     * the earlier request, and only the latest banner reaches the logo view and file.
     */
    private ImageLoader.ImageContainer mGetPicture;
    /**
     * Set in onAttach and read by almost every method, so no view callback may run before attach.
     */
    private OnManageColorSettingsEventListener mCallback;
    private ImageView mImageView;
    private TextView mlogoMaterialViewText;
    private FloatingActionButton mBrandingColorPrimaryButton;
    private FloatingActionButton mBrandingColorAccentButton;
    private FloatingActionButton mBrandingColorVariantButton;
    private LinearLayout mBrandingColorPrimaryLayout;
    /**
     * Replaced each time showColorPicker inflates a new dialog; that dialog's OK handler reads the
     * chosen color from it.
     */
    private ColorPicker mColorPicker;

    /**
     * Made visible by the presets observer once the first list arrives.
     */
    private LinearLayout mPanelCenterLayout;

    /**
     * Koin view model scoped to this fragment; getValue creates it on first use and returns the
     * same instance afterwards.
     */
    private Lazy<BrandingPresetsViewModel> brandingPresetsViewModel = ViewModelCompat.viewModel(this, BrandingPresetsViewModel.class);
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    /**
     * The path given to the host for any new logo is getFilesDir() + "/" + this name. Each cropped
     * picture or preset banner saved here replaces the previous one.
     */
    public static final String NEW_MENU_LOGO_FILENAME = "brand_and_share_logo.png";

    /**
     * Factory method for this fragment class.
     *
     * @return A new instance of fragment ColorSettingsChangeColorsFragment.
     */
    public static ColorSettingsChangeColorsFragment newInstance() {
        // Takes no arguments; all state comes from the host after attach.
        ColorSettingsChangeColorsFragment fragment = new ColorSettingsChangeColorsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes a host without the listener fail at attach with a message naming the
        // interface, instead of failing at the first use of mCallback.
        try {
            mCallback = (OnManageColorSettingsEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + OnManageColorSettingsEventListener.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the root of the binding is kept; the views are looked up by id below.
        final View view = SettingsColorSchemeEditFragBinding.inflate(inflater, container, false).getRoot();

        // When UIUtil gives no BaseAppCompatActivity, the toolbar, title and status bar are left
        // as they are.
        final BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.initToolbar(true);
            UIUtil.setActionBarTitle(getActivity(), UIUtil.getLabelOrLocalString(getResources(), LabelKey.BUTTON_LISTING_COLOR_SCHEME, R.string.more_menu_item_brand_and_share));

            Window window = baseAppCompatActivity.getWindow();
            // The status bar uses a darker shade of the current branding primary color, not the
            // preview being edited.
            window.setStatusBarColor(ColorUtil.getDarkerColor(colorProvider.getValue().getPrimaryColor()));

            // Set custom color to override app theme
            baseAppCompatActivity.getToolbar().setBackgroundColor(getResources().getColor(R.color.primary_color));
        }

        initPhoneVsTabletLayout(view);

        mImageView = (ImageView) view.findViewById(R.id.select_picture_img);
        mlogoMaterialViewText = (TextView) view.findViewById(R.id.selectLogoTextView);
        Button previewColorsButton = (Button) view.findViewById(R.id.previewColorsButton);
        Button applyColorsButton = (Button) view.findViewById(R.id.applyColorsButton);
        mBrandingColorPrimaryButton = (FloatingActionButton) view.findViewById(R.id.brandingPrimaryColorFloatingActionButton);
        mBrandingColorAccentButton = (FloatingActionButton) view.findViewById(R.id.brandingColorAccentFloatingActionButton);
        mBrandingColorVariantButton = (FloatingActionButton) view.findViewById(R.id.brandingColorVariantFloatingActionButton);
        FloatingActionButton mBrandingPresetsFloatingActionButton = view.findViewById(R.id.brandingPresetsFloatingActionButton);

        mBrandingColorPrimaryLayout = view.findViewById(R.id.brandingPresetsLayout);
        mPanelCenterLayout = view.findViewById(R.id.panelCenterLayout);

        Button shareButton = (Button) view.findViewById(R.id.shareButton);
        // The share button is shown only when the interactor reports branding as available, and is
        // removed from the layout otherwise.
        IsBrandingAvailableInteractor isBrandingAvailableInteractor = KoinJavaComponent.<IsBrandingAvailableInteractor>inject(IsBrandingAvailableInteractor.class).getValue();
        shareButton.setVisibility(isBrandingAvailableInteractor.execute() ? View.VISIBLE : View.GONE);

        Button resetColorsButton = (Button) view.findViewById(R.id.resetColorsButton);
        Button selectPictureButton = (Button) view.findViewById(R.id.selectPictureButton);
        Button deletePictureButton = (Button) view.findViewById(R.id.deletePictureButton);

        // Tints the buttons from the host's preview colors; mCallback must already be set.
        initialiseColorButton();

        Bitmap bitmap = null;
        // Only the last segment of the stored path is used as the name passed to FileUtil. An
        // empty path leaves bitmap null, so the placeholder text shows.
        if (!TextUtils.isEmpty(mCallback.getPictureLocalPath())) {
            String schemeImageFilename = new File(mCallback.getPictureLocalPath()).getName();
            bitmap = FileUtil.loadImageFromFile(schemeImageFilename);
        }
        initialiseLogoImageView(bitmap);

        // One listener serves all three buttons. Comparing the clicked view by identity chooses
        // the dialog title and the host's current preview color, which becomes oldColor in
        // showColorPicker.
        View.OnClickListener colorPickerListener = view1 -> {
            String labelDialogTitle = "";
            if (view1 == mBrandingColorPrimaryButton) {
                labelDialogTitle = getString(R.string.branding_color_primary);
                showColorPicker(mBrandingColorPrimaryButton, labelDialogTitle, mCallback.getBrandingColorPrimaryPreview());
            } else if (view1 == mBrandingColorAccentButton) {
                labelDialogTitle = getString(R.string.branding_color_accent);
                showColorPicker(mBrandingColorAccentButton, labelDialogTitle, mCallback.getBrandingColorAccentPreview());
            } else if (view1 == mBrandingColorVariantButton) {
                labelDialogTitle = getString(R.string.branding_color_variant);
                showColorPicker(mBrandingColorVariantButton, labelDialogTitle, mCallback.getBrandingColorVariantPreview());
            }
        };

        mBrandingColorAccentButton.setOnClickListener(colorPickerListener);
        mBrandingColorVariantButton.setOnClickListener(colorPickerListener);
        mBrandingColorPrimaryButton.setOnClickListener(colorPickerListener);
        mBrandingPresetsFloatingActionButton.setOnClickListener(view1 -> {
            // Uses whatever list the view model holds at click time, not a copy taken when the
            // view was created.
            List<BrandingPreset> brandingPresets = brandingPresetsViewModel.getValue().getBrandingPresets().getValue();
            openPresetDialog(brandingPresets);
        });

        previewColorsButton.setOnClickListener(view12 -> openPreviewDialog());

        resetColorsButton.setOnClickListener(view13 -> {
            // The host resets first so that initialiseColorButton re-tints from the reset values;
            // then any local logo file is deleted.
            mCallback.onReset();
            initialiseColorButton();
            deletePictureAndNotifyParent();
        });

        shareButton.setOnClickListener(view14 -> mCallback.showShareInstructions(true));

        // This screen only changes previews; saving to the server is done by the host.
        applyColorsButton.setOnClickListener(view15 -> mCallback.saveColorSettingsOnServer());

        selectPictureButton.setOnClickListener(v -> showImagePicker());

        deletePictureButton.setOnClickListener(v -> deletePictureAndNotifyParent());

        // Runs after every view is found, because both observers touch mBrandingColorPrimaryLayout
        // and mPanelCenterLayout.
        setupBrandingPresetsViewModel();

        return view;
    }

    /**
     * On a tablet, top and bottom get height 0 and weight 1 while the center wraps its content, so
     * the center is sized to fit and the leftover height is split evenly above and below it. On a
     * phone this is reversed: top and bottom wrap, and the center fills the rest. The local
     * mPanelCenterLayout here shadows the field.
     */
    private void initPhoneVsTabletLayout(View view ) {
        LinearLayout mPanelTopLayout = view.findViewById(R.id.panelTopLayout);
        LinearLayout.LayoutParams mPanelTopParams = (LinearLayout.LayoutParams) mPanelTopLayout.getLayoutParams();
        mPanelTopParams.height = UIUtil.isTablet(getResources()) ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPanelTopParams.weight = UIUtil.isTablet(getResources()) ? 1 : 0;

        LinearLayout mPanelCenterLayout = view.findViewById(R.id.panelCenterLayout);
        LinearLayout.LayoutParams mPanelCenterParams = (LinearLayout.LayoutParams) mPanelCenterLayout.getLayoutParams();
        mPanelCenterParams.height = UIUtil.isTablet(getResources()) ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mPanelCenterParams.weight = UIUtil.isTablet(getResources()) ? 0 : 1;

        LinearLayout mPanelBottomLayout = view.findViewById(R.id.panelBottomLayout);
        LinearLayout.LayoutParams mPanelBottomParams = (LinearLayout.LayoutParams) mPanelBottomLayout.getLayoutParams();
        mPanelBottomParams.height = UIUtil.isTablet(getResources()) ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPanelBottomParams.weight = UIUtil.isTablet(getResources()) ? 1 : 0;
    }

    /**
     * Setup branding presets viewModel.
     */
    private void setupBrandingPresetsViewModel() {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // The loading flag drives the host's progress bar, and the list drives visibility.
        brandingPresetsViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), this::onBrandingPresetInitialisationResponse);
        brandingPresetsViewModel.getValue().getBrandingPresets().observe(getViewLifecycleOwner(), this::updatePresetButtonVisibility);

        // Called after the observers are registered, so the loading state and the list both reach
        // this screen.
        brandingPresetsViewModel.getValue().loadBrandingPresets();
    }

    /**
     * Callback for fetching branding presets status from viewModel.
     *
     * @param brandingPresets List of branding presets found.
     */
    private void updatePresetButtonVisibility(List<BrandingPreset> brandingPresets) {
        // The presets layout is shown only for a non-empty list. Nothing here hides it again.
        if (brandingPresets != null && !brandingPresets.isEmpty()) {
            mBrandingColorPrimaryLayout.setVisibility(View.VISIBLE);
        }

        // The center panel is shown on a later pass of the main message loop, whether or not any
        // presets exist.
        new Handler().post(() -> mPanelCenterLayout.setVisibility(View.VISIBLE));
    }

    /**
     * Callback for fetching branding presets status from viewModel.
     *
     * @param isLoading True if we are attempting to fetch branding presets in the background.
     */
    private void onBrandingPresetInitialisationResponse(boolean isLoading) {
        // True shows the host's progress bar and false hides it, so the bar follows each change of
        // the loading flag.
        if (isLoading) {
            mCallback.showProgressBar(true);
        } else {
            mCallback.hideProgressBar();
        }
    }

    /**
     * Deletes the local file named by the last segment of the host's path, then clears that path.
     * The placeholder is shown even when no picture was set.
     */
    private void deletePictureAndNotifyParent() {
        String pictureLocalPath = mCallback.getPictureLocalPath();
        if (!TextUtils.isEmpty(pictureLocalPath)) {
            String schemeImageFilename = new File(pictureLocalPath).getName();
            FileUtil.deleteLocalImage(schemeImageFilename);
            mCallback.onClearPicture();
        }
        initialiseLogoImageView(null);
    }

    /**
     * The order of the strings must match the indexes below: 0 opens the email preview and 1 the
     * listings preview.
     */
    private void openPreviewDialog() {
        CharSequence[] previewChoices;
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.branding_select_preview_email));
        stringList.add(getString(R.string.branding_select_preview_listing));
        previewChoices = stringList.toArray(new CharSequence[stringList.size()]);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(
                requireActivity());
        alertDialogBuilder.setTitle(getString(R.string.branding_select_preview))
                .setItems(previewChoices, (dialog, which) -> {
                    if (which == 0) {
                        mCallback.showPreviewEmailListings();
                    } else if (which == 1) {
                        mCallback.showPreviewListings();
                    }
                }).show();
    }

    /**
     * Reads all three preview colors from the host, so the tints match whatever the host currently
     * holds.
     */
    private void initialiseColorButton() {
        mBrandingColorPrimaryButton.setBackgroundTintList(ColorStateList.valueOf(mCallback.getBrandingColorPrimaryPreview()));
        mBrandingColorAccentButton.setBackgroundTintList(ColorStateList.valueOf(mCallback.getBrandingColorAccentPreview()));
        mBrandingColorVariantButton.setBackgroundTintList(ColorStateList.valueOf(mCallback.getBrandingColorVariantPreview()));
    }


    /**
     * INVISIBLE rather than GONE keeps the logo area at a fixed size when switching between
     * picture and placeholder.
     */
    private void initialiseLogoImageView(Bitmap bitmap) {
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
            mImageView.setVisibility(ImageView.VISIBLE);
            mlogoMaterialViewText.setVisibility(TextView.INVISIBLE);
        } else {
            mImageView.setVisibility(ImageView.INVISIBLE);
            mlogoMaterialViewText.setVisibility(TextView.VISIBLE);
        }
    }

    /**
     * Adds a timetok parameter set to the current time in milliseconds, with "?" or "&" chosen by
     * whether a query already exists. Each call then asks the loader for a new URL, so its
     * URL-keyed cache cannot return an earlier copy.
     */
    private void loadBannerFromWeb(String schemeImageFilename) {
        if (!TextUtils.isEmpty(schemeImageFilename)) {
            if (schemeImageFilename.contains("?")) {
                schemeImageFilename += "&";
            } else {
                schemeImageFilename += "?";
            }
            schemeImageFilename += "timetok=" + new Date().getTime();
            if (mGetPicture != null) {
                mGetPicture.cancelRequest();
            }
            mGetPicture = NetworkRequestHelper.getInstance().getImageLoader().get(schemeImageFilename, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // With a fresh URL, the immediate callback that Volley makes during get
                    // carries no cached bitmap. Only the later network response is saved and
                    // shown.
                    if (!isImmediate) {
                        Bitmap bitmap = response.getBitmap();
                        // Writes to the fixed file whose path openPresetDialog already gave the
                        // host, so that path points at the new banner once this save runs.
                        FileUtil.saveImageToFile(bitmap, NEW_MENU_LOGO_FILENAME);
                        initialiseLogoImageView(bitmap);
                    }
                }

                // On failure the host's logo path is cleared, as the host does for its own logo
                // download, and the logo view shows the placeholder. The chosen preset stays.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mCallback.onPictureChanged(null);
                    initialiseLogoImageView(null);
                }
            });
        }
    }

    /**
     * Opens the system chooser for any openable image; the result returns with
     * REQUEST_CODE_GALLERY.
     */
    public void showImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Each call inflates a new dialog view and connects the picker to its saturation and value
     * bars. oldColor is shown as the old center color and is also the starting color.
     */
    public void showColorPicker(final FloatingActionButton button , String title, final int oldColor) {


        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.settings_color_scheme_select_dialog, null);

        mColorPicker = promptsView.findViewById(R.id.picker);
        SaturationBar vSaturationBar = promptsView.findViewById(R.id.saturationbar);
        ValueBar vValueBar = promptsView.findViewById(R.id.valuebar);
        mColorPicker.addSaturationBar(vSaturationBar);
        mColorPicker.addValueBar(vValueBar);
        mColorPicker.setOldCenterColor(oldColor);
        mColorPicker.setColor(oldColor);

        TextView titleTextView = new TextView(requireContext());
        titleTextView.setText(title);
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(20);

        // The OK button gets a null listener here and a real one in onShow. Setting it on the
        // button view bypasses the dialog's automatic dismiss, so a refused primary color can keep
        // the dialog open.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity())
                .setCustomTitle(titleTextView)
                .setView(promptsView)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int newColor = mColorPicker.getColor();
                        // If the color did not change, no host value is touched; the button is
                        // just re-tinted with the same color and the dialog closes.
                        if (oldColor != newColor) {
                            // Marks the scheme as custom, the same -1 that getSelectedPresetIndex
                            // treats as no selected preset.
                            mCallback.setPresetIdPreview(-1);

                            if (button == mBrandingColorPrimaryButton) {
                                showPrimaryColorToastIfNeeded(newColor);

                                // When the primary color fails the 0.3 check, the method returns
                                // before setting the host value or dismissing, so the user stays
                                // in the picker after the error toast.
                                if(shouldKeepPrimaryColorSelectionOpenAfterSelection(newColor)) {
                                    return;
                                }

                                mCallback.setBrandingColorPrimaryPreview(newColor);
                            } else if (button == mBrandingColorAccentButton) {
                                mCallback.setBrandingColorAccentPreview(newColor);
                            } else if (button == mBrandingColorVariantButton) {
                                mCallback.setBrandingColorVariantPreview(newColor);
                            }
                        }

                        // For an unchanged color this equals oldColor; otherwise it is the value
                        // just passed to the host.
                        button.setBackgroundTintList(ColorStateList.valueOf(mColorPicker.getColor()));
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();

    }

    /**
     * Uses two thresholds. A color that fails isColorDark at 0.3 gets the error toast and is
     * refused by the caller. A color that passes at 0.3 but fails at 0.5 gets only a warning toast
     * and is kept.
     */
    private void showPrimaryColorToastIfNeeded(int newColor) {
        if (!ColorUtil.isColorDark(newColor, 0.3)) {
            AppToast.makeText(getContext(), R.string.branding_color_primary_color_error, Toast.LENGTH_LONG).show();
        } else if (!ColorUtil.isColorDark(newColor, 0.5)) {
            AppToast.makeText(getContext(), R.string.branding_color_primary_color_warning, Toast.LENGTH_LONG).show();
        }
    }

    private boolean shouldKeepPrimaryColorSelectionOpenAfterSelection(int newColor) {

        // Uses the same 0.3 test as the error toast, so the refusal and the error message always
        // occur together.
        return !ColorUtil.isColorDark(newColor, 0.3);
    }

    /**
     * Copies in 1024-byte chunks and stops when read returns 0 or -1. Neither stream is closed, so
     * the caller keeps ownership of both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) > 0) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives while the fragment is detached is passed straight to super. A
        // non-OK result returns before super is called.
        if (getActivity() != null) {
            if (resultCode != RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    // Forwards the chosen content URI as a string to the crop screen, with a
                    // title, instructions, a maximum height and a ratio. The crop result returns
                    // with REQUEST_CODE_CROP_IMAGE.
                    if (data != null && data.getData() != null) {
                        Uri selectedImageUri = data.getData();
                        if (selectedImageUri != null) {
                            String title = UIUtil.getLabelOrLocalString(getResources(), LabelKey.BUTTON_LISTING_COLOR_SCHEME, R.string.more_menu_item_brand_and_share);
                            String instructions = getString(R.string.branding_cropping_tool_instructions);
                            Intent intent1 = new Intent(getActivity(), CroppingPictureActivity.class);
                            intent1.putExtra(IntentKey.PICTURE_URI.getKey(), selectedImageUri.toString());
                            intent1.putExtra(IntentKey.TITLE.getKey(), title);
                            intent1.putExtra(IntentKey.INSTRUCTIONS.getKey(), instructions);
                            intent1.putExtra(IntentKey.MAX_HEIGHT.getKey(), 375);
                            intent1.putExtra(IntentKey.RATIO.getKey(), (float) 0.25);
                            startActivityForResult(intent1, REQUEST_CODE_CROP_IMAGE);
                        }
                    }
                    break;

                case REQUEST_CODE_CROP_IMAGE:

                    // The picture is used only when the crop screen returned a path extra;
                    // otherwise the method returns and host state stays unchanged.
                    String croppedPicturePath = null;
                    if (data.hasExtra(ResultKey.CROPPED_PICTURE_PATH.getKey())) {
                        croppedPicturePath = data.getStringExtra(ResultKey.CROPPED_PICTURE_PATH.getKey());
                    }

                    if (croppedPicturePath == null) {
                        return;
                    }

                    // Decodes the cropped file and saves it under the fixed name. The host then
                    // receives that fixed path, not the crop screen's path, and the preset id is
                    // set to -1 because a custom picture no longer matches any preset.
                    Bitmap bitmap = BitmapFactory.decodeFile(croppedPicturePath);
                    FileUtil.saveImageToFile(bitmap, NEW_MENU_LOGO_FILENAME);
                    initialiseLogoImageView(bitmap);

                    mCallback.onPictureChanged(getActivity().getFilesDir() + "/" + NEW_MENU_LOGO_FILENAME);
                    mCallback.setPresetIdPreview(-1);

                    break;
            }
        }
        // Reached only when the fragment is attached and no branch returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openPresetDialog(List<BrandingPreset> brandingPresets) {

        // Finds the preset to preselect before the list is copied into the ArrayList that the
        // dialog factory takes.
        int selectedPresetIndex = getSelectedPresetIndex(brandingPresets);
        ArrayList<BrandingPreset> arrayList = new ArrayList<>(brandingPresets);

        SelectPresetDialogFragment dialogFragment = SelectPresetDialogFragment.newInstance(arrayList, selectedPresetIndex, (dialogFragment1, selectedPreset, which) -> {

            // The selected preset's id becomes the host's preview preset id, so reopening the
            // dialog preselects it.
            mCallback.setPresetIdPreview(selectedPreset.getPresetId());

            // Each preset color's hex string is parsed by Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot read.
            int primary = Color.parseColor(selectedPreset.getColors().getPrimary().toHexadecimalWithoutTransparency());
            int accent = Color.parseColor(selectedPreset.getColors().getAccent().toHexadecimalWithoutTransparency());
            int variant = Color.parseColor(selectedPreset.getColors().getVariant().toHexadecimalWithoutTransparency());

            mBrandingColorPrimaryButton.setBackgroundTintList(ColorStateList.valueOf(primary));
            mBrandingColorAccentButton.setBackgroundTintList(ColorStateList.valueOf(accent));
            mBrandingColorVariantButton.setBackgroundTintList(ColorStateList.valueOf(variant));

            String bannerUrl = UrlExtensionFunctionKt.getAbsolute(selectedPreset.getBannerUrl());

            // The download runs in the background. The host gets the fixed file path right away;
            // the success handler fills that file, and the error handler clears the path again.
            loadBannerFromWeb(bannerUrl);

            FragmentActivity activity = requireActivity();
            String jpegColorStr = activity.getFilesDir() + "/" + NEW_MENU_LOGO_FILENAME;
            mCallback.onPictureChanged(jpegColorStr);

            // The host's preview colors are set to the same parsed values used for the button
            // tints above.
            mCallback.setBrandingColorPrimaryPreview(primary);
            mCallback.setBrandingColorAccentPreview(accent);
            mCallback.setBrandingColorVariantPreview(variant);
        });

        dialogFragment.show(getChildFragmentManager(), "selectPresetDialogFragment");
    }

    /**
     * Method that will try to find the current preview preset Id in the provided branding presets.
     *
     * @param brandingPresets All branding presets available.
     * @return The index of the preset in our list of all presets which matches the preview presetId. Will return -1 if no match is found.
     */
    private int getSelectedPresetIndex(List<BrandingPreset> brandingPresets) {
        // Returns -1 when the host's preset id is negative or matches no preset. For example, ids
        // 4, 7 and 9 with host id 7 give index 1.
        int selectedPresetId = mCallback.getPresetIdPreview();
        int selectedPresetIndex = -1;
        if (selectedPresetId > -1) {
            for (BrandingPreset preset : brandingPresets) {
                if (preset.getPresetId() == selectedPresetId) {
                    selectedPresetIndex = brandingPresets.indexOf(preset);
                    break;
                }
            }
        }
        return selectedPresetIndex;
    }

}
