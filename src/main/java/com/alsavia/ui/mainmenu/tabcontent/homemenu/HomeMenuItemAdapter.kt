/*
 * Shows home menu entries as a grid of equal cells that fills the parent, binding each entry's
 * icon, label and badge, and passing taps to the callback. The adapter works out the row count
 * once from the list size and column count. Each ViewHolder uses that count at creation to size
 * its root view from the parent's measured size. updateBadgeCount changes the item inside the
 * shared list and then asks for a rebind of that one position, so the new count shows on screen.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.alsavia.R
import com.alsavia.databinding.HomeMenuItemBinding
import com.alsavia.ui.utils.UIUtil

class HomeMenuItemAdapter(
    private val itemList: List<HomeMenuItem>,
    private val columnCount: Int,
    private val labelMaxWidth: Int,
    private val highlightedColor: Int,
    val callback: (HomeMenuItem) -> Unit
) : RecyclerView.Adapter<HomeMenuItemAdapter.ViewHolder>() {

    /**
     * Rounded up, so 6 items in 3 columns gives 2 rows, and 7 items gives 3.
     */
    private val rowCount = (itemList.size + columnCount - 1) / columnCount

    override fun getItemCount(): Int = itemList.size

    /**
     * The count is written into the shared item object, so later rebinds, such as after scrolling,
     * keep it. A key that is not in the list changes position 0 instead.
     */
    fun updateBadgeCount(mainMenuItemKey: HomeMenuItemKey, count: Int) {
        val itemPosition = getItemPosition(mainMenuItemKey)
        itemList[itemPosition].badgeCount = count
        notifyItemChanged(itemPosition)
    }

    // Falls back to the first position when the key is not in the list
    private fun getItemPosition(mainMenuItemKey: HomeMenuItemKey): Int {
        itemList.forEachIndexed { index, mainMenuItem ->
            if (mainMenuItem.key == mainMenuItemKey) {
                return index
            }
        }
        return 0
    }

    /**
     * The second argument is the view type the framework passes, not an adapter position, and it
     * is not used. The binding is inflated without a parent because the ViewHolder sets its own
     * layout params in init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder =
        ViewHolder(
            parent,
            HomeMenuItemBinding.inflate(
                LayoutInflater.from(parent.context)
            ),
            columnCount,
            rowCount,
            labelMaxWidth,
            highlightedColor,
            callback
        )

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(itemList[position])
    }

    class ViewHolder(
        parent: ViewGroup,
        private val binding: HomeMenuItemBinding,
        columnCount: Int,
        rowCount: Int,
        private val labelMaxWidth: Int,
        private val highlightedColor: Int,
        val callback: (HomeMenuItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            setupLayoutWeight(parent, columnCount, rowCount)
        }

        /**
         * Integer division of the parent's measured size, for example a 1080 px wide parent with 3
         * columns gives 360 px cells. The parent must already be measured when holders are
         * created, or the cells get a size of 0.
         */
        private fun setupLayoutWeight(parent: ViewGroup, columnCount: Int, rowCount: Int) {
            val cellWidth: Int = parent.measuredWidth / columnCount
            val cellHeight: Int = parent.measuredHeight / rowCount
            binding.root.layoutParams = RecyclerView.LayoutParams(cellWidth, cellHeight)
        }

        /**
         * The click listener is replaced on every bind, so the callback always gets the item
         * currently shown by this holder, not one bound earlier.
         */
        fun bind(mainMenuItem: HomeMenuItem) {
            binding.iconImageView.setImageDrawable(getIconSelectorDrawable(mainMenuItem.iconResId))

            with(binding) {
                labelTextView.text = mainMenuItem.label
                labelTextView.setTextColor(getTextColorSelector())
                labelTextView.maxWidth = labelMaxWidth

                badgeView.setCount(mainMenuItem.badgeCount)
                root.setOnClickListener {
                    callback.invoke(mainMenuItem)
                }
            }
        }

        /**
         * Tints the icon with the same selector as the label, so the icon and text switch to
         * highlightedColor together. If getDrawable yields null, tinting is skipped and null is
         * set on the image view.
         */
        private fun getIconSelectorDrawable(@DrawableRes iconResId: Int): Drawable? {
            val tintableDrawable = ContextCompat.getDrawable(binding.root.context, iconResId)
            tintableDrawable?.let {
                DrawableCompat.setTintList(it, getTextColorSelector())
            }
            return tintableDrawable
        }

        /**
         * A new selector is built on every call from dark gray and highlightedColor. Which of the
         * two colors applies in which view state is decided in UIUtil.
         */
        private fun getTextColorSelector(): ColorStateList =
            UIUtil.getTextColorSelector(
                ContextCompat.getColor(binding.root.context, R.color.darkest_gray),
                highlightedColor
            )
    }
}
