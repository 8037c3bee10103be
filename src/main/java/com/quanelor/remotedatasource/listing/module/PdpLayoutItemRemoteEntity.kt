/*
 * A layout item is a loose key-value map with nullable values, not a typed class.
 */
package com.quanelor.remotedatasource.listing.module

typealias PdpLayoutItemRemoteEntity = Map<String, Any?>
