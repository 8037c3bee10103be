/*
 * Shows a listing photo on the active Cast session as a buffered image. Casting counts as active
 * only when the session manager has a current session with a remote media client. loadImage keeps
 * the last sent URL in shared companion state and skips a photo with that same URL. Otherwise it
 * builds metadata holding the title and the absolute URL, wraps it in MediaInfo and loads it.
 */
package com.alsavia.ui.listingInfo

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.quanelor.data.common.Url
import com.quanelor.data.listing.Photo
import com.alsavia.ui.common.extensionfunctions.getAbsolute

class ListingCast {
    companion object {
        var imageUrlForSize: Url? = null

        fun isCastingActivated(sessionManager: SessionManager?): Boolean {
            return sessionManager?.currentCastSession?.remoteMediaClient != null
        }

        fun loadImage(photo: Photo, sessionManager: SessionManager) {
            if (photo.url != imageUrlForSize) {
                imageUrlForSize = photo.url
                val mediaInfo = buildMediaInfo(getMediaMetaData(photo))
                sessionManager.currentCastSession?.remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())
            }
        }

        /**
         * Uses the absolute URL stored under the custom "url" key as the content id, and returns
         * null when that key has no value.
         */
        private fun buildMediaInfo(mediaMetada: MediaMetadata): MediaInfo? {
            return mediaMetada.getString("url")?.let {
                MediaInfo.Builder(it)
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType("image/*")
                        .setMetadata(mediaMetada)
                        .build()
            }
        }

        private fun getMediaMetaData(photo: Photo): MediaMetadata {
            val mediaMetaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO)

            mediaMetaData.putString(MediaMetadata.KEY_TITLE, photo.description)
            mediaMetaData.putString("url", photo.url.getAbsolute())

            mediaMetaData.addImage(WebImage(Uri.parse(photo.url.getAbsolute())))

            return mediaMetaData
        }
    }
}
