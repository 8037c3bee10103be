package com.alsavia.ui.common;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.quanelor.data.common.Url;

/**
 * The sizes a listing photo is asked in. The photo server resizes a picture to the width given in
 * the "w" query parameter; ORIGINAL asks the picture as stored.
 */
public enum ImageSize {
    SMALL(160),
    MEDIUM(320),
    LARGE(640),
    XLARGE(1024),
    ORIGINAL(0);

    private static final String WIDTH_PARAMETER = "w";

    private final int width;

    ImageSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The url of the picture at the size; a null or empty url gives null.
     */
    @Nullable
    public static String getImageUrlForImageSize(@Nullable String url, ImageSize imageSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageSize == null || imageSize == ORIGINAL) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(WIDTH_PARAMETER, String.valueOf(imageSize.width))
                .build()
                .toString();
    }

    @Nullable
    public static String getImageURL(@Nullable String url, ImageSize imageSize) {
        return getImageUrlForImageSize(url, imageSize);
    }

    @Nullable
    public static String getImageURL(@Nullable Url url, ImageSize imageSize) {
        if (url == null || url.isBlank()) {
            return null;
        }
        return getImageUrlForImageSize(UrlExtensionFunctionKt.getAbsolute(url), imageSize);
    }
}
