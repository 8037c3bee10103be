/*
 * Shows one contact's carts in a vertical RecyclerView, with multi-selection, pull-to-refresh, an
 * add button and a contextual action bar for bulk actions. Subclasses supply the contact id and
 * decide what a cart click does. onViewCreated builds the adapter and its SelectionTracker, then
 * subscribes to the shared view model's LiveData, then requests the first load. The observers
 * redraw the list, the empty message and the refresh spinner. Selection changes open or close the
 * action mode stored in actionMode, which the item click handler also reads.
 */
package com.alsavia.ui.contact.cart.cartlist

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
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data_old.Cart
import com.alsavia.R
import com.alsavia.databinding.ContactCartListFragBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.contact.cart.cartlist.actions.DeleteAction
import com.alsavia.ui.contact.cart.cartlist.actions.SelectAllAction
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class CartListFragment : BaseNavigationFragment() {

    /**
     * Koin's sharedViewModel scopes this CartViewModel to the hosting activity, so other fragments
     * of that activity get the same instance and the same cart data.
     */
    protected val viewModel by sharedViewModel<CartViewModel>()
    private lateinit var binding: ContactCartListFragBinding
    /**
     * Holds the open contextual action bar, or null when there is none; the click lambda and the
     * selection observer both read it to decide whether to start or finish one.
     */
    private var actionMode: ActionMode? = null
    /**
     * Assigned only in setupCartList, which is why onSaveInstanceState checks whether it is
     * initialized before touching it.
     */
    private lateinit var adapter: CartListAdapter

    protected abstract fun getContactId(): String

    protected abstract fun cartClick(cart: Cart)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactCartListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call the framework would not call onCreateOptionsMenu, so the add and
        // delete menu items would never appear.
        setHasOptionsMenu(true)
        setupActionBarTitle()

        // Must run before the observers below, since observeCartSelections and observeCartList
        // dereference the lateinit adapter and its selectionTracker.
        setupCartList(savedInstanceState)
        setupSwipeToRefresh()
        setupAddFloatingActionButton()

        observeCartList()
        observeEmptyList()
        observeError()
        observeLoading()
        observeCartSelections()

        // The first load passes no second argument, while pull-to-refresh passes true.
        viewModel.loadCartsSummary(getContactId())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State can be saved before onViewCreated has built the adapter, and reading an unset
        // lateinit would throw UninitializedPropertyAccessException.
        if (::adapter.isInitialized) {
            adapter.selectionTracker.onSaveInstanceState(outState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.cart_list, menu)
    }

    /**
     * {@inheritDoc}
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches fall through to the super call, so this method does not report the item as
        // handled on its own.
        when (item.itemId) {
            R.id.menu_add_cart -> openAddCartDialog()
            R.id.menu_delete_cart -> startDeleteActionMode()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBarTitle() {
        UIUtil.setActionBarTitle(
            activity,
            getString(R.string.contact_info_cart_listings)
        )
    }

    private fun setupCartList(savedInstanceState: Bundle?) {
        // While no action mode is open, or for a cart whose isMatrix() is true, a tap goes to
        // cartClick. Otherwise the tap only closes the bar: with the action mode open, tapping a
        // cart whose isMatrix() is false calls finishActionMode and nothing is opened.
        adapter = CartListAdapter { cart ->
            if (actionMode == null || cart.isMatrix()) {
                cartClick(cart)
            } else {
                finishActionMode()
            }
        }
        binding.cartList.adapter = adapter
        binding.cartList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        val decoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        binding.cartList.addItemDecoration(decoration)
        // Set after the adapter is attached to the RecyclerView, because the tracker's key
        // provider and item lookup work on that RecyclerView and the predicate holds the adapter.
        adapter.selectionTracker = buildSelectionTracker()
        // savedInstanceState is null on first creation, so selections are restored only after
        // recreation, using the bundle written in onSaveInstanceState.
        savedInstanceState?.let { adapter.selectionTracker.onRestoreInstanceState(it) }
    }

    /**
     * Build an instance of {@link SelectionTracker} for the recycler view adapter that observes important events
     * from user such as selecting and deselecting any items from recycler view.
     *
     * @return [SelectionTracker] instance for the recycler view adapter
     */
    private fun buildSelectionTracker(): SelectionTracker<Long> {
        // The "cart_selections" id names this selection inside the saved-state Bundle, and long
        // storage matches the Long keys taken from the adapter's stable item ids.
        return SelectionTracker.Builder(
            "cart_selections",
            binding.cartList,
            StableIdKeyProvider(binding.cartList),
            CartItemDetailsLookup(binding.cartList),
            StorageStrategy.createLongStorage()
        )
            .withSelectionPredicate(CartSelectionPredicate(adapter))
            .build()
    }

    /**
     * Set up pull to refresh in case the user want to retrieve the carts again from the server
     */
    private fun setupSwipeToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadCartsSummary(getContactId(), true)
        }
    }

    /**
     * Set up the floating action button with its colors, icon and click action
     */
    private fun setupAddFloatingActionButton() {
        // A local Koin delegate; the provider is resolved on first access, which happens on the
        // next line.
        val brandingColorProvider: BrandingColorProvider by inject()
        val primaryColor = brandingColorProvider.accentColor
        // The pressed state gets a colour derived from the branding accent colour instead of a
        // separate resource.
        val colorPressed = ColorUtil.getHighlightedColor(primaryColor)
        binding.addFloatingActionButton.colorNormal = primaryColor
        binding.addFloatingActionButton.colorPressed = colorPressed

        val plusIcon = UIUtil.getDrawable(resources, R.drawable.ic_plus, true)
        // The safe call skips tinting if no drawable is returned; SRC_ATOP paints the icon's
        // visible pixels white.
        plusIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), android.R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.addFloatingActionButton.setIconDrawable(
            plusIcon
        )

        binding.addFloatingActionButton.setOnClickListener {
            openAddCartDialog()
        }
    }

    /**
     * Open a dialog that allows to set a cart name in order to add it
     */
    private fun openAddCartDialog() {
        // The dialog hands back the entered name, and addCart receives it unchanged.
        ManageCartDialog.newInstance { cartName ->
            viewModel.addCart(cartName)
        }.show(requireActivity().supportFragmentManager, "add_action_dialog")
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
        startActionMode(CartListActionModeCallback.Companion.InitialActionMode.DEFAULT)
    }

    private fun startDeleteActionMode() {
        startActionMode(CartListActionModeCallback.Companion.InitialActionMode.DELETE)
    }

    /**
     * Call to show the action mode for the fragments where multiple item selection can be possible.
     *
     * @param initialActionMode Some action mode in the cart list can be called directly in their initial
     *                          state like choosing the delete action forward to delete carts.
     */
    private fun startActionMode(initialActionMode: CartListActionModeCallback.Companion.InitialActionMode) {
        // This cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val appCompatActivity = requireActivity() as AppCompatActivity

        // Both actions get the adapter's current carts list and its tracker when the mode starts,
        // and DeleteAction also gets the view model to perform the removal.
        val selectAllAction = SelectAllAction(adapter.carts, adapter.selectionTracker)
        // Delete selected carts action that allows to select several carts at once to remove them at the same time
        val deleteAction = DeleteAction(adapter.carts, adapter.selectionTracker, viewModel)
        // startSupportActionMode returns the started mode, and it is kept so finishActionMode and
        // the observers can end it later.
        actionMode = appCompatActivity.startSupportActionMode(
            CartListActionModeCallback(
                requireContext(),
                selectAllAction,
                deleteAction,
                adapter,
                initialActionMode,
                parentFragmentManager
            )
        )
    }

    /**
     * Start observing to selection changes called from recycler view items.
     */
    private fun observeCartSelections() {
        adapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {

            override fun onSelectionChanged() {
                // Only changes between having some selection and having none matter here:
                // selecting a first cart opens the DEFAULT mode, and clearing the last selection
                // while a bar is open closes it. Selecting a second cart changes neither.
                if (adapter.selectionTracker.hasSelection() && actionMode == null) {
                    startDefaultActionMode()
                } else if (!adapter.selectionTracker.hasSelection() && actionMode != null) {
                    finishActionMode()
                }
            }
        })
    }

    /**
     * Finish the current action mode if there is any.
     */
    private fun finishActionMode() {
        // Nulling the field afterwards lets the next selection start a new mode; when no mode is
        // open the safe call does nothing.
        actionMode?.finish()
        actionMode = null
    }

    /**
     * Observe the [Cart] list [LiveData]
     */
    private fun observeCartList() {
        viewModel.cartList.observe(
            viewLifecycleOwner,
            { carts ->
                if (carts != null) {
                    // The whole list is replaced and fully redrawn; a null emission is ignored and
                    // the previous list stays on screen.
                    adapter.carts = carts
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Observe error from any source
     */
    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            // A null error value, for example one emitted after clearing, shows no dialog.
            it?.let { baseError ->
                ErrorDialogs.showErrorDialog(baseError.code, baseError.title, baseError.message)
            }
        }
    }

    /**
     * Observe if the view model is currently loading carts
     */
    private fun observeLoading() {
        viewModel.loading.observe(
            viewLifecycleOwner,
            { isLoading ->
                when (isLoading) {
                    true -> showLoading()
                    false -> hideLoading()
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Observe if the cart summary list is empty
     */
    private fun observeEmptyList() {
        viewModel.isEmpty.observe(
            viewLifecycleOwner,
            { isEmpty ->
                when (isEmpty) {
                    true -> showEmptyMessage()
                    false -> hideEmptyMessage()
                    else -> {
                    }
                }
            }
        )
    }

    companion object {
        const val CONTACT_ID = "CONTACT_ID"
    }
}
