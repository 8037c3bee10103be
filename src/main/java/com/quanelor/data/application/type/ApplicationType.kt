/*
 * Models an application as one of three variants, each with default configs. The flags test the
 * runtime subtype. Hybrid holds both configs and chooses one by token key.
 */
package com.quanelor.data.application.type

import com.quanelor.data.application.config.ApplicationConfig
import kotlinx.serialization.Serializable

@Serializable
sealed class ApplicationType {

    /**
     * These flags are computed from the subtype on each read, so a Hybrid reports false for
     * isAgent and isConsumer.
     */
    val isAgent: Boolean get() = this is Agent
    val isConsumer: Boolean get() = this is Consumer
    val isHybrid: Boolean get() = this is Hybrid

    /* Agent */
    @Serializable
    data class Agent(
        val agentConfig: ApplicationConfig.AgentConfig = ApplicationConfig.AgentConfig()
    ) : ApplicationType()

    /* Consumer */
    @Serializable
    data class Consumer(
        val consumerConfig: ApplicationConfig.ConsumerConfig = ApplicationConfig.ConsumerConfig.GuestConfig()
    ) : ApplicationType()

    /* Hybrid (Agent + Consumer Support) */
    @Serializable
    data class Hybrid(
        val agentConfig: ApplicationConfig.AgentConfig = ApplicationConfig.AgentConfig(),
        val consumerConfig: ApplicationConfig.ConsumerConfig = ApplicationConfig.ConsumerConfig.GuestConfig()
    ) : ApplicationType() {

        /**
         * Retrieves the specific [ApplicationConfig] (Agent or Consumer) associated
         * with the given token key.
         */
        fun getConfigForKey(key: String): ApplicationConfig {
            // The consumer config is checked first, so it wins when both share a tokenKey. An
            // unmatched key also falls back to it.
            return listOf(consumerConfig, agentConfig).firstOrNull { key == it.tokenKey } ?: consumerConfig
        }

    }
}
