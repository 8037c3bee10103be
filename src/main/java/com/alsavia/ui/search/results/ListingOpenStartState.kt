package com.alsavia.ui.search.results

/**
 * Simple enumeration to give a parameter for a listing open call on how the screen must start(in half screen or full screen).
 *
 * @see ListingOpenStartState.HALF_OPEN
 * @see ListingOpenStartState.EXPANDED
 */
enum class ListingOpenStartState {
    /**
     * HALF_OPEN starts the listing screen at half height; EXPANDED starts it full screen.
     */
    HALF_OPEN,
    EXPANDED
}
