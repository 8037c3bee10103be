/*
 * Turns a loosely typed server map into an Agent, reading each field by its short wire key and
 * using an empty string when a key is missing. The office and showing-request entries are nested
 * maps that become empty maps when absent, so lookups inside them also fall back to defaults. The
 * picture path and the showing-request url go through the injected AbsoluteUrlMapper before they
 * are stored.
 */
package com.quanelor.remotedatasource.agent

import com.quanelor.data.agent.Agent
import com.quanelor.data.agent.showingrequest.ShowingRequestConfig
import com.quanelor.data.phone.PhoneNumbers
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class AgentRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper
) {

    fun toAgent(data: Map<String, Any?>): Agent {
        // The firm name is read from office.name rather than from the top-level map.
        val office = RemoteServiceUtil.getKeyValueAsMap("office", data) ?: emptyMap()

        return Agent(
            id = RemoteServiceUtil.getKeyValueAsString("id", data, ""),
            agentId = "",
            boardId = RemoteServiceUtil.getKeyValueAsString("boardId", data, ""),
            firstName = RemoteServiceUtil.getKeyValueAsString("fn", data, ""),
            lastName = RemoteServiceUtil.getKeyValueAsString("ln", data, ""),
            phones = PhoneNumbers(numbers = RemoteServiceUtil.getKeyValueAsPhonesList("phones", data)),
            email = RemoteServiceUtil.getKeyValueAsString("em", data, ""),
            www = RemoteServiceUtil.getKeyValueAsString("www", data, ""),
            certType = RemoteServiceUtil.getKeyValueAsString("certType", data, ""),
            certNum = RemoteServiceUtil.getKeyValueAsString("certNum", data, ""),
            company = RemoteServiceUtil.getKeyValueAsString("comp", data, ""),
            firmName = RemoteServiceUtil.getKeyValueAsString("name", office, ""),
            photoUrl = absoluteUrlMapper.toPictureUrl(RemoteServiceUtil.getKeyValueAsString("pic", data, "")),
            showingRequestConfig = parseShowingRequest(data)
        )
    }

    private fun parseShowingRequest(data: Map<String, Any?>): ShowingRequestConfig {
        val map = RemoteServiceUtil.getKeyValueAsMap("showingReq", data) ?: emptyMap()
        val label = RemoteServiceUtil.getKeyValueAsString("label", map, "")
        val rawUrl = RemoteServiceUtil.getKeyValueAsString("url", map, "")

        // A blank url, such as "" or "  ", gives Empty even when a label is present. Only a
        // non-blank url gives a WebView, which carries the label and the mapped data url.
        return if (rawUrl.isNotBlank()) {
            ShowingRequestConfig.WebView(label, absoluteUrlMapper.toDataUrl(rawUrl))
        } else {
            ShowingRequestConfig.Empty()
        }
    }
}
