/*
 * Shows one level of a menu as a Compose screen. onCreate decodes a MenuItem from the fragment
 * arguments and has a fragment-scoped MenuViewModel load its submenu. onCreateView renders
 * MoreComposable with that model, an activity-shared MenuViewModel and a navigation controller.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quanelor.data.menu.MenuItem
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationController
import com.quanelor.mobile.presentation.ui.theme.ProspectsMenuTheme
import com.quanelor.presentation.ui.menu.MenuViewModel
import com.alsavia.ui.utils.UIUtil
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment: Fragment()
{
    companion object {
        /**
         * Callers must store the MenuItem under this key as a JSON string.
         */
        const val MENU_ITEM_BUNDLE_KEY = "menu_item"
    }

    private val menuViewModel: MenuViewModel by viewModel()
    /**
     * Same type as menuViewModel, but Koin scopes this instance to the activity, so it is shared
     * across fragments.
     */
    private val rootMenuViewModel: MenuViewModel by sharedViewModel()
    /**
     * Lazy, so findNavController runs on first use from onCreateView, not during construction.
     */
    private val dynamicMenuNavigationController: DynamicMenuNavigationController by lazy {
        DynamicMenuNavigationController(findNavController())
    }

    //Get MenuItem from arguments
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var menuItem: MenuItem? = null
        this.arguments?.apply {
            val menuItemString = getString(MENU_ITEM_BUNDLE_KEY)
            // A missing key leaves menuItem null, while malformed JSON makes decodeFromString
            // throw.
            menuItem = menuItemString?.let { Json.decodeFromString<MenuItem?>(menuItemString) }
        }
        // apply returns its non-null receiver, so the fallback runs only when menuItem is null.
        // That covers no arguments, no key, or JSON null, and then an empty MenuItem() is loaded.
        menuItem?.apply {
            menuViewModel.loadSubMenu(this)
        } ?: menuViewModel.loadSubMenu(MenuItem())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is hidden again each time. Does nothing if no base
        // activity or toolbar is found.
        UIUtil.getBaseAppCompatActivity(activity)?.toolbar?.visibility = View.GONE
    }

    //Compose
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle rather than to window
            // detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProspectsMenuTheme {
                    MoreComposable(
                        menuViewModel,
                        rootMenuViewModel,
                        dynamicMenuNavigationController
                    )
                }
            }
        }
    }
}
