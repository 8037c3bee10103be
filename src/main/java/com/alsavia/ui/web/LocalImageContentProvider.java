/*
 * Maps local file paths to content URIs and back so a WebView can load local images. constructUri
 * places the file path right after the authority, and openFile reads that path back as a File.
 * Reading is the only supported operation; the other provider methods do nothing.
 */
package com.alsavia.ui.web;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the images stored in the app's local files to the WebView, read-only, as
 * content://&lt;authority&gt;&lt;local path&gt;.
 */
public class LocalImageContentProvider extends ContentProvider {

    /**
     * The content URI of a local file under the given authority.
     */
    public static String constructUri(String authorities, String localPath) {
        String path = localPath.startsWith("/") ? localPath : "/" + localPath;
        return "content://" + authorities + path;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // The URI path is opened as a filesystem path, and the requested mode is ignored. If no
        // file exists there, open throws FileNotFoundException.
        File file = new File(uri.getPath());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // There is no state to set up, so creation always succeeds.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // No rows or metadata are served, and insert, delete and update report that nothing
        // changed.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
