/*
 * Shows the listing screen's bottom bar, made of a contact-agent button and previous/next listing
 * chevrons, driven by LiveData from a view model shared with the enclosing ListingInfoFragment.
 * onCreateView must run first, because every other method reads the binding it creates.
 * onViewCreated sets up the contact button, registers three observers bound to the view lifecycle,
 * then hands the view model to the layout binding. Tapping the contact button opens an agent list
 * bottom sheet, which receives the navigation arguments plus a localized title.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.alsavia.R
import com.alsavia.databinding.ListingInfoBottomNavigationFragBinding
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import java.util.Locale

class ListingInfoBottomNavigationFragment : ListingInfoBaseFragment() {

    private lateinit var bindingNavigation: ListingInfoBottomNavigationFragBinding

    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * Parsed once from the JSON string in the navigation arguments, on first access, and used only
     * to build the view model factory.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }

    // The view model is shared with the closest ListingInfoFragment ancestor
    private val viewModel: ListingInfoViewModel by lazy {
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        // If no ancestor is a ListingInfoFragment, the loop ends with null and this line throws a
        // NullPointerException.
        val owner: ViewModelStoreOwner = parent!!
        val listingInfoViewModelFactory = ListingInfoViewModelFactory(listingInfoConfig)
        // The ancestor is the store owner, so this returns the instance already kept there; the
        // factory is used only when no instance exists yet.
        ViewModelProvider(owner, listingInfoViewModelFactory)[ListingInfoViewModel::class.java]
    }

    companion object {
        @ColorRes
        private val BUTTON_ACTIVATED_COLOR: Int = R.color.common_icon_color

        @ColorRes
        private val BUTTON_DEACTIVATED_COLOR: Int = R.color.common_icon_deactivated_lighter_color
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingNavigation = ListingInfoBottomNavigationFragBinding.inflate(
            layoutInflater, container, false
        )
        return bindingNavigation.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContactAgentButton()

        observeContactAgentAvailable()
        observePreviousListingAvailable()
        observeNextListingAvailable()

        // Lets data binding expressions in the layout read from the same view model the observers
        // use.
        bindingNavigation.viewModel = viewModel
    }

    private fun setupContactAgentButton() {
        val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by inject()
        // The second argument is true unless the current language key matches "fr", ignoring case;
        // for example, "FR" gives false.
        val simpleDateLabel = UIUtil.getAgentString(
            resources, !Locale.FRENCH.language.equals(getCurrentLanguageInteractor.execute().key, true)
        )
        bindingNavigation.contactAgentButton.text =
            getString(R.string.listing_bottom_bar_contact_agent, simpleDateLabel).uppercase(Locale.getDefault())

        val brandingColorProvider: BrandingColorProvider by inject()
        bindingNavigation.contactAgentButton.setTextColor(brandingColorProvider.getAccentColor())

        bindingNavigation.contactAgentButton.setOnClickListener {
            showAgentListBottomSheetFragment()
        }
    }

    private fun showAgentListBottomSheetFragment() {
        // Skips showing the sheet while the activity is finishing.
        if (!requireActivity().isFinishing) {
            val bundle = args.toBundle()
            // The sheet receives every navigation argument plus the title under "title_argument".
            bundle.putString("title_argument", getTitle())

            AgentListBottomSheet.newInstance(
                bundle
            ).show(childFragmentManager, AgentListBottomSheet::class.java.name)
        }
    }

    private fun getTitle(): String {
        val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by inject()
        val simpleDateLabel = UIUtil.getAgentString(
            resources, !Locale.FRENCH.language.equals(getCurrentLanguageInteractor.execute().key, true)
        )
        return getString(R.string.listing_bottom_bar_contact_agent, simpleDateLabel)
    }

    private fun observeContactAgentAvailable() {
        viewModel.contactAgentAvailable.observe(viewLifecycleOwner) {
            // A null value counts as false, which hides the button.
            initContactAgentButtonVisibility(it == true)
        }
    }

    private fun observePreviousListingAvailable() {
        viewModel.previousListingAvailable.observe(viewLifecycleOwner) {
            // Null values are ignored, so the button keeps its last state until a non-null value
            // arrives.
            it?.let { initPreviousButtonActiveState(it) }
        }
    }

    private fun observeNextListingAvailable() {
        viewModel.nextListingAvailable.observe(viewLifecycleOwner) {
            it?.let { initNextButtonActiveState(it) }
        }
    }

    private fun initContactAgentButtonVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's layout space, so the chevrons do not
        // shift.
        bindingNavigation.contactAgentButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun initPreviousButtonActiveState(isActive: Boolean) {
        initSingleButtonActiveState(bindingNavigation.previousListingButton, R.drawable.ic_chevron_left, isActive)
    }

    private fun initNextButtonActiveState(isActive: Boolean) {
        initSingleButtonActiveState(bindingNavigation.nextListingButton, R.drawable.ic_chevron_right, isActive)
    }

    private fun initSingleButtonActiveState(buttonView: ImageButton, @DrawableRes drawableResId: Int, isActive: Boolean) {
        // The chevron is tinted with the active or deactivated color, and both clickable and
        // enabled follow isActive, so an inactive chevron ignores taps.
        val buttonColor = ContextCompat.getColor(requireContext(), if (isActive) BUTTON_ACTIVATED_COLOR else BUTTON_DEACTIVATED_COLOR)
        buttonView.setImageDrawable(UIUtil.tintDrawable(resources, drawableResId, buttonColor))
        buttonView.isClickable = isActive
        buttonView.isEnabled = isActive
    }
}
