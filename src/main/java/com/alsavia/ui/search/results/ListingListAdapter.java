/*
 * Shows search-result listing summaries as full-width cards in a RecyclerView, marking unread
 * listings and, through SelectableAdapter, selected ones. onCreateViewHolder wraps a
 * SmallListingInfoLayout in a card, and ListingHolder finds it again as the card's first child.
 * onBindViewHolder reads two shared lists, the listings and the unread ids, which updateData and
 * removeUnreadFlagForListingIds replace before redrawing every row. Clicks and long clicks go from
 * the holder to OnAdapterEventListener with the adapter position, and getSelectedItems maps
 * selected positions back to listings.
 */
package com.alsavia.ui.search.results;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quanelor.data.listing.ListingSummary;
import com.alsavia.R;
import com.alsavia.ui.common.component.SelectableAdapter;
import com.alsavia.ui.listingsummary.SmallListingInfoLayout;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} for a list of {@link ListingSummary}s to show up in the search results list.
 * It inherits multiple selection logic from {@link SelectableAdapter}.
 */
public class ListingListAdapter extends SelectableAdapter<ListingListAdapter.ListingHolder> {

    /**
     * The adapter's own copy of the listings. A null list given to the constructor leaves it
     * empty.
     */
    private ArrayList<ListingSummary> mListings;
    private ArrayList<String> mUnreadListingIds;
    private OnAdapterEventListener mOnAdapterEventListener;

    private boolean mShowRentalPriceFirst;

    private Context mContext;

    ListingListAdapter(Context context, List<ListingSummary> listings, List<String> unreadListingIds,
                       boolean showRentalPriceFirst, OnAdapterEventListener onAdapterEventListener) {
        mContext = context;
        mListings = new ArrayList<>();
        // The ids are copied, so later changes to the caller's list do not reach the adapter. A
        // null list throws NullPointerException here.
        mUnreadListingIds = new ArrayList<>(unreadListingIds);
        mShowRentalPriceFirst = showRentalPriceFirst;
        if (listings != null) {
            mListings.addAll(listings);
        }
        mOnAdapterEventListener = onAdapterEventListener;
    }

    @Override
    public ListingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is built in code rather than inflated. ListingHolder casts the card's child at
        // index 0 to this layout, so it must stay the first child added.
        SmallListingInfoLayout smallListingInfoLayout = new SmallListingInfoLayout(mContext);

        MaterialCardView cardView = new MaterialCardView(mContext, null, 0);
        LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardViewParams.setMargins(0, 0, 0, 0);
        cardView.setLayoutParams(cardViewParams);
        cardView.setRadius(0f);
        cardView.setCardElevation(mContext.getResources().getDimension(R.dimen.common_card_view_elevation_default));
        cardView.addView(smallListingInfoLayout);

