/*
 * Shows an office profile built from the view model's office and loading flows. A centered
 * progress spinner stands in until loading ends and the office is not empty; then a profile header
 * is drawn with phone, email, address and website sections beneath it.
 */
package com.quanelor.mobile.presentation.ui.profile.office

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quanelor.mobile.presentation.ui.profile.ProfileAddressComposable
import com.quanelor.mobile.presentation.ui.profile.ProfileEmailComposable
import com.quanelor.mobile.presentation.ui.profile.ProfileInfoComposable
import com.quanelor.mobile.presentation.ui.profile.ProfilePhoneComposable
import com.quanelor.mobile.presentation.ui.profile.ProfileWebsiteComposable
import com.quanelor.presentation.ui.office.OfficeDetailsViewModel
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import org.koin.androidx.compose.getViewModel

@Composable
fun OfficeProfileScreen(viewModel: OfficeDetailsViewModel = getViewModel(), accentColor: Int) {
    // Reading the collected state here recomposes the screen whenever either flow emits a new
    // value.
    val office = viewModel.office.collectAsState().value
    val loading = viewModel.loading.collectAsState().value

    // An office that has finished loading but is still empty keeps the spinner on screen.
    if (loading || office.isEmpty) {
        Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }

        // Returning early keeps the profile content out of this composition pass.
        return
    }

    ProfileInfoComposable(
            toolbarText = office.name,
            profilePictureUrl = getAbsolute(office.pictureUrl),
            titleText = office.name,
            line1Text = office.certificate,
            null,
            null,
    ) {
        ProfilePhoneComposable(phoneNumbers = office.phones, accentColor = accentColor)
        // The single email, address and website are each wrapped in a one-element list to fit
        // these list-taking sections, while phones is passed as is.
        ProfileEmailComposable(emailAddresses = listOf(office.email))
        ProfileAddressComposable(addresses = listOf(office.address))
        ProfileWebsiteComposable(websites = listOf(office.website))
    }
}
