/*
 * Builds a string from a Url, prefixing relative non-blank values with the base host and a single
 * joining slash.
 */
package com.quanelor.interactor.url

import com.quanelor.data.common.Url
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor

class AbsoluteUrlMapper(
    private val getBaseHostUrlInteractor: GetBaseHostUrlInteractor
) {
    fun toDataUrl(url: Url) =
        if (!url.isBlank && !url.isAbsoluteUrl()) {
            toUrlWithHost(
                host = getBaseHostUrlInteractor.execute(),
                url = url.value
            )
        } else {
            url.value
        }

    private fun toUrlWithHost(host: String, url: String): String {
        var newHost = host
        if (!newHost.endsWith("/"))
            newHost += "/"

        return if (url.startsWith("/"))
            newHost + url.removePrefix("/")
        else
            newHost + url
    }
}
