/*
 * Resolves the pix base host, preferring the current board's HTTP server over the application
 * config value.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.urlinteractor.GetApplicationConfigBaseHostPixUrlInteractor
import com.quanelor.interactor.urlinteractor.GetBaseHostPixUrlInteractor

class GetBaseHostPixUrlInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getApplicationConfigBaseHostPixUrlInteractor: GetApplicationConfigBaseHostPixUrlInteractor
) : GetBaseHostPixUrlInteractor {

    override fun execute(): String {
        // A null board, a null boardServerHttp or an empty string uses the fallback. A
        // whitespace-only value such as " " is returned as is.
        return getCurrentBoardInteractor.execute()?.boardServerHttp?.takeIf { it.isNotEmpty() } ?: getApplicationConfigBaseHostPixUrlInteractor.execute()
    }
}
