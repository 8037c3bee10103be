/*
 * Throwable that carries the id of a place that was not found.
 */
package com.quanelor.remotedatasource.search.suggestion.place

data class PlaceNotFoundException(val placeId: String): Throwable()
