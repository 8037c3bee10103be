/*
 * Four automatic post kinds: new, price reduction, sold and open house.
 */
package com.quanelor.data_old.facebook

enum class AutoPostType {
    NEW,
    PRICE_REDUCTION,
    SOLD,
    OPEN_HOUSE
}
