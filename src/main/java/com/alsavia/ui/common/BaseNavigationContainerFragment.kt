/*
 * Hosts a navigation graph by connecting the inherited toolbar to the NavController and tracking
 * the current destination. It also makes the back key pop the back stack until the root
 * destination is reached. Subclasses name that root through rootDestinationId.
 */
package com.alsavia.ui.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

abstract class BaseNavigationContainerFragment : BaseNavigationFragment() {

    private lateinit var navDestination: NavDestination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped when the base class has not yet found the toolbar at this point.
        toolbar?.setupWithNavController(findNavController())
        observeNavDestination()
        setupOnBackPressedGoToHome()
    }

    private fun observeNavDestination() {
        findNavController().apply {
            addOnDestinationChangedListener { _, destination, _ ->
                navDestination = destination
            }
        }
    }

    private fun setupOnBackPressedGoToHome() {
        // The view must be focusable and focused to receive key events. Returning false at the
        // root destination, or on key down, lets the back press reach the activity.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event: KeyEvent? ->
                if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && navDestination.id != rootDestinationId) {
                    findNavController().popBackStack()
                    true
                } else {
                    false
                }
            }
        }
    }

    protected abstract val rootDestinationId: Int
}
