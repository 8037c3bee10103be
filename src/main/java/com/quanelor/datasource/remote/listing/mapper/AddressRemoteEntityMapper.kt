/*
 * Turns a remote address entity into the Address data model by one-to-one field copies. The remote
 * number field becomes streetNumber, and isEditable is carried over unchanged.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.common.address.Address
import com.quanelor.datasource.remote.listing.response.AddressRemoteEntity

class AddressRemoteEntityMapper {

    fun toAddress(remoteAddress: AddressRemoteEntity): Address = Address(
        streetNumber = remoteAddress.number,
        streetName = remoteAddress.streetName,
        streetUnit = remoteAddress.streetUnit,
        city = remoteAddress.city,
        area = remoteAddress.area,
        province = remoteAddress.province,
        country = remoteAddress.country,
        postalCode = remoteAddress.postalCode,
        isEditable = remoteAddress.isEditable
    )
}
