/*
 * Shows a popup menu with three favorite-status rows and reports the user's choice through a
 * callback. The init block inflates the binding, sets the window to wrap its content, be
 * focusable, have a transparent background and close on outside touches. It then wires each row
 * with initFavoriteStatusPopupOption, which labels the row as add, remove or move based on the
 * status already selected. A row click passes its status, or null when it matches the current one,
 * to the callback and then dismisses the popup.
 */
package com.alsavia.ui.common.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.alsavia.R
import com.alsavia.databinding.CommonFavoriteStatusesPopupBinding
import com.alsavia.ui.utils.UnitUtil

class FavoriteStatusesPopupWindow(
    private val context: Context,
    private val selectedFavoriteStatusType: FavoriteStatusType?,
    private val onSelectFavoriteStatusListener: (FavoriteStatusType?) -> Unit
) : PopupWindow(context) {

    init {
        with(CommonFavoriteStatusesPopupBinding.inflate(LayoutInflater.from(context))) {
            contentView = root
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            // A transparent background leaves only the inflated layout's own appearance visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Outside events are delivered because isOutsideTouchable is set below; they dismiss
            // the popup and are consumed, while all other events return false so the rows still
            // get their clicks.
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    dismiss()
                    return@setTouchInterceptor true
                }

                return@setTouchInterceptor false
            }
            isOutsideTouchable = true

            // Each row is bound to one status and that status's label resource.
            initFavoriteStatusPopupOption(
                favoritesLayout,
                favoritesTextView,
                FavoriteStatusType.FAVORITE,
                R.string.common_favorite_status_favorites
            )

            initFavoriteStatusPopupOption(
                possibilitiesLayout,
                possibilitiesTextView,
                FavoriteStatusType.POSSIBILITY,
                R.string.common_favorite_status_possibilities
            )

            initFavoriteStatusPopupOption(
                discardedLayout,
                discardedTextView,
                FavoriteStatusType.REJECTED,
                R.string.common_favorite_status_rejected
            )
        }
    }

    private fun initFavoriteStatusPopupOption(
        linearLayout: LinearLayout,
        textView: TextView,
        favoriteStatusType: FavoriteStatusType,
        favoriteStatusLabelResId: Int,
    ) {
        // The label is fetched once and inserted into whichever of the three action strings
        // applies.
        val favoriteStatusLabel = context.getString(favoriteStatusLabelResId)

        // Example: with POSSIBILITY selected, the possibilities row reads as remove-from and the
        // other two rows read as move-to; with nothing selected, all three rows read as add-to.
        textView.text = when (selectedFavoriteStatusType) {
            null -> context.getString(
                R.string.common_action_favorite_statuses_add_to, favoriteStatusLabel
            )
            favoriteStatusType -> context.getString(
                R.string.common_action_favorite_statuses_remove_from, favoriteStatusLabel
            )
            else -> context.getString(
                R.string.common_action_favorite_statuses_move_to, favoriteStatusLabel
            )
        }

        // Selecting the current status clears it (null)
        linearLayout.setOnClickListener(
            OnFavoriteStatusClickListener(
                if (favoriteStatusType == selectedFavoriteStatusType) null else favoriteStatusType
            )
        )
    }

    /**
     * Holds the value handed to the callback, where null means the status is cleared.
     */
    private inner class OnFavoriteStatusClickListener(var favoriteStatusType: FavoriteStatusType?) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // The callback runs before the popup is dismissed.
            onSelectFavoriteStatusListener(favoriteStatusType)

            dismiss()
        }

    }

    fun show(view: View) {
        // The view supplies the window to show in, and both offsets are converted from dip to
        // pixels and truncated to Int.
        showAtLocation(view, Gravity.END, UnitUtil.dipToPx(5f).toInt(), -UnitUtil.dipToPx(40f).toInt())
    }

}
