/*
 * Hosts a dynamic menu made of a Compose tab bar, drawn from the shared menu view model's state,
 * and a nested navigation host whose stack follows that view model's navigation stream. On a fresh
 * start the menu is loaded; after recreation it is rebuilt from a JSON string saved in the bundle.
 * Tab taps go back to the view model and refresh web messages. Back presses pop the nested stack
 * first; once it is empty they fall back to the first menu destination or finish the activity. A
 * separate view model decides whether to launch the view tour activity.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.quanelor.data.menu.MenuState
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.TabMenu
import com.quanelor.mobile.presentation.ui.theme.ProspectsMenuTheme
import com.quanelor.presentation.ui.menu.MenuViewModel
import com.quanelor.presentation.ui.viewTour.ShowViewTourViewModel
import com.alsavia.databinding.DynamicMenuMainFragmentBinding
import com.alsavia.ui.common.extensionfunctions.putMenuState
import com.alsavia.ui.viewtour.ViewTourActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DynamicMenuMainFragment : Fragment() {
    private lateinit var binding: DynamicMenuMainFragmentBinding
    /**
     * Lazy so that the binding, set in onCreateView, exists before first use; only the view
     * collectors and the back callback touch it, and both start after the view is created.
     */
    private val dynamicMenuNavigationController: DynamicMenuNavigationController by lazy {
        val contentNavHostFragment = binding.contentNavHostFragment.getFragment<NavHostFragment>()
        val navController = contentNavHostFragment.navController
        DynamicMenuNavigationController(navController)
    }
    private val rootMenuViewModel: MenuViewModel by sharedViewModel()
    private val webMessageViewModel: WebMessageViewModel by sharedViewModel()

    private val showViewTourViewModel: ShowViewTourViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DynamicMenuMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a fresh start, so the menu is loaded; otherwise the saved state is
        // restored instead of loading again.
        if (savedInstanceState == null) {
            rootMenuViewModel.loadMenu()
        } else {
            restoreMenuState(savedInstanceState)
        }

        initTabMenu()
        observeNavigation()
        observeBackPressed()
        observeShowViewTour()
    }

    /**
     * If the key is absent, getString yields null and nothing is restored; a malformed string
     * makes decodeFromString throw.
     */
    private fun restoreMenuState(savedInstanceState: Bundle) =
        savedInstanceState.getString(MENU_STATE)?.let {
            val menuState = Json.decodeFromString<MenuState>(it)
            rootMenuViewModel.restoreState(menuState)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that restoreMenuState reads back as a JSON string.
        outState.putMenuState(MENU_STATE, rootMenuViewModel.menuState.value)
    }

    private fun initTabMenu() {
        binding.tabBarComposeView.setContent {
            ProspectsMenuTheme {
                TabMenu(
                    rootMenuViewModel.menuState.collectAsState().value,
                ) {
                    // The selection goes to the menu view model first, and web messages are then
                    // refreshed on every tap.
                    rootMenuViewModel.onSelection(it)
                    webMessageViewModel.refreshWebMessage()
                }
                DynamicMenuEventHandler(rootMenuViewModel.menuEvent) {
                    rootMenuViewModel.onConfirmEvent(it)
                }
            }
        }
    }

    private fun observeShowViewTour() {
        showViewTourViewModel.initialize()
        lifecycleScope.launch {
            // Only a true emission starts the tour activity; false is ignored. This is collected
            // in the fragment's lifecycleScope, not the view's.
            showViewTourViewModel.showViewTour.collectLatest { showViewTour ->
                if (showViewTour) {
                    val intent = Intent(context, ViewTourActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun observeNavigation() {
        lifecycleScope.launch {
            rootMenuViewModel.menuNavigation.collectLatest {
                // Clearing first makes each menu navigation replace the nested stack rather than
                // push onto it.
                dynamicMenuNavigationController.clearStack()
                dynamicMenuNavigationController.navigate(it)
            }
        }
    }

    private fun observeBackPressed() {
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dynamicMenuNavigationController.handleBack()
                    // handle the last back press, the first element of the fragment stack
                    val contentNavHostFragment = binding.contentNavHostFragment.getFragment<NavHostFragment>()
                    // Checked after handleBack: a count of zero means the nested host has nothing
                    // left to pop.
                    if (contentNavHostFragment.childFragmentManager.backStackEntryCount == 0) {
                        handleBackToFirstDestination()
                    }
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun handleBackToFirstDestination() {
        val menuState = rootMenuViewModel.menuState.value
        val firstDestination = menuState.menu.firstDestination
        // If the second tab is selected, back selects the first destination. Another back press
        // there, with the stack empty again, finishes the activity.
        if (menuState.selectedItem != firstDestination) {
            rootMenuViewModel.onSelection(firstDestination)
        } else {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and restoreMenuState.
         */
        private const val MENU_STATE = "MENU_STATE"
    }
}
