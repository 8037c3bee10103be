/*
 * Holds the tour pages and labels; defaults mean nothing has been loaded yet.
 */
package com.quanelor.presentation.ui.viewTour

import com.quanelor.data.viewtour.ViewTour

data class ViewTourViewState(
    val viewTours: List<ViewTour> = emptyList(),
    val seeMoreLabel: String = "",
    val skipLabel: String = "",
    val lastViewTourButtonLabel: String = "",
)
