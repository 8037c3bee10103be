package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

/**
 * Classe de base utilitaire pour extraire des éléments communs
 * à plusieurs mappers de configuration.
 */
abstract class BaseConfig {
    /**
     * Extrait le titre d'une map de configuration.
     */
    protected fun getTitle(config: Map<String, Any?>): String = RemoteServiceUtil.getKeyValueAsString("t", config, "") ?: ""

    /**
     * Extrait l'état d'un module d'une map de configuration.
     */
    protected fun getModuleState(config: Map<String, Any?>): ListingModuleState {
        // Key "v" holds the state code. The state mapper turns 1 into ALWAYS_OPEN and any other
        // value into CLOSED.
        val stateInt = RemoteServiceUtil.getKeyValueAsInt("v", config)
        return ListingModuleStateMapper().toListingModuleState(stateInt)
    }

    /**
     * Extrait une clé d'analyse d'une map de configuration.
     */
    protected fun getAnalyticsKey(config: Map<String, Any?>): String = RemoteServiceUtil.getKeyValueAsString("uid", config, "") ?: ""
}
