/*
 * Shows city lookups from DatabaseHelper as a cursor list, with alphabetical section headings
 * taken from the first letter of each label. The constructor loads the unfiltered cursor and
 * installs a filter provider that queries again for each constraint and remembers it in
 * lastConstraint. Each new cursor refreshes the column indexes. The bind methods and the getValue,
 * isSelectedItem and getPositionsFromValue lookups all read those indexes, so they must come from
 * the cursor in use.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.alsavia.R;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.ui.common.SectionCursorAdapter;
import com.alsavia.ui.common.color.BrandingColorProvider;

import kotlin.Lazy;

import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;

/**
 * Handles displaying items with section headings.
 */
public class LookupSearchableSectionCursorAdapter extends SectionCursorAdapter {

    private final LookupSearchType lookupSearchType;
    /**
     * These start at -1 and are overwritten by getLookupCursor for every cursor it returns.
     */
    private int columnIndexValue = -1, columnIndexLabel = -1, columnIndexIsSelectedItem = -1;

    private String lastConstraint;

    private LayoutInflater mLayoutInflater;
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public LookupSearchableSectionCursorAdapter(Context context, final LookupSearchType lookupSearchType) {

        super(context, null, 0);

        this.mLayoutInflater = LayoutInflater.from(context);
        this.lookupSearchType = lookupSearchType;

        lastConstraint = "";
        // Any type other than CITY makes getLookupCursor throw here, so the adapter can only be
        // built for city lookups.
        changeCursor(getLookupCursor(""));
        setFilterQueryProvider(constraint -> getLookupCursor((lastConstraint = constraint.toString())));
    }

    private Cursor getLookupCursor(String constraint) {

        final Cursor cursor;

        if (LookupSearchType.CITY.equals(lookupSearchType)) {
            cursor = DatabaseHelper.getInstance().getCities(constraint, true);
            // The value, label and selected-flag indexes are read again for each query so they
            // match the returned cursor; getColumnIndex returns -1 when a column is missing.
            columnIndexValue = cursor.getColumnIndex(DatabaseHelper.CityColumn.VALUE.name());
            columnIndexLabel = cursor.getColumnIndex(DatabaseHelper.CityColumn.LABEL.name());
            columnIndexIsSelectedItem = cursor.getColumnIndex("s_item");
        } else {
            throw new UnsupportedOperationException("Invalid lookup search type:" + lookupSearchType);
        }

        return cursor;
    }

    @Override
    protected Object getSectionFromCursor(Cursor cursor) {
        String label = cursor.getString(columnIndexLabel);
        // The heading is the first character with accents removed and upper-cased, so "Église" and
        // "Eau" both give "E". An empty label gives a single space.
        return label.length() == 0 ? " " : StringUtils.stripAccents(label.substring(0, 1)).toUpperCase();
    }

    @Override
    protected View newSectionView(Context context, Object section, ViewGroup viewGroup) {
        final View view = mLayoutInflater.inflate(R.layout.search_lookup_alpha_list_section_item, viewGroup, false);
        final SectionViewHolder sectionViewHolder = new SectionViewHolder();
        sectionViewHolder.labelTextView = view.findViewById(R.id.labelTextView);
        // The accent color comes from the Koin-injected provider, which is resolved the first time
        // the Lazy is read.
        sectionViewHolder.labelTextView.setTextColor(colorProvider.getValue().getAccentColor());
        view.setTag(sectionViewHolder);
        return view;
    }

    @Override
    protected void bindSectionView(View view, Context context, int i, Object section) {
        final SectionViewHolder sectionViewHolder = (SectionViewHolder) view.getTag();
        sectionViewHolder.labelTextView.setText(section.toString());
    }

    @Override
    protected View newItemView(Context context, Cursor cursor, ViewGroup viewGroup) {
        final View view = mLayoutInflater.inflate(R.layout.search_lookup_list_item, viewGroup, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder();
        itemViewHolder.mlabelTextView = view.findViewById(R.id.labelTextView);
        view.setTag(itemViewHolder);
        return view;
    }

    @Override
    protected void bindItemView(View view, Context context, Cursor cursor) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) view.getTag();
        itemViewHolder.mlabelTextView.setText(cursor.getString(columnIndexLabel));
    }

    public String getValue(int position) {
        final Cursor cursor = (Cursor) getItem(position);
        return (cursor != null) ? cursor.getString(columnIndexValue) : null;
    }

    private boolean isSelectedItem(final Cursor cursor) {
        // Boolean.valueOf yields true only for the text "true" in any letter case. A null cursor
        // or a null column value gives false.
        return (cursor != null) ? Boolean.valueOf(cursor.getString(columnIndexIsSelectedItem)) : false;
    }

    public boolean isSelectedItem(int position) {
        return isSelectedItem((Cursor) getItem(position));
    }

    /**
     * Scans rows in order, skipping section rows, and returns the first position whose value
     * column equals value. A null value or no match gives -1.
     */
    public int getPositionsFromValue(final String value) {

        int index = -1;

        if (value != null) {
            Cursor cursor;
            String val;
            for (int i = 0; i < getCount(); i++) {
                if (!isSection(i)) {
                    cursor = (Cursor) getItem(i);
                    if (cursor != null) {
                        val = cursor.getString(columnIndexValue);
                        if (value.equals(val)) {
                            return i;
                        }
                    }
                }
            }
        }

        return index;
    }

    private static class SectionViewHolder {

        public TextView labelTextView;

    }

    private static class ItemViewHolder {

        public TextView mlabelTextView;

    }

}
