/*
 * Contract for pushing the default listing status names to Flutter.
 */
package com.quanelor.methodchannels.refvalues.listingstatus

interface UpdateDefaultListingStatusMethodChannel {
    fun execute(defaultListingStatus:List<String>)
}
