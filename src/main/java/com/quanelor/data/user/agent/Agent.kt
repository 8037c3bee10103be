/*
 * Holds a serializable agent record whose fields all default to empty values, and derives display
 * labels, an emptiness check and whether a showing request can be offered.
 */
package com.quanelor.data.user.agent

import com.quanelor.data.common.Url
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.user.agent.showingrequest.ShowingRequestConfig
import com.quanelor.data.user.office.Office
import kotlinx.serialization.Serializable

@Serializable
data class Agent(
    val id: String = "",
    val boardAgentId: String = "",
    val boardId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phones: PhoneNumbers = PhoneNumbers(emptyList()),
    val email: String = "",
    val website: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val corporationName: String = "",
    val office: Office = Office(),
    val pictureUrl: Url = Url(),
    val showingRequestConfig: ShowingRequestConfig = ShowingRequestConfig.Empty()
) {
    /**
     * Trimming each part and then the whole avoids a stray space when one name is missing, e.g. ""
     * and " Lee " give "Lee".
     */
    val name get() = "${firstName.trim()} ${lastName.trim()}".trim()
    val certificate get() = "${certificateType.trim()} ${certificateNumber.trim()}".trim()
    val officeName get() = office.name

    /**
     * Only the two IDs decide emptiness, so an agent with names but no IDs still counts as empty.
     */
    fun isEmpty() = id.isEmpty() && boardAgentId.isEmpty()

    /**
     * True for a Native config, a WebView or Intent config whose url is not blank, or otherwise
     * any non-blank email.
     */
    fun isShowingRequestAvailable() =
        showingRequestConfig is ShowingRequestConfig.Native
                || (showingRequestConfig is ShowingRequestConfig.WebView && showingRequestConfig.url.isNotBlank)
                || (showingRequestConfig is ShowingRequestConfig.Intent && showingRequestConfig.url.isNotBlank)
                || email.isNotBlank()
}
