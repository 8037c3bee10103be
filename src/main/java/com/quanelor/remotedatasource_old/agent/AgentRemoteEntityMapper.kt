/*
 * Turns a loosely typed map from the remote service into an Agent. toAgent reads flat string
 * fields by short keys, with an empty string as each default, and passes the nested "office" and
 * "showingReq" maps to private helpers. When a nested map is absent, it is replaced with an empty
 * one, so each helper still receives a map to read from.
 */
package com.quanelor.remotedatasource_old.agent

import com.quanelor.data.common.Url
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.user.agent.Agent
import com.quanelor.data.user.agent.showingrequest.ShowingRequestConfig
import com.quanelor.data.user.office.Office
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class AgentRemoteEntityMapper {
    @Suppress("UNCHECKED_CAST")
    fun toAgent(data: Map<String, Any?>): Agent {
        val id = RemoteServiceUtil.getKeyValueAsString("id", data, "")
        // boardAgentId is never read from the input and is always set to an empty string.
        val mls = ""
        val boardId = RemoteServiceUtil.getKeyValueAsString("boardId", data, "")
        val firstName = RemoteServiceUtil.getKeyValueAsString("fn", data, "")
        val lastName = RemoteServiceUtil.getKeyValueAsString("ln", data, "")
        // The raw phone list is wrapped in PhoneNumbers before it goes into the Agent.
        val phones = RemoteServiceUtil.getKeyValueAsPhonesList("phones", data)
        val phoneNumbers = PhoneNumbers(phones)
        val email = RemoteServiceUtil.getKeyValueAsString("em", data, "")
        val web = RemoteServiceUtil.getKeyValueAsString("www", data, "")
        val certType = RemoteServiceUtil.getKeyValueAsString("certType", data, "")
        val certNumber = RemoteServiceUtil.getKeyValueAsString("certNum", data, "")
        val company = RemoteServiceUtil.getKeyValueAsString("comp", data, "")
        // Office fields come from the nested "office" map, so the office "boardId" is separate
        // from the agent's top-level "boardId" read above.
        val office = parseOfficeRequest(data)
        val photo = RemoteServiceUtil.getKeyValueAsString("pic", data, "")
        // The photo string is wrapped in a Url even when it is the empty default.
        val photoUrl = Url(photo)
        val showingRequest = parseShowingRequest(data)
        return Agent(
            id = id,
            boardAgentId = mls,
            boardId = boardId,
            firstName = firstName,
            lastName = lastName,
            phones = phoneNumbers,
            email = email,
            website = web,
            certificateType = certType,
            certificateNumber = certNumber,
            corporationName = company,
            office = office,
            pictureUrl = photoUrl,
            showingRequestConfig = showingRequest
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseOfficeRequest(data: Map<String, Any?>): Office {
        val officeMap = RemoteServiceUtil.getKeyValueAsMap("office", data) ?: emptyMap()
        val boardId = RemoteServiceUtil.getKeyValueAsString("boardId", officeMap, "")
        val name = RemoteServiceUtil.getKeyValueAsString("name", officeMap, "")
        val certNumber = RemoteServiceUtil.getKeyValueAsString("certNum", officeMap, "")
        val certType = RemoteServiceUtil.getKeyValueAsString("certType", officeMap, "")
        // Office is built with positional arguments in the order name, boardId, certType,
        // certNumber, which differs from the order they are read, so changing the order here
        // changes which value lands in which field.
        return Office(name, boardId, certType, certNumber)
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseShowingRequest(data: Map<String, Any?>): ShowingRequestConfig {
        val showingReqMap = RemoteServiceUtil.getKeyValueAsMap("showingReq", data) ?: emptyMap()
        val contactName = RemoteServiceUtil.getKeyValueAsString("label", showingReqMap, "")
        val urlStr = RemoteServiceUtil.getKeyValueAsString("url", showingReqMap, "")
        val url = Url(urlStr)
        // The config variant depends only on the URL. For example, label "Book" with a blank url
        // gives Empty, and the label is dropped. The same label with a url gives WebView("Book",
        // url).
        return if (url.isNotBlank) {
            ShowingRequestConfig.WebView(contactName, url)
        } else {
            ShowingRequestConfig.Empty()
        }
    }
}
