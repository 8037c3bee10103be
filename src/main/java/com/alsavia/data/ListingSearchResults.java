/*
 * Holds one page of listing search results with its counts and criteria, plus two lazily built
 * views of the listings. One view is the list of listing ids; the other groups listings that share
 * a location or an address hash. setListings drops both cached views so the next getter rebuilds
 * them from the new list. isRentalSearchOnly reads the rental/sale criterion from the criteria
 * map.
 */
package com.alsavia.data;

import com.quanelor.core.DataUtil;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListingSearchResults {
    private final int lngLatCount;
    private final int searchCount;
    /**
     * Fixed at the size of the list passed to the constructor; setListings does not update it.
     */
    private final int listingsCount;
    private final Map<String, Object> criteria;
    private Map<String, List<ListingSummary>> groupedListings;
    private List<String> listingIds;
    private List<String> unreadListingIds;
    private List<ListingSummary> listings;

    /**
     * listings must not be null, since its size is read here.
     */
    public ListingSearchResults(List<ListingSummary> listings, List<String> unreadListingIds, int searchCount, int listingCount, int lngLatCount, Map<String, Object> criteria) {
        this.listings = listings;
        this.unreadListingIds = unreadListingIds;
        this.lngLatCount = lngLatCount;
        this.searchCount = searchCount;
        this.listingsCount = listings.size();
        this.criteria = criteria;
    }

    public List<ListingSummary> getListings() {
        return listings;
    }

    public List<String> getUnreadListingIds() {
        return unreadListingIds;
    }

    /**
     * Built on first call in the same order as listings. Because the check is for empty rather
     * than null, an empty result is simply rebuilt on each call.
     */
    public List<String> getListingIds() {
        if (DataUtil.isEmpty(listingIds)) {
            listingIds = new ArrayList<>();
            for (ListingSummary listing : listings) {
                listingIds.add(listing.getId());
            }
        }
        return listingIds;
    }

    public void setListings(List<ListingSummary> listings) {
        this.listings = listings;
        // The id cache and the grouping cache are cleared so they are rebuilt from the new listings.
        listingIds = null;
        groupedListings = null;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public int getListingsCount() {
        return listingsCount;
    }

    public int getLngLatCount() {
        return lngLatCount;
    }

    public Map<String, Object> getCriteria() {
        return criteria;
    }

    /**
     * Returns false when criteria is null. Otherwise it returns true only if the rental/sale
     * criterion equals the RENTAL_ONLY key.
     */
    public boolean isRentalSearchOnly() {
        boolean isRentalSearchOnly = false;
        if (criteria != null) {
            String rentalSaleValue = DataUtil.getValueOrEmpty(criteria.get(GetListingsCommon.RequestKey.RENTAL_SALE.getKey()));
            isRentalSearchOnly = GetListingsCommon.RentalSaleValue.RENTAL_ONLY.getKey().equals(rentalSaleValue);
        }

        return isRentalSearchOnly;
    }

    /**
     * Each listing joins the first matching group found in a scan of every existing group. It
     * matches a member if it has a non-empty location equal to that member's location, or an equal
     * address hash. Otherwise it starts a new group keyed by its own id. Example: A and B with
     * location "1,2" give {A:[A,B]}; then C (empty location, hash 7) and D (location "3,4", hash
     * 7) give {C:[C,D]}, since C can only match by hash.
     */
    public Map<String, List<ListingSummary>> getGroupedListings() {
        if (groupedListings == null) {
            // Sized to the listing count, which is the most groups there can be.
            groupedListings = new HashMap<>(listings.size());

            for (ListingSummary newListing : listings) {
                List<ListingSummary> resultGroup = null;
                //check if lat,lng is already within the results.
                for (List<ListingSummary> groupedListing : groupedListings.values()) {
                    for (ListingSummary listing : groupedListing) {
                        //compare the location since it's the same lat,lng that was use to search.
                        if ((!newListing.getLocation().isEmpty() && newListing.getLocation().equals(listing.getLocation())) || newListing.getAddressHash() == listing.getAddressHash()) {
                            resultGroup = groupedListing;
                            // This exits only the inner loop; the outer scan continues, so a
                            // listing matching several groups is added to the last matching one in
                            // the map's value order.
                            break;//break inner loop Listings
                        }
                    }
                }

                if (resultGroup != null) {
                    resultGroup.add(newListing); //same loc, add it to existing group
                } else {
                    List<ListingSummary> newGroup = new ArrayList<>();
                    newGroup.add(newListing);
                    groupedListings.put(newListing.getId(), newGroup);
                }

            }
        }
        return groupedListings;
    }
}
