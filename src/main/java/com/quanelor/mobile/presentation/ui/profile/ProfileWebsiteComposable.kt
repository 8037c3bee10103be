/*
 * Lists each non-empty website string as an item with the website label and a language icon.
 * Tapping an item starts the activity from IntentUtil.getWebIntent for that website.
 */
package com.quanelor.mobile.presentation.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.ui.utils.IntentUtil

@Composable
fun ProfileWebsiteComposable(websites: List<String>) {

    val context = LocalContext.current

    // index counts empty entries too, so the indices of shown items can skip numbers.
    websites.forEachIndexed { index, website ->

        if (website.isNotEmpty()) {
            // The sixth argument is true when the website equals the last element by value, so
            // duplicates of it also get true.
            ProfileListItemComposable(
                index,
                website,
                stringResource(StringId.PROFILE_WEBSITE),
                Icons.Default.Language,
                null,
                website == websites.last(),
                {
                    context.startActivity(IntentUtil.getWebIntent(website))
                },
                null
            )
        }
    }
}
