/*
 * Shows a Compose settings menu: onCreate decodes a JSON MenuItem from the arguments and has a
 * fragment-scoped MenuViewModel load its submenu, and onCreateView passes that model, an
 * activity-shared one and a navigation helper to SettingsComposable.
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

class SettingsFragment : Fragment() {
    companion object {
        const val MENU_ITEM_BUNDLE_KEY = "menu_item"
    }

    /**
     * Scoped to this fragment, while rootMenuViewModel below is the activity's shared instance of
     * the same type.
     */
    private val menuViewModel: MenuViewModel by viewModel()
    private val rootMenuViewModel: MenuViewModel by sharedViewModel()

    /**
     * Lazy because findNavController() needs the fragment attached to a NavHost, and it is first
     * read while the composable content is built.
     */
    private val dynamicMenuNavigationController: DynamicMenuNavigationController by lazy {
        DynamicMenuNavigationController(findNavController())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val menuItem = arguments?.getString(MENU_ITEM_BUNDLE_KEY)?.let { encodedString ->
            Json.decodeFromString<MenuItem?>(encodedString)
        }

        // A missing argument or a JSON null both fall back to a default MenuItem.
        if (menuItem != null) {
            menuViewModel.loadSubMenu(menuItem)
        } else {
            menuViewModel.loadSubMenu(MenuItem())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and a null activity lookup or toolbar leaves the visibility
        // unchanged.
        UIUtil
            .getBaseAppCompatActivity(activity)
            ?.toolbar
            ?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, so it is disposed when the view is
            // destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProspectsMenuTheme {
                    SettingsComposable(
                        menuViewModel = menuViewModel,
                        rootMenuViewModel = rootMenuViewModel,
                        dynamicMenuNavigationController = dynamicMenuNavigationController,
                    )
                }
            }
        }
}
