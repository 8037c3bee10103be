/*
 * A RecyclerView adapter over a fixed list of label and value pairs. onCreateViewHolder inflates
 * one item layout, the holder looks up its two text views once, and onBindViewHolder fills them
 * for each position.
 */
package com.alsavia.ui.common.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.quanelor.data.label.LabelValue

/**
 * Shows each [LabelValue] as its value above its label. A tap on any item calls
 * [itemClickListener] with that item.
 */
class LabelValueRecyclerViewAdapter(
    private val labelValues: List<LabelValue>,
    private val itemClickListener: ((LabelValue) -> Unit)? = null,
) : RecyclerView.Adapter<LabelValueRecyclerViewAdapter.LabelValueViewHolder>() {

    class LabelValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelTextView: TextView = itemView.findViewById(R.id.labelTextView)
        val valueTextView: TextView = itemView.findViewById(R.id.valueTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelValueViewHolder =
        LabelValueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listing_info_bar_item, parent, false))

    override fun onBindViewHolder(holder: LabelValueViewHolder, position: Int) {
        val labelValue = labelValues[position]
        holder.labelTextView.text = labelValue.label
        holder.valueTextView.text = labelValue.value
        // The listener is set on every bind, and set to null when none was given, so a recycled
        // row never keeps the click handler of an earlier item.
        holder.itemView.setOnClickListener(itemClickListener?.let { listener -> View.OnClickListener { listener(labelValue) } })
    }

    override fun getItemCount(): Int = labelValues.size
}
