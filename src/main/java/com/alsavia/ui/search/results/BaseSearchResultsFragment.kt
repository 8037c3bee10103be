/*
 * Base for search result screens that keeps favorites in a view model shared with the activity.
 * onCreate initializes that model with a sort filter chosen by the subclass, then starts
 * collectors for its errors and messages on the fragment lifecycle. Favorite lists reach the
 * subclass's handleFavorites only once it calls observeFavorites. An authentication error opens
 * the sign-on activity, and each favorite message is shown as a long toast.
 */
package com.alsavia.ui.search.results

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import com.quanelor.presentation.ui.savedsearch.SavedSearchesResultsViewModel
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.extensionfunctions.toFavoriteSortFilter
import com.alsavia.ui.externalSSO.SingleSingOnActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import com.alsavia.data.ActivityConstant

abstract class BaseSearchResultsFragment : BaseNavigationFragment() {

    // Shared with the hosting activity
    protected val myFavoritesViewModel: MyFavoritesViewModel by lazy {
        getSharedViewModel()
    }

    /**
     * Not used in this class; being lazy, it is resolved on first use by a subclass.
     */
    protected val savedSearchesResultsViewModel: SavedSearchesResultsViewModel by lazy {
        getSharedViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the collectors start, so getSortFilter is called on the subclass during
        // onCreate and must not rely on its view.
        myFavoritesViewModel.initialize(getFavoriteSortFilter())

        observeFavoritesException()
        observeFavoriteMessage()
    }

    // Falls back to a descending sort when no listing sort filter applies
    private fun getFavoriteSortFilter(): FavoriteSortFilter =
        getSortFilter()?.toFavoriteSortFilter() ?: FavoriteSortFilter(
            direction = SortFilterDirection.DESCENDING
        )

    /**
     * Not started in onCreate; a subclass must call this from onViewCreated. The collector ends
     * with the view, and collectLatest cancels an unfinished handleFavorites when a newer list
     * arrives.
     */
    protected fun observeFavorites() = viewLifecycleOwner.lifecycleScope.launch {
        myFavoritesViewModel.favorites.collectLatest(this@BaseSearchResultsFragment::handleFavorites)
    }

    /**
     * Scoped to the fragment rather than its view, so this collector survives view recreation and
     * runs until the fragment is destroyed.
     */
    private fun observeFavoritesException() = lifecycleScope.launch {
        myFavoritesViewModel.exceptionThrowable.collectLatest(this@BaseSearchResultsFragment::handleFavoritesException)
    }

    /**
     * Any other kind of error is ignored here.
     */
    internal fun handleFavoritesException(cause: Throwable) {
        if (cause is AuthenticationRequiredException) {
            val intent = Intent(context, SingleSingOnActivity::class.java)
            intent.putExtra("FROM_SETTINGS", false)
            // The result returns to onActivityResult under this request code.
            startActivityForResult(intent, ActivityConstant.REQUEST_CODE_SSO_AUTHENTICATION)
        }
    }

    private fun observeFavoriteMessage() {
        lifecycleScope.launch {
            myFavoritesViewModel.favoriteMessage.collectLatest { favoriteMessage ->
                Toast.makeText(
                    context,
                    favoriteMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Read only once, in onCreate, so a later change to the filter does not re-initialize the
     * favorites model here.
     */
    abstract fun getSortFilter(): ListingSortFilter?

    abstract fun handleFavorites(favorites: List<Favorite>)
}
