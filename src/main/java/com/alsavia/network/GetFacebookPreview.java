/*
 * Asks the remote service for a rendered preview image of an automatic post and delivers it as an
 * Android Bitmap. The constructor builds a parameter map of uid, mapped post type and page name.
 * On success the listener unwraps the "preview" object, Base64-decodes its "image64" string and
 * decodes the bytes into a Bitmap. Any exception along that path is turned into a call to the
 * subclass's error hook instead.
 */
package com.alsavia.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypePreviewRemoteEntityMapper;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

public class GetFacebookPreview extends GetRequest {

    private static final String REQUEST_KEY         = "getFacebookPreview";
    private static final String RESPONSE_KEY        = "getFacebookPreviewResponse";
    private static final String JSON_ROOT_ELEMENT   = "preview";
    private static final String JSON_IMAGE_BASE_64_KEY  = "image64";

    /**
     * These are the parameter names written into the map built by getExtension.
     */
    public enum RequestKey {
        TYPE("typePost"),
        UID("uid"),
        PAGE_NAME("pageName");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetFacebookPreview(String uid, AutoPostType type, String pageName, Response response) {
        super(REQUEST_KEY, null, getExtension(uid, type, pageName), null, response.getResponseListener());
    }

    /**
     * The result always holds exactly three entries. uid and pageName are stored as given, and
     * HashMap also accepts null values.
     */
    private static Map<String, Object> getExtension(String uid, AutoPostType type, String pageName) {
        Map<String, Object> params = new HashMap<>();
        params.put(RequestKey.UID.getKey(), uid);

        // Translate auto post type
        String autoPostTypeKey = new AutoPostTypePreviewRemoteEntityMapper().toKey(type);
        // The key produced by AutoPostTypePreviewRemoteEntityMapper is sent, not the enum's own
        // name.
        params.put(RequestKey.TYPE.getKey(), autoPostTypeKey);

        params.put(RequestKey.PAGE_NAME.getKey(), pageName);
        return params;
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
                if (!Response.this.onResponseWithError(remoteRequest, responseError, errorMessage, errorDetails) && !remoteRequest.isCanceled())
                    ErrorDialogs.showErrorDialog(responseError, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest remoteRequest, Map<String, Object> result, int numberOfResults) {
                if (!remoteRequest.isCanceled()) {
                    // The nested "preview" map holds the image field. The top-level result does
                    // not.
                    Map<String, Object> previewResponse = RemoteServiceUtil.getKeyValueAsMap(JSON_ROOT_ELEMENT, result);
                    // A missing field, an invalid Base64 string or any other exception inside this
                    // block lands in the catch below. BitmapFactory.decodeByteArray returns null,
                    // rather than throwing, for bytes it cannot decode, so onResponse can receive
                    // a null Bitmap.
                    try {
                        String imageBase64 = RemoteServiceUtil.getKeyValueAsString(JSON_IMAGE_BASE_64_KEY, previewResponse);
                        byte[] data = Base64.decode(imageBase64, Base64.DEFAULT);
                        Bitmap imageBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Response.this.onResponse(remoteRequest, imageBitmap);
                        // Returning here keeps a successful decode from also reaching the error
                        // call below.
                        return;
                    } catch(Exception e) {
                        // Failed to decode the image
                    }
                    // This calls the subclass hook directly with code -1 and a null message,
                    // bypassing the listener's error method. No ErrorDialogs dialog is shown on
                    // this path, whatever the hook returns.
                    Response.this.onResponseWithError(remoteRequest, -1, null, "Error while generating preview");
                }
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, Bitmap preview);
    }
}
