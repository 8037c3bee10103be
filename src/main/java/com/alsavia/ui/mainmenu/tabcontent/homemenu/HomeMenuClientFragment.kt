/*
 * Builds the client-facing home menu: a header image, an InstaView button, a footer line, and a
 * three-column grid of menu items whose tap targets are either other main-menu tabs or separate
 * activities. The view binding is inflated in onCreateView and then filled in onViewCreated. The
 * footer and some menu entries vary with whether the user is linked to an agent and whether the
 * app is full branded. When full branded, unread counts from the activity-scoped
 * MainMenuClientViewModel update the badges on the message and agent items. Keys this class does
 * not handle are passed to the base fragment.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.alsavia.R
import com.alsavia.databinding.HomeMenuClientFragBinding
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.calculator.CalculatorActivity
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.mainmenu.MainMenuClientViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.MainMenuUtil
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.tips.TipsActivity
import com.alsavia.ui.utils.FileUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent.inject

open class HomeMenuClientFragment : BaseHomeMenuFragment() {

    /**
     * Scoped to the hosting activity rather than this fragment, so the unread counts come from the
     * same instance the main menu and its other tabs use. mainMenuViewModel hands this instance to
     * the base class.
     */
    private val mainMenuClientViewModel: MainMenuClientViewModel by sharedViewModel(
        owner = { requireActivity() },
    )
    /**
     * Assigned in onCreateView. Reading instaViewProgressBar, menuRecyclerView or any setup method
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeMenuClientFragBinding

    override val mainMenuViewModel: MainMenuClientViewModel get() = mainMenuClientViewModel

    override val instaViewProgressBar: ProgressBar get() {
        return binding.clientInstaViewProgressBar
    }

    override val menuRecyclerView: RecyclerView get() {
        return binding.menuRecyclerViewContainer.menuRecyclerView
    }

    /**
     * Yields the fixed local file name, never the URL itself, whenever the current branding banner
     * URL is non-blank, and null otherwise. The branding provider is fetched from Koin on every
     * read, and the property is open so subclasses can supply another path.
     */
    open val headerImageLocalPath: String?
        get() {
            val brandingConfig = getKoin().get<BrandingColorProvider>()
            val headerImageUrl = brandingConfig.getCurrentBrandingConfig().banner.url
            return if (headerImageUrl.isNotBlank) {
                NEW_MENU_LOGO_FILENAME
            } else {
                null
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeMenuClientFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * super runs first so the base setup is done before this class's views are filled. Badge
     * observers are attached only when MainMenuUtil.isFullBranded() is true, which is also the
     * default test for adding the MESSAGE_LIST item.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBoardImageView()
        setupInstaViewButton()
        setupFooterTextView()
        if (MainMenuUtil.isFullBranded()) {
            observeUnreadMessageCount()
            observeUnreadAgentSuggestionCount()
        }
    }

    /**
     * If there is no path, or the file does not decode to a bitmap, the image view keeps whatever
     * the layout gave it.
     */
    private fun setupBoardImageView() {
        headerImageLocalPath?.let { imageListingFilePath ->
            val bitmap = FileUtil.loadImageFromFile(imageListingFilePath)
            bitmap?.let {
                binding.boardImageView.setImageBitmap(it)
            }
        }
    }

    private fun setupInstaViewButton() {
        binding.instaViewButton.apply {
            text = HtmlCompat.fromHtml(getString(R.string.menu_instaview_html), HtmlCompat.FROM_HTML_MODE_LEGACY)
            setBackgroundColor(brandingColorAccent)
            setOnClickListener { startInstaView() }
        }
    }

    /**
     * A user linked to an agent gets the powered-by footer at 16sp; any other user gets the
     * InstaView tips footer at 12sp.
     */
    private fun setupFooterTextView() {
        val isLinkedToAgent = MainMenuUtil.isLinkedToAgent()
        if (isLinkedToAgent) {
            setupPoweredByFooter()
        } else if (!isLinkedToAgent) {
            setupInstaViewTipsFooter()
        }
    }

    private fun setupPoweredByFooter() {
        // Retrieve the current board name
        val getCurrentBoardInteractor = getKoin().get<GetCurrentBoardInteractor>()
        val currentBoard = getCurrentBoardInteractor.execute()
        // A missing board falls back to an empty name, so the format string is still filled and no
        // null is shown.
        val boardName = currentBoard?.boardName ?: ""
        // Set up the footer TextView with the board name
        binding.footerTextView.apply {
            // The string is parsed as legacy HTML, so markup in the resource is rendered rather
            // than shown as text.
            text = HtmlCompat.fromHtml(getString(R.string.menu_powered_by, boardName), HtmlCompat.FROM_HTML_MODE_LEGACY)
            textSize = 16f
        }
    }

    private fun setupInstaViewTipsFooter() {
        binding.footerTextView.apply {
            text = getString(R.string.menu_instaview_tips)
            textSize = 12f
        }
    }

    private fun observeUnreadMessageCount() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never writes to a stale binding. A null count is skipped, so the badge keeps its last
        // value.
        mainMenuClientViewModel.unreadMessageCount.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                updateBadgeCount(HomeMenuItemKey.MESSAGE_LIST, count)
            }
        }
    }

    private fun observeUnreadAgentSuggestionCount() {
        mainMenuClientViewModel.unreadAgentSuggestionCount.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                updateBadgeCount(HomeMenuItemKey.MY_AGENT, count)
            }
        }
    }

    /**
     * Rebuilt on every read, which re-resolves the interactor and strings each time. It always
     * holds nine items in fixed order, with three slots that vary. Slot 4 is LINKED_LISTINGS or
     * FAVORITES with the same label and icon. Slot 6 is MY_AGENT or FIND_YOUR_AGENT, and slot 9 is
     * MESSAGE_LIST or MORE. For example, an unlinked, non-full-branded user gets FIND_YOUR_AGENT
     * in slot 6 and MORE in slot 9.
     */
    override val mainMenuItemList: List<HomeMenuItem> get() {
        val menuItems = mutableListOf<HomeMenuItem>()
        menuItems.apply {
            add(HomeMenuItem(HomeMenuItemKey.MAP_SEARCH, getString(R.string.menu_map_search), R.drawable.mainmenu_public_map))
            add(HomeMenuItem(HomeMenuItemKey.ADVANCED_SEARCH, getString(R.string.menu_advanced_search), R.drawable.mainmenu_public_search))
            add(HomeMenuItem(HomeMenuItemKey.SAVED_SEARCHES, getString(R.string.menu_saved_searches), R.drawable.mainmenu_public_saved_search))
            // inject returns a Lazy, and .value resolves it at once, so the portal-content check
            // runs on each build of the list.
            val myListingsItem = if (inject<IsPortalContentClientInteractor>(IsPortalContentClientInteractor::class.java).value.execute()) {
                HomeMenuItem(HomeMenuItemKey.MY_LINKED_LISTINGS, getString(R.string.menu_favorites), R.drawable.mainmenu_public_favorite)
            } else {
                HomeMenuItem(HomeMenuItemKey.MY_FAVORITES, getString(R.string.menu_favorites), R.drawable.mainmenu_public_favorite)
            }
            add(myListingsItem)
            add(HomeMenuItem(HomeMenuItemKey.MLS_SEARCH, getString(R.string.mls_search_title), R.drawable.mainmenu_public_search_number))
            add(
                if (isLinkedToAgentApp()) {
                    HomeMenuItem(HomeMenuItemKey.MY_AGENT, getMyAgentLabel(), R.drawable.mainmenu_public_my_agent)
                } else {
                    HomeMenuItem(HomeMenuItemKey.FIND_YOUR_AGENT, getFindYourAgentLabel(), R.drawable.mainmenu_public_agent)
                },
            )

            add(HomeMenuItem(HomeMenuItemKey.TIPS_AND_FACTS, getString(R.string.tips_title), R.drawable.mainmenu_public_tips))
            add(HomeMenuItem(HomeMenuItemKey.CALCULATOR, getString(R.string.calculator_title), R.drawable.mainmenu_public_calculette))
            add(
                if (isFullBranded()) {
                    HomeMenuItem(HomeMenuItemKey.MESSAGE_LIST, getString(R.string.notes_title), R.drawable.mainmenu_public_message)
                } else {
                    HomeMenuItem(HomeMenuItemKey.MORE, getString(R.string.more_menu_title), R.drawable.mainmenu_public_support)
                },
            )
        }
        return menuItems
    }

    private fun getMyAgentLabel(): String {
        // The app's agent word from UIUtil is inserted into the format string, and the same is
        // done for the find-agent label.
        return getString(R.string.my_agent_title, UIUtil.getAgentString(resources))
    }

    private fun getFindYourAgentLabel(): String {
        return getString(R.string.agent_list_public_title, UIUtil.getAgentString(resources))
    }

    /**
     * Overriding this or isFullBranded changes only the menu list. The footer and the badge
     * observers call MainMenuUtil directly.
     */
    protected open fun isLinkedToAgentApp(): Boolean {
        return MainMenuUtil.isLinkedToAgent()
    }

    protected open fun isFullBranded(): Boolean {
        return MainMenuUtil.isFullBranded()
    }

    /**
     * Map, advanced search, saved searches and MLS search have no branch here and go to the base
     * class through else.
     */
    override fun onMenuItemSelected(key: HomeMenuItemKey) {
        when (key) {
            HomeMenuItemKey.MY_LINKED_LISTINGS -> startLinkedListingActivity()
            HomeMenuItemKey.MY_AGENT -> goToTab(MainMenuTabKey.MY_AGENT)
            HomeMenuItemKey.FIND_YOUR_AGENT -> goToTab(MainMenuTabKey.AGENT_LIST)
            HomeMenuItemKey.TIPS_AND_FACTS -> startTipsAndFactsActivity()
            HomeMenuItemKey.CALCULATOR -> startCalculatorAction()
            HomeMenuItemKey.MESSAGE_LIST -> goToTab(MainMenuTabKey.MESSAGE_LIST)
            HomeMenuItemKey.MY_FAVORITES -> showFavorite()
            HomeMenuItemKey.MORE -> goToTab(MainMenuTabKey.MORE)
            else -> super.onMenuItemSelected(key)
        }
    }

    private fun showFavorite() {
        startFavoriteActivity()
    }

    /**
     * Favorites are shown through the search results screen opened in FAVORITES mode, not through
     * a screen of their own.
     */
    private fun startFavoriteActivity() {
        val intent = Intent(requireContext(), SearchResultsActivity::class.java)
        intent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.FAVORITES)
        startActivity(intent)
    }

    private fun startCalculatorAction() {
        // When the calculator has its own visible tab, the menu switches to that tab; otherwise it
        // opens the calculator as a separate activity.
        if (MainMenuUtil.isCalculatorTabVisible()) {
            goToTab(MainMenuTabKey.CALCULATOR)
        } else {
            startCalculatorActivity()
        }
    }

    private fun startLinkedListingActivity() {
        val intent = Intent(requireContext(), LinkedListingActivity::class.java)
        // The linked-listing screen is given the same favorites label the menu item shows, as its
        // bundle argument.
        val extras = LinkedListingActivity.getBundle(getString(R.string.menu_favorites))
        intent.putExtras(extras)
        startActivity(intent)
    }

    private fun startTipsAndFactsActivity() {
        val intent = Intent(requireContext(), TipsActivity::class.java)
        startActivity(intent)
    }

    private fun startCalculatorActivity() {
        val intent = Intent(requireContext(), CalculatorActivity::class.java)
        startActivity(intent)
    }

    /**
     * With nine items, three columns give three full rows.
     */
    override val gridColumnCount: Int get() {
        return 3
    }

    companion object {
        /**
         * The value headerImageLocalPath returns when a banner URL is set; setupBoardImageView
         * hands it to FileUtil.loadImageFromFile.
         */
        const val NEW_MENU_LOGO_FILENAME = "new_menu_logo_filename.png"

        /**
         * Creates the fragment with no arguments bundle; everything it shows is read from Koin,
         * MainMenuUtil and the shared view model.
         */
        fun newInstance(): HomeMenuClientFragment {
            return HomeMenuClientFragment()
        }
    }
}
