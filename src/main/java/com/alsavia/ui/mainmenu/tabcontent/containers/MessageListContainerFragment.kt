/*
 * Shows the notes list for the current user's contact as a child fragment inside a FrameLayout
 * built in code, with the toolbar hidden. The child is created and added only when no fragment is
 * already registered under FRAGMENT_TAG, and activity results are forwarded to it.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.alsavia.R
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.notes.NotesListFragment
import org.koin.java.KoinJavaComponent.inject

class MessageListContainerFragment: BaseNavigationFragment() {

    companion object {
        private const val FRAGMENT_TAG = "message_list_frag_tag"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): FrameLayout = FrameLayout(requireContext()).apply {
        id = R.id.fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the child check, so the toolbar is hidden on every view creation, restored
        // or not.
        hideToolbar() // hide the toolbar for this fragment
        
        // load the sub-fragment here
        if(childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // The getter below is read only on this branch, which means the user lookup happens
            // only when a new child is needed.
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, messageListFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Each read resolves GetCurrentUserInteractor through Koin, runs execute, and builds a new
     * fragment from currentContactId, with an empty name and a null listing.
     */
    private val messageListFragment: NotesListFragment get() {
        val getCurrentUserInteractor by inject<GetCurrentUserInteractor>(GetCurrentUserInteractor::class.java)
        val userInfo = getCurrentUserInteractor.execute()
        return NotesListFragment.newInstance(pContactId = userInfo.currentContactId, pContactFullName = "", pListing = null)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the tagged child, or does nothing if there is none.
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)?.onActivityResult(requestCode, resultCode, data)
    }
}
