/*
 * Turns a SOAP parcel-info response into ParcelInfo items. Text replacement first removes SOAP
 * prefixes and namespace declarations. The rest is decoded as a ParcelInfoXmlEnvelope, which is
 * then passed with the url to the injected mapper.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import com.quanelor.data.searchresult.map.realist.ParcelInfo
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.serialization.UnknownChildHandler
import nl.adaptivity.xmlutil.serialization.XML

class ParcelInfoRemoteEntityMapper(
    private val remoteEntityMapper: ParcelInfoXmlEntityToParcelInfoMapper,
) {

    private val module = SerializersModule {}
    /**
     * Polymorphic types are resolved from element names, and namespace repair is turned off.
     */
    private val xml = XML(module) {
        autoPolymorphic = true
        repairNamespaces = false
        // Unknown elements are skipped instead of failing the decode
        unknownChildHandler = UnknownChildHandler { _, _, _, _, _ ->
            emptyList()
        }
    }

    fun toParcelInfoXmlEntity(xmlResponse: String, url: String): List<ParcelInfo> {

        val sanitisedXML = deSoap(xmlResponse)

        // Malformed XML makes decodeFromString throw, and this method does not catch the
        // exception.
        val entity: ParcelInfoXmlEnvelope = xml.decodeFromString(
            deserializer = ParcelInfoXmlEnvelope.serializer(),
            string = sanitisedXML
        )

        return remoteEntityMapper.toParcelInfo(entity, url)
    }

    // Strips SOAP prefixes and namespace attributes so the payload decodes as plain XML
    private fun deSoap(xmlResponse: String): String =
        stripEnvelope(xmlResponse)
            .replace(" xmlns=\"http://ws.gpl.corelogic.com/locator/v27/types\"", "")
            .replace(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"", "")
            .replace(" xsi:nil=\"true\"", "")

    /**
     * Order matters: removing "soap:" turns "<soap:Envelope xmlns:soap=...>" into "<Envelope
     * xmlns:soap=...>", the declaration is then dropped, and the last replace removes the space
     * left behind.
     */
    private fun stripEnvelope(xmlResponse: String): String =
        xmlResponse
            .replace("soap:", "")
            .replace("xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"", "")
            .replace("Envelope ", "Envelope")

}
