/*
 * Gives a name to a string-keyed map with nullable values.
 */
package com.quanelor.remotedatasource_old.listing.module

typealias RemoteServiceResponse = Map<String, Any?>
