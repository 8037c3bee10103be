/*
 * Contract for reading the stored list of recently searched MLS numbers.
 */
package com.quanelor.interactor.searchbynumber

interface GetLastSearchedMlsNumbersInteractor {
    fun execute(): List<String>
}
