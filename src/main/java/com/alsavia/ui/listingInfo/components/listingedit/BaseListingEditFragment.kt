/*
 * Base screen for editing one listing field and publishing the change through
 * ListingEditViewModel. A subclass supplies the edited value, the edit config and its own loading
 * view. This class adds a disabled Publish menu item, asks for confirmation, and saves with the
 * config's listing version and field key. On success it returns RESULT_OK with IS_DIRTY set and
 * finishes the activity. The view model's loading and error LiveData drive touch blocking, the
 * loading view and error dialogs, and error code 1039 leads to a version refresh and an overwrite
 * prompt before saving again.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.label.LabelKey
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs

abstract class BaseListingEditFragment : Fragment() {

    /**
     * Keys of the result Intent; IS_DIRTY is set to true only after a save succeeds.
     */
    enum class ResultsKey(val key: String) {
        IS_DIRTY("is_dirty")
    }

    /**
     * Created lazily so the subclass's abstract listingEditConfig is read on first use rather than
     * during construction; the view model is scoped to this fragment.
     */
    internal val listingEditViewModel by lazy {
        ViewModelProvider(this, ListingEditViewModelFactory(listingEditConfig))
            .get(ListingEditViewModel::class.java)
    }

    /**
     * Null until the options menu is first created, so enable and disable calls made before that
     * do nothing.
     */
    private var saveMenuItem: MenuItem? = null

    protected abstract fun showLoadingView()
    protected abstract fun hideLoadingView()

    /**
     * Value sent on save; a null value is sent as an empty string.
     */
    protected abstract val value: Any?
    protected abstract val listingEditConfig: ListingEditConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the Publish item never appears.
        setHasOptionsMenu(true)

        setupToolBarTitle()
        observeLoading()
        observeError()
    }

    override fun onStop() {
        super.onStop()

        UIUtil.hideSoftKeyboard(view)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Only the first call adds the item; later calls keep the stored reference.
        if (saveMenuItem == null) {
            saveMenuItem = setupSaveMenuItem(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

        MENU_ITEM_SAVE -> {
            saveValue()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    protected fun enableSaveButton() {
        saveMenuItem?.isEnabled = true
    }

    protected fun disableSaveButton() {
        saveMenuItem?.isEnabled = false
    }

    /**
     * The save button is disabled only after the user confirms; it is enabled again on cancel or
     * when an error arrives.
     */
    protected fun saveValue() {
        askUpdateConfirmation {
            disableSaveButton()

            listingEditViewModel.saveEditedValue(
                value ?: "",
                listingEditConfig.listingVersion,
                listingEditConfig.fieldKey
            ) {
                showSuccessConfirmation()
            }
        }
    }

    private fun observeError() {
        listingEditViewModel.error.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Outdated listing version: refresh it and ask whether to overwrite
                if (it.code == 1039) {
                    // The retry reads listingEditConfig.listingVersion when it runs, which is
                    // after the refresh callback fires.
                    listingEditViewModel.refreshListingVersion {

                        askOverrideChangeConfirmation {
                            listingEditViewModel.saveEditedValue(
                                value ?: "",
                                listingEditConfig.listingVersion,
                                listingEditConfig.fieldKey
                            ) {
                                showSuccessConfirmation()
                            }
                        }
                    }
                } else {
                    // Any other code is shown as an error dialog with its title and message.
                    ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
                }

                // Runs for every non-null error, including the 1039 path, where it runs before the
                // refresh has finished.
                enableSaveButton()
            }
        })
    }

    private fun observeLoading() {
        listingEditViewModel.loading.observe(viewLifecycleOwner, Observer {
            when (it) {
                true -> internalShowLoadingView()

                false -> internalHideLoadingView()

                // A null value leaves the loading view and touch flags as they are.
                null -> {
                    /* NO OP */
                }
            }
        })
    }

    // Block touches while loading
    private fun internalShowLoadingView() {
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        showLoadingView()
    }

    private fun internalHideLoadingView() {
        // Clears the flag set in internalShowLoadingView so touches reach the window again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        hideLoadingView()
    }

    private fun setupSaveMenuItem(menu: Menu): MenuItem {
        // Added disabled; it stays disabled until enableSaveButton is called, by a subclass or
        // after a cancel or error.
        return menu.add(Menu.NONE, MENU_ITEM_SAVE, Menu.NONE, R.string.common_action_publish).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            isEnabled = false
        }
    }

    private fun setupToolBarTitle() {
        UIUtil.getBaseAppCompatActivity(requireActivity())?.setToolbarTitle(listingEditConfig.fieldLabel)
    }

    private fun askUpdateConfirmation(confirm: () -> Unit) {
        // Not cancelable, so the user must pick Publish or Cancel; Cancel re-enables the save
        // button because nothing was sent.
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.listing_edit_save)
                .setCancelable(false)
                .setPositiveButton(R.string.common_action_publish) { _, _ ->
                    confirm()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    enableSaveButton()
                    dialog.cancel()
                }
                .create()
                .show()
    }

    internal fun askOverrideChangeConfirmation(confirm: () -> Unit) {
        // Same pattern as askUpdateConfirmation but with an Overwrite button; reached after a 1039
        // error once the version is refreshed.
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.listing_edit_overwrite)
                .setCancelable(false)
                .setPositiveButton(R.string.common_overwrite) { _, _ ->
                    confirm()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    enableSaveButton()
                    dialog.cancel()
                }
                .create()
                .show()
    }

    internal fun showSuccessConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(
                        UIUtil.getLabelOrLocalString(
                                resources,
                                LabelKey.LISTING_EDIT_SAVE_SUCCESSFUL_MESSAGE,
                                R.string.listing_edit_save_success
                        )
                )
                .setCancelable(false)
                .setPositiveButton(R.string.common_ok) { dialog, _ ->
                    UIUtil.hideSoftKeyboard(view)
                    dialog.dismiss()
                    val intent = Intent().apply {
                        putExtra(ResultsKey.IS_DIRTY.key, true)
                    }

                    // Tells the calling activity that the listing changed, then closes the edit
                    // screen.
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
                .create()
                .show()
    }

    companion object {
        /**
         * Item id used both to add the Publish item and to match it in onOptionsItemSelected.
         */
        private const val MENU_ITEM_SAVE = 1
    }
}
