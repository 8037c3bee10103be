/*
 * Describes who a remote request is sent for, as a sealed tree of kotlinx.serialization payloads:
 * customer kinds, agent login kinds, and an empty case. Every variant carries a board id and a
 * language that is serialized under "loc". Every constructor parameter has a default, so each
 * class can be built or decoded with fields missing.
 */
package com.quanelor.datasource.remote.common.service.request.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CustomerInfoRemoteEntity {
    abstract val boardId: String
    abstract val language: String

    @Serializable
    sealed class Customer : CustomerInfoRemoteEntity() {

        @Serializable
        class Guest(
            override val boardId: String = "",
            @SerialName("loc")
            override val language: String = "",
        ) : Customer()

        @Serializable
        class HalfBranded(
            override val boardId: String = "",
            val agentId: String = "",
            @SerialName("loc")
            override val language: String = "",
        ) : Customer()

        @Serializable
        class SocialLoginGuest(
            override val boardId: String = "",
            @SerialName("loc")
            override val language: String = "",
            val authToken: String? = null,
        ) : Customer()

        @Serializable
        class Branded(
            override val boardId: String = "",
            val agentId: String = "",
            val contactId: String = "",
            @SerialName("loc")
            override val language: String = "",
        ) : Customer()

        @Serializable
        class Lead(
            override val boardId: String = "",
            val agentId: String = "",
            val leadId: String = "",
            @SerialName("loc")
            override val language: String = "",
        ) : Customer()
    }

    @Serializable
    sealed class Agent : CustomerInfoRemoteEntity() {

        /**
         * With kotlinx's default settings, an "algo" value left at its default is not written to
         * the output.
         */
        @Serializable
        class Native(
            override val boardId: String = "",
            @SerialName("loc")
            override val language: String = "",
            @SerialName("algo")
            val encryptionAlgo: String = "pt",
            val usercode: String = "",
            val password: String = "",
        ) : Agent()

        /**
         * authToken is a var, so the token can be replaced after the object is built.
         */
        @Serializable
        class Oauth(
            override val boardId: String = "",
            @SerialName("loc")
            override val language: String = "",
            @SerialName("algo")
            val encryptionAlgo: String = "oauth",
            val usercode: String = "",
            var authToken: String = "",
        ) : Agent()
    }

    @Serializable
    class Empty(
        @SerialName("loc")
        override val language: String = "",
    ) : CustomerInfoRemoteEntity() {
        /**
         * Empty always reports an empty boardId, because a body property cannot be set through the
         * constructor.
         */
        override val boardId: String = ""
    }
}
