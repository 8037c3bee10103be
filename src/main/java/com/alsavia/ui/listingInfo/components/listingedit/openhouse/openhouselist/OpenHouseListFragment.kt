/*
 * Shows an editable list of open houses in a RecyclerView with multi-select, driven by a view
 * model shared across the activity. onViewCreated wires the list, swipe-to-refresh and add button,
 * subscribes to the view model's LiveData, then requests the first load. The list, empty message,
 * refresh spinner and error dialogs all follow what the view model emits. A selection observer
 * opens a contextual action mode on the first selection and closes it when the selection empties.
 * The mode's callback gets select-all and delete actions built over the adapter's current list and
 * selection tracker.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.R
import com.alsavia.databinding.ListingEditOpenHouseListFragBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions.DeleteAction
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions.SelectAllAction
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import org.koin.android.ext.android.inject

class OpenHouseListFragment : BaseNavigationFragment() {

    /**
     * Scoped to the activity, not the fragment, so the same instance outlives this fragment's
     * recreation and is shared with other fragments of that activity; lazy so requireActivity is
     * only called once attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(OpenHouseListViewModel::class.java) }

    /**
     * Non-null exactly while the contextual action bar is shown; item clicks and the selection
     * observer both branch on it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Assigned in setupOpenHouseList; reading it or its selectionTracker earlier throws, so that
     * setup must run before observeOpenHouseSelections.
     */
    private lateinit var adapter: OpenHouseListAdapter
    private lateinit var binding: ListingEditOpenHouseListFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListingEditOpenHouseListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this the fragment's options menu would not be inflated or receive item clicks.
        setHasOptionsMenu(true)

        setupActionBarTitle()

        setupOpenHouseList(savedInstanceState)

        setupSwipeToRefresh()

        setupAddFloatingActionButton()

        observeOpenHouseList()
        observeEmptyList()
        observeError()
        observeLoading()
        observeOpenHouseSelections()

        // Initial load; swipe-to-refresh calls the same method again.
        viewModel.loadOpenHousesSummary()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.listing_edit_open_house_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_open_house -> showAddOpenHouseFragment()
            R.id.menu_delete_open_house -> startDeleteActionMode()
        }
        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBarTitle() {
        UIUtil.setActionBarTitle(activity, getString(R.string.listing_edit_openhouse_list_title))
    }

    private fun setupOpenHouseList(savedInstanceState: Bundle?) {
        // Outside action mode a tap opens the edit screen; while the mode is active a tap ends the
        // mode instead of navigating.
        adapter = OpenHouseListAdapter { openHouse ->
            if (actionMode == null) showEditOpenHouseFragment(openHouse)
            else finishActionMode()
        }

        binding.openHouseList.adapter = adapter
        binding.openHouseList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        binding.openHouseList.addItemDecoration(decoration)

        // The tracker is built over binding.openHouseList, so the binding must already be inflated
        // here.
        adapter.selectionTracker = buidSelectionTracker()

        // Restores the state of the selection tracker when the fragment is recreated (i.e on rotation)
        savedInstanceState?.let { adapter.selectionTracker.onRestoreInstanceState(savedInstanceState) }
    }

    /**
     * Keys are Long stable ids from StableIdKeyProvider; the "openHouse_selections" id names this
     * selection in saved state, and createSelectAnything allows any number of rows to be selected.
     */
    private fun buidSelectionTracker(): SelectionTracker<Long> {
        return SelectionTracker.Builder(
            "openHouse_selections",
            binding.openHouseList,
            StableIdKeyProvider(binding.openHouseList),
            OpenHouseItemDetailsLookup(binding.openHouseList),
            StorageStrategy.createLongStorage()
        )
                .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()
    }

    private fun setupSwipeToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadOpenHousesSummary() }
    }

    private fun setupAddFloatingActionButton() {
        // Resolved lazily through Koin on first access of the local delegate.
        val brandingColorProvider: BrandingColorProvider by inject()
        val accentColor = brandingColorProvider.accentColor
        // The pressed state uses a highlighted variant of the branding accent colour.
        val highlightedColor = ColorUtil.getHighlightedColor(accentColor)

        binding.addFloatingActionButton.setColorNormal(accentColor)
        binding.addFloatingActionButton.setColorPressed(highlightedColor)

        val addIcon = UIUtil.getDrawable(resources, R.drawable.ic_plus, true)
        // Tints the plus icon white; the safe call skips tinting if no drawable is returned.
        addIcon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
        binding.addFloatingActionButton.setIconDrawable(addIcon)

        binding.addFloatingActionButton.setOnClickListener { showAddOpenHouseFragment() }
    }

    private fun showAddOpenHouseFragment() {
        // A null argument opens the content screen for a new open house; showEditOpenHouseFragment
        // reaches the same destination with an existing one.
        OpenHouseListFragmentDirections.actionOpenHouseListFragmentToOpenHouseContentFragment(null)
                .run { findNavController().navigate(this, buildNavOption()) }
    }

    private fun showEditOpenHouseFragment(openHouse: OpenHouse) {
        OpenHouseListFragmentDirections.actionOpenHouseListFragmentToOpenHouseContentFragment(openHouse)
                .run { findNavController().navigate(this, buildNavOption()) }
    }

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showEmptyMessage() {
        binding.emptyMessageTextView.visibility = View.VISIBLE
    }

    private fun hideEmptyMessage() {
        binding.emptyMessageTextView.visibility = View.GONE
    }

    private fun startDefaultActionMode() {
        startActionMode(OpenHouseListActionModeCallback.Companion.InitialActionMode.DEFAULT)
    }

    private fun startDeleteActionMode() {
        startActionMode(OpenHouseListActionModeCallback.Companion.InitialActionMode.DELETE)
    }

    /**
     * Both actions capture the adapter's list reference at this moment; observeOpenHouseList ends
     * the mode before swapping in a new list, so they never act on a stale list.
     */
    private fun startActionMode(initialActionMode: OpenHouseListActionModeCallback.Companion.InitialActionMode) {
        val activity = requireActivity() as AppCompatActivity
        val selectAllAction = SelectAllAction(adapter.openHouses, adapter.selectionTracker)
        val deleteOpenHouseSelectionsAction = DeleteAction(adapter.openHouses, adapter.selectionTracker, viewModel)

        // Only the DEFAULT or DELETE choice differs between the two callers; selection changes
        // start DEFAULT, the delete menu item starts DELETE.
        actionMode = activity.startSupportActionMode(OpenHouseListActionModeCallback(
            requireContext(),
            selectAllAction,
            deleteOpenHouseSelectionsAction,
            adapter,
            initialActionMode,
            parentFragmentManager
        ))
    }

    private fun observeOpenHouseSelections() {
        adapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                // Example: selecting the first row with no mode open starts one; deselecting the
                // last row while a mode is open finishes it; all other changes leave the mode
                // alone, so no second mode is ever started.
                if (adapter.selectionTracker.hasSelection() && actionMode == null) startDefaultActionMode()
                else if (!adapter.selectionTracker.hasSelection() && actionMode != null) finishActionMode()
            }
        })
    }

    private fun finishActionMode() {
        // Cleared after finishing so later checks see no active mode; calling it again is a no-op.
        actionMode?.finish()
        actionMode = null
    }

    private fun observeOpenHouseList() {
        viewModel.openHouseList.observe(viewLifecycleOwner, Observer {
            // A null emission is ignored and the current rows stay.
            it?.let { list ->
                if (actionMode != null) {
                    // If rows were selected, clearing fires the selection observer, which already
                    // finishes the mode; the explicit call then covers a DELETE mode opened with
                    // nothing selected.
                    adapter.selectionTracker.clearSelection()
                    finishActionMode()
                }
                adapter.openHouses = list
                // Every row is rebound since the whole list may have changed.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner, Observer { error ->
            error?.let { ErrorDialogs.showErrorDialog(it.code, it.title, it.message) }
        })
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            when (loading) {
                true -> showLoading()
                false -> hideLoading()
            }
        })
    }

    private fun observeEmptyList() {
        // The empty message toggles independently of the list observer, following the view model's
        // own emptiness LiveData.
        viewModel.isEmpty().observe(viewLifecycleOwner, Observer { isEmpty ->
            when (isEmpty) {
                true -> showEmptyMessage()
                false -> hideEmptyMessage()
            }
        })
    }
}
