/*
 * Supplies the favorite sort-by-date filter label, which may be null.
 */
package com.quanelor.remotedatasource_old.getrequests.wrapper

interface StringResourceWrapper {
    fun getFavoriteSortFilterByDateLabel(): String?
}
