/*
 * Shows one RecyclerView row per default sort/filter setting. Each row pairs a title chosen by
 * search mode with a label for the current sort/filter. update replaces the whole list and rebinds
 * the rows. Taps on a row pass its item back through the onClick callback, which the adapter hands
 * to every view holder it creates. Each view holder gets its label interactor from Koin through a
 * lazy delegate.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterSelectionLabelInteractor
import com.alsavia.R
import com.alsavia.databinding.SettingsPreferencesSortFilterItemBinding
import org.koin.java.KoinJavaComponent.inject

class DefaultSortFilterAdapter(
    private val onClick: (DefaultListingSortFilter) -> Unit
) : RecyclerView.Adapter<DefaultSortFilterAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own list. update clears it and copies the new elements in, so later
     * changes to the caller's list don't change the rows.
     */
    private val data = mutableListOf<DefaultListingSortFilter>()

    fun update(newData: List<DefaultListingSortFilter>) {
        data.clear()
        data.addAll(newData)
        // Full refresh with no diffing: every visible row is bound again after any update.
        notifyDataSetChanged()
    }

    /**
     * The layout is inflated with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            SettingsPreferencesSortFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onClick
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(
        private val binding: SettingsPreferencesSortFilterItemBinding,
        private val onClick: (DefaultListingSortFilter) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Koin's inject delegate resolves the interactor the first time it is accessed, which is
         * the first call to bind.
         */
        private val getListingSortFilterSelectionLabelInteractor: GetListingSortFilterSelectionLabelInteractor by inject(
            GetListingSortFilterSelectionLabelInteractor::class.java
        )

        fun bind(defaultSortFilter: DefaultListingSortFilter) {
            // This row's context is used to look up the title strings.
            val context = binding.sortFilterLayout.context

            binding.titleTextView.text =
                getSortFilterTitleForViewMode(context, defaultSortFilter.searchMode)

            // Only rows in the LINKED_LISTINGS mode whose sort type is FavoriteDate get the label
            // for the SUGGESTED favorite status. For example, a FAVORITES row with FavoriteDate
            // takes the else branch and gets the plain label.
            val sortFilterLabel =
                if (defaultSortFilter.searchMode == SearchMode.LINKED_LISTINGS && defaultSortFilter.sortFilter.sortFilterType is ListingSortFilterType.FavoriteDate) {
                    getListingSortFilterSelectionLabelInteractor.execute(
                        defaultSortFilter.sortFilter,
                        FavoriteStatusType.SUGGESTED
                    )
                } else {
                    getListingSortFilterSelectionLabelInteractor.execute(
                        defaultSortFilter.sortFilter
                    )
                }

            binding.sortFilterValueTextView.text = sortFilterLabel

            // The listener is set again on every bind. A recycled holder then reports the item it
            // shows now, not the one it showed before.
            binding.sortFilterLayout.setOnClickListener {
                onClick(defaultSortFilter)
            }
        }

        /**
         * Maps each listed search mode to its row title. Any other mode gets an empty title
         * instead of throwing.
         */
        private fun getSortFilterTitleForViewMode(context: Context, searchMode: SearchMode): String =
            when (searchMode) {

                SearchMode.MAP -> context.getString(R.string.settings_preferences_map_search_default_sort_filter_title)
                SearchMode.ADVANCED -> context.getString(R.string.settings_preferences_advanced_search_default_sort_filter_title)
                SearchMode.MY_LISTINGS -> context.getString(R.string.settings_preferences_my_listings_default_sort_filter_title)
                SearchMode.FAVORITES -> context.getString(R.string.settings_preferences_my_favorites_default_sort_filter_title)
                SearchMode.LINKED_LISTINGS -> context.getString(R.string.settings_preferences_linked_listings_default_sort_filter_title)
                SearchMode.SAVED_SEARCH -> context.getString(R.string.settings_preferences_saved_searches_default_sort_filter_title)
                SearchMode.HOT_SHEET -> context.getString(R.string.settings_preferences_hotsheet_default_sort_filter_title)
                else -> ""
            }
    }
}
