package com.alsavia.ui.savedsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelor.core.DataUtil
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.ui.common.ArrayItemAdapter
import com.alsavia.ui.common.SearchCriteriaFormat
import com.alsavia.ui.utils.SavedSearchUtil
import com.alsavia.ui.utils.SearchCriteriaUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.matrix.MatrixUtil
import org.koin.java.KoinJavaComponent

/**
 * Adapter for displaying [SavedSearch] items in a list.
 */
class SavedSearchItemAdapter(
    context: Context,
    resourceId: Int,
    data: List<SavedSearch>
) : ArrayItemAdapter<SavedSearch>(context, resourceId, data) {
    /**
     * Inject dependencies.
     */
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by KoinJavaComponent.inject(
        IsUserFeatureAllowedInteractor::class.java
    )

    /**
     * Views are looked up once per convertView and kept on the holder, so populateRow does no
     * lookups.
     */
    override fun createViewHolderItem(
        position: Int,
        convertView: View
    ): ViewHolderItem {
        val criteriaDescriptionTextView: TextView = convertView.findViewById(R.id.criteriaDescriptionTextView)
        val lastModifiedTextView: TextView = convertView.findViewById(R.id.lastModifiedTextView)
        val middleLineLayoutTextView: ViewGroup = convertView.findViewById(R.id.middleLineLayoutTextView)
        val criteriaTextView: TextView = convertView.findViewById(R.id.criteriaTextView)
        val otherCriteriaTextView: TextView = convertView.findViewById(R.id.otherCriteriaTextView)
        val numberOfFiltersTextView: TextView = convertView.findViewById(R.id.numberOfFiltersTextView)
        val oldSearchTextView: TextView = convertView.findViewById(R.id.oldSearchTextView)

        return SavedSearchViewHolderItem(
            criteriaDescriptionTextView,
            lastModifiedTextView,
            middleLineLayoutTextView,
            criteriaTextView,
            otherCriteriaTextView,
            numberOfFiltersTextView,
            oldSearchTextView
        ).apply {
            this.position = position
        }
    }

    override fun populateRow(
        position: Int,
        convertView: View,
        viewHolderItem: ViewHolderItem,
        savedSearch: SavedSearch
    ) {
        // The holder always comes from createViewHolderItem, so the cast holds. A holder of any
        // other type would throw ClassCastException.
        viewHolderItem as SavedSearchViewHolderItem

        this.setupFirstLine(viewHolderItem, savedSearch)

        // Matrix searches show only the title and date. The criteria, filter and old-search lines
        // are hidden for them here.
        if (MatrixUtil.isMatrixSavedSearch(savedSearch)) {
            viewHolderItem.middleLineLayoutTextView.visibility = View.GONE
            viewHolderItem.criteriaTextView.visibility = View.GONE
            viewHolderItem.otherCriteriaTextView.visibility = View.GONE
            viewHolderItem.numberOfFiltersTextView.visibility = View.GONE
            viewHolderItem.oldSearchTextView.visibility = View.GONE
            return
        }

        this.setupCriteriaLine(viewHolderItem, savedSearch)
        this.setupFilterLine(viewHolderItem, savedSearch)
        this.setupOldSearchLine(viewHolderItem, savedSearch)
    }

    /**
     * Setup the first line with the search title and last modified date.
     * @param viewHolder The view holder item.
     * @param savedSearch The saved search.
     */
    private fun setupFirstLine(
        viewHolder: SavedSearchViewHolderItem,
        savedSearch: SavedSearch
    ) {
        viewHolder.criteriaDescriptionTextView.text = this.getSearchTitle(savedSearch)

        viewHolder.lastModifiedTextView.text =
            UIUtil.formatDate(savedSearch.lastModified, context)
    }

    /**
     * Get the title of [SavedSearch].
     *
     * @param search The saved search.
     * @return The title of the search.
     */
    private fun getSearchTitle(search: SavedSearch): String {
        var title: String?

        title = search.description

        // A non-empty description wins. Otherwise matrix searches get the matrix title and every
        // other search gets the app name.
        if (!DataUtil.isEmpty(title)) {
            return title!!
        }

        title = when {
            MatrixUtil.isMatrixSavedSearch(search) ->
                this.context.getString(R.string.save_matrix_search_title)
            else -> this.context.getString(R.string.app_name)
        }

        return title
    }

    /**
     * Setup the middle line with the search criteria summary.
     * @param viewHolder The view holder item.
     * @param savedSearch The saved search.
     */
    private fun setupCriteriaLine(viewHolder: SavedSearchViewHolderItem, savedSearch: SavedSearch) {
        // The middle line is shown for every non-matrix row.
        viewHolder.middleLineLayoutTextView.visibility = View.VISIBLE
        viewHolder.criteriaTextView.visibility = View.VISIBLE
        viewHolder.otherCriteriaTextView.visibility = View.VISIBLE

        val criteriaStringList = this.buildCriteriaStringList(savedSearch)

        viewHolder.criteriaTextView.text =
            this.getCriteriaText(criteriaStringList)
        viewHolder.otherCriteriaTextView.text =
            getCriteriaPlusText(criteriaStringList)
    }

    /**
     * Build the list of criteria strings for the location criteria.
     *
     * @param savedSearch The saved search.
     * @return The list of criteria strings.
     */
    private fun buildCriteriaStringList(savedSearch: SavedSearch): List<String?> {
        val criteriaStringList: MutableList<String?>

        // A search with no criteria, or no location criteria, yields an empty list.
        // getCriteriaText turns that list into the map-bounds label.
        if (savedSearch.criteria == null || !SearchCriteriaUtil.containsLocationCriteria(
                savedSearch.criteria
            )
        ) {
            criteriaStringList = ArrayList<String?>()
        } else {
            criteriaStringList = SearchCriteriaFormat.getLocationFormattedCriteria(
                savedSearch.criteria,
                this.context.resources
            )
        }

        return criteriaStringList
    }

    /**
     * Get the main criteria text for the location criteria.
     *
     * @param criteriaStringList The list of criteria strings.
     * @return The main criteria text.
     */
    private fun getCriteriaText(criteriaStringList: List<String?>): String {
        return when {
            // An empty list means the search is bounded by the map area. Otherwise the first
            // location is shown, and a null first entry throws.
            criteriaStringList.isEmpty() -> this.context.getString(R.string.save_search_map_bounds)
            else -> criteriaStringList.get(0)!!
        }
    }

    /**
     * Get the criteria text with additional locations count if more than one location.
     *
     * @param criteriaStringList The list of criteria strings.
     * @return The criteria text with additional locations count.
     */
    private fun getCriteriaPlusText(criteriaStringList: List<String?>): String {
        val size = criteriaStringList.size

        // Counts the locations beyond the first. For example, 3 entries give " + 2 others", 2 give
        // " + 1 other", and 0 or 1 give an empty string.
        return when {
            (size == 0) or (size == 1) -> ""
            (size == 2) -> " + ${criteriaStringList.size - 1} ${this.context.resources.getString(
                R.string.save_search_other
            )}"
            else -> " + ${criteriaStringList.size - 1} ${this.context.resources.getString(
                R.string.save_search_others
            )}"
        }
    }

    /**
     * Setup the filter line with the number of applied filters.
     * @param viewHolder The view holder item.
     * @param savedSearch The saved search.
     */
    private fun setupFilterLine(viewHolder: SavedSearchViewHolderItem, savedSearch: SavedSearch) {
        viewHolder.numberOfFiltersTextView.visibility = View.VISIBLE
        viewHolder.numberOfFiltersTextView.text = this.getFilterText(savedSearch)
    }

    /**
     * Get the filter text based on the number of applied filters in the saved search.
     *
     * @param savedSearch The saved search.
     * @return The filter text.
     */
    private fun getFilterText(savedSearch: SavedSearch): String {
        // Filters are always counted in advanced mode. A null criteria is passed through
        // unchanged.
        val filterCount = SearchCriteriaUtil.getCriteriaFilterCount(
        SearchMode.ADVANCED,
        null,
        savedSearch.criteria,
        false,
        true
        )

        // For example, 0 shows the no-filter text, 1 the singular text, and 4 fills the count into
        // the plural format.
        return when {
            filterCount == 0 -> this.context.getString(R.string.save_search_no_filter)
            filterCount == 1 -> this.context.getString(R.string.save_search_1_filter)
            else -> this.context.getString(R.string.save_search_n_filter, filterCount)
        }
    }

    /**
     * Setup the old search line if it's an old saved search.
     * @param viewHolder The view holder item.
     * @param savedSearch The saved search.
     */
    private fun setupOldSearchLine(
            viewHolder: SavedSearchViewHolderItem, savedSearch: SavedSearch
    ) {
        val oldSearchText = this.getOldSearchText(savedSearch)

        // A null text hides the line with GONE, so the row takes no space for it.
        if (oldSearchText != null) {
            viewHolder.oldSearchTextView.text = oldSearchText
            viewHolder.oldSearchTextView.visibility = View.VISIBLE
        } else {
            viewHolder.oldSearchTextView.visibility = View.GONE
        }
    }

    /**
     * Get the old search text if the search is an old saved search.
     *
     * @param savedSearch The saved search.
     * @return The old search text or null if not an old search.
     */
    private fun getOldSearchText(savedSearch: SavedSearch): String? {
        return when {
            // The label needs both an old criteria format and auto-complete permission. The &&
            // skips the permission check for searches that are not old.
            SavedSearchUtil.isOldSavedSearch(savedSearch.criteria) &&
                    this.isAutoCompleteFeatureEnabled() -> {
                this.context.getString(R.string.save_search_old_search)
            }
            else -> null
        }
    }

    /**
     * Check if the auto-complete feature is enabled for the user.
     *
     * @return True if enabled, false otherwise.
     */
    private fun isAutoCompleteFeatureEnabled(): Boolean {
        return this.isUserFeatureAllowedInteractor.execute(
            UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE
        )
    }

    private class SavedSearchViewHolderItem(
        val criteriaDescriptionTextView: TextView,
        val lastModifiedTextView: TextView,
        val middleLineLayoutTextView: ViewGroup,
        val criteriaTextView: TextView,
        val otherCriteriaTextView: TextView,
        val numberOfFiltersTextView: TextView,
        val oldSearchTextView: TextView
    ) : ViewHolderItem()
}
