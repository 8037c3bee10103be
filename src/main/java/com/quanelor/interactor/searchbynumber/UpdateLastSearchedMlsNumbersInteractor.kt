/*
 * Contract for replacing the stored recently searched MLS numbers with a list.
 */
package com.quanelor.interactor.searchbynumber

interface UpdateLastSearchedMlsNumbersInteractor {
    fun execute(numbers: List<String>)
}
