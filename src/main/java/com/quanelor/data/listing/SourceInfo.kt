package com.quanelor.data.listing

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Source information for a listing
 */
@Serializable
data class SourceInfo(
    val agencies: List<String> = emptyList(),
    val sourceText: String = "",
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val lastModifiedDate: LocalDateTime? = null,
    val disclaimerText: String = "",
    val disclaimerLabelKey: String = "",
    val officeEmail: OfficeEmail = OfficeEmail(),
    val officePhone: OfficePhone = OfficePhone(),
    val compensation: Compensation = Compensation(),
)
