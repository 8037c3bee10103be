/*
 * Extracts the session id from the XML text of an authentication response. It cuts out the span
 * from the start of the `AuthenticationResponse` opening tag up to its closing tag, then keeps
 * what follows the first `>` in that span.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.session

internal class RealistSessionIdDeserializer {
    private val startToken = "<AuthenticationResponse xmlns="
    private val endToken = "</AuthenticationResponse>"

    /**
     * Example: `<AuthenticationResponse xmlns="n">abc</AuthenticationResponse>` gives `abc`. If
     * either token is missing, `indexOf` returns -1 and `substring` throws.
     */
    fun deserialize(responseString: String): String {
        val xml = responseString.substring(
            startIndex = responseString.indexOf(startToken),
            endIndex = responseString.indexOf(endToken)
        )

        // The first `>` closes the opening tag, so everything after it is the element's inner
        // text.
        return xml.substring(
            startIndex = xml.indexOf(">") + 1,
            endIndex = xml.length
        )
    }
}
