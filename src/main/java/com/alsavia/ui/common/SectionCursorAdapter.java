/*
 * CursorAdapter that interleaves header rows with cursor rows. It keeps a map from adapter
 * position to section, rebuilt from the cursor whenever the cursor is swapped or a data change is
 * announced. Each position-based override first checks that map, then either answers for the
 * section itself or shifts the position back to a cursor row before delegating to CursorAdapter.
 * notifyDataSetChanged(false) skips the rebuild, so the map stays right only while the cursor rows
 * are unchanged.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * A cursor adapter that puts a section row before each run of rows of the same section, as
 * {@link #getSectionFromCursor(Cursor)} gives it. Positions count the section rows too.
 */
public abstract class SectionCursorAdapter extends CursorAdapter {

    /**
     * getViewTypeCount returns 2, so the two view types have to be 0 and 1.
     */
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /** Adapter position of each section row -> its section. */
    private final SparseArray<Object> mSections = new SparseArray<>();

    public SectionCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        // The initial cursor gets its map here, since no swap happens for it.
        buildSections();
    }

    protected abstract Object getSectionFromCursor(Cursor cursor);

    protected abstract View newSectionView(Context context, Object section, ViewGroup parent);

    protected abstract void bindSectionView(View view, Context context, int position, Object section);

    protected abstract View newItemView(Context context, Cursor cursor, ViewGroup parent);

    protected abstract void bindItemView(View view, Context context, Cursor cursor);

    private void buildSections() {
        mSections.clear();
        Cursor cursor = getCursor();
        // A null, closed or empty cursor leaves the map empty.
        if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) {
            return;
        }
        Object previous = null;
        int position = 0;
        do {
            Object section = getSectionFromCursor(cursor);
            // A header is added only when the section differs from the last header's section. A
            // null section adds no header, and rows A, A, B, A get headers for A, B and A again,
            // because repeats that are not next to each other each get a header.
            if (section != null && !section.equals(previous)) {
                // The header takes this position and the row moves one down; e.g. sections A, A, B
                // put headers at 0 and 3 and rows at 1, 2 and 4.
                mSections.put(position++, section);
                previous = section;
            }
            position++;
        } while (cursor.moveToNext());
    }

    public boolean isSection(int position) {
        return mSections.indexOfKey(position) >= 0;
    }

    /** The cursor row shown at an adapter position that is not a section row. */
    private int getCursorPosition(int position) {
        int sectionsBefore = 0;
        // SparseArray keys are kept sorted, so counting stops at the first header at or after the
        // position; e.g. with headers at 0 and 3, position 4 has two headers before it and reads
        // cursor row 2.
        for (int i = 0; i < mSections.size() && mSections.keyAt(i) < position; i++) {
            sectionsBefore++;
        }
        return position - sectionsBefore;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Rebuilt after the swap so that the map describes the new cursor; with a null cursor the
        // map is emptied.
        Cursor old = super.swapCursor(newCursor);
        buildSections();
        return old;
    }

    @Override
    public int getCount() {
        // An empty cursor shows nothing, not even a header; otherwise each header adds one, e.g.
        // three rows in two sections give five positions.
        return super.getCount() == 0 ? 0 : super.getCount() + mSections.size();
    }

    @Override
    public Object getItem(int position) {
        if (isSection(position)) {
            return mSections.get(position);
        }
        return super.getItem(getCursorPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSection(position)) {
            // Section ids are negative and differ per header: position 0 gives -1, position 3
            // gives -4.
            return -1 - position;
        }
        return super.getItemId(getCursorPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSection(position)) {
            Object section = mSections.get(position);
            // A recycled view is reused as it is, and getItemViewType keeps header and row views
            // apart when the list recycles them.
            View view = convertView != null ? convertView : newSectionView(mContext, section, parent);
            bindSectionView(view, mContext, position, section);
            return view;
        }
        // The shifted position makes CursorAdapter move the cursor to the matching row before
        // newView or bindView run.
        return super.getView(getCursorPosition(position), convertView, parent);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newItemView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindItemView(view, context, cursor);
    }

    @Override
    public void notifyDataSetChanged() {
        // Plain notifications always rebuild the map, so the headers follow the cursor's current
        // rows.
        notifyDataSetChanged(true);
    }

    /** Rebuilds the sections first when asked, then tells the observers. */
    public void notifyDataSetChanged(boolean rebuildSections) {
        if (rebuildSections) {
            buildSections();
        }
        super.notifyDataSetChanged();
    }
}
