/*
 * Shows a scrolling list of listing summaries, one ListingSummaryContainer per row, and adds
 * favorite data and multi-selection on top of SelectableAdapter. The constructor copies the
 * listings and reads, once, the days-on-market banner config and whether the running app is not
 * the consumer one. onBindViewHolder fills each row with its position flags, the listing, the
 * favorite found by listing id and status type, and its selection state. updateData and the
 * read-flag methods change the shared list or favorites, then redraw every row. Each holder passes
 * clicks and long clicks to OnAdapterEventListener by the row's current binding position.
 */
package com.alsavia.ui.search.results.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig;
import com.quanelor.data.listing.favorite.Favorite;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.listing.favorite.Favorites;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor;
import com.quanelor.mobile.presentation.ui.listing.ListingSummaryContainer;
import com.alsavia.ui.common.component.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class ListingListAdapter extends SelectableAdapter<ListingListAdapter.ListingHolder> {

    private Context mContext;
    /**
     * A private copy of the caller's list, made by both the constructor and updateData, so outside
     * changes to that list do not shift rows.
     */
    private ArrayList<ListingSummary> mListings;
    private Favorites mFavorites;
    private FavoriteStatusType mFavoriteStatusType;
    private boolean mIsClientLinkedListing;
    private final OnAdapterEventListener mOnAdapterEventListener;
    private final DaysOnMarketBannerConfig mDaysOnMarketBannerConfig;
    private boolean mIsAgentApplication;

    ListingListAdapter(Context pContext, final List<ListingSummary> pListings, FavoriteStatusType pFavoriteType, Favorites pFavorites,
                       boolean pIsClientLinkedListing, final OnAdapterEventListener pOnAdapterEventListener) {
        super();
        mContext = pContext;
        mListings = new ArrayList<>();
        mFavoriteStatusType = pFavoriteType;
        mFavorites = pFavorites;
        mIsClientLinkedListing = pIsClientLinkedListing;
        if (pListings != null) {
            mListings.addAll(pListings);
        }
        mOnAdapterEventListener = pOnAdapterEventListener;
        // Read only here, so every holder gets the same config; updateData does not refresh it.
        mDaysOnMarketBannerConfig = KoinJavaComponent.<GetDaysOnMarketBannerConfigInteractor>inject(GetDaysOnMarketBannerConfigInteractor.class).getValue().execute();
        // Agent means the current application config is not the consumer one; together with
        // mIsClientLinkedListing this decides the favorite banner.
        mIsAgentApplication = !KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue().execute()
                        .isConsumer();
    }

    @Override
    public void setIsInSelectionMode(boolean isInSelectionMode) {
        super.setIsInSelectionMode(isInSelectionMode);
        // Each position is notified so every row rebinds and takes the new mode through
        // setSelectionMode in onBindViewHolder.
        for(int i = 0 ; i < getItemCount(); i++){
            notifyItemChanged(i);
        }
    }
    //
    // Adapter.
    //

    @Override
    public ListingHolder onCreateViewHolder(final ViewGroup pParent, final int pViewType) {
        // The container is the whole item view; parent and view type are ignored, so every row has
        // the same type.
        final ListingSummaryContainer listingSummaryContainer = new ListingSummaryContainer(mContext, null, 0);
        // This is set when the holder is created, and set again in onBindViewHolder.
        listingSummaryContainer.setFavoriteBannerAvailable(mIsClientLinkedListing && mIsAgentApplication);
        listingSummaryContainer.setDaysOnMarketBannerConfig(mDaysOnMarketBannerConfig);
        return new ListingHolder(listingSummaryContainer, mOnAdapterEventListener);
    }



    @Override
    public void onBindViewHolder(final ListingHolder pHolder, final int pPosition) {
        final ListingSummary listing = mListings.get(pPosition);
        pHolder.mListingSummaryContainer.setFirstListing(pPosition == 0);
        // With 3 items only position 2 is last; with 1 item, position 0 is both first and last.
        pHolder.mListingSummaryContainer.setLastListing(pPosition == getItemCount() - 1);
        // Set again here because updateData can change mIsClientLinkedListing after the holder was
        // built.
        pHolder.mListingSummaryContainer.setFavoriteBannerAvailable(mIsClientLinkedListing && mIsAgentApplication);
        pHolder.mListingSummaryContainer.setListing(listing);
        pHolder.mListingSummaryContainer.setFavorite(getFavorite(listing));
        // Selection shows only in selection mode, so positions still marked in the base class
        // don't highlight rows outside it.
        pHolder.mListingSummaryContainer.setSelectedState(isInSelectionMode() && isSelected(pPosition));
        // keeps the selection mode of a recycled view in sync with the adapter
        pHolder.mListingSummaryContainer.setSelectionMode(isInSelectionMode());
    }

    /**
     * Returns an empty Favorite when no Favorites are set or none matches the listing id under the
     * current status type, so the container never gets null.
     */
    private Favorite getFavorite(ListingSummary listing) {
        Favorite favorite = null;
        Favorites favorites = mFavorites;
        if (favorites == null) {
            return new Favorite();
        }

        favorite = favorites.getFavorite(listing.getId(), mFavoriteStatusType);
        return favorite == null ? new Favorite() : favorite;
    }

    /**
     * Unlike the constructor, pListings must not be null; pIsClientLinkedListing is unboxed into a
     * boolean, so null throws NullPointerException.
     */
    void updateData(List<ListingSummary> pListings, FavoriteStatusType pFavoriteType, Favorites pFavorites, Boolean pIsClientLinkedListing) {
        mListings = new ArrayList<>(pListings);
        mFavorites = pFavorites;
        mIsClientLinkedListing = pIsClientLinkedListing;
        mFavoriteStatusType = pFavoriteType;
        notifyDataSetChanged();
    }

	/*
     * Mark listings as read
	 */

    public void removeUnreadFlagForListingIds(List<String> listingIds) {
        // Needs mFavorites to be set; every row is redrawn so the unread flags disappear.
        mFavorites.updateReadStatus(listingIds, mFavoriteStatusType);
        notifyDataSetChanged();
    }

    public void removeUnreadFlags() {
        mFavorites.updateReadStatus(mFavoriteStatusType);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mListings != null ? mListings.size() : 0;
    }

    /**
     * Positions come from SelectableAdapter and index into the current list, so they must stay
     * below its size.
     */
    List<ListingSummary> getSelectedItems() {
        final List<ListingSummary> selectedListings = new ArrayList<>();
        if (getSelectedItemCount() > 0) {
            for (final int i : getSelectedItemsPositions()) {
                selectedListings.add(mListings.get(i));
            }
        }
        return selectedListings;
    }

    public ListingSummary getItem(int pPosition) {
        return mListings.get(pPosition);
    }

    //
    // Interface.
    //

    public interface OnAdapterEventListener {
        void onItemClicked(int pPosition);

        boolean onItemLongClicked(int pPosition);
    }

    //
    // Holder.
    //

    public static class ListingHolder extends RecyclerView.ViewHolder {


        ListingSummaryContainer mListingSummaryContainer;

        /**
         * Listeners read getBindingAdapterPosition at click time, so the position reflects the
         * row's current binding, or NO_POSITION when it has none.
         */
        ListingHolder(final ListingSummaryContainer pListingSummaryContainer, final OnAdapterEventListener pOnAdapterEventListener) {
            super(pListingSummaryContainer);

            mListingSummaryContainer = pListingSummaryContainer;
            mListingSummaryContainer.setOnClickListener(summary -> {
                if (pOnAdapterEventListener != null) {
                    pOnAdapterEventListener.onItemClicked(getBindingAdapterPosition());
                }
                return Unit.INSTANCE;
            });

            // With a listener present, the long click is passed on and then the row's selected
            // look is toggled; the listener's return value is not used.
            mListingSummaryContainer.setOnLongClickListener((Function1<ListingSummary, Unit>) summary -> {
                if (pOnAdapterEventListener != null) {
                    pOnAdapterEventListener.onItemLongClicked(getBindingAdapterPosition());
                    // Toggles the selected state of the listing
                    mListingSummaryContainer.toggleSelection();
                }
                return Unit.INSTANCE;
            });

        }
    }
}
