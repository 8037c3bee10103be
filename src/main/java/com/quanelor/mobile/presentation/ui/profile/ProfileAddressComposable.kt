/*
 * Renders one profile row per non-empty address, showing the formatted address with a room icon
 * and a directions icon. Tapping a row hands that same text to LocationUtils.openAddress with the
 * current context. Empty addresses are skipped but still use up an index, so row indices follow
 * positions in the full list.
 */
package com.quanelor.mobile.presentation.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.Room
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.address.Address
import com.quanelor.data.common.address.toAddressString
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.ui.utils.location.LocationUtils

@Composable
internal fun ProfileAddressComposable(addresses: List<Address>) {
   val context = LocalContext.current
   addresses.forEachIndexed { index, address ->
      if (!address.isEmpty()) {
         val addressString = address.toAddressString()
         // The divider is dropped for any row whose address equals the last entry, so equality
         // decides it and position does not.
         ProfileListItemComposable(
            index,
            addressString,
            stringResource(StringId.PROFILE_ADDRESS),
            Icons.Filled.Room,
            Icons.Filled.Directions,
            divider = !(address == addresses.last()),
            onClickItem = { LocationUtils.openAddress(context, addressString) },
            accentColor = null
         )
      }
   }
}
