/*
 * Base for fragments that host city and area pickers. It supplies a bare container view for child
 * fragments, relabels the select menu item as an uppercase Next, and shows a toast naming the
 * limit when too many cities are chosen.
 */
package com.alsavia.ui.hotSheet.picker.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import com.alsavia.R
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.hotSheet.picker.BaseHotsheetSettingsFragment
import com.alsavia.ui.search.OnSearchBaseFragmentEventListener

import java.util.Locale

abstract class BaseCityAreaContainerFragment : BaseHotsheetSettingsFragment(), OnSearchBaseFragmentEventListener {

    /**
     * Kept so a repeated limit hit cancels the earlier toast rather than queueing another.
     */
    private var cancellableToast: AppToast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        // The fragmentContainer id is what child fragments are placed into.
        return FrameLayout(requireContext()).apply { id = R.id.fragmentContainer }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    /**
     * Shown in the limit-reached toast message.
     */
    abstract val maximumSelection: Int

    override fun isSearchCriteriaDefaultListingStatuses(): Boolean = false

    override fun isAutoCompleteSearchForListingsOnly(): Boolean = false

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Skipped when the menu has no select item.
        menu.findItem(R.id.menu_select)?.let {
            it.title = getString(R.string.common_next).uppercase(Locale.getDefault())
        }
    }

    override fun updateUI(
        title: String?,
        showButtonBar: Boolean,
        showHomeAsClose: Boolean
    ) {
        // Do nothing
    }

    override fun onMaximumSelectionReached() {
        cancellableToast?.cancel()
        cancellableToast = AppToast.makeText(context, getString(R.string.hot_sheet_configure_error_max_cities, maximumSelection.toString()), Toast.LENGTH_SHORT)
        cancellableToast?.show()
    }

    /**
     * Gives a fresh empty list on each call.
     */
    override fun getSearchCriteriaListValue(key: String?): ArrayList<String> = arrayListOf()
    override fun getExtraSearchCriteriaListValue(code: String?): Nothing? = null
}
