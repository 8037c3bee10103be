/*
 * Builds a ListingUrl from a listing record. The share and print links come from top-level keys,
 * and the "vtours" array becomes a list of labelled Url entries. A blank label is replaced by a
 * localized name from the string-resource interactor plus a position number.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Url
import com.quanelor.data.listing.ListingUrl
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingUrlRemoteEntityMapper(
    private val getStringResourceInteractor: GetStringResourceInteractor
) {

    /**
     * Url and Description are read inside each element of the "vtours" array, not at the top
     * level.
     */
    private object RemoteListingsUrlKey {
        const val ShareableUrl = "shr_url"
        const val PrintUrl = "print_url"
        const val VirtualToursSection = "vtours"

        object VirtualToursSectionKey {
            const val Url = "url"
            const val Description = "description"
        }
    }

    fun toListingUrl(data: Map<String, Any?>) = ListingUrl(
        shareUrl = Url(RemoteServiceUtil.getKeyValueAsString(RemoteListingsUrlKey.ShareableUrl, data, "")),
        printUrl = Url(RemoteServiceUtil.getKeyValueAsString(RemoteListingsUrlKey.PrintUrl, data, "")),
        virtualTourUrls = data.parseVirtualTourUrls()
    )

    /**
     * The mapIndexed result is thrown away, because it only runs to add entries into the list
     * being built. The index counts map elements only, so a blank description on the second map
     * ends in " #2" even if a non-map element came first. A missing "vtours" key leaves the list
     * empty.
     */
    private fun Map<String, Any?>.parseVirtualTourUrls() = mutableListOf<Url>().apply {
        RemoteServiceUtil.getKeyValueAsList(RemoteListingsUrlKey.VirtualToursSection, this@parseVirtualTourUrls)
            ?.filterIsInstance<Map<String, Any?>>()
            ?.mapIndexed { index, map ->
                // Tours without a description get a numbered default label
                val desc = RemoteServiceUtil.getKeyValueAsString(
                    RemoteListingsUrlKey.VirtualToursSectionKey.Description, map, ""
                )!!
                    .ifBlank {
                        getStringResourceInteractor.execute(StringId.LISTING_ACTIONBAR_MENU_VIRTUAL_VISIT) + " #${index + 1}"
                    }

                val url = RemoteServiceUtil.getKeyValueAsString(RemoteListingsUrlKey.VirtualToursSectionKey.Url, map, "")
                add(Url(url, desc))
            }
    }
}
