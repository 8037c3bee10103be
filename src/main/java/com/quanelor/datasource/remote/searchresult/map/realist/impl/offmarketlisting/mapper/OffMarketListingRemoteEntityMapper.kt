package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.serialization.UnknownChildHandler
import nl.adaptivity.xmlutil.serialization.XML

class OffMarketListingRemoteEntityMapper(
    private val xmlEntityMapper: OffMarketListingXmlRemoteEntityMapper
) {
    private val module = SerializersModule {}

    private val xml = XML(module) {
        autoPolymorphic = true
        // Namespaces are kept as written in the response rather than rewritten.
        repairNamespaces = false
        // Unknown child elements are dropped instead of failing decoding, so extra server fields
        // do not break parsing.
        unknownChildHandler = UnknownChildHandler { _, _, _, _, _ -> emptyList() }
    }

    /**
     * Converts the XML off-market listing response to a list of OffMarketListing
     * @param xmlString The XML string to convert
     * @return A list of OffMarketListing
     */
    fun toOffmarketListings(xmlString: String): List<OffMarketListing> {

        val response = OffMarketListingsResponse.serializer().let {
            xml.decodeFromString(
                it,
                xmlString
            )
        }

        // An empty items list gives an empty result. Each item goes through the injected mapper.
        return response.items.map {
            xmlEntityMapper.fromEntity(it)
        }
    }
}
