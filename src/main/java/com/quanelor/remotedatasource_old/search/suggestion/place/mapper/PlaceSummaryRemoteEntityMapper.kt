/*
 * Converts a Places SDK autocomplete prediction into a domain PlaceSummary with plain primary,
 * secondary and full text.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.quanelor.data.autocompletegroup.PlaceSummary

class PlaceSummaryRemoteEntityMapper {

    fun fromRemoteEntity(prediction: AutocompletePrediction): PlaceSummary {

        // Passing null as the style gives text without highlight spans, and toString turns each
        // result into a plain String.
        return PlaceSummary(
                placeId = prediction.placeId,
                primaryText = prediction.getPrimaryText(null).toString(),
                secondaryText = prediction.getSecondaryText(null).toString(),
                fullText = prediction.getFullText(null).toString()
        )
    }

}
