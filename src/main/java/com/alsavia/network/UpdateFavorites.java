/*
 * Builds and sends a favorites-update request. prepareExtensionMap flattens a
 * contact-to-status-to-listing-IDs map into a single operation holding one small map per listing,
 * and the constructor passes that map as the extension of a GetRequest keyed "updateFavorites".
 * Callers subclass Response: its listener reads the "invalidListingIds" list from the reply and
 * hands it to onResponse. Errors go to onResponseWithError first, and the app error dialog appears
 * unless that returns true or the request was cancelled.
 */
package com.alsavia.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.BinaryValue;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.ui.common.extensionfunctions.FavoriteStatusTypeExtensionFunctionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateFavorites extends GetRequest {

	/**
	 * In milliseconds for DefaultRetryPolicy; the retry count and backoff multiplier keep Volley's
	 * defaults.
	 */
	private static final int REQUEST_TIMEOUT_MS = 30000;

	public final static String REQUEST_KEY = "updateFavorites";
	private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
	private static final String JSON_ROOT_ELEMENT_INVALID_LISTING_IDS = "invalidListingIds";

	/**
	 * Only getKey reaches the payload, so ADD, FLAG_AS_READ and FLAG_AS_UNREAD all send the same
	 * op value; any difference between them in the request comes from the isRead and isNoPush
	 * arguments.
	 */
	public enum OperationKey {
		ADD("add"),
		DELETE("del"),
		FLAG_AS_READ("add"),
		FLAG_AS_UNREAD("add");

		private final String key;
		OperationKey(String key) {
			this.key = key;

		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Wire keys for the nested payload {favoritesOp: [{op, favorites: [{listingId, read, noPush,
	 * contactId, status}]}]}.
	 */
	public enum RequestKey {
		OPERATIONS("favoritesOp"),
		OPERATION("op"),
		ELEMENT_LIST("favorites"),
		ELEMENT_CONTACT_ID("contactId"),
		ELEMENT_LISTING_ID("listingId"),
		ELEMENT_READ("read"),
		ELEMENT_FAVORITES_STATUS("status"),
		ELEMENT_NO_PUSH("noPush");
		private final String key;
		RequestKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}


	/**
	 * Leaves isNoPush null, so no noPush element is written for any listing.
	 */
	public static Map<String, Object> prepareExtensionMap(OperationKey operation, Map<String, Map<FavoriteStatusType, List<String>>> listingsMap, Boolean isRead) {
		return prepareExtensionMap(operation, listingsMap, isRead, null);
	}

	/**
	 * Returns null when listingsMap is empty or no listing ID is found. Example: contact "c1"
	 * whose one status maps to ["L1", "L2"], with isRead true and isNoPush null, gives one op
	 * whose favorites list has two maps. Each holds listingId, read (BinaryValue.TRUE's key),
	 * contactId "c1" and the status key. A null listingsMap throws at size().
	 */
	public static Map<String, Object> prepareExtensionMap(OperationKey operation, Map<String, Map<FavoriteStatusType, List<String>>> listingsMap, Boolean isRead, Boolean isNoPush) {
		Map<String, Object> map = null;

		if (listingsMap.size() > 0) {
			Map<String, Object> tempOp = new HashMap<>();
			List<Map<String, String>> favList = new ArrayList<>();

			for (String contactId : listingsMap.keySet()) {
				Map<FavoriteStatusType, List<String>> contactMap = listingsMap.get(contactId);

				// Null contact maps and null listing lists are skipped rather than failing the
				// whole build.
				if (contactMap == null) {continue;}

				for (FavoriteStatusType statusType : contactMap.keySet()) {
					List<String> listingList = contactMap.get(statusType);

					if (listingList == null) {continue;}

					for (String listingId : listingList) {
						Map<String, String> tempMap = new HashMap<>();
						tempMap.put(RequestKey.ELEMENT_LISTING_ID.getKey(), listingId);

						// A null isRead leaves the read element out entirely; it is not sent as
						// false.
						if (isRead != null) {
							BinaryValue binaryValue = isRead ? BinaryValue.TRUE : BinaryValue.FALSE;
							tempMap.put(RequestKey.ELEMENT_READ.getKey(), binaryValue.getKey());
						}

						if (isNoPush != null) {
							BinaryValue binaryValue = isNoPush ? BinaryValue.TRUE : BinaryValue.FALSE;
							tempMap.put(RequestKey.ELEMENT_NO_PUSH.getKey(), binaryValue.getKey());
						}

						// Make sure we add favorite to the correct contact
						if (contactId != null) {
							tempMap.put(RequestKey.ELEMENT_CONTACT_ID.getKey(), contactId);
						}

						// A null status or null contactId key still yields an entry, just without
						// that element.
						if (statusType != null) {
							String statusTypeKey = FavoriteStatusTypeExtensionFunctionsKt.getKey(statusType);
							tempMap.put(RequestKey.ELEMENT_FAVORITES_STATUS.getKey(), statusTypeKey);
						}

						favList.add(tempMap);
					}
				}
			}

			// Lists that were all empty or null still leave the method returning null, not an
			// empty operation.
			if (favList.size() > 0) {

				map = new HashMap<>();

				tempOp.put(RequestKey.ELEMENT_LIST.getKey(), favList);
				tempOp.put(RequestKey.OPERATION.getKey(), operation.getKey());

				List<Map<String, Object>> opList = new ArrayList<>();
				opList.add(tempOp);

				map.put(RequestKey.OPERATIONS.getKey(), opList);
			}
		}
		return map;
	}

	public static abstract class Response {
		/**
		 * Registered under "updateFavoritesResponse" and built once per Response instance, so each
		 * request should get its own Response.
		 */
		private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest getRequest, Map<String, Object> data, int numberOfResults) {
				UpdateFavorites.Response.this.onResponse(getRequest, RemoteServiceUtil.getKeyValueAsStringsList(JSON_ROOT_ELEMENT_INVALID_LISTING_IDS, data));
			}

			@Override
			public void onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {

				// Returning true from the subclass hook suppresses the dialog; a cancelled request
				// also gets no dialog.
				if (!UpdateFavorites.Response.this.onResponseWithError(getRequest, errorCode, message, subMessage)) {
					if (!getRequest.isCanceled()) {
						DefaultApp.showErrorDialog(getRequest.getContext(), errorCode, message, subMessage);
					}
				}
			}
		};

		public ResponseListener getResponseListener() {return responseListener;}

		public abstract void onResponse(GetRequest updateFavoritesGetRequest, List<String> invalidListingIds);

		/**
		 * The default false lets the listener show the app error dialog.
		 */
		public boolean onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {return false;}
	}

	public UpdateFavorites(Context context, Map<String, Object> extensionMap, Response response) {

		// response must be non-null because its listener is fetched here.
		super(context, REQUEST_KEY, null, extensionMap, null, response.getResponseListener());

		this.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}
}
