/*
 * Fills the details TableLayout with one row per LabelValue and puts a divider between rows.
 * bindDetailsTable clears the table and passes each item to createTableRow, which picks a row
 * shape from the item's runtime type. A plain item gets a label and a value cell. An
 * AddressClickableLabelValue gets an underlined value cell with its own click listener. An
 * IconClickableLabelValue gets a trailing icon and a click listener on the whole row. The cell
 * builders add a view first and only then cast its layoutParams to TableRow.LayoutParams, because
 * TableRow creates those params when a view is added without any.
 */
package com.alsavia.ui.offmarketlisting.components.common

import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import androidx.annotation.DrawableRes
import com.quanelor.data.label.LabelValue
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.offmarketlisting.components.AddressClickableLabelValue
import com.alsavia.ui.offmarketlisting.components.IconClickableLabelValue
import com.alsavia.ui.utils.UIUtil

/**
 * Subclasses call bindTitle and bindDetailsTable once the view exists.
 */
open class BaseTwoColumnsTableFragment : BaseTableFragment() {

    /**
     * Construct and add table rows to the table layout
     */
    protected fun bindDetailsTable(items: List<LabelValue>) {
        // Clearing first makes a repeated bind replace the earlier rows instead of adding to them.
        binding.detailsTableLayout.removeAllViews()
        items.forEach { item ->
            binding.detailsTableLayout.addView(createTableRow(item))
            // Adds a divider after every item except the last, so three items give five children:
            // row, divider, row, divider, row.
            if (items.indexOf(item) < items.size - 1) {
                binding.detailsTableLayout.addView(UIUtil.getDividerView(context))
            }
        }
    }

    /**
     * Creates a table row based on the type of the data object (ex: is clickable or not). A row can contain 2 or 3 columns
     */
    private fun createTableRow(item: LabelValue): TableRow {
        // Address items take the else branch, because createBaseRow checks for
        // AddressClickableLabelValue itself.
        return when (item) {
            is IconClickableLabelValue -> createIconClickableRow(item)
            else -> createBaseRow(item)
        }
    }

    /**
     * Creates a clickable table row
     */
    private fun createIconClickableRow(item: IconClickableLabelValue): TableRow {
        // The icon is added after the label and value, so it becomes the third cell. A tap
        // anywhere on the row calls clicked with the value, and nothing is called when the value
        // is null.
        return createBaseRow(item).also { tableRow ->
            createImageColumn(item, tableRow)
            tableRow.setOnClickListener {
                item.value?.let {
                    item.clicked.invoke(it)
                }
            }
        }
    }

    /**
     * Creates a table row that contains up to 2 cells (a label and it's value)
     */
    private fun createBaseRow(item: LabelValue): TableRow {
        return createTableRow().also { tableRow ->
            createLabelColumn(item, tableRow)
            if (item is AddressClickableLabelValue) {
                createClickableAddressColumn(item, tableRow)
            } else {
                createValueColumn(item, tableRow)
            }
        }
    }

    /**
     * A row width of MATCH_PARENT lets the row span the whole table.
     */
    private fun createTableRow(): TableRow {
        return TableRow(context).apply {
            layoutParams =
                TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
                )
        }
    }

    /**
     * The label cell is only as wide as its text, and a null label shows as empty text.
     */
    private fun createLabelColumn(item: LabelValue, tableRow: TableRow) {
        createLabelTextView(item.label.orEmpty()).also {
            tableRow.addView(it)
            (it.layoutParams as TableRow.LayoutParams).apply {
                width = TableRow.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * A width of 0 with weight 1 gives the value cell all the width the label and any icon leave.
     * The margins are raw pixels, not dp.
     */
    private fun createValueColumn(item: LabelValue, tableRow: TableRow) {
        createValueTextView(item.value.orEmpty()).also {
            tableRow.addView(it)
            (it.layoutParams as TableRow.LayoutParams).apply {
                setMargins(5, 0, 5, 0)
                width = 0
                weight = 1.0f
            }
        }
    }

    private fun createImageColumn(item: IconClickableLabelValue, tableRow: TableRow) {
        createImageColumn(item.iconRes).also {
            tableRow.addView(it)
            (it.layoutParams as TableRow.LayoutParams).apply {
                // The icon cell is 24dp high and centred vertically in the row.
                height = 24f.dpToPx
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * Only the value cell reacts to taps here, not the rest of the row.
     */
    private fun createClickableAddressColumn(item: AddressClickableLabelValue, tableRow: TableRow) {
        createUnderlinedValueTextView(item.value.orEmpty()).also {
            tableRow.addView(it)
            (it.layoutParams as TableRow.LayoutParams).apply {
                setMargins(5, 0, 5, 0)
                width = 0
                weight = 1.0f
            }
            // createUnderlinedValueTextView makes the text selectable, which also makes it
            // focusable in touch mode. Turning that off lets the first tap reach the click
            // listener instead of first giving the view focus.
            it.isFocusableInTouchMode = false
            it.setOnClickListener {
                item.value?.let { address ->
                    item.clicked.invoke(address)
                }
            }
        }
    }

    /**
     * This overload only builds the ImageView; the one above adds it to the row and sets its size.
     */
    private fun createImageColumn(@DrawableRes resId: Int): ImageView {
        return ImageView(context).apply {
            setImageResource(resId)
            val tv = TypedValue()
            // Resolves the theme's borderless selectable background so the icon shows touch
            // feedback. The result is used through its resourceId.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                tv,
                true
            )
            setBackgroundResource(tv.resourceId)
        }
    }
}
