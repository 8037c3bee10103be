/*
 * Builds the service URL as base host + config baseUrl + "/". When the force flag is set, the base
 * host comes from the app config. Otherwise it comes from the board's HTTPS server, with the
 * config host as fallback.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor_old.urlinteractor.GetForceUseAppConfigUrlInteractor
import com.quanelor.interactor.service.url.GetServiceUrlInteractor

class GetServiceUrlInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getApplicationConfigBaseHostUrlInteractor: GetApplicationConfigBaseHostUrlInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getForceUseAppConfigUrlInteractor: GetForceUseAppConfigUrlInteractor
) : GetServiceUrlInteractor {

    override fun execute(): String {
        return getBaseHost() + getCurrentApplicationConfigInteractor.execute().baseUrl + "/"
    }

    private fun getBaseHost(): String {

        // This check consumes the flag, so only the first execute after a reset skips the board
        // host.
        if (getForceUseAppConfigUrlInteractor.execute()) {
            return getApplicationConfigBaseHostUrlInteractor.execute()
        }

        // A null board, or a null, empty or whitespace-only server value, falls back to the config
        // host.
        return getCurrentBoardInteractor.execute()?.boardServerHttps
            ?.takeIf {
                it.isNotBlank()
            } ?: getApplicationConfigBaseHostUrlInteractor.execute()
    }
}
