/*
 * Tells local favorite storage apart from remote storage, with no behavior attached.
 */
package com.quanelor.data.listing.favorite

enum class FavoriteStorageType {
    LOCAL,
    REMOTE,
}
