/*
 * Renders one profile row per non-empty email address, with an email icon and no end icon. Tapping
 * a row opens an email compose screen addressed to that single address.
 */
package com.quanelor.mobile.presentation.ui.profile

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.ui.utils.IntentUtil

@Composable
internal fun ProfileEmailComposable(emailAddresses: List<String>) {
   val context = LocalContext.current
   emailAddresses.forEachIndexed { index, email ->
      if (email.isNotEmpty()) {
         // The tap handler casts the context to Activity, which throws if the composable is hosted
         // under another context. As with addresses, a row equal to the last entry gets no
         // divider.
         ProfileListItemComposable(
            index = index,
            value = email,
            label =stringResource(StringId.PROFILE_EMAIL),
            startIcon = Icons.Filled.Email,
            endIcon = null,
            divider = !(email == emailAddresses.last()),
            onClickItem = { IntentUtil.openComposeEmail(context as Activity, arrayOf(email),null, null) },
            accentColor = null
         )
      }
   }
}
