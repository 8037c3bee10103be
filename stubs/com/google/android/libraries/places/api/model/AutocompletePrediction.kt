// Stand-in for the Google Places SDK class AutocompletePrediction (not served by the registry):
// one suggestion built from a place of the stand-in place list.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    val placeTypes: List<Place.Type>,
) {
    /** [style] would highlight the matched part; the stand-in returns plain text. */
    fun getPrimaryText(style: CharacterStyle?): SpannableString = SpannableString(primaryText)

    fun getSecondaryText(style: CharacterStyle?): SpannableString = SpannableString(secondaryText)

    fun getFullText(style: CharacterStyle?): SpannableString =
        SpannableString(if (secondaryText.isEmpty()) primaryText else "$primaryText, $secondaryText")

    override fun toString(): String = "AutocompletePrediction{placeId=$placeId, primaryText=$primaryText}"
}
