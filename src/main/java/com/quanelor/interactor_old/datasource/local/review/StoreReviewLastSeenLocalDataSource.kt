/*
 * Local store of one last-seen Date; update takes no argument.
 */
package com.quanelor.interactor_old.datasource.local.review

import java.util.Date

interface StoreReviewLastSeenLocalDataSource {

    fun get(): Date

    fun update()

    fun clean()

}
