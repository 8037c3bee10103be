/*
 * Holds an agent's profile as a serializable value whose fields all default to empty, and derives
 * display strings and availability checks from those fields.
 */
package com.quanelor.data.agent

import com.quanelor.data.agent.showingrequest.ShowingRequestConfig
import com.quanelor.data.phone.PhoneNumbers
import java.io.Serializable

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
    val officeName: String = "",
    val pictureUrl: String = "",
    val showingRequestConfig: ShowingRequestConfig = ShowingRequestConfig.Empty(),
) : Serializable {

    /**
     * Each part is trimmed before and after joining, so a missing first or last name leaves no
     * stray space; for example " Ann " and "" give "Ann".
     */
    val name: String get() = "${firstName.trim()} ${lastName.trim()}".trim()

    val certificate: String get() = "${certificateType.trim()} ${certificateNumber.trim()}".trim()

    // Falls back to e-mail when no native or web showing request is configured
    val isShowingRequestAvailable: Boolean
        get() = when (val config = showingRequestConfig) {
            is ShowingRequestConfig.Native -> true
            is ShowingRequestConfig.WebView -> config.url.isNotBlank() || email.isNotBlank()
            else -> email.isNotBlank()
        }

    /**
     * Only the two identifiers decide emptiness, so an agent with a name but empty ids still
     * counts as empty.
     */
    val isEmpty: Boolean
        get() = id.isEmpty() && boardAgentId.isEmpty()
}
