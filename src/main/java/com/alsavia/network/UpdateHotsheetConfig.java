/*
 * Sends a "setHotsheetConfig" request whose extension carries the HotsheetConfig, serialized by
 * toJSON, under "config". Callers subclass Response: success reaches onResponse only for requests
 * that were not cancelled. Errors show the app error dialog unless onResponseWithError returns
 * true or the request was cancelled.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.HotsheetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UpdateHotsheetConfig extends GetRequest {

	private static final String REQUEST_KEY = "setHotsheetConfig";
	private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

	private static final String JSON_ROOT_ELEMENT = "config";

	public abstract static class Response {
		private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest getRequest, Map<String, Object> data, int numberOfResults) {
				// A cancelled request is dropped silently, so the subclass never sees its result.
				if (!getRequest.isCanceled()) {
					UpdateHotsheetConfig.Response.this.onResponse(getRequest);
				}
			}
			@Override
			public void onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {
				if (!UpdateHotsheetConfig.Response.this.onResponseWithError(getRequest, errorCode, message,
						subMessage)) {
					if (!getRequest.isCanceled()) {
						DefaultApp.showErrorDialog(getRequest.getContext(), errorCode, message, subMessage);
					}
				}
			}
		};

		public ResponseListener getResponseListener() {
			return responseListener;
		}

		public abstract void onResponse(GetRequest getRequest);

		public boolean onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {
			return false;
		}
	}

	public UpdateHotsheetConfig(Context context, HotsheetConfig config, Response response) {
		// getExtension is static because it runs inside the super call, before this object exists.
		super(context, REQUEST_KEY, null, getExtension(config), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(HotsheetConfig config) {
		Map<String, Object> extension = new HashMap<>();
		// If toJSON throws, the stack trace is printed and an empty map is still returned, so the
		// request goes out with no config element.
		try {
			extension.put(JSON_ROOT_ELEMENT, config.toJSON());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extension;
	}


}
