/*
 * Recursively converts between org.json trees and plain Java collections. In one direction,
 * JSONObject becomes HashMap and JSONArray becomes ArrayList. In the other, Map becomes
 * JSONObject, List becomes JSONArray, and every other leaf becomes a string. The private helpers
 * call back into the two public entry points for each child, which is how nesting of any depth is
 * handled.
 */
package com.quanelor.localdatasource_old.utility

import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps the json to specific java objects based on the type of the field
 */
object JsonJavaMapper {

	@JvmStatic
	@Throws(JSONException::class)
	fun getJavaFromJSON(pJSONObject: Any): Any {
		var lReturnObject = pJSONObject
		if (pJSONObject is JSONObject) {
			lReturnObject = getMapFromJsonObject(pJSONObject)
		} else if (pJSONObject is JSONArray) {
			lReturnObject = getListFromJSON(pJSONObject)
		}
		return lReturnObject
	}

	@Throws(JSONException::class)
	private fun getListFromJSON(pJSONObject: JSONArray): Any {
		val lList = ArrayList<Any>(pJSONObject.length())
		for (i in 0 until pJSONObject.length()) {
			val lItem = pJSONObject.get(i)
			lList.add(getJavaFromJSON(lItem))
		}

		return lList
	}

	@Throws(JSONException::class)
	private fun getMapFromJsonObject(pJSONObject: JSONObject): Any {
		val lMap = HashMap<String, Any>(pJSONObject.length())
		val lKeys: Iterator<*> = pJSONObject.keys()
		while (lKeys.hasNext()) {
			val lKey = lKeys.next() as String
			val lObject = pJSONObject.get(lKey)
			lMap[lKey] = getJavaFromJSON(lObject)
		}
		return lMap
	}

	@JvmStatic
	@Throws(JSONException::class)
	fun getJSONFromJava(pObject: Any?): Any? {
		var lReturnObject = pObject
		if (pObject !is JSONArray && pObject !is JSONObject) {
			if (pObject is Map<*, *>) {
				// This cast is unchecked, so the map's keys are assumed to be String.
				lReturnObject = getJSONObjectFromMap(pObject as Map<String, *>)
			} else if (pObject is List<*>) {
				lReturnObject = getJSONArrayFromList(pObject)
			} else {
				// Non-collection values are stringified, so 5 becomes "5", true becomes "true" and
				// null becomes "null", and the original types are lost.
				lReturnObject = "" + pObject
			}
		}
		return lReturnObject
	}

	@Throws(JSONException::class)
	private fun getJSONArrayFromList(pObject: List<*>): Any {
		val lJSONArray = JSONArray()
		val lObjectCount = pObject.size
		for (i in 0 until lObjectCount) {
			lJSONArray.put(getJSONFromJava(pObject[i]))
		}
		return lJSONArray
	}

	@Throws(JSONException::class)
	private fun getJSONObjectFromMap(pObject: Map<String, *>): Any {
		val lJSONObject = JSONObject()
		val lKeySet = pObject.keys
		for (key in lKeySet) {
			lJSONObject.put(key, getJSONFromJava(pObject[key]))
		}
		return lJSONObject
	}
}
