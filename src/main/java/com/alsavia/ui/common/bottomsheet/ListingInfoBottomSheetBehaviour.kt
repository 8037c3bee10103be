package com.alsavia.ui.common.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The listing info bottom sheet behaviour, set by the layouts (app:layout_behavior). A locked sheet
 * cannot be dragged by the user; its state can still be set from code.
 */
class ListingInfoBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    fun lockBottomSheet() {
        isDraggable = false
    }

    fun unlockBottomSheet() {
        isDraggable = true
    }
}
