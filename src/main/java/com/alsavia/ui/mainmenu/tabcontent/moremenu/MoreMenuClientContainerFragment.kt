package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alsavia.R

/**
 * The "More" tab of the client menu: MoreMenuClientFragment in a navigation host, so the screens it
 * opens (MoreMenuClientFragmentDirections) navigate with R.navigation.more_menu_client_nav_graph.
 */
class MoreMenuClientContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext()).apply {
        id = R.id.fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated host is restored by the child fragment manager with its back stack.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val navHostFragment = NavHostFragment.create(R.navigation.more_menu_client_nav_graph)
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, navHostFragment, FRAGMENT_TAG)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "more_menu_nav_host_fragment"
    }
}
