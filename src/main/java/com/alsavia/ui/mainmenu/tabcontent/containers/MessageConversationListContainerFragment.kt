/*
 * Hosts a notes-conversation list as a child fragment inside a FrameLayout built in code, and
 * supplies it with deep-link data. On view creation the child is added once under FRAGMENT_TAG,
 * and then the deep-link view model is asked to load. Through the callback interface, the child
 * reads which contact's conversation to open automatically and asks for that request to be
 * cleared. Activity results that reach this container are passed on to the child found by the tag.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.alsavia.R
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.notes.NotesConversationsListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageConversationListContainerFragment: BaseNavigationFragment(), NotesConversationsListFragment.NotesConversationsCallback {

    companion object {
        private const val FRAGMENT_TAG = "message_conversation_list_frag_tag"
    }

    private val deepLinkViewModel: DeepLinkViewModel by viewModel()

    /**
     * The container takes R.id.fragmentContainer so that the child transaction can target it; no
     * layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): FrameLayout = FrameLayout(requireContext()).apply {
        id = R.id.fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load the sub-fragment here
        if(childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, NotesConversationsListFragment.newInstance(), FRAGMENT_TAG)
                    .commitAllowingStateLoss()
        }
        // Load runs on every view creation, after the child transaction has been queued.
        deepLinkViewModel.load()
    }

    /**
     * Returns the contactId only when the navigation for CONTACT_MESSAGES is a ContactMessages
     * entry; any other entry, or null, yields null.
     */
    override val autoOpenConversationForContact: String? get() {
        val deepLinkNavigation = deepLinkViewModel.deepLinkNavigation.value as DeepLinkNavigation
        return deepLinkNavigation.getMenuNavigation(MenuId.CONTACT_MESSAGES).let { if(it is MenuNavigation.ContactMessages) it else null }?.contactId
    }

    /**
     * Clears the view model's deep-link state, which autoOpenConversationForContact reads.
     */
    override fun clearAutoOpenConversationForContact() {
        deepLinkViewModel.clear()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the child found by the tag; if no child is attached, the safe call does
        // nothing.
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)?.onActivityResult(requestCode, resultCode, data)
    }
}
