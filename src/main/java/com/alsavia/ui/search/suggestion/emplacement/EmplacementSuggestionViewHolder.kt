/*
 * Fills one emplacement suggestion row with a highlighted label, a details line, a group icon and
 * an add or remove action. Both click listeners capture the selected flag given at bind time, so a
 * row changes behaviour only when the adapter rebinds it after its selections change. The details
 * line is built from segments, and each segment gets a leading divider only when it is not blank.
 */
package com.alsavia.ui.search.suggestion.emplacement

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.autocompletegroup.AutoCompleteGroup
import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import com.quanelor.data.autocompletegroup.Emplacement
import com.alsavia.R
import com.alsavia.databinding.SearchEmplacementSuggestionItemBinding
import com.alsavia.ui.utils.TextFormatterUtil
import java.util.regex.Pattern

class EmplacementSuggestionViewHolder(
	private val binding: SearchEmplacementSuggestionItemBinding,
	private val onItemClickListener: OnEmplacementSuggestionResultClickListener
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(emplacement: Emplacement, isSelected: Boolean) {
		bindSearchResultsInfo(emplacement)
		bindGroupIcon(emplacement.group)
		bindActionImageView(emplacement, isSelected)
		bindSearchResultClickListener(emplacement, isSelected)
	}

	private fun bindSearchResultsInfo(emplacement: Emplacement) {
		with(binding) {
			labelTextView.setText(generateHighlightedText(emplacement.labelWithSearchTag), TextView.BufferType.SPANNABLE)
			detailsTextView.text = generateDetails(
				detailsTextView.context,
				emplacement.group.label,
				emplacement.mlsNumberWithSearchTag,
				emplacement.postalCodeWithSearchTag,
				emplacement.subEmplacements,
			)
		}
	}

	/**
	 * The tagged text is passed with the tag regex and the tag length to TextFormatterUtil, and
	 * its Spanned result is returned.
	 */
	private fun generateHighlightedText(textWithSearchTag: String): Spanned {
		val util = TextFormatterUtil()
		val pattern = Pattern.compile(SEARCH_RESULTS_TAG_REGEXP)
		return util.highlightSearchTagInLabel(textWithSearchTag, pattern, SEARCH_RESULTS_TAG_CHARS_QTY)
	}

	/**
	 * A null group falls back to OTHER, which, like any type without its own branch, gets the
	 * place icon.
	 */
	private fun bindGroupIcon(group: AutoCompleteGroup?) {
		val type = group?.type ?: AutoCompleteGroupType.OTHER
		binding.iconImageView.setImageResource(getGroupTypeIconResId(type))
	}

	private fun bindActionImageView(emplacement: Emplacement, isSelected: Boolean) {
		binding.actionImageView.apply {
			setImageResource(if (isSelected) R.drawable.ic_remove else R.drawable.ic_plus)
			// The icon adds an unselected emplacement or removes a selected one; what follows is
			// up to the listener.
			setOnClickListener {
				if (!isSelected) {
					onItemClickListener.onAddItem(emplacement)
				} else {
					onItemClickListener.onRemoveItem(emplacement)
				}
			}
		}
	}

	private fun bindSearchResultClickListener(emplacement: Emplacement, isSelected: Boolean) {
		// Tapping an unselected row calls onAddItem and then onReturnSelection, in that order; a
		// selected row only shows a toast.
		itemView.setOnClickListener {
			if (!isSelected) {
				onItemClickListener.onAddItem(emplacement)
				onItemClickListener.onReturnSelection(emplacement)
			} else {
				Toast.makeText(itemView.context, R.string.search_suggestion_results_item_already_selected, Toast.LENGTH_LONG).show()
			}
		}
	}

	@DrawableRes
	private fun getGroupTypeIconResId(groupType: AutoCompleteGroupType): Int = when (groupType) {
		AutoCompleteGroupType.AREA -> R.drawable.ic_municipality
		AutoCompleteGroupType.SUB_AREA -> R.drawable.ic_area
		AutoCompleteGroupType.ZIP_CODE -> R.drawable.ic_zip
		AutoCompleteGroupType.LISTING -> R.drawable.ic_listing
		else -> R.drawable.ic_place
	}

	/**
	 * Example: group label X, blank MLS text and postal code P give X, then divider, then P; a
	 * non-empty subEmplacements list puts the multiple-MLS label in place of the single number.
	 */
	private fun generateDetails(
		context: Context,
		groupLabel: String,
		mlsNumberWithSearchTag: String,
		postalCodeWithSearchTag: String,
		subEmplacements: List<Emplacement>
	): Spanned {
		// TextUtils.concat returns a SpannedString when any piece is Spanned, which the first
		// SpannableString ensures, so the cast holds and spans are kept.
		return TextUtils.concat(
			SpannableString(groupLabel),
			if (subEmplacements.isNotEmpty()) {
				getMultipleMlsNumberLabels(context)
			} else {
				getMlsNumberLabel(context, mlsNumberWithSearchTag)
			},
			getPostalCodeLabel(context, postalCodeWithSearchTag)
		) as Spanned
	}

	private fun getMlsNumberLabel(context: Context, mlsNumberWithSearchTag: String): Spanned {
		// Blank MLS text leaves the label empty, and the divider step then drops the whole
		// segment.
		var label = ""
		if (mlsNumberWithSearchTag.isNotBlank()) {
			label = context.getString(R.string.search_suggestion_results_item_details_mls_number_label, mlsNumberWithSearchTag)
		}
		return addDividerSpannableString(context, generateHighlightedText(label))
	}

	private fun getMultipleMlsNumberLabels(context: Context): Spanned {
		val appendix = context.getString(R.string.search_suggestion_results_item_details_mls_number_multiple_label)
		return addDividerSpannableString(
			context,
			SpannableString(context.getString(R.string.search_suggestion_results_item_details_mls_number_label, appendix))
		)
	}

	private fun getPostalCodeLabel(context: Context, postalCodeWithSearchTag: String): Spanned {
		// Whitespace-only postal codes become empty, so they are dropped too.
		val label = if (postalCodeWithSearchTag.isBlank()) "" else postalCodeWithSearchTag
		return addDividerSpannableString(context, generateHighlightedText(label))
	}

	/**
	 * The blank check runs on the plain text, so a segment shows as divider plus text or not at
	 * all.
	 */
	private fun addDividerSpannableString(context: Context, spannedText: Spanned): Spanned =
		if (spannedText.toString().isNotBlank()) {
			TextUtils.concat(SpannedString(context.getString(R.string.search_suggestion_results_item_details_divider_label)), spannedText) as Spanned
		} else {
			SpannedString("")
		}

	companion object {

		// Length of the "<em>" and "</em>" tags together
		const val SEARCH_RESULTS_TAG_CHARS_QTY = 9
		/**
		 * Matches an em element with any attributes and captures its inner text lazily, so two
		 * tagged parts in one string match separately.
		 */
		const val SEARCH_RESULTS_TAG_REGEXP = "" +
			"<em\\b[^>]*>(.*?)</em>"
	}
}
