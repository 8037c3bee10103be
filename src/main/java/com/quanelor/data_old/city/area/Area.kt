package com.quanelor.data_old.city.area

import java.io.Serializable

/**
 * An area of a city, identified by its [AreaKey] (e.g. "812||A1") and shown with its label.
 */
data class Area(val key: AreaKey = AreaKey(), val label: String = ""): Serializable
