/*
 * Builds display strings from one Address at several levels of detail. Every format goes through
 * joinAddressParts, which drops blank parts before joining, so missing fields leave no stray
 * separators. The longer formats reuse toAddressWithoutPostalCodeString as their first part.
 */
package com.quanelor.data.address

class AddressFormatter(private val address: Address) {
    /**
     * ex: StreetNumber Street Name, PostalCode
     */
    fun toAddressWithoutStreetUnitString(): String {
        return joinAddressParts(", ", listOf(formatStreet(address), address.postalCode))
    }

    /**
     * ex: StreetNumber Street Name, #StreetUnit
     */
    fun toAddressWithoutPostalCodeString(): String {
        return joinAddressParts(", ", listOf(formatStreet(address), formatStreetUnit(address.streetUnit)))
    }

    /**
     * ex: StreetNumber Street Name, #StreetUnit, PostalCode
     */
    fun toAddressWithPostalCodeString(): String {
        // If street and unit are both blank, the inner string is empty and gets filtered out, so
        // only the postal code remains.
        return joinAddressParts(", ", listOf(toAddressWithoutPostalCodeString(), address.postalCode))
    }

    /**
     * ex: StreetNumber Street Name, #StreetUnit, City, Province, Country, PostalCode
     * */
    fun toAddressString(): String {
        // With street, unit and city blank, the result starts at the province.
        return joinAddressParts(
            ", ",
            listOf(toAddressWithoutPostalCodeString(), address.city, address.province, address.country, address.postalCode)
        )
    }

    private fun formatStreet(address: Address): String {
        // With only number "12", this gives "12" and no trailing space.
        return joinAddressParts(" ", listOf(address.streetNumber, address.streetName))
    }

    private fun formatStreetUnit(streetUnit: String): String {
        return if (streetUnit.isNotBlank()) "#$streetUnit" else ""
    }

    private fun joinAddressParts(separator: String, list: List<String>): String {
        // For example, ["12 Main St", "", "A1B"] becomes "12 Main St, A1B".
        return list.filter { it.isNotBlank() }.joinToString(separator)
    }
}
