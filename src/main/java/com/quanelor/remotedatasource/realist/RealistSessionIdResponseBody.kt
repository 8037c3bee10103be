/*
 * Holds the SOAP Body contents, reading the text of its required AuthenticationResponse element as
 * token.
 */
package com.quanelor.remotedatasource.realist

import org.simpleframework.xml.Element

data class RealistSessionIdResponseBody(
    @param:Element(name = "AuthenticationResponse")
    @field:Element(name = "AuthenticationResponse", required = true)
    val token: String? = null
)
