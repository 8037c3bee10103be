/*
 * Resolves the base host URL, preferring the current board's HTTPS server over the application
 * config host.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor

class GetBaseHostUrlInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getApplicationConfigBaseHostUrlInteractor: GetApplicationConfigBaseHostUrlInteractor
) : GetBaseHostUrlInteractor {

    override fun execute(): String {
        // A null board, or a null or empty boardServerHttps, falls back to the config host.
        // Whitespace-only values are kept here, whereas the service URL builder drops them.
        return getCurrentBoardInteractor.execute()?.boardServerHttps?.takeIf { it.isNotEmpty() } ?: getApplicationConfigBaseHostUrlInteractor.execute()
    }
}
