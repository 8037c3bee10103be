/*
 * Turns a raw SOAP XML response string into ParcelLotInformation. It first strips the soap prefix,
 * the envelope namespace and some namespace and nil attributes by plain text replacement. It then
 * decodes the result with xmlutil into ParcelLotInformationXmlEnvelope and hands that to
 * ParcelLotInformationMapper.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import com.quanelor.data.searchresult.map.realist.ParcelLotInformation

import kotlinx.serialization.modules.SerializersModule

import nl.adaptivity.xmlutil.serialization.XML

class ParcelLotInformationRemoteEntityMapper(
    val parcelLotInformationMapper: ParcelLotInformationMapper
) {
    private val module = SerializersModule {}
    private val xml = XML(module) {
        autoPolymorphic = true
        repairNamespaces = false
        // Unknown elements in the response are skipped
        unknownChildHandler = nl.adaptivity.xmlutil.serialization.UnknownChildHandler { _, _, _, _, _ -> emptyList() }
    }

    fun toParcelLotInformationXmlEntity(xmlResponse: String): ParcelLotInformation {
        val deSoapedResponse = deSoap(xmlResponse)
        return parcelLotInformationMapper.toParcelLotInformation(
            xml.decodeFromString(ParcelLotInformationXmlEnvelope.serializer(), deSoapedResponse)
        )
    }

    /**
     * Runs after stripEnvelope. The replacements match exact text, so each attribute is only
     * removed when it has one leading space and the same quoting as written here.
     */
    private fun deSoap(xmlResponse: String): String {
        return stripEnvelope(xmlResponse)
            .replace(" xmlns=\"http://ws.gpl.corelogic.com/locator/v27/types\"", "")
            .replace(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"", "")
            .replace(" xsi:nil=\"true\"", "")
    }

    /**
     * Every "soap:" in the whole string is removed, not only tag prefixes. Dropping the
     * declaration turns "<Envelope xmlns:soap=...>" into "<Envelope >", and the last replace
     * closes it to "<Envelope>".
     */
    private fun stripEnvelope(xmlResponse: String): String {
        return xmlResponse
            .replace("soap:", "")
            .replace("xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"", "")
            .replace("Envelope ", "Envelope")
    }
}
