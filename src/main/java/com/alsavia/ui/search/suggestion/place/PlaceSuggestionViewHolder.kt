/*
 * Shows a place summary's primary and secondary text as plain text. Each bind replaces the row's
 * click listener, so a recycled view always reports the summary it currently shows.
 */
package com.alsavia.ui.search.suggestion.place

import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.autocompletegroup.PlaceSummary
import com.alsavia.databinding.SearchPlaceSuggestionItemBinding

class PlaceSuggestionViewHolder(
	private val binding: SearchPlaceSuggestionItemBinding,
	private val onItemClickCallback: (summary: PlaceSummary) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(placeSuggestion: PlaceSummary) {
		binding.labelTextView.text = placeSuggestion.primaryText
		binding.detailsTextView.text = placeSuggestion.secondaryText
		itemView.setOnClickListener {
			onItemClickCallback(placeSuggestion)
		}
	}
}
