/*
 * Sends a "setPushConfig" request whose "config" extension is built field by field from a
 * PushConfig. Callers subclass Response: success reaches onResponse only when the request was not
 * cancelled. Errors show the app error dialog unless onResponseWithError returns true or the
 * request was cancelled.
 */
package com.alsavia.network;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.core.DataUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.PushConfig;

import java.util.HashMap;
import java.util.Map;

public class UpdatePushConfig extends GetRequest {

	private static final String REQUEST_KEY = "setPushConfig";
	private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

	private static final String JSON_ROOT_ELEMENT = "config";

	public abstract static class Response {
		private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest getRequest, Map<String, Object> data, int numberOfResults) {
				// Cancelled requests never reach the subclass's onResponse.
				if (!getRequest.isCanceled()) {
					UpdatePushConfig.Response.this.onResponse(getRequest);
				}
			}
			@Override
			public void onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {
				if (!UpdatePushConfig.Response.this.onResponseWithError(getRequest, errorCode, message,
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

	public UpdatePushConfig(Context context, PushConfig config, Response response) {
		// The extension is built statically inside the super call, before this object exists.
		super(context, REQUEST_KEY, null, getExtension(config), true, null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(PushConfig pushConfig) {
		Map<String, Object> map = new HashMap<>();

		Map<String, Object> configMap = new HashMap<>();
		// The device-token key is written when either token is non-empty. Example: current "" and
		// previous "p" still sends the device-token key, with the value DataUtil.getValueOrEmpty
		// gives, alongside the previous token. When both are empty, neither key is sent.
		if (!TextUtils.isEmpty(pushConfig.getDeviceToken()) || !TextUtils.isEmpty(pushConfig.getPreviousDeviceToken())) {
			configMap.put(PushConfig.DataKey.DEVICE_TOKEN.getKey(), DataUtil.getValueOrEmpty(pushConfig.getDeviceToken()));
		}

		if (!TextUtils.isEmpty(pushConfig.getPreviousDeviceToken())) {
			configMap.put(PushConfig.DataKey.PREVIOUS_DEVICE_TOKEN.getKey(), pushConfig.getPreviousDeviceToken());
		}

		// Each notification level is added only when non-null, so unset levels are left out rather
		// than sent as null.
		if (pushConfig.getMessagesNotificationLevel() != null) {
			configMap.put(PushConfig.DataKey.MESSAGES.getKey(), pushConfig.getMessagesNotificationLevel().getKey());
		}

		if (pushConfig.getLeadsNotificationLevel() != null) {
			configMap.put(PushConfig.DataKey.LEADS.getKey(), pushConfig.getLeadsNotificationLevel().getKey());
		}

		if (pushConfig.getFavoritesNotificationLevel() != null) {
			configMap.put(PushConfig.DataKey.FAVORITES.getKey(), pushConfig.getFavoritesNotificationLevel().getKey());
		}

		if (pushConfig.getSuggestedNotificationLevel() != null) {
			configMap.put(PushConfig.DataKey.SUGGESTED.getKey(), pushConfig.getSuggestedNotificationLevel().getKey());
		}

		// The config map is attached even when empty, so "config" is always present.
		map.put(JSON_ROOT_ELEMENT, configMap);

		return map;
	}


}
