/*
 * Enumerates three review responses, positive, negative or skip, each with a lowercase key.
 */
package com.quanelor.data_old.tracker

enum class StoreReviewActionValue(val key: String) {
    POSITIVE("positive"),
    NEGATIVE("negative"),
    SKIP("skip")
}
