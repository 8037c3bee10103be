/*
 * Converts an office record from the remote source into the app's Office model. Plain fields are
 * copied across under the model's own names. Phones and address go through the two injected
 * mappers, and the picture URL string is wrapped in Url.
 */
package com.quanelor.datasource.remote.office.response.mapper

import com.quanelor.data.common.Url
import com.quanelor.data.user.office.Office
import com.quanelor.datasource.remote.common.data.mapper.AddressRemoteEntityMapper
import com.quanelor.datasource.remote.common.data.mapper.PhoneNumbersRemoteEntityMapper
import com.quanelor.datasource.remote.office.response.data.OfficeRemoteEntity

class OfficeRemoteEntityMapper(
    val addressRemoteEntityMapper: AddressRemoteEntityMapper,
    val phoneNumbersRemoteEntityMapper: PhoneNumbersRemoteEntityMapper,
) {

    /**
     * Nothing is checked or defaulted here, so every value in the remote entity passes straight
     * into Office.
     */
    fun toOffice(remoteEntity: OfficeRemoteEntity): Office {
        return Office(
            name = remoteEntity.name,
            boardId = remoteEntity.boardId,
            certificateType = remoteEntity.certificationType,
            certificateNumber = remoteEntity.certificationNumber,
            phones = phoneNumbersRemoteEntityMapper.toPhoneNumbers(remoteEntity.phones),
            address = addressRemoteEntityMapper.toAddress(remoteEntity.address),
            email = remoteEntity.email,
            website = remoteEntity.webSite,
            pictureUrl = Url(remoteEntity.pictureUrl),
        )
    }
}
