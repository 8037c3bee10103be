/*
 * Serializable office record; every field defaults to empty so partial records decode.
 */
package com.quanelor.data.user.office

import com.quanelor.data.common.Url
import com.quanelor.data.common.address.Address
import com.quanelor.data.common.phone.PhoneNumbers
import kotlinx.serialization.Serializable

@Serializable
data class Office(
    val name: String = "",
    val boardId: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val phones: PhoneNumbers = PhoneNumbers(emptyList()),
    val address: Address = Address(),
    val email: String = "",
    val website: String = "",
    val pictureUrl: Url = Url(),
) {

    /**
     * Outer trim drops the joining space if a part is blank: "RE" with "" gives "RE".
     */
    val certificate: String
        get() = "${certificateType.trim()} ${certificateNumber.trim()}".trim()

    /**
     * Only boardId and name decide emptiness; other fields are ignored.
     */
    val isEmpty: Boolean
        get() = boardId.isEmpty() && name.isEmpty()

}
