/*
 * Converts the serialized view tour payload into a ViewTour by copying title, description and
 * imagePath one to one.
 */
package com.quanelor.datasource.remote.viewtour.response.mapper

import com.quanelor.data.viewtour.ViewTour
import com.quanelor.datasource.remote.viewtour.response.data.GetViewTourRemoteEntity

class GetViewTourRemoteEntityMapper {
    /**
     * Empty strings from absent fields pass through unchanged.
     */
    fun toViewTour(viewTourRemoteEntity: GetViewTourRemoteEntity): ViewTour {
        return ViewTour(
            title = viewTourRemoteEntity.title,
            description = viewTourRemoteEntity.description,
            imagePath = viewTourRemoteEntity.imagePath,
        )
    }
}
