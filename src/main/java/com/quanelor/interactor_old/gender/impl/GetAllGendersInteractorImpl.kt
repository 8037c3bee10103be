/*
 * Returns every gender held by the local gender data source, passing the list straight through
 * with no filtering, sorting or caching of its own.
 */
package com.quanelor.interactor_old.gender.impl

import com.quanelor.data.Gender
import com.quanelor.interactor_old.datasource.local.gender.GenderLocalDataSource
import com.quanelor.interactor_old.gender.GetAllGendersInteractor

internal class GetAllGendersInteractorImpl(
    private val genderLocalDataSource: GenderLocalDataSource,
) : GetAllGendersInteractor {

    override fun execute(): List<Gender> =
        genderLocalDataSource.getAll()
}
