/*
 * Persists the force-show-view-tour flag as a boolean under one key in its own settings store. get
 * reads that same key back.
 */
package com.quanelor.datasource.local.application.version

import com.russhwolf.settings.Settings

class ForceShowViewTourLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : ForceShowViewTourLocalDataSource {

    override fun update(show: Boolean) {
        settingsFactory
            .create(FORCE_SHOW_VIEW_TOUR_DATA_SOURCE_NAME)
            .putBoolean(
                key = FORCE_SHOW_VIEW_TOUR,
                value = show
            )
    }

    /**
     * No default is passed here, so a flag that has never been written reads as the settings
     * library's default boolean.
     */
    override fun get(): Boolean {
        return settingsFactory
            .create(FORCE_SHOW_VIEW_TOUR_DATA_SOURCE_NAME)
            .getBoolean(key = FORCE_SHOW_VIEW_TOUR)
    }

    companion object {
        private const val FORCE_SHOW_VIEW_TOUR_DATA_SOURCE_NAME = "force_show_view_tour"
        private const val FORCE_SHOW_VIEW_TOUR = "force_show_view_tour_key"
    }
}
