/*
 * Resolves a stored legacy configuration name to an ApplicationConfig. It picks one of fourteen
 * per-application type factories and takes either its agentConfig or its consumerConfig. Which of
 * the two is chosen is fixed for each name in the table and is not read from the text of the name.
 * For example, GO_AGENT yields consumerConfig and ALMETRA is served by the MlsTouch factory.
 * Eighteen names are recognised, and anything else maps to null, so callers must handle an unknown
 * or retired name.
 */
package com.quanelor.datasource.local.migration.applicationconfig

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.factory.CentrisApplicationTypeFactory
import com.quanelor.data.application.type.factory.GoAgentApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsListingClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsTouchApplicationTypeFactory
import com.quanelor.data.application.type.factory.NavicaAgentApplicationTypeFactory
import com.quanelor.data.application.type.factory.NavicaClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.NewJerseyMlsApplicationTypeFactory
import com.quanelor.data.application.type.factory.NorthwestMlsApplicationTypeFactory
import com.quanelor.data.application.type.factory.OneHomeApplicationTypeFactory
import com.quanelor.data.application.type.factory.ProspectsMobileApplicationTypeFactory
import com.quanelor.data.application.type.factory.ReColoradoApplicationTypeFactory
import com.quanelor.data.application.type.factory.SaborApplicationTypeFactory
import com.quanelor.data.application.type.factory.UnlockMlsApplicationTypeFactory

/**
 * The factories are injected whole, and this class holds no state of its own. Each lookup calls
 * the chosen factory's create again, with nothing cached here.
 */
class ApplicationConfigLegacyFactory(
    private val centrisApplicationTypeFactory: CentrisApplicationTypeFactory,
    private val prospectsMobileApplicationTypeFactory: ProspectsMobileApplicationTypeFactory,
    private val mlsTouchApplicationTypeFactory: MlsTouchApplicationTypeFactory,
    private val saborApplicationTypeFactory: SaborApplicationTypeFactory,
    private val navicaAgentApplicationTypeFactory: NavicaAgentApplicationTypeFactory,
    private val navicaClientApplicationTypeFactory: NavicaClientApplicationTypeFactory,
    private val mlsClientApplicationTypeFactory: MlsClientApplicationTypeFactory,
    private val mlsListingClientApplicationTypeFactory: MlsListingClientApplicationTypeFactory,
    private val goAgentApplicationTypeFactory: GoAgentApplicationTypeFactory,
    private val reColoradoApplicationTypeFactory: ReColoradoApplicationTypeFactory,
    private val oneHomeApplicationTypeFactory: OneHomeApplicationTypeFactory,
    private val newJerseyMlsApplicationTypeFactory: NewJerseyMlsApplicationTypeFactory,
    private val unlockMlsApplicationTypeFactory: UnlockMlsApplicationTypeFactory,
    private val northwestMlsApplicationTypeFactory: NorthwestMlsApplicationTypeFactory
) {

    /**
     * Matching is exact and case-sensitive. "RE_COLORADO_AGENT" returns the agentConfig of
     * reColoradoApplicationTypeFactory, "RE_COLORADO_CLIENT" returns the consumerConfig of that
     * same factory, and "re_colorado_agent" or any unlisted name returns null. Only the matched
     * factory is invoked.
     */
    fun create(configName: String): ApplicationConfig? {
        // Four factories (ReColorado, NewJerseyMls, UnlockMls, NorthwestMls) each back two names,
        // one for the agent side and one for the consumer side. The other ten factories each back
        // one name.
        return when (configName) {
            "PROSPECTS" -> prospectsMobileApplicationTypeFactory.create().agentConfig
            "CENTRIS" -> centrisApplicationTypeFactory.create().consumerConfig
            "ALMETRA" -> mlsTouchApplicationTypeFactory.create().agentConfig
            "SABOR" -> saborApplicationTypeFactory.create().consumerConfig
            "NAVICA_AGENT" -> navicaAgentApplicationTypeFactory.create().agentConfig
            "NAVICA_CLIENT" -> navicaClientApplicationTypeFactory.create().consumerConfig
            "MLS_CLIENT" -> mlsClientApplicationTypeFactory.create().consumerConfig
            "MLS_LISTINGS_CLIENT" -> mlsListingClientApplicationTypeFactory.create().consumerConfig
            "GO_AGENT" -> goAgentApplicationTypeFactory.create().consumerConfig
            "RE_COLORADO_AGENT" -> reColoradoApplicationTypeFactory.create().agentConfig
            "RE_COLORADO_CLIENT" -> reColoradoApplicationTypeFactory.create().consumerConfig
            "ONE_HOME_CLIENT" -> oneHomeApplicationTypeFactory.create().consumerConfig
            "NEW_JERSEY_MLS_CLIENT" -> newJerseyMlsApplicationTypeFactory.create().consumerConfig
            "NEW_JERSEY_MLS_AGENT" -> newJerseyMlsApplicationTypeFactory.create().agentConfig
            "UNLOCK_MLS_AGENT" -> unlockMlsApplicationTypeFactory.create().agentConfig
            "UNLOCK_MLS_CLIENT" -> unlockMlsApplicationTypeFactory.create().consumerConfig
            "NORTH_WEST_MLS_AGENT" -> northwestMlsApplicationTypeFactory.create().agentConfig
            "NORTH_WEST_MLS_CLIENT" -> northwestMlsApplicationTypeFactory.create().consumerConfig
            else -> null
        }
    }
}
