/*
 * Maps a SOAP Envelope response, whose required Body element is read into body.
 */
package com.quanelor.remotedatasource.realist

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Envelope")
data class RealistSessionIdResponse(
    @param:Element(name = "Body")
    @field:Element(name = "Body", required = true)
    val body: RealistSessionIdResponseBody? = null
)
