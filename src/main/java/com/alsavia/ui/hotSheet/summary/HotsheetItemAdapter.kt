/*
 * Shows one row per HotsheetInfo and decides whether rows animate their counts. update compares
 * the incoming list with the stored one. A changed list replaces the data and turns animation on,
 * while an unchanged list turns it off, and in both cases every row is rebound. Each row gets its
 * item, the largest count in the list, the current animation flag and the shared view model
 * through data binding.
 */
package com.alsavia.ui.hotSheet.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.alsavia.databinding.HotsheetInfoItemBinding

internal class HotsheetItemAdapter(
    private val viewModel: HotsheetViewModel
) : RecyclerView.Adapter<HotsheetItemAdapter.ViewHolder>() {

    /**
     * update sets this flag and every bind reads it. It keeps its value until the next update.
     */
    private var isAnimatedCount: Boolean = false
    private var data: MutableList<HotsheetInfo> = mutableListOf()

    fun update(newData: List<HotsheetInfo>) {
        if (isDirty(newData)) {
            data.clear()
            data.addAll(newData)
            isAnimatedCount = true
            notifyDataSetChanged()
        } else {
            // Rows are still rebound so they pick up the false flag and show their counts without
            // animating.
            isAnimatedCount = false
            notifyDataSetChanged()
        }
    }

    /**
     * Lists differ when their sizes differ or when any position holds items that HotsheetInfo's
     * equals says are unequal. For example, counts [5, 3] against [5, 4] are dirty, while an
     * identical copy is not.
     */
    private fun isDirty(newData: List<HotsheetInfo>): Boolean {
        if (newData.size != data.size) {
            return true
        }

        return newData.zip(data).any { (newData, oldData) ->
            newData != oldData
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HotsheetInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            viewModel = viewModel
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            hotsheetInfo = data[position],
            highestCount = getHighestListingCount(),
            isAnimatedCount = isAnimatedCount
        )
    }

    override fun getItemCount() = data.size

    /**
     * This scans the whole list on each bind, so for counts 12, 30 and 7 every row gets 30. maxOf
     * throws on an empty list, but binds only happen for positions below getItemCount, so data is
     * non-empty here.
     */
    private fun getHighestListingCount(): Int = data.maxOf { it.count }

    class ViewHolder(
        private val binding: HotsheetInfoItemBinding, private val viewModel: HotsheetViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(hotsheetInfo: HotsheetInfo, highestCount: Int, isAnimatedCount: Boolean) {
            binding.apply {
                this.hotsheetInfo = hotsheetInfo
                this.highestCount = highestCount
                this.isAnimatedCount = isAnimatedCount
                this.viewModel = this@ViewHolder.viewModel
            }
        }
    }
}