        // Each holder keeps the listener it is given here, so click events go to the listener set
        // at construction.
        return new ListingHolder(cardView, mOnAdapterEventListener);
    }

    @Override
    public void onBindViewHolder(ListingHolder holder, int position) {
        ListingSummary listingSummary = mListings.get(position);
        // A listing counts as unread when its id appears anywhere in the unread list; this is a
        // linear search per bind.
        Boolean isUnread = mUnreadListingIds.contains(listingSummary.getId());
        holder.smallListingInfoLayout.bindListingInfo(listingSummary, isUnread);

        // Suffixing the position makes each row's transition name unique; row 3 gets the shared
        // string followed by "_3".
        final int adapterPosition = holder.getAdapterPosition();
        ImageView imageViewPhoto = holder.smallListingInfoLayout.getPictureImageView();
        imageViewPhoto.setTransitionName(imageViewPhoto.getContext()
                .getString(R.string.listing_info_photo_transition_name) + "_" + adapterPosition);

        // Rows are shown selected only while selection mode is active.
        boolean isSelected = isInSelectionMode() && isSelected(position);
        UIUtil.setSelectedItemBackground(holder.smallListingInfoLayout, isSelected);
        // Outside selection mode the selectable background is put back, so a recycled row does not
        // keep a highlight from earlier.
        if (!isInSelectionMode()) {
            UIUtil.setSelectableItemBackground(mContext, holder.smallListingInfoLayout);
        }
    }

    /**
     * Updates the underlying listing list. It sets the unread listings as well as the listings.
     *
     * @param listings        Arraylist of {@link ListingSummary}
     * @param unreadListingId Arraylist of {@link ListingSummary} ids (String)
     */
    void updateData(List<ListingSummary> listings, List<String> unreadListingId) {
        // Both lists are copied whole. A null argument throws NullPointerException.
        mListings = new ArrayList<>(listings);
        mUnreadListingIds = new ArrayList<>(unreadListingId);

        // Every row is redrawn because the adapter does not compute which items changed.
        notifyDataSetChanged();
    }

    /**
     * Removes the unread flags for the listing ids provided
     *
     * @param listingIds list of listing ids (String)
     */
    public void removeUnreadFlagForListingIds(List<String> listingIds) {
        // Keeps only the ids not in listingIds. For unread [a, b, c] and listingIds [b], the
        // result is [a, c] in the same order.
        ArrayList<String> newUnreadListingIds = new ArrayList<>();
        for (String unreadListingId : mUnreadListingIds) {
            if (!listingIds.contains(unreadListingId)) {
                newUnreadListingIds.add(unreadListingId);
            }
        }
        mUnreadListingIds = newUnreadListingIds;

        notifyDataSetChanged();
    }

    /**
     * Sets whether the rental price is shown first
     *
     * @param showRentalPriceFirst <code>boolean</code>
     */
    void setShowRentalPriceFirst(boolean showRentalPriceFirst) {
        mShowRentalPriceFirst = showRentalPriceFirst;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list; the code shown always assigns a non-null list.
        return (null != mListings ? mListings.size() : 0);
    }

    List<ListingSummary> getSelectedItems() {
        List<ListingSummary> selectedItems = new ArrayList<>();
        if (getSelectedItemCount() > 0) {
            // Positions come from SelectableAdapter, and the result follows the order it returns
            // them in.
            for (Integer integer : getSelectedItemsPositions()) {
                selectedItems.add(mListings.get(integer));
            }
        }

        return selectedItems;
    }

    /**
     * Returns the item at the specified position
     *
     * @param position position of the item
     * @return ListingSummary object
     */
    public ListingSummary getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mListings.get(position);
    }

    /**
     * A wrapper for the {@link RecyclerView.ViewHolder} from the list items
     */
    public static class ListingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        MaterialCardView cardView;
        SmallListingInfoLayout smallListingInfoLayout;
        OnAdapterEventListener onAdapterEventListener;

        ListingHolder(View itemView, OnAdapterEventListener onAdapterEventListener) {
            super(itemView);
            // These casts rely on the view built in onCreateViewHolder.
            cardView = (MaterialCardView) itemView;
            smallListingInfoLayout = (SmallListingInfoLayout) cardView.getChildAt(0);
            this.onAdapterEventListener = onAdapterEventListener;

            // Listeners sit on the inner layout, not the card, so the layout receives the touches.
            smallListingInfoLayout.setOnClickListener(this);
            smallListingInfoLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onAdapterEventListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or updated, so the listener may receive it.
                onAdapterEventListener.onItemClicked(getAdapterPosition(), smallListingInfoLayout.getPictureImageView());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onAdapterEventListener != null) {
                // The returned value tells the view system whether the long click was consumed. It
                // is false when there is no listener.
                return onAdapterEventListener.onItemLongClicked(getAdapterPosition());
            }

            return false;
        }
    }

    public interface OnAdapterEventListener {
        void onItemClicked(int position, ImageView listingThumbnail);

        boolean onItemLongClicked(int position);
    }
}
