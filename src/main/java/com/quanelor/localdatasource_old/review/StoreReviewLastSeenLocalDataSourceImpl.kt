package com.quanelor.localdatasource_old.review

import android.content.Context
import com.quanelor.interactor_old.datasource.local.review.StoreReviewLastSeenLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME
import java.util.Date

class StoreReviewLastSeenLocalDataSourceImpl(
    private val context: Context
) : StoreReviewLastSeenLocalDataSource {

    /**
     * Never seen gives the epoch, so the pause has always run out.
     */
    override fun get(): Date {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        return Date(preferences.getLong(STORE_REVIEW_LAST_SEEN_KEY, 0L))
    }

    /**
     * Stores the current time as the last time the review flow was seen.
     */
    override fun update() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.putLong(STORE_REVIEW_LAST_SEEN_KEY, System.currentTimeMillis())
        editor.apply()
    }

    override fun clean() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(STORE_REVIEW_LAST_SEEN_KEY)
        editor.apply()
    }

    companion object {
        private const val STORE_REVIEW_LAST_SEEN_KEY = "store_review_last_seen"
    }
}
