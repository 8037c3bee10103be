/*
 * Chooses which kind of ShowingRequestConfig a map describes by its "c" code. "i" gives a WebView
 * whose "u" path is made into an absolute data URL. "s" gives a Native config with just the label.
 * Any other value, including a missing one, gives an Email config with a subject and content. Each
 * of the three carries the "l" label.
 */
package com.quanelor.remotedatasource.listing.agent

import com.quanelor.data.agent.showingrequest.ShowingRequestConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class ShowingRequestConfigRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper,
) {

    fun toShowingRequestConfig(data: Map<String, Any?>): ShowingRequestConfig {
        val c = RemoteServiceUtil.getKeyValueAsString("c", data, "")
        val l = RemoteServiceUtil.getKeyValueAsString("l", data, "")
        val u = RemoteServiceUtil.getKeyValueAsString("u", data, "")
        return when (c) {
            "i" -> {
                val url = absoluteUrlMapper.toDataUrl(u)
                ShowingRequestConfig.WebView(
                    label = l,
                    url = url,
                )
            }
            "s" -> ShowingRequestConfig.Native(
                label = l,
            )
            else -> {
                // Subject and content are read only in the email case.
                val subj: String = RemoteServiceUtil.getKeyValueAsString("subj", data, "")
                val cont: String = RemoteServiceUtil.getKeyValueAsString("cont", data, "")
                ShowingRequestConfig.Email(
                    label = l,
                    subject = subj,
                    content = cont,
                )
            }
        }
    }
}
