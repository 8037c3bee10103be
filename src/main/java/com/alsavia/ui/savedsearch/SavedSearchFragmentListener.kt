package com.alsavia.ui.savedsearch

/**
 * Implemented by the parent fragment or the activity hosting a [SavedSearchFragment].
 */
interface SavedSearchFragmentListener {
    fun nbItemSelectedChanged(nbItemSelected: Int)

    fun enableDeleteMode()
}
