/*
 * Hosts ContactMainFragment in a plain FrameLayout and gives it startup data through the
 * ContactMainCallback methods. Only when no child exists under the tag yet, it reads pending
 * deep-link navigation from DeepLinkViewModel. A lead-info link selects the leads tab and its lead
 * id, and a contact-info link selects the contacts tab and its contact id. The child is then
 * added, reads the tab and profile id through the getters and clears them, so they apply once.
 * Activity results are passed on to the child.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.alsavia.R
import com.alsavia.ui.contact.ContactMainFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsMainContainerFragment : Fragment(), ContactMainFragment.ContactMainCallback {
    /**
     * Null means no pending deep link, and getContactStartupTab then falls back to CONTACTS.
     */
    private var startupTab: ContactMainFragment.TabInfo? = null
    private var startupProfileId: String? = null

    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FrameLayout(requireContext()).apply {
        // This id must match the container that loadContactMainFragment replaces into.
        id = R.id.fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child itself, so deep links are read
        // and the child is added only on first creation.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            initDeepLinkNavigation()
            loadContactMainFragment()
        }
    }

    private fun initDeepLinkNavigation() {
        // Called before the two reads below, which take deepLinkNavigation.value directly.
        deepLinkViewModel.load()
        initNewLeadDeepLink()
        // Contact info is read second, so whenever it is non-empty its tab and id replace any that
        // a lead link set.
        initContactInfoDeepLink()
    }

    private fun initNewLeadDeepLink() {
        val menuNavigation =
            deepLinkViewModel.deepLinkNavigation.value.getMenuNavigation(MenuId.LEAD_INFO)

        if (!menuNavigation.isEmpty()) {
            startupTab = ContactMainFragment.TabInfo.LEADS
            // If the navigation is a different subtype, as? gives null, and getAutoOpenProfileId
            // then returns an empty string.
            startupProfileId = (menuNavigation as? MenuNavigation.LeadInfo)?.leadId
            deepLinkViewModel.clear()
        }
    }

    private fun initContactInfoDeepLink() {
        val menuNavigation = deepLinkViewModel.deepLinkNavigation.value.getMenuNavigation(
            MenuId.CONTACT_INFO
        )

        if (!menuNavigation.isEmpty()) {
            startupTab = ContactMainFragment.TabInfo.CONTACTS
            startupProfileId = (menuNavigation as? MenuNavigation.ContactInfo)?.contactId
        }
    }

    private fun loadContactMainFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ContactMainFragment.newInstance(), FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    override fun getContactStartupTab(): ContactMainFragment.TabInfo {
        return startupTab ?: ContactMainFragment.TabInfo.CONTACTS
    }

    override fun clearContactStartupTab() {
        startupTab = null
    }

    override fun getAutoOpenProfileId(): String {
        // An empty string means there is no profile to open.
        return startupProfileId ?: ""
    }

    override fun clearAutoOpenProfileId() {
        startupProfileId = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child is found by its tag, so results delivered to this container reach the contact
        // screen.
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val FRAGMENT_TAG = "contacts_frag_tag"
    }
}
