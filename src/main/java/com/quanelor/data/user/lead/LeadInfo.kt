/*
 * Collects a lead's name, email, language, phone numbers and address; every field has a default,
 * so LeadInfo() needs no arguments.
 */
package com.quanelor.data.user.lead

import com.quanelor.data.common.address.Address
import com.quanelor.data.common.localization.Language
import com.quanelor.data.common.phone.PhoneNumbers

data class LeadInfo(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val language: Language = Language(),
    val phones: PhoneNumbers = PhoneNumbers(),
    val address: Address = Address(),
)
