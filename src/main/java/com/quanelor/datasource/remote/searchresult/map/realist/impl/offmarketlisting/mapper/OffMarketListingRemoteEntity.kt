package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * One PROPERTY of the Realist property response. Every value is read as text; an element that is
 * absent stays null.
 */
@Serializable
@SerialName("PROPERTY")
class OffMarketListingRemoteEntity(
    @XmlElement(true)
    val alternateApn: String? = null,
    @XmlElement(true)
    val apn: String? = null,
    @XmlElement(true)
    val assessedValue: String? = null,
    @XmlElement(true)
    val assessmentYear: String? = null,
    @XmlElement(true)
    val basementType: String? = null,
    @XmlElement(true)
    val bedrooms: String? = null,
    @XmlElement(true)
    val buildingComments: String? = null,
    @XmlElement(true)
    val buildingCount: String? = null,
    @XmlElement(true)
    val buildingSquareFeet: String? = null,
    @XmlElement(true)
    val carrierRoute: String? = null,
    @XmlElement(true)
    val cashDown: String? = null,
    @XmlElement(true)
    val companyTitle: String? = null,
    @XmlElement(true)
    val deedType: String? = null,
    @XmlElement(true)
    val elementarySchoolDistrict: String? = null,
    @XmlElement(true)
    val estimatedValue: String? = null,
    @XmlElement(true)
    val estimatedValueConfidenceScore: String? = null,
    @XmlElement(true)
    val estimatedValueEffectiveDate: String? = null,
    @XmlElement(true)
    val estimatedValueForecastStandardDeviationScore: String? = null,
    @XmlElement(true)
    val estimatedValueRange: String? = null,
    @XmlElement(true)
    val exteriorWall: String? = null,
    @XmlElement(true)
    val extraFeatures: String? = null,
    @XmlElement(true)
    val fireplaceCount: String? = null,
    @XmlElement(true)
    val firstInterestRate: String? = null,
    @XmlElement(true)
    val firstMortgageAmount: String? = null,
    @XmlElement(true)
    val fullBathrooms: String? = null,
    @XmlElement(true)
    val halfBathrooms: String? = null,
    @XmlElement(true)
    val heatType: String? = null,
    @XmlElement(true)
    val highSchoolDistrict: String? = null,
    @XmlElement(true)
    val improvedPercentage: String? = null,
    @XmlElement(true)
    val legalDescription: String? = null,
    @XmlElement(true)
    val lender: String? = null,
    @XmlElement(true)
    val localTaxDistrictLabels: String? = null,
    @XmlElement(true)
    val localTaxDistrictValues: String? = null,
    @XmlElement(true)
    val lotAcres: String? = null,
    @XmlElement(true)
    val lotSquareFeet: String? = null,
    @XmlElement(true)
    val middleSchoolDistrict: String? = null,
    @XmlElement(true)
    val mlsListingNumbers: String? = null,
    @XmlElement(true)
    val mortgageHistoryAmounts: String? = null,
    @XmlElement(true)
    val mortgageHistoryCodes: String? = null,
    @XmlElement(true)
    val mortgageHistoryDates: String? = null,
    @XmlElement(true)
    val mortgageHistoryFirstBorrowerName: String? = null,
    @XmlElement(true)
    val mortgageHistoryLenders: String? = null,
    @XmlElement(true)
    val mortgageHistorySecondBorrowerName: String? = null,
    @XmlElement(true)
    val mortgageHistoryTerms: String? = null,
    @XmlElement(true)
    val neighborhoodCode: String? = null,
    @XmlElement(true)
    val ownerName: String? = null,
    @XmlElement(true)
    val ownerOccupied: String? = null,
    @XmlElement(true)
    val ownerVesting: String? = null,
    @XmlElement(true)
    val pricePerSquareFeet: String? = null,
    @XmlElement(true)
    val propensityToSellRating: String? = null,
    @XmlElement(true)
    val propensityToSellScore: String? = null,
    @XmlElement(true)
    val propertyAddressMode: String? = null,
    @XmlElement(true)
    val propertyCity: String? = null,
    @XmlElement(true)
    val propertyHouseNumber: String? = null,
    @XmlElement(true)
    val propertyPreDirection: String? = null,
    @XmlElement(true)
    val propertyState: String? = null,
    @XmlElement(true)
    val propertyStreetName: String? = null,
    @XmlElement(true)
    val propertyTaxAmount: String? = null,
    @XmlElement(true)
    val propertyUnitNumber: String? = null,
    @XmlElement(true)
    val recordingDate: String? = null,
    @XmlElement(true)
    val roofType: String? = null,
    @XmlElement(true)
    val saleDate: String? = null,
    @XmlElement(true)
    val saleHistoryBuyerNames: String? = null,
    @XmlElement(true)
    val saleHistoryDocumentNumbers: String? = null,
    @XmlElement(true)
    val saleHistoryDocumentTypes: String? = null,
    @XmlElement(true)
    val saleHistoryNominals: String? = null,
    @XmlElement(true)
    val saleHistoryRecordingDates: String? = null,
    @XmlElement(true)
    val saleHistorySalePrices: String? = null,
    @XmlElement(true)
    val saleHistorySellerNames: String? = null,
    @XmlElement(true)
    val salePrice: String? = null,
    @XmlElement(true)
    val schoolDistrict: String? = null,
    @XmlElement(true)
    val secondInterestRate: String? = null,
    @XmlElement(true)
    val secondMortgageAmount: String? = null,
    @XmlElement(true)
    val secondaryOwnerName: String? = null,
    @XmlElement(true)
    val sellerName: String? = null,
    @XmlElement(true)
    val stories: String? = null,
    @XmlElement(true)
    val subdivision: String? = null,
    @XmlElement(true)
    val taxBillingAddress: String? = null,
    @XmlElement(true)
    val taxBillingCityState: String? = null,
    @XmlElement(true)
    val taxBillingZip: String? = null,
    @XmlElement(true)
    val taxBillingZipPlusFour: String? = null,
    @XmlElement(true)
    val taxYear: String? = null,
    @XmlElement(true)
    val topography: String? = null,
    @XmlElement(true)
    val totalBathroom: String? = null,
    @XmlElement(true)
    val totalTaxRate: String? = null,
    @XmlElement(true)
    val totalUnits: String? = null,
    @XmlElement(true)
    val universalLandUse: String? = null,
    @XmlElement(true)
    val yearBuilt: String? = null,
    @XmlElement(true)
    val zipCode: String? = null,
    @XmlElement(true)
    val zoning: String? = null,
)
