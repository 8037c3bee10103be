/*
 * Converts a domain LeadInfo into the remote entity by copying its text fields directly and
 * handing phones and the address to their own remote mappers.
 */
package com.quanelor.datasource.remote.user.lead.addlead.data

import com.quanelor.data.user.lead.LeadInfo
import com.quanelor.datasource.remote.common.data.mapper.AddressRemoteEntityMapper
import com.quanelor.datasource.remote.common.data.mapper.PhoneNumbersRemoteEntityMapper

class LeadInfoRemoteEntityMapper {

    /**
     * Only the language's key is sent, not the whole language value. A new phone mapper and a new
     * address mapper are created on every call.
     */
    fun toRemoteEntity(leadInfo: LeadInfo) = LeadInfoRemoteEntity(
        firstName = leadInfo.firstName,
        lastName = leadInfo.lastName,
        email = leadInfo.email,
        language = leadInfo.language.key,
        phones = PhoneNumbersRemoteEntityMapper().toRemoteEntities(leadInfo.phones),
        address = AddressRemoteEntityMapper().toRemoteEntity(leadInfo.address)
    )
}
