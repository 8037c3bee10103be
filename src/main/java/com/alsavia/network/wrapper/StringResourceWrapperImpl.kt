/*
 * Supplies a localized label for sorting favorites by date. It looks up the Android Context from
 * Koin on each call, so Koin must already provide a Context.
 */
package com.alsavia.network.wrapper

import android.content.Context
import com.quanelor.remotedatasource_old.getrequests.wrapper.StringResourceWrapper
import com.alsavia.R
import org.koin.java.KoinJavaComponent

class StringResourceWrapperImpl : StringResourceWrapper {
    override fun getFavoriteSortFilterByDateLabel(): String {
        return KoinJavaComponent.inject<Context>(Context::class.java).value.getString(R.string.listings_sort_by_favorite_date_label)
    }
}
