/*
 * Refreshes the stored Realist session id by asking its repository to update it.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.searchresult.map.layer.UpdateRealistSessionIdInteractor

class UpdateRealistSessionIdInteractorImpl(private val realistSessionIdRepository: RealistSessionIdRepository) : UpdateRealistSessionIdInteractor {

    /**
     * Suspends until the repository's update finishes.
     */
    override suspend fun execute() {
        realistSessionIdRepository.update()
    }
}
