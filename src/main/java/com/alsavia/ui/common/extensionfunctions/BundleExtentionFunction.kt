/*
 * Stores app data objects in an Android Bundle as JSON text and reads them back. Each put function
 * encodes its value with the default kotlinx Json instance and saves the string under the key with
 * putString, replacing any value already held there. Each get function reads that string and
 * decodes it to the nullable type. A value must be read with the same key and with a type that
 * matches what was written, since the Bundle holds only the string. Types written here without a
 * dedicated getter can be read through getKotlinSerializable.
 */
package com.alsavia.ui.common.extensionfunctions

import android.os.Bundle
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.hotsheet.HotsheetType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Works only for types that have a kotlinx serializer, which encodeToString picks from the static
 * type of toEncode. The same holds for every put function below.
 */
fun Bundle.putListingModuleConfig(key: String, toEncode: ListingModuleConfig) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putLabelBigDecimalList(key: String, toEncode: List<LabelNumbers>) {
    putString(key, Json.encodeToString(toEncode))
}


fun Bundle.putListingDetail(key: String, toEncode: ListingDetail) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putListingSummary(key: String, toEncode: ListingSummary) {
    putString(key, Json.encodeToString(toEncode))
}


fun Bundle.putListingSummaries(key: String, toEncode: List<ListingSummary>) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putLatLonBounds(key: String, toEncode: LatLngBounds) {
    putString(key, Json.encodeToString(toEncode))
}
fun Bundle.putPlace(key: String, toEncode: Place) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putHotsheetType(key: String, toEncode: HotsheetType) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putOwnerInfo(key: String, toEncode: OwnerInfo) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putSearchMode(key: String, toEncode: SearchMode) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putMenuState(key: String, toEncode: MenuState) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putMenuItem(key: String, toEncode: MenuItem) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putSavedSearch(key: String, toEncode: SavedSearch) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putFavoriteStatusType(key: String, toEncode: FavoriteStatusType) {
    putString(key, Json.encodeToString(toEncode))
}

fun Bundle.putEmplacements(key: String, toEncode: List<Emplacement>) {
    putString(key, Json.encodeToString(toEncode))
}

/**
 * Returns null when the key is absent or holds no string. A string that is not valid JSON for
 * ListingSummary makes decodeFromString throw instead. Because the decode target is the nullable
 * type, a stored JSON null also gives a null result.
 */
fun Bundle.getListingSummary(key: String): ListingSummary? {
    return getString(key)?.let { string ->
        Json.decodeFromString<ListingSummary?>(string)
    }

}

fun Bundle.getListingSummaries(key: String): List<ListingSummary>? {
    return getString(key)?.let { string ->
        Json.decodeFromString<List<ListingSummary>?>(string)
    }

}

fun Bundle.getPhotoList(key: String): List<Photo>? {
    return getString(key)?.let { string ->
        Json.decodeFromString<List<Photo>?>(string)
    }
}

fun Bundle.getPlace(key: String): Place? {
    return getString(key)?.let { string ->
        Json.decodeFromString<Place?>(string)
    }
}

fun Bundle.getHotsheetType(key: String): HotsheetType? {
    return getString(key)?.let { string ->
        Json.decodeFromString<HotsheetType?>(string)
    }
}

fun Bundle.getOwnerInfo(key: String): OwnerInfo? {
    return getString(key)?.let { string ->
        Json.decodeFromString<OwnerInfo?>(string)
    }
}

fun Bundle.getSearchMode(key: String): SearchMode? {
    return getString(key)?.let { string ->
        Json.decodeFromString<SearchMode?>(string)
    }
}

fun Bundle.getSavedSearch(key: String): SavedSearch? {
    return getString(key)?.let { string ->
        Json.decodeFromString<SavedSearch?>(string)
    }
}

fun Bundle.getEmplacements(key: String): List<Emplacement>? {
    return getString(key)?.let { string ->
        Json.decodeFromString<List<Emplacement>?>(string)
    }
}

/**
 * Generic form of the getters above: the reified T lets decodeFromString find T's serializer at
 * the call site. Any type stored by a put function can be read this way, for example
 * getKotlinSerializable<MenuState>(key) after putMenuState(key, state). Null and failure cases
 * match getListingSummary.
 */
inline fun <reified T> Bundle.getKotlinSerializable(key: String): T? {
    return getString(key)?.let { string ->
        Json.decodeFromString<T?>(string)
    }
}
