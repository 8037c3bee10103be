package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

/**
 * Data class that represents special assessment information.
 *
 * @property label The label or description of the special assessment.
 * @property amount The monetary amount associated with the special assessment.
 */
@Serializable
data class SpecialAssessmentInfo(
    val label: String,
    val amount: String
)
