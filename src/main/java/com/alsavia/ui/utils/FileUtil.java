package com.alsavia.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Nullable;

import org.koin.java.KoinJavaComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps images (logos, user picture) as PNG files in the private files folder of the app, by file
 * name.
 */
public class FileUtil {

    private static File getImageFile(String fileName) {
        Context context = KoinJavaComponent.<Context>inject(Context.class).getValue();
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * Whether the image was written.
     */
    public static boolean saveImageToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null) {
            return false;
        }
        try (FileOutputStream outputStream = new FileOutputStream(getImageFile(fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The image stored under the file name, or null when there is none.
     */
    @Nullable
    public static Bitmap loadImageFromFile(String fileName) {
        if (fileName == null) {
            return null;
        }
        File file = getImageFile(fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static boolean deleteLocalImage(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = getImageFile(fileName);
        return file.exists() && file.delete();
    }

    /**
     * The image as a Base64 string of its JPEG bytes (no line breaks), or null for no image.
     */
    @Nullable
    public static String encodeToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
