/*
 * Keeps the ViewTour list as one JSON array under view_tours in a Settings store named
 * view_tour_db, which each method opens through the factory on every call.
 */
package com.quanelor.datasource.local.viewtour

import com.quanelor.data.viewtour.ViewTour
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ViewTourLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : ViewTourLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "view_tour_db"
        private const val VIEW_TOURS_KEY = "view_tours"
    }

    override fun get(): List<ViewTour> {
        // A missing key gives the empty default, so get returns an empty list before the first
        // update; non-blank text that is not a valid ViewTour array makes decoding throw.
        val viewToursString = settingsFactory.create(DATA_SOURCE_NAME).getString(VIEW_TOURS_KEY, "")
        return if (viewToursString.isBlank()) {
            emptyList()
        } else {
            Json.decodeFromString(ListSerializer(ViewTour.serializer()), viewToursString)
        }
    }

    /**
     * Replaces the stored array; an empty list is written as [] and reads back as an empty list.
     */
    override fun update(viewTours: List<ViewTour>) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(VIEW_TOURS_KEY, Json.encodeToString(ListSerializer(ViewTour.serializer()), viewTours))
    }
}
