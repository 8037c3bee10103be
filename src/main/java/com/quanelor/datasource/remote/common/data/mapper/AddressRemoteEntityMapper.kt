/*
 * Converts addresses between the domain Address and the AddressRemoteEntity used by the remote
 * layer, copying each field by name and turning the editable flag into an integer and back.
 */
package com.quanelor.datasource.remote.common.data.mapper

import com.quanelor.data.common.address.Address
import com.quanelor.datasource.remote.common.data.AddressRemoteEntity

class AddressRemoteEntityMapper {
    /**
     * Editable true is sent as 1 and false as 0.
     */
    fun toRemoteEntity(address: Address): AddressRemoteEntity = AddressRemoteEntity(
        streetNumber = address.streetNumber,
        streetName = address.streetName,
        streetUnit = address.streetUnit,
        city = address.city,
        province = address.province,
        country = address.country,
        postalCode = address.postalCode,
        isEditable = if (address.isEditable) 1 else 0,
    )

    /**
     * Only the value 1 reads as editable; 0 or any other integer gives false.
     */
    fun toAddress(address: AddressRemoteEntity): Address = Address(
        streetNumber = address.streetNumber,
        streetName = address.streetName,
        streetUnit = address.streetUnit,
        city = address.city,
        province = address.province,
        postalCode = address.postalCode,
        country = address.country,
        isEditable = if (address.isEditable == 1) true else false
    )
}
