package com.quanelor.remotedatasource.common.url

import com.quanelor.interactor.urlinteractor.GetBaseHostPixUrlInteractor
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

/**
 * An url mapper
 */
class AbsoluteUrlMapper(
    private val getBaseHostUrlInteractor: GetBaseHostUrlInteractor,
    private val getBaseHostPixUrlInteractor: GetBaseHostPixUrlInteractor
) {

    /**
     * Convert a [url] to an absolute data url
     */
    fun toDataUrl(url: String = ""): String =
        if (url.isBlank() || url.isAbsoluteUrl()) url
        else toUrlWithHost(getBaseHostUrlInteractor.execute(), url)

    /**
     * Convert a [url] to an absolute picture url
     */
    fun toPictureUrl(url: String = ""): String =
        if (url.isBlank() || url.isAbsoluteUrl()) url
        else toUrlWithHost(getBaseHostPixUrlInteractor.execute(), url)

    /**
     * Check wether a [String] is an absolute url
     */
    private fun String.isAbsoluteUrl(): Boolean {
        val uri = this.toUri()
        // A string that fails to parse counts as relative and is resolved against the host.
        return uri?.isAbsolute ?: false
    }

    /**
     * Convert a [String] to an [URI]
     */
    private fun String.toUri(): URI? =
        if (!this.isNullOrBlank()) try {
            URI(this)
        } catch (e: URISyntaxException) {
            null
        }
        else null

    /**
     * Resolve [url] against [host], or an empty string if either is malformed
     */
    private fun toUrlWithHost(host: String, url: String): String =
        try {
            // A url starting with "/" replaces the host's path. Any other relative url resolves
            // against the host's last directory. If the host is malformed the result is "", never
            // a partial url.
            URL(URL(host), url).toString()
        } catch (exception: MalformedURLException) {
            ""
        }

}
