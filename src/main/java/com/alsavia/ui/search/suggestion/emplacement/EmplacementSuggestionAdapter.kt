/*
 * Lists emplacement suggestions and marks those already selected. The adapter keeps its own copies
 * of the suggestions and of the selections, and either update method redraws every row, so each
 * row's add or remove state follows the latest selections.
 */
package com.alsavia.ui.search.suggestion.emplacement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.autocompletegroup.Emplacement
import com.alsavia.databinding.SearchEmplacementSuggestionItemBinding

class EmplacementSuggestionAdapter(private val onItemClickListener: OnEmplacementSuggestionResultClickListener) :
	RecyclerView.Adapter<EmplacementSuggestionViewHolder>() {

	private val list = mutableListOf<Emplacement>()

	private val selections = mutableListOf<Emplacement>()

	override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): EmplacementSuggestionViewHolder {
		val inflater = LayoutInflater.from(parentView.context)
		return EmplacementSuggestionViewHolder(
			SearchEmplacementSuggestionItemBinding.inflate(inflater, parentView, false),
			onItemClickListener
		)
	}

	/**
	 * Selection is found with contains, so it follows Emplacement's equals; a suggestion missing
	 * from selections binds as unselected.
	 */
	override fun onBindViewHolder(holder: EmplacementSuggestionViewHolder, position: Int) =
		holder.bind(list[position], selections.contains(list[position]))

	override fun getItemCount() = list.size

	fun update(data: List<Emplacement>) {
		list.clear()
		list.addAll(data)
		notifyDataSetChanged()
	}

	fun updateSelections(data: List<Emplacement>) {
		selections.clear()
		selections.addAll(data)
		notifyDataSetChanged()
	}
}
