/*
 * Connects the photo step to the cropping activity: it packs the chosen photo URI and the crop
 * settings from the view state into an intent, then turns the activity's reply into a
 * Base64-encoded photo. createIntent reads originalPhotoUri's current value at launch time, so the
 * holder of that state must set it before launching.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.MutableState

import com.quanelor.data.photo.PhotoBase64
import com.quanelor.presentation.ui.createlisting.CreateListingPhotosViewState
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.CroppingPictureActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.CroppingPictureActivity.IntentKey
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.CroppingPictureActivity.ResultKey
import com.alsavia.ui.utils.FileUtil

internal class CroppingToolContract(
    val viewState: CreateListingPhotosViewState,
    val originalPhotoUri: MutableState<Uri?>
) : ActivityResultContract<Context, PhotoBase64?>() {

    override fun createIntent(context: Context, input: Context): Intent {
        return Intent(context, CroppingPictureActivity::class.java).apply {
            putExtra(
                IntentKey.PICTURE_URI.key,
                originalPhotoUri.value.toString()
            )
            putExtra(
                IntentKey.TITLE.key,
                viewState.title
            )
            putExtra(
                IntentKey.INSTRUCTIONS.key,
                viewState.cropTitle
            )
            putExtra(
                IntentKey.MAX_HEIGHT.key,
                viewState.maxHeight
            )
            putExtra(
                IntentKey.RATIO.key,
                viewState.ratio.toFloat()
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PhotoBase64? {
        // Only the presence of the cropped-path extra decides the outcome, and resultCode is not
        // read. A missing intent or a missing extra gives null.
        return if (intent != null && intent.hasExtra(ResultKey.CROPPED_PICTURE_PATH.key)) {
            val bitmap = BitmapFactory.decodeFile(
                Uri.parse(intent.getStringExtra(ResultKey.CROPPED_PICTURE_PATH.key)).path
            )
            // If encoding returns null, the !! throws a NullPointerException instead of giving a
            // null result.
            val base64 = FileUtil.encodeToBase64(bitmap)!!
            PhotoBase64(base64)
        } else {
            null
        }
    }
}
