package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import android.content.Context
import coil.ImageLoader

/**
 * One Coil image loader for the menu images, built on first use and shared afterwards.
 */
object ImageLoaders {
    private var imageLoader: ImageLoader? = null

    @Synchronized
    fun getImageLoader(context: Context): ImageLoader =
        imageLoader ?: ImageLoader.Builder(context.applicationContext)
            .crossfade(true)
            .build()
            .also { imageLoader = it }
}
