package com.quanelor.mobile.presentation.ui.createlisting.component

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.alsavia.R
import java.io.File

/**
 * Shares the pictures taken with the camera for a new listing. The authority is the one the
 * manifest declares for this provider, and R.xml.create_listing_file_paths names the cache folder
 * the pictures are written to.
 */
class ComposeFileProvider : FileProvider(R.xml.create_listing_file_paths) {
    companion object {
        const val AUTHORITY = "com.alsavia.createlisting.fileprovider"
        private const val IMAGES_DIRECTORY = "images"

        /**
         * A content Uri for a new empty file in the cache, for the camera to write into.
         */
        fun getImageUri(context: Context): Uri {
            val directory = File(context.cacheDir, IMAGES_DIRECTORY)
            directory.mkdirs()
            val file = File.createTempFile("selected_image_", ".jpg", directory)
            return getUriForFile(context, AUTHORITY, file)
        }
    }
}
