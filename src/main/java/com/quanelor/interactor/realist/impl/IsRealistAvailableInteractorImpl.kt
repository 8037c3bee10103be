/*
 * Reports availability by reading the session id from the repository and asking it whether it is
 * valid; the class holds no state, so every call reads afresh.
 */
package com.quanelor.interactor.realist.impl

import com.quanelor.interactor.realist.IsRealistAvailableInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository

class IsRealistAvailableInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository
) :
    IsRealistAvailableInteractor {

    override suspend fun execute(): Boolean = realistSessionIdRepository.get().isValid()
}
