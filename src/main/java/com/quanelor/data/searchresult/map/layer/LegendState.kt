/*
 * Serializable set of three states a map legend can take.
 */
package com.quanelor.data.searchresult.map.layer

import kotlinx.serialization.Serializable

@Serializable
enum class LegendState { STATE_EXPANDED, STATE_COLLAPSED, STATE_HIDDEN }
