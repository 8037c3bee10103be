/*
 * Builds the client main menu as a five-tab bar and maps each tab key to a new content fragment.
 * The third slot depends on agent linking and the fourth on full branding. menuTabItemList and
 * getTabContent override base members to supply the tab definitions and their content. When the
 * app is fully branded, unread counts from the activity-shared view model trigger badge refreshes
 * for the messages and my-agent tabs once the view exists.
 */
package com.alsavia.ui.mainmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quanelor.data.searchresult.SearchMode
import com.alsavia.R
import com.alsavia.ui.agent.AgentMainFragment
import com.alsavia.ui.calculator.CalculatorFragment
import com.alsavia.ui.common.controller.badge.BadgeController
import com.alsavia.ui.mainmenu.MainMenuTabKey.AGENT_LIST
import com.alsavia.ui.mainmenu.MainMenuTabKey.CALCULATOR
import com.alsavia.ui.mainmenu.MainMenuTabKey.MAIN_MENU
import com.alsavia.ui.mainmenu.MainMenuTabKey.MAP_SEARCH
import com.alsavia.ui.mainmenu.MainMenuTabKey.MESSAGE_LIST
import com.alsavia.ui.mainmenu.MainMenuTabKey.MORE
import com.alsavia.ui.mainmenu.MainMenuTabKey.MY_AGENT
import com.alsavia.ui.mainmenu.MainMenuTabKey.MY_FAVORITES
import com.alsavia.ui.mainmenu.tabcontent.containers.AgentInfoContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.MessageListContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuClientFragment
import com.alsavia.ui.mainmenu.tabcontent.moremenu.MoreMenuClientContainerFragment
import com.alsavia.ui.search.results.SearchResultsFragment
import com.alsavia.ui.utils.UIUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class MainMenuClientFragment : BaseMainMenuFragment() {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments in
     * that activity share the same unread counts.
     */
    private val menuViewModel by sharedViewModel<MainMenuClientViewModel>()

    override val mainMenuViewModel: MainMenuClientViewModel get() = menuViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make sure that the badge count is updated anytime we get a count change
        if (MainMenuUtil.isFullBranded()) {
            // The check above calls MainMenuUtil directly rather than the overridable
            // isFullBranded(). A subclass that forces full branding therefore changes the tab list
            // but not whether these counts are observed.
            observeUnreadMessageCount()
            observeUnreadAgentSuggestionCount()
        }
    }

    private fun observeUnreadMessageCount() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // recreated views do not stack observers. The emitted value is ignored, and only the
        // change itself triggers a refresh.
        menuViewModel.unreadMessageCount.observe(viewLifecycleOwner) { refreshMessageListBadge() }
    }

    private fun observeUnreadAgentSuggestionCount() {
        menuViewModel.unreadAgentSuggestionCount.observe(viewLifecycleOwner) { refreshMyAgentBadge() }
    }

    /**
     * Reads the count from the BadgeController singleton, not from the LiveData value that fired.
     * The badge shows whatever that controller holds at the moment of the change.
     */
    private fun refreshMessageListBadge() = setBadgeCount(
        MainMenuTabKey.MESSAGE_LIST,
        BadgeController.getInstance().unreadNoteBadgeController.count
    )

    private fun refreshMyAgentBadge() = setBadgeCount(
        MY_AGENT,
        BadgeController.getInstance().myAgentSuggestedBadgeController.count
    )

    /**
     * The list is rebuilt on every read, and getString needs the fragment attached to a context.
     * Insertion order fixes tab position, and each id is its key's ordinal, so reordering the enum
     * changes the ids. For example, linked but not fully branded gives MAIN_MENU, MAP_SEARCH,
     * MY_AGENT, CALCULATOR, MORE.
     */
    override val menuTabItemList: List<MainMenuTabItem> get() =
        arrayListOf<MainMenuTabItem>().apply {
            add(MainMenuTabItem(MAIN_MENU.ordinal, MAIN_MENU, getString(R.string.common_home), R.drawable.ic_home))
            add(MainMenuTabItem(MAP_SEARCH.ordinal, MAP_SEARCH, getString(R.string.menu_search), R.drawable.ic_search))
            add(
                if (isLinkedToAgentApp()) {
                    MainMenuTabItem(MY_AGENT.ordinal, MY_AGENT, getMyAgentLabel(), R.drawable.ic_members)
                } else {
                    MainMenuTabItem(AGENT_LIST.ordinal, AGENT_LIST, getAgentsLabel(), R.drawable.ic_members)
                }
            )
            add(
                if (isFullBranded()) {
                    MainMenuTabItem(MESSAGE_LIST.ordinal, MESSAGE_LIST, getString(R.string.notes_title), R.drawable.ic_message)
                } else {
                    MainMenuTabItem(CALCULATOR.ordinal, CALCULATOR, getString(R.string.calculator_title), R.drawable.ic_calculator)
                }
            )
            add(MainMenuTabItem(MORE.ordinal, MORE, getString(R.string.more_menu_title), R.drawable.ic_more_menu))
        }

    protected open fun isLinkedToAgentApp(): Boolean = MainMenuUtil.isLinkedToAgent()

    protected open fun isFullBranded(): Boolean = MainMenuUtil.isFullBranded()

    /**
     * Both labels format UIUtil's agent string into a resource string, and the list label passes
     * true as the extra argument.
     */
    private fun getMyAgentLabel() = getString(R.string.my_agent_title, UIUtil.getAgentString(resources))

    private fun getAgentsLabel() = getString(R.string.common_agents, UIUtil.getAgentString(resources, true))

    /**
     * Each call returns a new fragment. MY_FAVORITES has content here although menuTabItemList
     * never adds it, and any other key yields null.
     */
    override fun getTabContent(tabKey: MainMenuTabKey): Fragment? = when (tabKey) {

        MAIN_MENU -> HomeMenuClientFragment()

        MAP_SEARCH -> SearchResultsFragment.newInstance(SearchMode.MAP)

        AGENT_LIST -> AgentMainFragment.newInstance()

        MY_AGENT -> AgentInfoContainerFragment.newInstance()

        MESSAGE_LIST -> MessageListContainerFragment()

        CALCULATOR -> CalculatorFragment.newInstance()

        MY_FAVORITES -> SearchResultsFragment.newInstance(SearchMode.FAVORITES)

        MORE -> MoreMenuClientContainerFragment()

        else -> null
    }
}
