/*
 * Declares cached-favorite operations scoped by contact, listing and status type, and inherits
 * transactions from Transacter. Each select comes in two forms: one yields ContactFavoriteCache
 * rows, and the other hands the six columns to a mapper.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ContactFavoriteCacheModelQueries : Transacter {
    fun add(contactFavoriteCache: ContactFavoriteCache)

    fun clearCache()

    fun clearContactCache(contact_id: String)

    fun deleteFromStatusType(
        listing_id: String,
        favorite_status_type: Int,
        contact_id: String
    )

    /**
     * Takes two status values; the trailing underscore only keeps the second name distinct, since
     * Kotlin rejects duplicate parameter names.
     */
    fun move(
        favorite_status_type: Int,
        contact_id: String,
        listing_id: String,
        favorite_status_type_: Int
    )

    fun selectAllAscending(contact_id: String): Query<ContactFavoriteCache>

    /**
     * The mapper's parameters match ContactFavoriteCache's constructor in order and type, so
     * ::ContactFavoriteCache can be passed as the mapper.
     */
    fun <T : Any> selectAllAscending(
        contact_id: String,
        mapper: (
            listing_id: String,
            contact_id: String,
            favorite_status_type: Int,
            creation_date: Long?,
            origin: String,
            is_read: Boolean
        ) -> T
    ): Query<T>

    fun selectAllDescending(contact_id: String): Query<ContactFavoriteCache>

    fun <T : Any> selectAllDescending(
        contact_id: String,
        mapper: (
            listing_id: String,
            contact_id: String,
            favorite_status_type: Int,
            creation_date: Long?,
            origin: String,
            is_read: Boolean
        ) -> T
    ): Query<T>

    /**
     * Takes a collection of listing ids but only a single contact and a single status type.
     */
    fun selectFromListingIdsAndStatusType(
        contact_id: String,
        listing_id: Collection<String>,
        favorite_status_type: Int
    ): Query<ContactFavoriteCache>

    fun <T : Any> selectFromListingIdsAndStatusType(
        contact_id: String,
        listing_id: Collection<String>,
        favorite_status_type: Int,
        mapper: (
            listing_id: String,
            contact_id: String,
            favorite_status_type: Int,
            creation_date: Long?,
            origin: String,
            is_read: Boolean
        ) -> T
    ): Query<T>

    /**
     * Argument order here is contact, listing, status, while deleteFromStatusType, markAsRead and
     * markAsUnread take listing, status, contact. Both ids are Strings, so swapping them still
     * compiles.
     */
    fun select(
        contact_id: String,
        listing_id: String,
        favorite_status_type: Int
    ): Query<ContactFavoriteCache>

    fun <T : Any> select(
        contact_id: String,
        listing_id: String,
        favorite_status_type: Int,
        mapper: (
            listing_id: String,
            contact_id: String,
            favorite_status_type: Int,
            creation_date: Long?,
            origin: String,
            is_read: Boolean
        ) -> T
    ): Query<T>

    fun markAsRead(
        listing_id: String,
        favorite_status_type: Int,
        contact_id: String
    )

    fun markAsUnread(
        listing_id: String,
        favorite_status_type: Int,
        contact_id: String
    )
}
