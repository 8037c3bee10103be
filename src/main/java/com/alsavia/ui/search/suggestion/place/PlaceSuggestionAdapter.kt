/*
 * Lists place suggestions in a RecyclerView and passes the click callback to each view holder it
 * creates. update copies the given summaries into the adapter's own list and redraws every row.
 * This adapter keeps no selection state, unlike the emplacement adapter, so each row binds from
 * its summary alone.
 */
package com.alsavia.ui.search.suggestion.place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.autocompletegroup.PlaceSummary
import com.alsavia.databinding.SearchPlaceSuggestionItemBinding

class PlaceSuggestionAdapter(private val onItemClickCallback: (summary: PlaceSummary) -> Unit) :
	RecyclerView.Adapter<PlaceSuggestionViewHolder>() {

	private val list = mutableListOf<PlaceSummary>()

	override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): PlaceSuggestionViewHolder {
		val inflater = LayoutInflater.from(parentView.context)
		return PlaceSuggestionViewHolder(SearchPlaceSuggestionItemBinding.inflate(inflater, parentView, false), onItemClickCallback)
	}

	override fun onBindViewHolder(holder: PlaceSuggestionViewHolder, position: Int) = holder.bind(list[position])

	override fun getItemCount() = list.size

	fun update(data: List<PlaceSummary>) {
		list.clear()
		list.addAll(data)
		notifyDataSetChanged()
	}
}
