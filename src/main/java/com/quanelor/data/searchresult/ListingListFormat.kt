/*
 * Declares two alternative listing list formats: LEGACY and NEW.
 */
package com.quanelor.data.searchresult

enum class ListingListFormat {
    LEGACY,
    NEW
}
