/*
 * Converts between org.json trees and plain Java collections in both directions, recursing through
 * nested nodes. getJavaFromJSON turns each JSONObject into a HashMap and each JSONArray into an
 * ArrayList. Any other value passes through unchanged. getJSONFromJava does the reverse, but turns
 * every leaf into its string form. So a round trip keeps the structure while numbers and booleans
 * come back as strings. For example, the number 5 returns as "5".
 */
package com.quanelor.remotedatasource_old.getrequests.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	
	/**
	 * Converts JSON nodes (JSONArray & JSONObject) to Java (List & Map)
	 */
	public static Object getJavaFromJSON(Object json) throws JSONException {
		if(json instanceof JSONObject) {
			return getMapFromJsonObject((JSONObject) json);
		}
		if(json instanceof JSONArray) { 
			return getListFromJSON((JSONArray) json);
		}
		// Strings, numbers, booleans and the JSONObject.NULL sentinel are leaves and come back as
		// the same object.
		return json;
	}

	private static Object getListFromJSON(JSONArray json) throws JSONException {
		List<Object> array = new ArrayList<>(json.length());
		for(int i = 0; i < json.length(); i++) { 
			// Each element is converted recursively, so arrays nested inside arrays become lists
			// of lists in the same order.
			array.add(getJavaFromJSON(json.get(i)));
		}
		return array;
	}

	private static Object getMapFromJsonObject(JSONObject jsonMap) throws JSONException {
		// A HashMap keeps no key order, so the order of keys in the JSON object is lost.
		Map<String, Object> map = new HashMap<>(jsonMap.length());
		Iterator<String> keys = jsonMap.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, getJavaFromJSON(jsonMap.get(key)));
		}
		return map;
	}

	/**
	 * Converts Java nodes (List & Map) to JSON (JSONArray & JSONObject).
	 * Any other value is converted to its string form.
	 */
	public static Object getJSONFromJava(Object json) throws JSONException {
		// Nodes that are already JSON are passed through unchanged and not walked, so Java
		// collections inside them stay unconverted.
		if (json instanceof JSONArray || json instanceof JSONObject) {
			return json;
		}
		if (json instanceof Map) {
			// Keys are read as String in getJSONObjectFromMap, so a map with keys of any other
			// type fails with a ClassCastException.
			return getJSONObjectFromMap((Map<String, ?>) json);
		}
		if (json instanceof List) {
			return getJSONArrayFromList((List<?>) json);
		}
		// String concatenation turns null into "null" and true into "true", so this side never
		// yields a number, boolean or JSONObject.NULL.
		return "" + json;
	}

	private static Object getJSONArrayFromList(List<?> json) throws JSONException {
		JSONArray array = new JSONArray();
		for (int i = 0; i < json.size(); i++) {
			array.put(getJSONFromJava(json.get(i)));
		}
		return array;
	}

	private static Object getJSONObjectFromMap(Map<String, ?> json) throws JSONException {
		JSONObject jo = new JSONObject();
		Iterator<String> itr = json.keySet().iterator();
		while (itr.hasNext()) {
			String key = itr.next();
			jo.put(key, getJSONFromJava(json.get(key)));
		}
		return jo;
	}
}
