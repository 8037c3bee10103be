/*
 * Hosts a bottom-navigation main menu whose tab content is supplied by subclasses through
 * getTabContent and shown as a single tagged child fragment. A tab tap goes to the view model's
 * goToTab, and the view model's selectedTab LiveData drives both the highlighted item and the
 * content swap. The current tab key is kept locally so it can be saved in the bundle and checked
 * for back handling. Tab badges are inflated on demand and cached per tab index, and back presses
 * and activity results are passed on to the current content fragment.
 */
package com.alsavia.ui.mainmenu

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsavia.R
import com.alsavia.databinding.BottomNavNotificationBadgeBinding
import com.alsavia.databinding.MainMenuFragBinding
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppRoundBadgeView
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction
import com.alsavia.ui.message.WebMessageControllerImpl
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.getKoin

abstract class BaseMainMenuFragment : Fragment(), OnBackPressListener {

    companion object {
        const val ARGUMENT_KEY_STARTUP_ACTION = "main_menu_startup_action"
        private const val TAB_CONTENT_FRAG_TAG = "content_frag"
        const val SAVED_STATE_KEY_CURRENT_TAB = "current_tab"
    }

    /**
     * Assigned in onCreateView, so any method that touches the bottom navigation view must run
     * after the view is created.
     */
    private lateinit var binding: MainMenuFragBinding

    protected val startupAction: BaseMainMenuStartupAction? by lazy<BaseMainMenuStartupAction?> {
        activity?.intent?.getSerializableExtra(ARGUMENT_KEY_STARTUP_ACTION) as? BaseMainMenuStartupAction
    }

    private var currentTabKey: MainMenuTabKey = MainMenuTabKey.MAIN_MENU
    private var tabKeyList: List<MainMenuTabKey> = emptyList()

