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
     * id and mlsMemberId are always empty; only agentId ("bid") comes from the payload. Office
     * carries just its name. A missing "shw" passes an empty map, which the showing mapper turns
     * into an Email config with empty lead, subject and content.
     */
    fun toAgent(data: Map<String, Any?>): Agent =
        Agent(
            id = "",
            agentId = RemoteServiceUtil.getKeyValueAsString("bid", data, ""),
            mlsMemberId = "",
            firstName = RemoteServiceUtil.getKeyValueAsString("fn", data, ""),
            lastName = RemoteServiceUtil.getKeyValueAsString("ln", data, ""),
            phoneNumbers = PhoneNumbers(phoneNumbers = RemoteServiceUtil.getKeyValueAsPhonesList("t", data)),
            email = RemoteServiceUtil.getKeyValueAsString("em", data, ""),
            website = RemoteServiceUtil.getKeyValueAsString("www", data, ""),
            medium = RemoteServiceUtil.getKeyValueAsString("tcert", data, ""),
            certification = RemoteServiceUtil.getKeyValueAsString("cert", data, ""),
            status = RemoteServiceUtil.getKeyValueAsString("comp", data, ""),
            office = Office(
                name = RemoteServiceUtil.getKeyValueAsString("com", data, ""),
            ),
            headshotUrl = Url(RemoteServiceUtil.getKeyValueAsString("pic", data, "")),
            showingRequestConfig = showingRequestConfigRemoteEntityMapper.toShowingRequestConfig(
                RemoteServiceUtil.getKeyValueAsMap("shw", data) ?: mapOf()
            )
        )
}
