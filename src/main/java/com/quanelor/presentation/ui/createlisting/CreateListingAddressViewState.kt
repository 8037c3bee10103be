/*
 * Holds the address search text, its list of matching addresses and a validation title.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.common.address.AddressString

data class CreateListingAddressViewState(
    val searchString: String = "",
    val addressList: List<AddressString> = emptyList(),
    val validateAddressTitle: String = "",
)
