package com.alsavia.ui.common.bindingadapter

import androidx.databinding.BindingAdapter

import com.alsavia.ui.profile.LabelBadgeInfoLayout

/**
 * Shows the progress bar of the layout while loading, hides it otherwise.
 */
@BindingAdapter(value = ["progressBarVisibility"], requireAll = false)
fun progressBarVisibility(layout: LabelBadgeInfoLayout, isLoading: Boolean) {
    if (isLoading) {
        layout.showProgressBar()
    } else {
        layout.hideProgressBar()
    }
}
