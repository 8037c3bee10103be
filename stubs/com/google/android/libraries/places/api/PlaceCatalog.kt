// Stand-in for the Google Places SDK (not served by the registry): reads the shipped place list
// (standin-places.tsv on the class path) that the stand-in PlacesClient searches.
package com.google.android.libraries.places.api

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

/**
 * Place list read once from the class-path resource [RESOURCE]. One place a line, tab separated:
 * id, name, address, latitude, longitude, comma-separated Place.Type names. Lines starting with
 * '#' are comments. A missing resource gives an empty list (every search then finds nothing).
 */
internal object PlaceCatalog {
    const val RESOURCE = "/com/google/android/libraries/places/api/standin-places.tsv"

    val places: List<Place> by lazy { load() }

    private fun load(): List<Place> {
        val stream = PlaceCatalog::class.java.getResourceAsStream(RESOURCE) ?: return emptyList()
        return stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }
                .mapNotNull { parse(it) }
                .toList()
        }
    }

    private fun parse(line: String): Place? {
        val cols = line.split('\t')
        if (cols.size < 6) return null
        val lat = cols[3].trim().toDoubleOrNull() ?: return null
        val lng = cols[4].trim().toDoubleOrNull() ?: return null
        val types = cols[5].split(',').mapNotNull { name ->
            runCatching { Place.Type.valueOf(name.trim()) }.getOrNull()
        }
        return Place(
            id = cols[0].trim(),
            name = cols[1].trim(),
            address = cols[2].trim(),
            latLng = LatLng(lat, lng),
            types = types.ifEmpty { listOf(Place.Type.OTHER) },
        )
    }
}
