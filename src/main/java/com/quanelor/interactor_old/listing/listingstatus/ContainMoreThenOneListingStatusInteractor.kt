/*
 * Contract that answers a yes/no question about listing statuses, with no input.
 */
package com.quanelor.interactor_old.listing.listingstatus

interface ContainMoreThenOneListingStatusInteractor {

    fun execute(): Boolean
}