    /**
     * Computed once on first use; later changes to brandingColorAccent do not reach the tab tint.
     */
    private val selectedTabIconColor: Int by lazy { brandingColorAccent }
    /**
     * Lazy because requireContext() throws before the fragment is attached.
     */
    private val unselectedTabIconColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.common_icon_color) }

    /**
     * Badge bindings keyed by the tab's position in tabKeyList, not by menu item id.
     */
    private val badgesViews: MutableMap<Int, BottomNavNotificationBadgeBinding> = mutableMapOf()

    open val brandingColorAccent: Int
        get() {
            // Looked up from Koin on every read; subclasses may override it to supply a different
            // accent.
            return getKoin().get<BrandingColorProvider>().accentColor
        }

    abstract val menuTabItemList: List<MainMenuTabItem>

    abstract val mainMenuViewModel: BaseMainMenuViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainMenuFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tabKeyList must be filled before any tab is selected, because tab selection and badges
        // turn keys into positions through it.
        menuTabItemList.let {
            tabKeyList = getMenuItemKeyList(it)
            setupTabLayout(it)
        }

        // On a fresh start the startup action from the activity intent decides the first tab,
        // falling back to MAIN_MENU. On recreation the saved key is restored without calling the
        // view model again.
        if (savedInstanceState == null) {
            val startupAction = requireActivity().intent.getSerializableExtra(ARGUMENT_KEY_STARTUP_ACTION) as? BaseMainMenuStartupAction

            mainMenuViewModel.setStartupAction(startupAction)

            mainMenuViewModel.goToTab(startupAction?.startupTabKey ?: MainMenuTabKey.MAIN_MENU)
        } else {
            selectedTabWithoutChangeListener(savedInstanceState.getSerializable(SAVED_STATE_KEY_CURRENT_TAB) as MainMenuTabKey)
        }

        observeSelectedMenuItem()

        observeWebMessageToShow()
    }

    open fun setupToolbarBackArrow() {
        UIUtil.getBaseAppCompatActivity(requireActivity())
            .initToolbar(false)
    }

    /**
     * Detaches the item listener while changing the selection, so setting selectedItemId does not
     * call goToTab again. Without this, each selectedTab emission would loop back into the view
     * model. Assumes each menu item id equals its key's ordinal.
     */
    private fun selectedTabWithoutChangeListener(tabKey: MainMenuTabKey) {
        currentTabKey = tabKey
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(null)
        binding.bottomNavigationView.selectedItemId = currentTabKey.ordinal
        selectTabItem(currentTabKey)
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(onTabSelectedChangeListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SAVED_STATE_KEY_CURRENT_TAB, currentTabKey)
    }

    private fun observeSelectedMenuItem() {
        // Each non-null emission resets the toolbar, selects the tab without firing the listener
        // and replaces the content fragment.
        mainMenuViewModel.selectedTab.observe(viewLifecycleOwner, {
            it?.let { tabKey ->
                setupToolbarBackArrow()

                selectedTabWithoutChangeListener(tabKey)
                showContent(currentTabKey)
            }
        })
    }

    private fun observeWebMessageToShow() {
        mainMenuViewModel.webMessageList.observe(viewLifecycleOwner, {
            it?.let { webMessages ->
                WebMessageControllerImpl.showWebMessagesPopup(
                    requireContext(),
                    ArrayList(
                        webMessages
                    )
                )
            }
        })
    }

    private fun getMenuItemKeyList(tabList: List<MainMenuTabItem>): List<MainMenuTabKey> {
        return tabList.map { it.key }
    }

    private fun setupTabLayout(itemList: List<MainMenuTabItem>) {
        // Tints are set before items are added, so every item starts with the checked and
        // unchecked colors.
        changeMenuItemCheckedStateColor(
            binding.bottomNavigationView,
            selectedTabIconColor,
            unselectedTabIconColor
        )

        itemList.forEach {
            binding.bottomNavigationView.menu
                .add(Menu.NONE, it.id, Menu.NONE, it.label)
                .setIcon(it.iconResId)
        }
    }

    open fun changeMenuItemCheckedStateColor(
        bottomNavigationView: BottomNavigationView,
        @ColorInt checkedColorHex: Int,
        @ColorInt uncheckedColorHex: Int,
    ) {
        // ColorStateList uses the first state that matches, so the unchecked entry (negated
        // state_checked) comes first and the checked entry second.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
        )

        val colors = intArrayOf(
            uncheckedColorHex,
            checkedColorHex,
        )

        val colorStateList = ColorStateList(states, colors)
        bottomNavigationView.itemIconTintList = colorStateList
        bottomNavigationView.itemTextColor = colorStateList
    }

    /**
     * Utility method to set the notifications number for the given tab.
     */
    protected fun setBadgeCount(key: MainMenuTabKey, count: Int) {
        // The key's position in tabKeyList is also used as the child index inside the
        // BottomNavigationMenuView, which is the navigation view's first child.
        val tabIndex = tabKeyList.indexOf(key)

        with(binding.bottomNavigationView) {
            val bottomMenu = getChildAt(0) as BottomNavigationMenuView
            val itemView = bottomMenu.getChildAt(tabIndex) as BottomNavigationItemView

            // For example, setBadgeCount(key, 3) with key at position 1 inflates a badge showing
            // "3" into item 1, and updateBadgeView then makes it visible with "3". A later count
            // of 0 hides it and drops it from the map.
            createBadgeView(tabIndex, itemView, count)
            updateBadgeView(count, tabIndex)
        }
    }

    private fun createBadgeView(
        tabIndex: Int,
        itemView: BottomNavigationItemView,
        count: Int,
    ) {
        // Inflates only when no binding is cached for this index. The badge is attached straight
        // into the item view.
        if (!badgesViews.contains(tabIndex)) {
            badgesViews[tabIndex] =
                BottomNavNotificationBadgeBinding.inflate(layoutInflater, itemView, true)
                    .apply {
                        this.notificationsBadge.text = count.toString()
                    }
        }
    }

    private fun updateBadgeView(
        count: Int,
        tabIndex: Int,
    ) {
        // When the count is zero the hidden view stays in the item's hierarchy, but its map entry
        // is removed. A later non-zero count therefore inflates a fresh badge.
        if (count == 0) {
            badgesViews[tabIndex]?.root?.visibility = View.GONE
            badgesViews.remove(tabIndex)
        } else {
            badgesViews[tabIndex]?.root?.visibility = View.VISIBLE
            badgesViews[tabIndex]?.notificationsBadge?.text = count.toString()
        }
    }

    /**
     * Utility method to get the view associated with a tab badge. Be careful that not any view can be returned but specifically a view with the id "badgeTextView" if found in the tab View hierarchy
     */
    private fun getTabBadgeView(tabKey: MainMenuTabKey): AppRoundBadgeView {
        val tabIndex = tabKeyList.indexOf(tabKey)

        return with(binding.bottomNavigationView) {
            ((getChildAt(0) as ViewGroup).getChildAt(tabIndex)).findViewById<AppRoundBadgeView>(
                R.id.badgeTextView
            )
        }
    }

    private fun selectTabItem(tabKey: MainMenuTabKey) {
        // Keys that are not among the menu tabs get their content shown directly. For listed keys
        // the menu item is only fetched.
        if (tabKeyList.contains(tabKey)) {
            val tabItemIndex = tabKeyList.indexOf(tabKey)
            binding.bottomNavigationView.menu.getItem(tabItemIndex)
        } else {
            showContent(tabKey)
        }
    }

    private fun showContent(tabKey: MainMenuTabKey) {
        getTabContent(tabKey)?.let {
            // The fixed tag lets back handling and onActivityResult find the current content
            // fragment.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.contentFrameLayout, it, TAB_CONTENT_FRAG_TAG)
                .commit()
        }
    }

    abstract fun getTabContent(tabKey: MainMenuTabKey): Fragment?

    private fun isInHomeTab(): Boolean {
        return currentTabKey == MainMenuTabKey.MAIN_MENU
    }

    private fun isBackHandledByChildFragment(): Boolean {
        val tabContentFragment =
            childFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG) as? OnBackPressListener
        // Counts as handled only when the content fragment implements OnBackPressListener and
        // returns true.
        return tabContentFragment?.onBackPressed() ?: false
    }

    override fun onBackPressed(): Boolean {
        // Outside the home tab, back is always consumed. The child fragment may handle it first;
        // otherwise the selection moves to item id 0 and MAIN_MENU is selected. In the home tab,
        // false is returned so the caller handles back.
        return if (!isInHomeTab()) {
            if (!isBackHandledByChildFragment()) {
                // This assignment goes through onTabSelectedChangeListener if it is attached, so
                // it also calls goToTab with the key at ordinal 0.
                binding.bottomNavigationView.selectedItemId = 0
                selectTabItem(MainMenuTabKey.MAIN_MENU)
            }

            true
        } else {
            false
        }
    }

    private val onTabSelectedChangeListener =
        BottomNavigationView.OnNavigationItemSelectedListener {
            // Maps the item id to a key by ordinal. An id outside the enum's range throws, and a
            // non-matching id picks the wrong tab. Returning true keeps the item shown as
            // selected.
            mainMenuViewModel.goToTab(MainMenuTabKey.values()[it.itemId])
            true
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the current content fragment, if there is one, so it can handle
        // results for requests it started.
        val tabContentFragment = childFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG)
        tabContentFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
