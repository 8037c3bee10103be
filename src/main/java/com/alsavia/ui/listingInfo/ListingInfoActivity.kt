/*
 * Hosts the listing info navigation graph on tablets and returns to its caller what the listing
 * screen changed. The config is parsed once from a JSON extra and is also passed to the view-model
 * factory. On resume, a phone closes the activity, while a tablet reloads the configured listing.
 * finish copies the dirty flag and the read listing ids from the view model into result extras,
 * sets RESULT_OK only if an extra was added, and then slides the sheet down.
 */
package com.alsavia.ui.listingInfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity

class ListingInfoActivity : ListingBottomSheetActivity() {
  enum class ResultExtraKey(val key: String) {
    LISTING_IDS_LIST_MARKED_AS_READ("listingIdsMarkedAsRead"),
    PARENT_LISTINGS_LIST_IS_DIRTY("parentListingsListIsDirty")
  }

  private val config by lazy {
    val gson = Gson()
    val json = intent.getStringExtra("listingInfoConfig") ?: ""
    gson.fromJson(json, ListingInfoConfig::class.java)
  }

  @LayoutRes
  override fun getActivityLayout() = R.layout.common_navigation_controller_activity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val nav = findNavController(R.id.mainNavHostFragment)
    nav.setGraph(R.navigation.listing_info_nav_graph, intent.extras)
  }

  override fun onResume() {
    super.onResume()
    if (!isTablet()) {
      finish()
    } else {
      getListingInfoViewModel()?.apply {
        loadListing(config.listingId)
        refreshListingDetail()
      }
    }
  }

  override fun finish() {
    val result = Intent()
    getListingInfoViewModel()?.apply {
      if (parentListingListIsDirty) {
        result.putExtra(ResultExtraKey.PARENT_LISTINGS_LIST_IS_DIRTY.key, true)
      }

      if (listingIdsListToRefreshAsRead.isNotEmpty()) {
        result.putExtra(
          ResultExtraKey.LISTING_IDS_LIST_MARKED_AS_READ.key,
          listingIdsListToRefreshAsRead.toTypedArray()
        )
      }
    }

    result.extras?.let {
      if (it.size() > 0) {
        setResult(Activity.RESULT_OK, result)
      }
    }
    super.finish()
    overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom)
  }

  private fun getListingInfoViewModel(): ListingInfoViewModel? {
    supportFragmentManager.findFragmentById(R.id.mainNavHostFragment)?.apply {
      // The view model is scoped to the nav host's first child fragment, so it is found only while
      // that fragment is a ListingInfoFragment. Otherwise this returns null.
      childFragmentManager.fragments[0].also {
        if (it is ListingInfoFragment) {
          return ViewModelProvider(
            it,
            ListingInfoViewModelFactory(config)
          ).get(ListingInfoViewModel::class.java)
        }
      }
    }
    return null
  }
}
