/*
 * Supplies the pages of the tabbed saved-search screen. Page 0 is the regular saved-search list.
 * Page 1, the matrix-search list, exists only while matrix saved searches are enabled. getCount
 * sets how many pages there are, and getItem and getPageTitle turn each position into a fragment
 * and a title.
 */
package com.alsavia.ui.savedsearch

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alsavia.R
import com.alsavia.ui.common.SmartFragmentStatePagerAdapter
import com.alsavia.ui.utils.matrix.MatrixUtil

/**
 * Adapter for saved search pages.
 */
class SavedSearchPageAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : SmartFragmentStatePagerAdapter<SavedSearchFragment>(fragmentManager) {

    override fun getItem(position: Int): SavedSearchFragment {
        // Every position other than 0 yields the matrix fragment and title, so this mapping
        // depends on getCount returning at most 2.
        return when (position) {
            0 -> SavedSearchFragment.newInstance(SavedSearchType.SAVE_SEARCH)
            else -> SavedSearchFragment.newInstance(SavedSearchType.MATRIX_SEARCH)
        }
    }

    override fun getCount(): Int {
        return when {
            this.matrixAccess() -> 2
            else -> 1
        }
    }

    /**
     * Check if matrix access is enabled.
     *
     * @return True if matrix access is enabled, false otherwise.
     */
    private fun matrixAccess(): Boolean {
        return MatrixUtil.isMatrixSavedSearchEnabled()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.saved_search_tab_title)
            else -> context.getString(R.string.save_matrix_search_title)
        }
    }
}
