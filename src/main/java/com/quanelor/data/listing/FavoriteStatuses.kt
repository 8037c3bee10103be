/*
 * Holds two string lists, favorites and unread favorites, both empty by default.
 */
package com.quanelor.data.listing

data class FavoriteStatuses(val favorites: List<String> = listOf(),
                            val unreadFavorites: List<String> = listOf())
