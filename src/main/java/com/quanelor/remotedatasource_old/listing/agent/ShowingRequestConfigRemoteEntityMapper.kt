/*
 * Chooses a ShowingRequestConfig variant from the "c" code in a showing map. The "l" value is the
 * label for every variant, and "u" is the URL for the WebView and Intent variants. Any other code,
 * including an empty or missing one, produces an Email config.
 */
package com.quanelor.remotedatasource_old.listing.agent

import com.quanelor.data.common.Url
import com.quanelor.data.user.agent.showingrequest.ShowingRequestConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ShowingRequestConfigRemoteEntityMapper {
    fun toShowingRequestConfig(data: Map<String, Any?>): ShowingRequestConfig {
        val type = RemoteServiceUtil.getKeyValueAsString("c", data, "")
        val lead = RemoteServiceUtil.getKeyValueAsString("l", data, "")
        val url = Url(RemoteServiceUtil.getKeyValueAsString("u", data, ""))
        // For example, c = "s" gives Native with only the label, so "u" is ignored. An
        // unrecognised code such as "x" falls through to Email, which reads "subj" and "cont".
        return when (type) {
            "i" -> ShowingRequestConfig.WebView(
                label = lead,
                url = url
            )
            "s" -> ShowingRequestConfig.Native(
                label = lead
            )
            "intent" -> ShowingRequestConfig.Intent(
                label = lead,
                url = url
            )
            else -> ShowingRequestConfig.Email(
                label = lead,
                subjectLabelKey = RemoteServiceUtil.getKeyValueAsString("subj", data, ""),
                contentLabelKey = RemoteServiceUtil.getKeyValueAsString("cont", data, "")
            )
        }
    }
}
