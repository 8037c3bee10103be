/*
 * Fills the rows of a notes list as chat-style bubbles, with an optional listing summary card
 * under a note. updateData indexes the given listing summaries by id and passes the notes to the
 * base adapter. populateRow then styles each row by read state, by whether the current user wrote
 * the note, and by whether its listing card should show. A card shows only on the last note of a
 * run of consecutive notes sharing one listing id. The same decision also sets the bubble width
 * and hides the author badge and column. Null items render as a progress bar with the data hidden,
 * and card clicks go to the OnListingDetailsClickListener given at construction.
 */
package com.alsavia.ui.notes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelor.data.label.LabelKey;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig;
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.quanelor.mobile.presentation.ui.listing.ListingSummaryContainer;
import com.alsavia.R;
import com.alsavia.data.Note;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.UIUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class NotesListAdapter extends ArrayItemAdapter<Note> {

    public final static int LISTING_PICTURE_WIDTH_DP = 125;
    /**
     * Width in dp given to the author-me column on other people's rows, converted to pixels with
     * getDpToPx so those bubbles keep a gap on the right.
     */
    private final static int AUTHOR_NOT_ME_RIGHT_SPACE_DP = 60;
    /**
     * Fetched once in the constructor and applied to every listing card this adapter fills.
     */
    private final DaysOnMarketBannerConfig mDaysOnMarketBannerConfig;

    /**
     * Resolved through Koin on first getValue; supplies the accent colour used for notes written
     * by others.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    private Context mContext;
    private Resources mResources;
    private OnListingDetailsClickListener mOnListingDetailsClickListener;
    /**
     * Listing summaries keyed by listing id and rebuilt on each updateData; a note whose listing
     * id is absent shows the "no details found" text instead of the card.
     */
    private Map<String, ListingSummary> mListingsList;

    public static interface OnListingDetailsClickListener {
        void onListingDetailsClickedListener(Note note, ListingSummary listingSummary);
    }

    /**
     * Resolves and runs the banner config interactor once, then routes the initial notes and
     * listings through updateData so both are indexed the same way as later updates.
     */
    public NotesListAdapter(Context context, int resource, List<Note> contentList, List<ListingSummary> listingsList, OnListingDetailsClickListener onListingDetailsClickListener) {
        super(context, resource, contentList);
        mContext = context;
        mResources = mContext.getResources();
        mOnListingDetailsClickListener = onListingDetailsClickListener;


        GetDaysOnMarketBannerConfigInteractor getDaysOnMarketBannerConfigInteractor = KoinJavaComponent.<GetDaysOnMarketBannerConfigInteractor>inject(GetDaysOnMarketBannerConfigInteractor.class).getValue();
        mDaysOnMarketBannerConfig = getDaysOnMarketBannerConfigInteractor.execute();

        updateData(contentList, listingsList);
    }

    public void updateData(List<Note> notes, List<ListingSummary> listingSummaryList) {
        Map<String, Integer> mapNotesListingsIdAndPosition = new HashMap<>();
        // A fresh map each call, so listings from an earlier update never remain; if two summaries
        // share an id, the later one wins because HashMap.put replaces the value.
        mListingsList = new HashMap<>();

        int position = 0;
        for (ListingSummary listingSummary : listingSummaryList) {
            mapNotesListingsIdAndPosition.put(listingSummary.getId(), position);
            mListingsList.put(listingSummary.getId(), listingSummary);
            position = position + 1;
        }
        super.updateData(notes);
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, View rowView) {
        return new NoteViewHolder(position, rowView);
    }

    @Override
    protected void populateRow(int position, View v, ViewHolderItem viewHolderItem, Note item) {
        NoteViewHolder holder = (NoteViewHolder) viewHolderItem;

        if (item != null) {
            // Computed here for the author styling; populateListingRow computes the same value
            // again for the card.
            boolean mustShowListingInfo = mustShowListingInfo(position, item);

            initReadStatus(holder, item);

            initAuthorIsMeOrOther(holder, item, mustShowListingInfo);

            // Compares formatted day strings: a note modified today shows its time, an older note
            // shows its date.
            if (UIUtil.formatDate(new Date(), mContext)
                    .equals(UIUtil.formatDate(item.getLastModified(), mContext))) {
                holder.lastModifiedTextView.setText(UIUtil.formatTimeDate(item.getLastModified(), mContext));
            } else {
                holder.lastModifiedTextView.setText(UIUtil.formatDate(item.getLastModified(), mContext));
            }
            holder.noteTextView.setText(item.getDescription());

            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);

            populateListingRow(position, holder, item);
        } else {
            // A null item is a placeholder row, shown as a spinner with the content hidden.
            holder.dataLayout.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private Function1<ListingSummary, Unit> getOpenListingDetailsClickListener(final Note note) {
        // The lambda returns Unit.INSTANCE because it implements the Kotlin Function1 callback the
        // listing card expects.
        return listingSummary -> {
            if (mOnListingDetailsClickListener != null) {
                mOnListingDetailsClickListener.onListingDetailsClickedListener(note, listingSummary);
            }
            return Unit.INSTANCE;
        };
    }

    private void initAuthorIsMeOrOther(NoteViewHolder holder, Note item, boolean mustShowListingInfo) {
        // The unnumbered line below keeps the author-me column visible for own notes. For others'
        // notes it is GONE when the listing card shows, freeing the width, and INVISIBLE
        // otherwise, keeping its space.
        if (item != null) {
            // Visibilite layout me on other
            holder.authorMeCircleAndArrowLayout.setVisibility(item.doesAuthorIsMe() ? View.VISIBLE : mustShowListingInfo ? View.GONE : View.INVISIBLE);

            // Initialisation selon author is me
            if (item.doesAuthorIsMe()) {
                int colorMeBlue = mResources.getColor(R.color.lighter_gray);

                holder.authorOtherCircleAndArrowLayout.setVisibility(View.GONE);

                // Rows are recycled, so own notes reset this column to content width, undoing the
                // fixed width set for others' notes.
                holder.authorMeCircleAndArrowLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.authorMeArrowShapeView.setBackgroundColor(colorMeBlue);
                holder.authorMeArrowShapeView.setArrowDirection(ArrowShapeView.ArrowDirection.RIGHT);

                holder.noteBubbleMaskLayout.setBackgroundColor(colorMeBlue);
                initNoteBubbleMaskLayoutWidth(holder.noteBubbleMaskLayout, item, mustShowListingInfo);

                holder.noteTextView.setTextColor(mResources.getColor(R.color.darkest_gray));
                holder.lastModifiedTextView.setTextColor(mResources.getColor(R.color.darker_gray));

                holder.conversationLayout.setGravity(Gravity.END);

                // Own notes are marked read as they are displayed; initReadStatus already styles
                // them as read.
                item.setReadStatus(true);
            } else {
                int colorOtherOrange = colorProvider.getValue().getAccentColor();

                // The author badge is hidden on rows that show the listing card.
                holder.authorOtherCircleTextView.setVisibility(mustShowListingInfo ? View.GONE : View.VISIBLE);
                holder.authorOtherCircleAndArrowLayout.setVisibility(View.VISIBLE);

                holder.authorMeCircleAndArrowLayout.getLayoutParams().width = NumberExtensionFunctionsKt.getDpToPx((float) AUTHOR_NOT_ME_RIGHT_SPACE_DP);
                setCircleBackgroundColor(holder.authorOtherCircleTextView, colorOtherOrange);

                holder.noteBubbleMaskLayout.setBackgroundColor(colorOtherOrange);
                initNoteBubbleMaskLayoutWidth(holder.noteBubbleMaskLayout, item, mustShowListingInfo);

                holder.authorOtherArrowShapeView.setBackgroundColor(colorOtherOrange);
                holder.authorOtherArrowShapeView.setArrowDirection(ArrowShapeView.ArrowDirection.LEFT);

                holder.noteTextView.setTextColor(mResources.getColor(android.R.color.white));
                holder.lastModifiedTextView.setTextColor(mResources.getColor(R.color.light_gray));

                // A case-insensitive match with the broker author key labels the badge with the
                // app's agent label; any other author id gets the client string.
                if (Note.Author.BROKER.getKey().equalsIgnoreCase(item.getAuthorId())) {
                    Lazy<GetAppLabelInteractor> getAppLabelInteractorLazy = KoinJavaComponent.inject(GetAppLabelInteractor.class);
                    holder.authorOtherCircleTextView.setText(getAppLabelInteractorLazy.getValue().execute(LabelKey.AGENT).getLabel());
                } else {
                    holder.authorOtherCircleTextView.setText(mContext.getResources().getString(R.string.notes_client));
                }
                holder.conversationLayout.setGravity(Gravity.LEFT);
            }
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.dataLayout.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void initNoteBubbleMaskLayoutWidth(NoteBubbleMaskLayout noteBubbleMaskLayout, Note item, boolean mustShowListingInfo) {
        // Example: a note with listing "A" followed by another "A" note gets WRAP_CONTENT, while
        // the last "A" note gets MATCH_PARENT so the bubble spans the card below it.
        if (TextUtils.isEmpty((item.getListingId())) || !mustShowListingInfo) { // Si pas de listing associé, on vas selon le content description
            noteBubbleMaskLayout.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else { // Si listing associé à la note, la largeur du mask doit être la même que la listing view
            noteBubbleMaskLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    private void initReadStatus(NoteViewHolder holder, Note item) {
        // Read notes and the user's own notes use Body2; unread notes from others use Subtitle2 so
        // they stand apart.
        if (item.isReadStatus() || item.doesAuthorIsMe()) {
            holder.lastModifiedTextView.setTextAppearance(getContext(),
                    R.style.TextAppearance_MaterialComponents_Body2);
            holder.noteTextView.setTextAppearance(getContext(),
                    R.style.TextAppearance_MaterialComponents_Body2);
        } else {
            holder.lastModifiedTextView.setTextAppearance(getContext(),
                    R.style.TextAppearance_MaterialComponents_Subtitle2);
            holder.noteTextView.setTextAppearance(getContext(),
                    R.style.TextAppearance_MaterialComponents_Subtitle2);
        }
    }

    /**
     * Méthode qui indique si on doit afficher ou non la partie listing dans la note.
     *
     * @param position Position de la row dans la liste
     * @param item     donnee de la row dans la liste
     * @return true si on doit montrer la partie listing, false sinon.
     */
    private boolean mustShowListingInfo(int position, Note item) {
        // Example: listing ids [A, A, B, null] give false, true, true, false. A card appears only
        // where the next note has a different listing, and the last row has no next note to
        // compare.
        boolean mustShowListingInfo = !TextUtils.isEmpty((item.getListingId()));

        if (mustShowListingInfo) {
            if (position < (getCount() - 1)) { // Si ce n'est pas le dernier de la liste
                Note nextItem = getItem(position + 1);
                if (item.getListingId().equals(nextItem.getListingId())) { // si le suivant a le même id de listing, on ne montre pas la partie listing.
                    mustShowListingInfo = false;
                }
            }
        }
        return mustShowListingInfo;
    }


    /**
     * Initialise la portion du resultat associe a un listing
     *
     * @param position position de la row selectionne
     * @param holder   holder de la row
     * @param item     objet associe a la row
     */
    private void populateListingRow(int position, NoteViewHolder holder, Note item) {
        boolean mustShowListingInfo = mustShowListingInfo(position, item);

        if (mustShowListingInfo) {
            // The card shows only if this listing was supplied to updateData; otherwise the "no
            // details found" text takes its place.
            boolean isListingSummaryViewVisible = mListingsList
                    .containsKey(item.getListingId());
            holder.listingRootLayout.setVisibility(View.VISIBLE);
            holder.noListingDetailsFoundTextView
                    .setVisibility(isListingSummaryViewVisible ? View.GONE : View.VISIBLE);
            holder.listingSummaryView.setVisibility(isListingSummaryViewVisible
                    ? View.VISIBLE
                    : View.GONE);

            if (isListingSummaryViewVisible) {

                final ListingSummary listingSummary = mListingsList
                        .get(item.getListingId());

                holder.listingSummaryView.setDaysOnMarketBannerConfig(mDaysOnMarketBannerConfig);
                holder.listingSummaryView.setListing(listingSummary);

                // The listener captures this row's note, so the callback receives both the note
                // and the summary handed back by the card.
                holder.listingSummaryView.setOnClickListener(getOpenListingDetailsClickListener(item));

            }
        } else {
            // Rows with no listing, or whose listing repeats in the next row, hide the whole
            // listing area.
            holder.listingRootLayout.setVisibility(View.GONE);
        }
    }

    private void setCircleBackgroundColor(TextView textView, int color) {
        // Expects the badge background to be a LayerDrawable with a GradientDrawable layer under
        // round_text_view_background; only that layer's colour changes, so its shape stays.
        LayerDrawable drawable = (LayerDrawable) textView.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable
                .findDrawableByLayerId(R.id.round_text_view_background);
        gradientDrawable.setColor(color);
    }

    /**
     * Holds a row's child views, looked up once when the holder is built, for populateRow to set.
     */
    protected static class NoteViewHolder extends ViewHolderItem {

        public ViewGroup dataLayout;
        public LinearLayout authorMeCircleAndArrowLayout;
        public ArrowShapeView authorMeArrowShapeView;
        public LinearLayout authorOtherCircleAndArrowLayout;
        public TextView authorOtherCircleTextView;
        public ArrowShapeView authorOtherArrowShapeView;
        public LinearLayout noteRootLayout;
        public TextView noteTextView;
        public TextView lastModifiedTextView;
        public TextView noListingDetailsFoundTextView;
        public LinearLayout listingRootLayout;
        public ListingSummaryContainer listingSummaryView;
        public LinearLayout conversationLayout;
        public NoteBubbleMaskLayout noteBubbleMaskLayout;
        public AppProgressBar progressBar;

        private NoteViewHolder(int position, View rowView) {
            super();

            this.position = position;
            this.dataLayout = rowView.findViewById(R.id.dataLayout);
            this.authorMeCircleAndArrowLayout = rowView.findViewById(R.id.authorMeCircleAndArrowLayout);
            this.authorMeArrowShapeView = rowView.findViewById(R.id.authorMeArrowShapeView);
            this.authorOtherCircleAndArrowLayout = rowView.findViewById(R.id.authorOtherCircleAndArrowLayout);
            this.authorOtherCircleTextView = rowView.findViewById(R.id.authorOtherCircleTextView);
            this.authorOtherArrowShapeView = rowView.findViewById(R.id.authorOtherArrowShapeView);
            this.noteRootLayout = rowView.findViewById(R.id.noteRootLayout);
            this.noteTextView = rowView.findViewById(R.id.noteTextView);
            this.lastModifiedTextView = rowView.findViewById(R.id.lastModifiedTextView);
            this.noListingDetailsFoundTextView = rowView.findViewById(R.id.noListingDetailsFoundTextView);
            this.listingRootLayout = rowView.findViewById(R.id.listingRootLayout);
            this.listingSummaryView = rowView.findViewById(R.id.listingSummaryView);
            this.conversationLayout = rowView.findViewById(R.id.conversationLayout);
            this.noteBubbleMaskLayout = rowView.findViewById(R.id.conversationBubbleMaskLayout);
            this.progressBar = rowView.findViewById(R.id.progressBar);
        }
    }
}
