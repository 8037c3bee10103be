/*
 * Maps phone numbers between the domain PhoneNumbers wrapper and a list of
 * PhoneNumberRemoteEntity, one entity per number in the same order, delegating the phone type to
 * PhoneTypeRemoteEntityMapper and encoding the editable flag as 1 or 0.
 */
package com.quanelor.datasource.remote.common.data.mapper

import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.datasource.remote.common.data.PhoneNumberRemoteEntity

class PhoneNumbersRemoteEntityMapper {

    fun toRemoteEntities(phoneNumbers: PhoneNumbers): List<PhoneNumberRemoteEntity> =
        phoneNumbers.values.map(::toRemoteEntity)

    /**
     * Each call builds a fresh, stateless PhoneTypeRemoteEntityMapper for the type code.
     */
    private fun toRemoteEntity(phoneNumber: PhoneNumber): PhoneNumberRemoteEntity =
        PhoneNumberRemoteEntity(
            id = phoneNumber.id,
            type = PhoneTypeRemoteEntityMapper().toRemoteEntity(phoneNumber.type),
            number = phoneNumber.number,
            extension = phoneNumber.extension,
            label = phoneNumber.label,
            isEditable = if (phoneNumber.isEditable) 1 else 0,
        )

    /**
     * An empty entity list yields an empty PhoneNumbers; unknown type codes become cellular, and
     * only isEditable 1 reads as editable.
     */
    fun toPhoneNumbers(entities: List<PhoneNumberRemoteEntity>): PhoneNumbers =
        arrayListOf<PhoneNumber>().apply {
            entities.forEach {
                val phoneNumber = PhoneNumber(
                    id = it.id,
                    type = PhoneTypeRemoteEntityMapper().toPhoneType(it.type),
                    number = it.number,
                    extension = it.extension,
                    label = it.label,
                    isEditable = if (it.isEditable == 1) true else false
                )
                add(phoneNumber)
            }
        }.let(::PhoneNumbers)

}
