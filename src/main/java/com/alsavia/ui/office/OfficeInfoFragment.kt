/*
 * Shows an office profile by hosting a Compose screen in place of the layout the profile fragment
 * base class would use. onCreateView asks the view model to load the office for the base class's
 * profile id, then renders OfficeProfileScreen with the branding accent color. The base class's
 * progress dialog and header toolbar hooks are overridden to do nothing. newInstance builds the
 * arguments bundle with the base class helper.
 */
package com.alsavia.ui.office

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.quanelor.data.application.screen.Screen
import com.quanelor.mobile.presentation.ui.profile.office.OfficeProfileScreen
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.office.OfficeDetailsViewModel
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.profile.ProfileInfoFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfficeInfoFragment : ProfileInfoFragment() {

    private val viewModel: OfficeDetailsViewModel by viewModel()

    override fun getTrackedScreen(): Screen = Screen.OfficeDetails

    override fun showProgressDialog(hideContent: Boolean) {
        // Intentionally empty
    }

    override fun hideProgressDialog() {
        // Intentionally empty
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())

        // The load is requested on every onCreateView, so a recreated view asks for the office
        // again.
        viewModel.getOffice(getProfileId())

        // Koin's inject delegate is lazy, so the provider is first resolved when the composition
        // reads the accent color.
        val brandingColorProvider: BrandingColorProvider by inject()

        view.setContent {
            ApplicationTheme {
                ApplicationTheme {
                    OfficeProfileScreen(
                        accentColor = brandingColorProvider.getAccentColor(),
                    )
                }
            }
        }

        return view
    }

    override fun bindHeaderToolbarAndPicturesLayout(fullName: String) {
        // Intentionally empty
    }

    companion object {
        /**
         * Instantiate the fragment using its proper constructor
         *
         * @param id agent or office Id
         * @param firstName first name
         * @param lastName last name
         * @return New instance of fragment OfficeInfoFragment.
         */
        fun newInstance(id: String, firstName: String?, lastName: String?): OfficeInfoFragment =
            OfficeInfoFragment().apply {
                // The id and names go through the base class's getBundle so they are stored in the
                // format that base class uses.
                arguments = getBundle(id, firstName, lastName)
            }
    }
}
