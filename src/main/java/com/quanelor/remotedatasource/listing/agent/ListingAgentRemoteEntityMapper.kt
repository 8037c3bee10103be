/*
 * Builds an Agent from a raw key-value map taken from a remote response, reading each field by a
 * short key through RemoteServiceUtil with empty-string defaults. The profile picture path is
 * turned into an absolute URL by AbsoluteUrlMapper. The nested "shw" map is handed to
 * ShowingRequestConfigRemoteEntityMapper to build the agent's showing-request configuration.
 */
package com.quanelor.remotedatasource.listing.agent

import com.quanelor.data.agent.Agent
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneNumbers
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class ListingAgentRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper,
    private val showingRequestConfigRemoteEntityMapper: ShowingRequestConfigRemoteEntityMapper,
) {

    fun toAgent(data: Map<String, Any?>): Agent {
        val shw = RemoteServiceUtil.getKeyValueAsMap("shw", data)
        // When there is no "shw" map, an empty map is passed on, so the showing config mapper
        // still runs; with "c" read as its empty default it falls to the else branch and yields an
        // Email config.
        val shwOrDefault: Map<String, Any?> = shw ?: emptyMap()
        val bid: String = RemoteServiceUtil.getKeyValueAsString("bid", data, "")
        val displayName = ""
        val firstName: String = RemoteServiceUtil.getKeyValueAsString("fn", data, "")
        val lastName: String = RemoteServiceUtil.getKeyValueAsString("ln", data, "")

        val phoneList: List<PhoneNumber> = RemoteServiceUtil.getKeyValueAsPhonesList("t", data)
        val phones: PhoneNumbers = PhoneNumbers(phoneList)
        val emailAddress: String = RemoteServiceUtil.getKeyValueAsString("em", data, "")
        val websiteUrl: String = RemoteServiceUtil.getKeyValueAsString("www", data, "")
        val tradeJson: String = RemoteServiceUtil.getKeyValueAsString("tcert", data, "")
        val certJson: String = RemoteServiceUtil.getKeyValueAsString("cert", data, "")
        val companyName: String = RemoteServiceUtil.getKeyValueAsString("comp", data, "")
        // The logo value is used as given, unlike the picture below, which is made absolute.
        val companyLogoUrl: String = RemoteServiceUtil.getKeyValueAsString("com", data, "")
        // The picture value goes through the URL mapper even when it is empty.
        val pictureUrl: String =
            absoluteUrlMapper.toPictureUrl(RemoteServiceUtil.getKeyValueAsString("pic", data, ""))
        val showingRequestConfig = showingRequestConfigRemoteEntityMapper.toShowingRequestConfig(shwOrDefault)
        // The id is always empty here, and only businessId comes from the map.
        return Agent(
            id = "",
            businessId = bid,
            displayName = displayName,
            firstName = firstName,
            lastName = lastName,
            phones = phones,
            emailAddress = emailAddress,
            websiteUrl = websiteUrl,
            tradeAssociation = tradeJson,
            certs = certJson,
            companyName = companyName,
            companyLogoUrl = companyLogoUrl,
            profilePictureUrl = pictureUrl,
            showingRequestConfig = showingRequestConfig,
        )
    }
}
