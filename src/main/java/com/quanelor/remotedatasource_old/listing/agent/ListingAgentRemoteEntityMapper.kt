package com.quanelor.remotedatasource_old.listing.agent

import com.quanelor.data.common.Url
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.user.agent.Agent
import com.quanelor.data.user.office.Office
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingAgentRemoteEntityMapper(
    private val showingRequestConfigRemoteEntityMapper: ShowingRequestConfigRemoteEntityMapper
) {
    /**
     * id and boardId are always empty; only boardAgentId ("bid") comes from the payload. Office
     * carries just its name. A missing "shw" passes an empty map, which the showing mapper turns
     * into an Email config with empty label, subject and content.
     */
    fun toAgent(data: Map<String, Any?>): Agent =
        Agent(
            id = "",
            boardAgentId = RemoteServiceUtil.getKeyValueAsString("bid", data, ""),
            boardId = "",
            firstName = RemoteServiceUtil.getKeyValueAsString("fn", data, ""),
            lastName = RemoteServiceUtil.getKeyValueAsString("ln", data, ""),
            phones = PhoneNumbers(values = RemoteServiceUtil.getKeyValueAsPhonesList("t", data)),
            email = RemoteServiceUtil.getKeyValueAsString("em", data, ""),
            website = RemoteServiceUtil.getKeyValueAsString("www", data, ""),
            certificateType = RemoteServiceUtil.getKeyValueAsString("tcert", data, ""),
            certificateNumber = RemoteServiceUtil.getKeyValueAsString("cert", data, ""),
            corporationName = RemoteServiceUtil.getKeyValueAsString("comp", data, ""),
            office = Office(
                name = RemoteServiceUtil.getKeyValueAsString("com", data, ""),
            ),
            pictureUrl = Url(RemoteServiceUtil.getKeyValueAsString("pic", data, "")),
            showingRequestConfig = showingRequestConfigRemoteEntityMapper.toShowingRequestConfig(
                RemoteServiceUtil.getKeyValueAsMap("shw", data) ?: mapOf()
            )
        )
}
