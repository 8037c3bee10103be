/*
 * Carries domain objects between Android components by storing them as JSON strings in Intent
 * extras, using the default kotlinx.serialization Json instance. Each put helper encodes its value
 * and returns the Intent from putExtra, so calls can be chained. Each get helper reads the string
 * extra back, returns null when the key is absent, and otherwise decodes it. A reader must use the
 * same key and type the writer encoded, and types that only have a put helper here are read back
 * through getKotlinSerializable.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Intent

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.hotsheet.HotsheetType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun Intent.putListingSummary(key: String, toEncode: ListingSummary): Intent {
	// The value is encoded right away, so later changes to the object do not reach the extra.
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.getListingSummary(key: String): ListingSummary? {
	// This is null when the key is missing, and also when the key holds an extra that is not a
	// String.
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		// Decoding as a nullable type lets a stored JSON null come back as null, while text that
		// is not valid JSON for this type makes decodeFromString throw.
		Json.decodeFromString<ListingSummary?>(result)
	}
}

/**
 * Lists are written as JSON arrays, so they must be read back with a List type, for example
 * getKotlinSerializable<List<ListingSummary>>.
 */
fun Intent.putListingSummaries(key: String, toEncode: List<ListingSummary>): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putPlace(key: String, toEncode: Place): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.getPlace(key: String): Place? {
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		Json.decodeFromString<Place?>(result)
	}
}

fun Intent.putPhotoList(key: String, toEncode: List<Photo>): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putHotsheetType(key: String, toEncode: HotsheetType): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putLabelBigDecimalList(key: String, toEncode: List<LabelNumbers>): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.getLabelBigDecimalList(key: String): List<LabelNumbers>? {
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		return Json.decodeFromString<List<LabelNumbers>?>(result)
	}
}

fun Intent.putDeepLinkNavigation(key: String, toEncode: DeepLinkNavigation): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putOwnerInfo(key: String, toEncode: OwnerInfo): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putSearchMode(key: String, toEncode: SearchMode): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putSavedSearch(key: String, toEncode: SavedSearch): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putNotificationMessage(key: String, toEncode: NotificationMessage): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putEmplacement(key: String, toEncode: Emplacement): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.putEmplacements(key: String, toEncode: List<Emplacement>): Intent {
	return putExtra(key, Json.encodeToString(toEncode))
}

fun Intent.getEmplacement(key: String): Emplacement? {
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		Json.decodeFromString<Emplacement?>(result)
	}
}

fun Intent.getEmplacements(key: String): List<Emplacement>? {
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		Json.decodeFromString<List<Emplacement>?>(result)
	}
}

/**
 * The function must be inline with a reified T so that the serializer for T is found at each call
 * site, and T must match the type that was put under the key.
 */
inline fun <reified T> Intent.getKotlinSerializable(key: String): T? {
	val result: String? = getStringExtra(key)
	return if (result == null) {
		null
	} else {
		Json.decodeFromString<T?>(result)
	}
}
