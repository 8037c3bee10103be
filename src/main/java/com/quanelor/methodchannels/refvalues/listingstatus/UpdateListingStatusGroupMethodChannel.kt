/*
 * Contract for pushing untyped listing status group objects to Flutter.
 */
package com.quanelor.methodchannels.refvalues.listingstatus

interface UpdateListingStatusGroupMethodChannel {
    fun execute(listingStatusGroups:List<Any>)
}
