/*
 * Agent version of the home menu: it inflates its own layout and supplies the base class with the
 * progress bar, recycler view, six menu items and a two-column grid. It handles map search, my
 * listings and favorites taps itself and passes every other key up. After the view exists,
 * onViewCreated wires the InstaView and hot sheet buttons and starts observing the activity-shared
 * view model. A permission refresh from that view model re-checks whether the hot sheet button is
 * shown.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.alsavia.R
import com.alsavia.databinding.HomeMenuAgentFragBinding
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.hotSheet.HotSheetActivity
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.search.results.SearchResultsActivity

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeMenuAgentFragment : BaseHomeMenuFragment() {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity and shares it with other
     * fragments there, which is how the permission refresh reaches this fragment.
     */
    private val mainMenuAgentViewModel: MainMenuAgentViewModel by sharedViewModel()

    override val mainMenuViewModel: MainMenuAgentViewModel
        get() = mainMenuAgentViewModel

    /**
     * Reads the binding, so this is only usable after onCreateView has run.
     */
    override val instaViewProgressBar: ProgressBar
        get() = binding.instaViewProgressBar

    override val menuRecyclerView: RecyclerView
        get() = binding.menuRecyclerViewContainer.menuRecyclerView

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeMenuAgentFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeMenuAgentFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, before the buttons are wired and the observer starts.
        super.onViewCreated(view, savedInstanceState)
        setupInstaViewButton()
        setupHotSheetButton()
        observeUserPermissionRefreshed()
    }

    private fun setupInstaViewButton() {
        binding.instaViewButton.apply {
            // The string resource holds HTML markup, parsed in legacy mode so its tags render as
            // styled text on the button.
            text = HtmlCompat.fromHtml(getString(R.string.menu_instaview_html), HtmlCompat.FROM_HTML_MODE_LEGACY)
            setOnClickListener { startInstaView() }
        }
    }

    private fun setupHotSheetButton() {
        binding.hotSheetButton.setOnClickListener {
            startHotSheetActivity()
        }
        // Sets the starting visibility from the current permission; the observer updates it later.
        refreshHotSheetButtonVisibility()
    }

    private fun refreshHotSheetButtonVisibility() {
        // GONE rather than INVISIBLE, so the button takes no layout space when the feature is not
        // allowed.
        binding.hotSheetButton.visibility = (
                if (hasHotSheetPermission()) View.VISIBLE else View.GONE)
    }

    private fun hasHotSheetPermission(): Boolean {
        // Fetches the interactor from Koin on every call, so each visibility refresh asks it
        // again.
        return get<IsUserFeatureAllowedInteractor>().execute(UserFeaturePermissionType.HOTSHEET)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Observers
    // -----------------------------------------------------------------------------------------------------------------
    private fun observeUserPermissionRefreshed() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and
        // binding is not touched afterward. Only a value of true triggers a refresh; false or null
        // leaves the visibility unchanged.
        mainMenuAgentViewModel.userPermissionRefreshed.observe(viewLifecycleOwner, Observer { refreshSuccess ->
            if (refreshSuccess == true) {
                refreshHotSheetButtonVisibility()
            }
        })
    }

    /**
     * The getter builds a new list on every access, with the items in the order of the adds below.
     */
    override val mainMenuItemList: List<HomeMenuItem> get() {
        return mutableListOf<HomeMenuItem>().apply {
            add(
                HomeMenuItem(HomeMenuItemKey.MAP_SEARCH,
                    getString(R.string.menu_map_search),
                    R.drawable.mainmenu_public_map)
            )

            add(
                HomeMenuItem(
                    HomeMenuItemKey.ADVANCED_SEARCH,
                    getString(R.string.menu_advanced_search),
                    R.drawable.mainmenu_public_search))

            add(
                HomeMenuItem(
                    HomeMenuItemKey.MLS_SEARCH,
                    getString(R.string.mls_search_title),
                    R.drawable.mainmenu_public_search_number))

            add(HomeMenuItem(HomeMenuItemKey.SAVED_SEARCHES,
                getString(R.string.menu_saved_searches),
                    R.drawable.mainmenu_public_saved_search))

            add(
                HomeMenuItem(
                    HomeMenuItemKey.MY_LISTINGS,
                    getString(R.string.common_my_listings),
                    R.drawable.mainmenu_my_listings))

            add(HomeMenuItem(HomeMenuItemKey.MY_FAVORITES,
                getString(R.string.menu_favorites),
                    R.drawable.mainmenu_public_favorite))
        }
    }

    override fun onMenuItemSelected(key: HomeMenuItemKey) {
        // Only three keys are handled here; ADVANCED_SEARCH, MLS_SEARCH, SAVED_SEARCHES and any
        // other key go to the base handler.
        when (key) {
            HomeMenuItemKey.MAP_SEARCH -> startMapSearchAction()
            HomeMenuItemKey.MY_LISTINGS -> startMyListingsActivity()
            HomeMenuItemKey.MY_FAVORITES -> startMyFavoritesActivity()
            else -> super.onMenuItemSelected(key) // go to parent handler if not found above
        }
    }

    private fun startMapSearchAction() {
        // Switches tabs within the main menu instead of launching an activity.
        goToTab(MainMenuTabKey.MAP_SEARCH)
    }

    private fun startMyListingsActivity() {
        val intent = Intent(activity, SearchResultsActivity::class.java)
        // My Listings and Favorites both open SearchResultsActivity and differ only in the
        // SearchMode put under this key.
        intent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.MY_LISTINGS)
        startActivity(intent)
    }

    private fun startHotSheetActivity() {
        val intent = Intent(activity, HotSheetActivity::class.java)
        startActivity(intent)
    }

    private fun startMyFavoritesActivity() {
        val intent = Intent(requireContext(), SearchResultsActivity::class.java)
        intent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.FAVORITES)
        startActivity(intent)
    }

    /**
     * Overrides the base value with a two-column grid.
     */
    override val gridColumnCount get() = 2

    companion object {
        /**
         * Takes no arguments, because all of its state comes from Koin and the shared view model.
         */
        fun newInstance(): HomeMenuAgentFragment = HomeMenuAgentFragment()
    }
}
