/*
 * Throwable that carries a list of listing ids for whoever catches it.
 */
package com.quanelor.datasource.remote.favorite.data

internal data class InvalidListingIdsException(val listingIds: List<String>)
  : Throwable()
