/*
 * Contract for wiping the stored list of recently searched MLS numbers.
 */
package com.quanelor.interactor.searchbynumber

interface ClearLastSearchedMlsNumbersInteractor {
    fun execute()
}
