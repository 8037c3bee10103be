/*
 * Serializable wrapper nesting a school's location; a missing location decodes to 0.0, 0.0.
 */
package com.quanelor.datasource.remote.school

import kotlinx.serialization.Serializable

@Serializable
data class SchoolGeometry(
    val location: SchoolLocation = SchoolLocation()
)
