/*
 * Resolves the base host URL in priority order. A stored overridden HTTPS URL comes first, then
 * the current board's HTTPS server, and last the host from the application config for the current
 * HostType.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor

class GetBaseHostUrlInteractorImpl(
    private val overriddenUrlLocalDatasource: OverriddenUrlLocalDataSource,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getApplicationConfigBaseHostUrlInteractor: GetApplicationConfigBaseHostUrlInteractor
) : GetBaseHostUrlInteractor {

    override fun execute(): String {
        val overriddenUrl = overriddenUrlLocalDatasource.getHttpsUrl()
        // Only an empty string counts as "no override" here, so any non-empty stored value is
        // returned as is.
        if (overriddenUrl.isNotEmpty()) {
            return overriddenUrl
        }

        val board = getCurrentBoardInteractor.execute()
        // The board URL is used only when the board is not empty and boardServerHttps has
        // non-whitespace text. For example, a board whose boardServerHttps is " " falls through to
        // the config host.
        return if (!board.isEmpty() && !board.boardServerHttps.isBlank()) {
            board.boardServerHttps
        } else {
            getApplicationConfigBaseHostUrlInteractor.execute()
        }
    }

}
