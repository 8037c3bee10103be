/*
 * Lets the user position, rotate or replace a picture inside a fixed-ratio crop view, then saves
 * the crop as a PNG in the app cache and returns its path to the caller. The caller passes the
 * picture URI, title, HTML instructions, aspect ratio and maximum height as extras keyed by
 * IntentKey, and reads the saved path back under ResultKey. Loading goes through the crop view's
 * extensions with mCallback, which hides the progress dialog when loading ends. Cropping runs in
 * CropPictureAsyncTask, which waits for the crop, shrinks the file to the maximum height if
 * needed, and then sets the result and finishes. One progress dialog is reused for loading and
 * cropping, and cancelling it closes the screen.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lyft.android.scissors.CropView;
import com.lyft.android.scissors.PicassoBitmapLoader;
import com.quanelor.data.application.screen.Screen;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.utils.BitmapUtil;
import com.alsavia.ui.utils.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Activity used to crop the picture.
 */
public class CroppingPictureActivity extends BaseAppCompatActivity {

    /**
     * Every crop writes to this same cache file name, so each new crop overwrites the previous
     * one.
     */
    private static final String CACHED_FILENAME = "cropped.png";
    private CropView mPictureCropView;
    private LinearLayout mRotateLeftButton;
    private LinearLayout mRotateRightButton;
    private LinearLayout mPickPictureButton;
    private Button mCropButton;
    /**
     * Holds the running crop task so that a new crop or onDestroy can cancel it first.
     */
    private CropPictureAsyncTask mCropPictureAsyncTask;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getActivityLayout() {
        return R.layout.settings_color_scheme_cropping_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // force portrait orientation to keep layout consistency
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // Extra keys are the enum constant names, so the caller must put the URI string under
        // "PICTURE_URI".
        final Uri picUri = Uri.parse(bundle.getString(IntentKey.PICTURE_URI.getKey()));
        final String actionBarTitle = bundle.getString(IntentKey.TITLE.getKey());
        UIUtil.setActionBarTitle(this, actionBarTitle);

        mPictureCropView = findViewById(R.id.pictureCropView);
        mPictureCropView.setOnTouchListener(new OnTouchCropViewListener());
        // The RATIO float fixes the crop frame's aspect ratio.
        mPictureCropView.initCropView(bundle.getFloat(IntentKey.RATIO.getKey()));

        mRotateLeftButton = findViewById(R.id.rotateLeftButton);
        mRotateLeftButton.setOnClickListener(new OnRotateLeftClickListener());

        mRotateRightButton = findViewById(R.id.rotateRightButton);
        mRotateRightButton.setOnClickListener(new OnRotateRightClickListener());

        mPickPictureButton = findViewById(R.id.pickPictureButton);
        mPickPictureButton.setOnClickListener(new OnPickClickListener());

        mCropButton = findViewById(R.id.cropPictureButton);
        mCropButton.setOnClickListener(new OnCropClickListener());

        final TextView instuctionsTextView = findViewById(R.id.instructionsTextView);
        // The instructions extra is HTML markup and is rendered as styled text.
        instuctionsTextView.setText(Html.fromHtml(bundle.getString(IntentKey.INSTRUCTIONS.getKey())));

        if (picUri != null) {
            mPictureCropView.extensions().load(picUri, mCallback);
            updateButtons();
        }
        // The dialog stays up until mCallback reports that the image load has completed or failed.
        showProgressDialog();
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.common_please_wait));
            mProgressDialog.setCancelable(true);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // The cancel listener is set again on every show, so cancelling the dialog with Back
        // during a load or a crop always closes the screen.
        mProgressDialog.setOnCancelListener(dialogInterface -> finish());
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Both outcomes hide the dialog. A failure also shows a toast, but the screen stays open so
     * the user can pick another picture.
     */
    private final PicassoBitmapLoader.ImageLoadingCallback mCallback = new PicassoBitmapLoader.ImageLoadingCallback() {
        @Override
        public void isLoadingComplete() {
            hideProgressDialog();
        }

        @Override
        public void isLoadingFailed() {
            hideProgressDialog();
            AppToast.makeText(CroppingPictureActivity.this,
                    getString(R.string.branding_cropping_tool_error_loading_image), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.BrandAndShareSettingsCropImage.INSTANCE);
    }

    @Override
    protected void onDestroy() {
        // An AsyncTask that has been cancelled skips onPostExecute, so a crop finishing after the
        // activity is gone does not set a result or call finish again.
        cancelCropPictureAsyncTask();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the picker started in OnPickClickListener loads the new
        // image. A cancelled pick keeps the current picture.
        if (requestCode == RequestCodes.PICK_IMAGE_FROM_GALLERY && resultCode == RESULT_OK) {
            final Uri inputUri = data.getData();
            mPictureCropView.extensions().load(inputUri, mCallback);
            // The dialog is shown again because a new load is starting, and mCallback will hide
            // it.
            showProgressDialog();
            updateButtons();
        }
    }

    private void cancelCropPictureAsyncTask() {
        if (mCropPictureAsyncTask != null) {
            mCropPictureAsyncTask.cancel(true);
        }
    }

    private class OnTouchCropViewListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            final int pointerCount = event.getPointerCount();

            // The controls are refreshed only for single-finger touches, and only once a bitmap
            // has been loaded.
            if (pointerCount <= 1 && mPictureCropView.getImageBitmap() != null) {
                event.getActionMasked();

                updateButtons();
            }

            return true;
        }
    }

    /**
     * Makes both rotate buttons and the crop and pick buttons visible. It runs after a load starts
     * and when the loaded picture is touched.
     */
    private void updateButtons() {
        mRotateLeftButton.setVisibility(View.VISIBLE);
        mRotateRightButton.setVisibility(View.VISIBLE);
        mCropButton.setVisibility(View.VISIBLE);
        mPickPictureButton.setVisibility(View.VISIBLE);
    }

    private class OnRotateLeftClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            mPictureCropView.extensions().rotateLeft();
        }
    }

    private class OnRotateRightClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            mPictureCropView.extensions().rotateRight();
        }
    }

    private class OnPickClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            // The request code here must match the one checked in onActivityResult, or the picked
            // image is ignored.
            mPictureCropView.extensions().pickUsing(CroppingPictureActivity.this, RequestCodes.PICK_IMAGE_FROM_GALLERY);
        }
    }

    private class OnCropClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            showProgressDialog();
            // Any earlier crop is cancelled before the field is replaced, so only one task writes
            // the cache file at a time.
            cancelCropPictureAsyncTask();

            mCropPictureAsyncTask = new CropPictureAsyncTask(mPictureCropView.extensions());
            mCropPictureAsyncTask.execute();
        }
    }

    private class CropPictureAsyncTask extends AsyncTask<String, Void, String> {

        private CropView.Extensions extensions;
        private final File croppedFile;

        public CropPictureAsyncTask(final CropView.Extensions extensions) {
            this.extensions = extensions;
            croppedFile = new File(getCacheDir(), CACHED_FILENAME);
        }

        @Override
        protected void onPreExecute() {
            // Do nothing
        }

        @Override
        protected String doInBackground(final String... params) {

            // The crop is written as a PNG at full quality, and the returned future completes when
            // the file has been written.
            final Future<Void> file = extensions.crop().quality(100).format(Bitmap.CompressFormat.PNG).into(croppedFile);
            // Checks the future every 500 ms. Interrupting the task with cancel(true) makes sleep
            // throw, which cancels the crop and returns null.
            while (true) {
                if (file.isCancelled()) {
                    break;
                }
                if (file.isDone()) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (final InterruptedException e) {
                    file.cancel(true);
                    return null;
                }
            }
            try {
                // get() rethrows a crop failure or cancellation, and either one becomes a null
                // result that closes the screen without a result.
                file.get();
            } catch (final ExecutionException | CancellationException | InterruptedException e) {
                return null;
            }
            scaleIfNeeded(croppedFile);
            return croppedFile.getPath();
        }

        /**
         * Shrinks the saved crop in place when it is taller than MAX_HEIGHT and keeps its aspect
         * ratio. For example, a 1000x2000 crop with a maximum of 500 gives ratio 0.25 and a new
         * size of 250x500. A file that cannot be decoded is left unchanged.
         */
        private void scaleIfNeeded(final File croppedFile) {
            final Integer maxHeight = getIntent().getIntExtra(IntentKey.MAX_HEIGHT.getKey(), 0);
            Bitmap originalBitmap = BitmapFactory.decodeFile(croppedFile.getPath());
            if (originalBitmap != null && originalBitmap.getHeight() > maxHeight) {
                float ratio = (float) maxHeight / originalBitmap.getHeight();
                int newWidth = (int) (originalBitmap.getWidth() * ratio);
                Bitmap croppedAndScaledBitmap = BitmapUtil.getResizedBitmap(originalBitmap, newWidth, maxHeight);
                saveScaledToFile(croppedAndScaledBitmap, croppedFile);
            }
        }

        @Override
        protected void onProgressUpdate(final Void... voids) {
            // Do nothing
        }

        /**
         * Runs on the UI thread, and only if the task was not cancelled. It returns the cached
         * path under CROPPED_PICTURE_PATH and closes the screen. A failed crop closes the screen
         * without a result.
         */
        @Override
        protected void onPostExecute(final String path) {
            hideProgressDialog();
            if (path == null) {
                finish();
                return;
            }
            final Intent intent = new Intent();
            intent.putExtra(ResultKey.CROPPED_PICTURE_PATH.getKey(), path);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Overwrites the cropped file with the scaled bitmap as a PNG. Write errors are ignored, so
     * the task still returns the path.
     */
    private void saveScaledToFile(final Bitmap finalBitmap, final File croppedFile) {

        OutputStream stream = null;
        try {
            stream = new FileOutputStream(croppedFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (final Exception e) {
            // do nothing
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (final IOException e) {
                // do nothing
            }
        }
    }

    /**
     * Each key's string is its constant name, and the caller must use it when putting extras.
     */
    public enum IntentKey {
        PICTURE_URI,
        TITLE,
        INSTRUCTIONS,
        RATIO,
        MAX_HEIGHT,;

        public String getKey() {
            return name();
        }
    }

    /**
     * The caller reads the cropped file path from the result intent under this name.
     */
    public enum ResultKey {
        CROPPED_PICTURE_PATH,;

        public String getKey() {
            return name();
        }
    }

    private interface RequestCodes {
        int PICK_IMAGE_FROM_GALLERY = 10001;
    }
}
