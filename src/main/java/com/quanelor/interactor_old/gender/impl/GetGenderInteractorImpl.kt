/*
 * Looks up one gender by its string key in the local data source, and returns a null result for an
 * unmatched key to the caller unchanged.
 */
package com.quanelor.interactor_old.gender.impl

import com.quanelor.data.Gender
import com.quanelor.interactor_old.datasource.local.gender.GenderLocalDataSource
import com.quanelor.interactor_old.gender.GetGenderInteractor

internal class GetGenderInteractorImpl(
    private val genderLocalDataSource: GenderLocalDataSource,
) : GetGenderInteractor {

    override fun execute(key: String): Gender? =
        genderLocalDataSource.get(key)
}
