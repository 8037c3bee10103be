/*
 * RecyclerView adapter that inflates one configurable row layout per button config and binds the
 * icon, label, colours, enabled state and click handler from it. The view holder looks up its
 * views once and remembers the label's original colours so that a recycled row can be reset.
 */
package com.alsavia.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.data.ButtonConfig

/**
 * Shows a list of [ButtonConfig]: each row is [layoutResId], with the icon in [iconViewId] and the
 * label in [labelViewId]. A positive [itemWidth] sets the width of every row, 0 keeps the layout's.
 * Template rows ([isTemplate], e.g. shimmer placeholders) are only inflated, never bound.
 */
class ButtonsConfigsListAdapter @JvmOverloads constructor(
    private val context: Context?,
    private val layoutResId: Int,
    private val iconViewId: Int,
    private val labelViewId: Int,
    private val buttonConfigs: List<ButtonConfig>,
    private val itemWidth: Int,
    private val isTemplate: Boolean = false,
) : RecyclerView.Adapter<ButtonsConfigsListAdapter.ButtonConfigViewHolder>() {

    class ButtonConfigViewHolder(itemView: View, iconViewId: Int, labelViewId: Int) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView? = itemView.findViewById(iconViewId)
        val labelTextView: TextView? = itemView.findViewById(labelViewId)
        /**
         * Captured at inflation, before any bind changes the colour, so a row whose config has no
         * label colour gets the layout's own colours back after recycling.
         */
        val defaultLabelColors = labelTextView?.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonConfigViewHolder {
        val view = LayoutInflater.from(context ?: parent.context).inflate(layoutResId, parent, false)
        if (itemWidth > 0) {
            // Only the width of the params the inflater built from the parent is overridden; e.g.
            // itemWidth 200 makes every row 200 px wide, whatever the layout says.
            view.layoutParams = view.layoutParams.apply { width = itemWidth }
        }
        return ButtonConfigViewHolder(view, iconViewId, labelViewId)
    }

    override fun onBindViewHolder(holder: ButtonConfigViewHolder, position: Int) {
        // buttonConfigs is not indexed for template rows, so they keep the inflated layout
        // untouched.
        if (isTemplate) return
        val buttonConfig = buttonConfigs[position]
        holder.iconImageView?.apply {
            // An icon id of 0 means no icon: the drawable is cleared and the view is GONE, so a
            // recycled row neither shows the previous config's icon nor keeps its space.
            if (buttonConfig.iconResourceId != 0) {
                setImageResource(buttonConfig.iconResourceId)
                setColorFilter(if (buttonConfig.isActivated) buttonConfig.iconColor else buttonConfig.deactivatedIconColor)
                visibility = View.VISIBLE
            } else {
                setImageDrawable(null)
                visibility = View.GONE
            }
        }
        holder.labelTextView?.apply {
            text = buttonConfig.label
            // A label colour of 0 counts as unset and restores the colours saved by the holder.
            if (buttonConfig.labelColor != 0) setTextColor(buttonConfig.labelColor)
            else holder.defaultLabelColors?.let { setTextColor(it) }
        }
        holder.itemView.isEnabled = buttonConfig.isActivated
        holder.itemView.setOnClickListener(buttonConfig.onClickListener)
        // Clickable is set after the listener because setting a listener makes the view clickable,
        // and clearing it with null does not undo that.
        holder.itemView.isClickable = buttonConfig.onClickListener != null
    }

    override fun getItemCount(): Int = buttonConfigs.size
}
