/*
 * Displays a sell score with its rating and a colour legend. onCreateView inflates the layout,
 * sets the title and builds the legend, one item per rating. bindData then writes the number,
 * looks up the rating and colours the rating text. bindData reads binding, so it must run after
 * onCreateView. getRatingLabel and getRatingColor map a rating to its text and colour for both the
 * legend and the bound score, so the two always agree.
 */
package com.alsavia.ui.offmarketlisting.components.sellscore

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketSellScoreRating
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingSellScoreFragmentBinding
import com.alsavia.databinding.OffMarketListingSellScoreLegendItemBinding

/**
 * Shows the propensity-to-sell score of an off-market property, its rating and a legend of the
 * rating ranges.
 */
class SellScoreFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OffMarketListingSellScoreFragmentBinding

    /**
     * The score last bound; 0 until bindData runs.
     */
    var score: Int = 0
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OffMarketListingSellScoreFragmentBinding.inflate(inflater, container, false)
        binding.sellScoreTitleTextView.setText(R.string.off_market_listing_sell_score_title)
        bindLegend(inflater)
        return binding.root
    }

    fun bindData(score: Int) {
        this.score = score
        binding.sellScoreTextView.text = score.toString()
        // When fromScore returns null, the rating text is set to empty and the setTextColor call
        // is skipped, so the text colour keeps whatever it had before.
        val rating = OffMarketSellScoreRating.fromScore(score)
        binding.sellScoreRatingTextView.text = rating?.let { getString(getRatingLabel(it)) }.orEmpty()
        rating?.let { binding.sellScoreRatingTextView.setTextColor(getRatingColor(it)) }
    }

    private fun bindLegend(inflater: LayoutInflater) {
        // Removing the existing children first means each call leaves exactly one item per rating.
        binding.sellScoreLegendLayout.removeAllViews()
        // entries lists the ratings in declaration order, so the legend follows the enum's order.
        OffMarketSellScoreRating.entries.forEach { rating ->
            val item = OffMarketListingSellScoreLegendItemBinding.inflate(inflater, binding.sellScoreLegendLayout, false)
            item.legendColorView.setBackgroundColor(getRatingColor(rating))
            item.legendLabelTextView.setText(getRatingLabel(rating))
            // The rating's fromScore and toScore fill the two format arguments of the range
            // string.
            item.legendRangeTextView.text = getString(R.string.off_market_listing_sell_score_range, rating.fromScore, rating.toScore)
            binding.sellScoreLegendLayout.addView(item.root)
        }
    }

    /**
     * This is a when expression over the enum with no else branch, so a new rating will not
     * compile until it gets a label here.
     */
    private fun getRatingLabel(rating: OffMarketSellScoreRating): Int = when (rating) {
        OffMarketSellScoreRating.VERY_LOW -> R.string.off_market_listing_sell_score_very_low
        OffMarketSellScoreRating.LOW -> R.string.off_market_listing_sell_score_low
        OffMarketSellScoreRating.MODERATE -> R.string.off_market_listing_sell_score_moderate
        OffMarketSellScoreRating.HIGH -> R.string.off_market_listing_sell_score_high
        OffMarketSellScoreRating.VERY_HIGH -> R.string.off_market_listing_sell_score_very_high
    }

    /**
     * Each rating has one fixed colour, parsed on every call. Like the labels, this when has no
     * else branch, so a new rating needs a colour here.
     */
    private fun getRatingColor(rating: OffMarketSellScoreRating): Int = when (rating) {
        OffMarketSellScoreRating.VERY_LOW -> Color.parseColor("#2B83BA")
        OffMarketSellScoreRating.LOW -> Color.parseColor("#ABDDA4")
        OffMarketSellScoreRating.MODERATE -> Color.parseColor("#FFD966")
        OffMarketSellScoreRating.HIGH -> Color.parseColor("#FDAE61")
        OffMarketSellScoreRating.VERY_HIGH -> Color.parseColor("#D7191C")
    }
}
