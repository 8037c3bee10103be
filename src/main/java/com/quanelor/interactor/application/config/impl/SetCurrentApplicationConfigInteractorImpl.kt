/*
 * Replaces the current application config and, when the switch crosses between consumer and agent
 * modes, reinitializes boards, turning a board failure into a Failure result. The previous config
 * is read before the write so the mode change can still be detected afterwards.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.common.Response
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.interactor.application.config.SetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.BoardsInitializerInteractor

internal class SetCurrentApplicationConfigInteractorImpl(
    private val dataSource: CurrentApplicationConfigLocalDataSource,
    private val boardsInitializerInteractor: BoardsInitializerInteractor
) : SetCurrentApplicationConfigInteractor {

    override suspend fun execute(newConfig: ApplicationConfig): Response<Unit> {
        val currentConfig = dataSource.getCurrentConfig()
        // The new config is stored before board initialization and is not rolled back if that
        // initialization fails.
        dataSource.setCurrentConfig(newConfig)

        // Consumer to consumer, agent to agent, or any other pair of types stores the config
        // without touching boards.
        if (mustSynchronizeBoards(currentConfig, newConfig)) {
            val response = boardsInitializerInteractor.execute()
            if (response is Response.Failure) {
                // Only the throwable is carried over, rewrapped in a new Failure typed for Unit.
                return Response.Failure(response.throwable)
            }
        }
        return Response.Success(Unit)
    }

    private fun mustSynchronizeBoards(initialConfig: ApplicationConfig, newConfig: ApplicationConfig): Boolean =
        isUpdateConsumerToAgentConfig(initialConfig, newConfig) ||
                isUpdateAgentToConsumerConfig(initialConfig, newConfig)

    private fun isUpdateConsumerToAgentConfig(initialConfig: ApplicationConfig, newConfig: ApplicationConfig) =
        initialConfig is ApplicationConfig.ConsumerConfig && newConfig is ApplicationConfig.AgentConfig

    private fun isUpdateAgentToConsumerConfig(initialConfig: ApplicationConfig, newConfig: ApplicationConfig) =
        initialConfig is ApplicationConfig.AgentConfig && newConfig is ApplicationConfig.ConsumerConfig
}
