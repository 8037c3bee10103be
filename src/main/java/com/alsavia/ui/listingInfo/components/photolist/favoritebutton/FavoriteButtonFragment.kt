/*
 * Shows a Compose favorite button for one listing and ties it to two view models: a favorites view
 * model shared through Koin, and the listing view model owned by the nearest ancestor
 * ListingInfoFragment. Once the view exists, each listing summary from the listing view model is
 * loaded into the favorites view model along with the status type from the navigation config, and
 * clicks toggle the status there. The favorites view model's flows drive the rest: authentication
 * errors open the sign-in activity, messages become toasts, and picker events open a popup whose
 * choice goes back to it. An OK sign-in result resumes the pending favorite action.
 */
package com.alsavia.ui.listingInfo.components.photolist.favoritebutton

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.mobile.presentation.ui.favorite.MyFavoriteButton
import com.quanelor.presentation.ui.favorite.FavoriteStatusTypePickerEvent
import com.quanelor.presentation.ui.favorite.MyFavoritesListingViewModel
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.externalSSO.SingleSingOnActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.ListingInfoBaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.alsavia.data.ActivityConstant

/**
 * A [FavoriteButtonFragment] to handling the different favorite statuses of a listing
 */
class FavoriteButtonFragment : ListingInfoBaseFragment() {


    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * The config arrives as a JSON string in the navigation arguments and is parsed once, on first
     * use; both the view model factory and the summary observer read it.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(
            args.listingInfoConfig, ListingInfoConfig::class.java
        )
    }

    /**
     * Walks up the parent chain until a ListingInfoFragment is found, so this fragment reuses that
     * ancestor's ListingInfoViewModel however deeply it is nested. If no ancestor is one, the loop
     * ends at null and the !! throws at first access, which is in onViewCreated.
     */
    private val listingInfoViewModel: ListingInfoViewModel by lazy {
        var currentFragment: Fragment? = parentFragment
        while (currentFragment !is ListingInfoFragment && currentFragment != null) {
            currentFragment = currentFragment.parentFragment
        }


        // retrieve here the data from the ListingInfoViewModel
        ViewModelProvider(
            currentFragment!!,
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }

    // ViewModel(s) //
    internal val myFavoriteListingViewModel: MyFavoritesListingViewModel by sharedViewModel()


    /**
     * These collectors run on the fragment's own lifecycleScope rather than the view's, so they
     * keep running across view recreation until the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observe error messages from the MyFavoritesListingViewModel
        observeFavoritesException()
        observeFavoriteMessage()
    }

    private fun observeFavoritesException() = lifecycleScope.launch {
        myFavoriteListingViewModel.exceptionThrowable.collectLatest {
            handleFavoritesException(it)
        }
    }

    /**
     * Only AuthenticationRequiredException is acted on. It opens the sign-in activity with
     * FROM_SETTINGS set to false, and the outcome comes back to onActivityResult under the same
     * request code. Other throwables are ignored here.
     */
    internal fun handleFavoritesException(pThrowable: Throwable) {
        when (pThrowable) {
            is AuthenticationRequiredException -> {
                val intent = Intent(context, SingleSingOnActivity::class.java)
                intent.putExtra("FROM_SETTINGS", false)
                startActivityForResult(intent, ActivityConstant.REQUEST_CODE_SSO_AUTHENTICATION)
            }
            else -> {
            }
        }
    }


    private fun observeFavoriteMessage() {
        lifecycleScope.launch {
            myFavoriteListingViewModel.favoriteMessage.collectLatest { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The fragment's whole view is this one button. collectAsState recomposes it whenever
     * isFavorite changes, and a click only delegates to toggleFavoriteStatusType.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {

        return ComposeView(requireContext()).apply {
            setContent {
                MyFavoriteButton(
                    isFavorite = myFavoriteListingViewModel.isFavorite.collectAsState().value,
                    onClick = {
                        myFavoriteListingViewModel.toggleFavoriteStatusType()
                    }
                )
            }
        }
    }


    // Override Method(s): //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen listing summary to check if it is favorite
        observeListingSummary()

        // listen favorite status type picker event
        observeFavoriteStatusTypePickerEvent()
    }

    /**
     * Each emitted summary reloads the favorite state, and a null summary makes the !! throw. When
     * the config has no favoriteStatusType, UNDEFINED is passed instead.
     */
    private fun observeListingSummary() {
        listingInfoViewModel.listingSummary.observe(viewLifecycleOwner) {
            myFavoriteListingViewModel.load(
                it!!,
                listingInfoConfig.favoriteStatusType ?: FavoriteStatusType.UNDEFINED
            )
        }
    }

    /**
     * Collection is tied to the view lifecycle, so it stops when the view is destroyed and starts
     * again with the next onViewCreated.
     */
    private fun observeFavoriteStatusTypePickerEvent() =
        viewLifecycleOwner.lifecycleScope.launch {
            myFavoriteListingViewModel.favoriteStatusTypePickerEvent.collectLatest(::showFavoriteStatusPicker)
        }

    /**
     * The popup goes into the child fragment manager under a fixed tag, and the status picked in
     * it is passed to updateFavoriteStatusType.
     */
    internal fun showFavoriteStatusPicker(favoriteStatusTypePickerEvent: FavoriteStatusTypePickerEvent) {
        val frag = ClientFavoritePopupWindow(
            favoriteStatusTypePickerEvent
        ) {
            myFavoriteListingViewModel.updateFavoriteStatusType(it)
        }
        frag.show(childFragmentManager, "ClientFavoritePopupWindow")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result of the sign-in screen resumes the favorite action that needed
            // authentication. Any other result leaves it pending.
            resultCode != Activity.RESULT_OK || requestCode != ActivityConstant.REQUEST_CODE_SSO_AUTHENTICATION -> return
            else -> myFavoriteListingViewModel.resumePendingTransaction()
        }
    }


}
