package com.alsavia.data.usecases.openhouse

import com.quanelor.data.listing.openhouse.OpenHouse

/**
 * Tells whether an edited open house differs from the one being edited, so that publishing it is
 * worth it.
 */
class PublishOpenHouseValidator {

    /**
     * Only the values the edit screen changes count: type, start and end.
     */
    fun isDataChanged(initialOpenHouse: OpenHouse, currentOpenHouse: OpenHouse): Boolean {
        return initialOpenHouse.type != currentOpenHouse.type ||
            initialOpenHouse.startTime != currentOpenHouse.startTime ||
            initialOpenHouse.endTime != currentOpenHouse.endTime
    }
}
