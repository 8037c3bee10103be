/*
 * Models the customer identity sent to the remote service, with one nested class per kind of
 * login. Every variant carries boardId and a language that is serialized as "loc". Gson writes the
 * base-class fields together with each subclass's own fields, so the set of JSON keys depends on
 * which variant is built.
 */
package com.quanelor.remotedatasource.entities.common

import com.google.gson.annotations.SerializedName

sealed class CustomerInfoRemoteEntity private constructor (
    @SerializedName("boardId") val boardId: String = "",
    @SerializedName("loc") val currentLanguage: String = ""
) {
    class HalfBrandedCustomerInfo(
        boardId: String,
        @SerializedName("agentId") val agentId: String = "",
        currentLanguage: String
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)

    class LeadCustomerInfo (
        boardId: String,
        @SerializedName("agentId") val agentId: String = "",
        @SerializedName("leadId") val leadId: String = "",
        currentLanguage: String
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)

    /**
     * This is the only variant whose language defaults to an empty string.
     */
    class ContactCustomerInfo (
        boardId: String,
        @SerializedName("agentId") val agentId: String = "",
        @SerializedName("contactId") val contactId: String = "",
        currentLanguage: String = ""
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)

    /**
     * The token is nullable, and under Gson's default settings a null value is left out of the
     * JSON.
     */
    class GuestCustomerInfo(
        boardId: String,
        currentLanguage: String,
        @SerializedName("authToken") val ssoAuthToken: String? = null
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)

    /**
     * The "algo" key defaults to "pt", and usercode and password are serialized exactly as given.
     */
    class AgentCustomerInfo(
        boardId: String,
        currentLanguage: String,
        @SerializedName("algo") val encryptionAlgo: String = "pt",
        @SerializedName("usercode") val usercode: String = "",
        @SerializedName("password") val password: String = ""
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)


    /**
     * This uses the same "algo" key as the password variant but defaults it to "oauth". authToken
     * is the only mutable field across these classes.
     */
    class AgentOauthCustomerInfo(
        boardId: String,
        currentLanguage: String,
        @SerializedName("algo") val encryptionAlgo: String = "oauth",
        @SerializedName("usercode") val usercode: String = "",
        @SerializedName("authToken") var authToken: String = ""
    ) : CustomerInfoRemoteEntity(boardId, currentLanguage)
}
