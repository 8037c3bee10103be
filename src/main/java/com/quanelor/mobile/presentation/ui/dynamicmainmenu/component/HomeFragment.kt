/*
 * Hosts the home menu screen in a Compose view. On creation it decodes the menu item from its
 * arguments and has its own MenuViewModel load that item's sub-menu. The view then renders
 * HomeComposable with that model, the activity-shared root model and a navigation controller built
 * on this fragment's NavController. Each time the fragment resumes, the host activity's toolbar is
 * hidden.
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

/**
 * The home tab: the menu item passed under "menu_item" (see DynamicMenuNavigationController) gives
 * the tiles and lines shown by HomeComposable.
 */
class HomeFragment : Fragment() {
    companion object {
        const val MENU_ITEM_BUNDLE_KEY = "menu_item"
    }

    /**
     * This model belongs to this fragment, while rootMenuViewModel is shared through the activity,
     * so each menu level has its own copy alongside a common root.
     */
    private val menuViewModel: MenuViewModel by viewModel()
    private val rootMenuViewModel: MenuViewModel by sharedViewModel()

    /**
     * Lazy because findNavController needs the fragment attached to a navigation host. It is first
     * read when the content below composes.
     */
    private val dynamicMenuNavigationController: DynamicMenuNavigationController by lazy {
        DynamicMenuNavigationController(findNavController())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives null, and so does a JSON null, since the target type is
        // nullable. Malformed JSON throws a serialization exception.
        val menuItem = arguments?.getString(MENU_ITEM_BUNDLE_KEY)?.let { encodedString ->
            Json.decodeFromString<MenuItem?>(encodedString)
        }
        // When no item is passed, a default MenuItem() is loaded instead.
        menuViewModel.loadSubMenu(menuItem ?: MenuItem())
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just once, so the toolbar is hidden again each time this
        // fragment returns to the front.
        UIUtil.getBaseAppCompatActivity(activity)?.toolbar?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle owner, so the composition lives as long
            // as the fragment's view and not the whole fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProspectsMenuTheme {
                    HomeComposable(
                        menuViewModel = menuViewModel,
                        rootMenuViewModel = rootMenuViewModel,
                        dynamicMenuNavigationController = dynamicMenuNavigationController,
                    )
                }
            }
        }
}
