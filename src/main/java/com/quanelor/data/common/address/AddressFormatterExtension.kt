/*
 * Extension functions render an Address as one-line strings, each picking different fields. Blank
 * parts are dropped before joining, so missing fields never leave stray separators.
 */
package com.quanelor.data.common.address

fun Address.toAddressWithoutStreetUnitString(): String =
    listOf(formatStreet(), postalCode)
        .joinAddressParts(", ")

fun Address.toAddressWithoutPostalCodeString(): String =
    listOf(formatStreet(), formatStreetUnit(streetUnit))
        .joinAddressParts(", ")

/**
 * Reuses the street-and-unit string, e.g. "12", "Main St", unit "4", code "A1B" gives "12 Main St,
 * #4, A1B"; with no unit, "12 Main St, A1B".
 */
fun Address.toAddressWithPostalCodeString(): String =
    listOf(toAddressWithoutPostalCodeString(), postalCode)
        .joinAddressParts(", ")

fun Address.toAddressString(): String =
    listOf(toAddressWithoutPostalCodeString(), city, province, country, postalCode)
        .joinAddressParts(", ")

fun Address.toListingSummaryAddressString(): String =
    listOf(toAddressWithoutPostalCodeString(), area, city, postalCode)
        .joinAddressParts(", ")

/**
 * Unlike the other formats, this one leaves out the street unit.
 */
fun Address.toCommaSeparatedAddressString(): String =
    listOf(
        listOf(streetNumber, streetName).joinAddressParts(" "),
        city,
        postalCode,
    ).joinAddressParts(", ")

private fun Address.formatStreet() =
    listOf(streetNumber, streetName).joinAddressParts(" ")

/**
 * Returns "" for a blank unit, so joinAddressParts drops it.
 */
private fun Address.formatStreetUnit(streetUnit: String) =
    if (streetUnit.isNotBlank()) "#$streetUnit" else ""

/**
 * Filtering before joining means ["", "Main St"] with " " yields "Main St", not " Main St".
 */
private fun List<String>.joinAddressParts(separator: String) =
    filterNot { it.isBlank() }.joinToString(separator = separator)
