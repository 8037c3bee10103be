package com.alsavia.ui.agent.listing

import android.os.Bundle
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.common.extensionfunctions.putFavoriteStatusType

/**
 * Screen of the listings linked to a contact (or to the signed-in client when no contact id is
 * given) under one favorite status type; the action bar shows the given title. A listing of the
 * list opens in the bottom sheet.
 */
class LinkedListingActivity : ListingBottomSheetActivity() {

    enum class IntentKey(val key: String) {
        CONTACT_ID("contactId"),
        FAVORITES_STATUS("favoritesStatus"),
        ACTIONBAR_TITLE("actionBarTitle");
    }

    override fun getActivityLayout(): Int = R.layout.linked_listing_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.getString(IntentKey.ACTIONBAR_TITLE.key)?.let { title = it }
        // After recreation the fragment manager has already restored the list.
        if (supportFragmentManager.findFragmentById(R.id.linkedListingFrameLayout) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.linkedListingFrameLayout, LinkedListingFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun getBundle(contactId: String?, favoriteStatusType: FavoriteStatusType, title: String?): Bundle =
            Bundle().apply {
                putString(IntentKey.CONTACT_ID.key, contactId)
                putFavoriteStatusType(IntentKey.FAVORITES_STATUS.key, favoriteStatusType)
                putString(IntentKey.ACTIONBAR_TITLE.key, title)
            }

        @JvmStatic
        fun getBundle(title: String?): Bundle =
            Bundle().apply {
                putString(IntentKey.ACTIONBAR_TITLE.key, title)
            }
    }
}
