/*
 * Binding adapters that fill preference switches, labels and a list from LiveData values. Each
 * adapter reads the LiveData's current value once, when binding runs, and leaves the view
 * unchanged while that value is null. The status label adapter is the only one that fetches extra
 * data: it resolves a status-groups interactor from Koin to decide whether every known status is
 * selected.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.alsavia.R

import org.koin.java.KoinJavaComponent

@BindingAdapter("rememberLastAdvancedSearchHint")
fun rememberLastAdvancedSearchHint(view: SwitchCompat, rememberLastSearch: LiveData<Boolean>) {
    // Checked state and text are set together, so the switch label always matches its position.
    rememberLastSearch.value?.let {
        view.isChecked = it
        view.setText(
            if (it) {
                R.string.settings_preferences_save_advanced_search_criteria_yes_label
            } else {
                R.string.settings_preferences_save_advanced_search_criteria_no_label
            }
        )
    }
}

@BindingAdapter("rememberLastMapSearchTypeHint")
fun rememberLastMapSearchTypeHint(view: TextView, rememberLastSearchType: LiveData<RememberLastSearchType>) {
    // Only two enum values get their own description; every other value falls to the new-search
    // text in the else branch.
    rememberLastSearchType.value?.let {
        val context = view.context
        view.text = when (it) {
            RememberLastSearchType.START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW -> {
                context.getString(R.string.settings_preferences_start_with_prev_search_and_ask_for_new_desc)
            }
            RememberLastSearchType.START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW -> {
                context.getString(R.string.settings_preferences_start_with_prev_search_without_asking_for_new_desc)
            }
            else -> context.getString(R.string.settings_preferences_start_with_new_search_desc)
        }
    }
}

@BindingAdapter("defaultSortFilters")
fun defaultSortFilters(recyclerView: RecyclerView, supportedSortFilters: LiveData<List<DefaultListingSortFilter>>) {
    // The RecyclerView must already have a DefaultSortFilterAdapter attached when this runs, or
    // the cast throws.
    supportedSortFilters.value?.let { (recyclerView.adapter as DefaultSortFilterAdapter).update(it) }
}

@BindingAdapter("setDefaultStatusesLabel")
fun setDefaultStatusesLabel(view: TextView, statuses: LiveData<List<ListingStatus>>) {
    statuses.value?.let {
        // For example, one status shows that status's own label, and three of five known statuses
        // show the multiple-values text. An empty list and a list holding every known status both
        // fall to the all text.
        view.text = when {
            it.size == 1 -> it.first().label
            it.size > 1 && !isAllStatusSelected(it) -> view.context.getString(R.string.search_multiple_values)
            else -> view.context.getString(R.string.search_all)
        }
    }
}

/**
 * Returns true when every status from every group appears in the given list. Extra entries in the
 * list do not change the result.
 */
private fun isAllStatusSelected(defaultStatuses: List<ListingStatus>): Boolean {
    // Resolved from Koin and executed on each call, so the groups are fetched again every time a
    // label binds with more than one status.
    val allStatus = KoinJavaComponent.inject<GetListingStatusGroupsInteractor>(GetListingStatusGroupsInteractor::class.java)
            .value
            .execute()

    // Flattens the groups into single statuses and keeps those missing from the defaults; none
    // missing means all are selected.
    return allStatus.toStatuses()
            .filterNot { defaultStatuses.contains(it) }
            .isEmpty()
}

@BindingAdapter("isTeamListingsEnabledHint")
fun isTeamListingsEnabledHint(view: TextView, teamListingsEnabled: LiveData<Boolean>) {
    teamListingsEnabled.value?.let {
        view.text = if (it) {
            view.context.getString(R.string.settings_preferences_agent_team_listings_enabled)
        } else {
            view.context.getString(R.string.settings_preferences_agent_team_listings_disabled)
        }
    }
}
