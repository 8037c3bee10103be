package com.alsavia.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alsavia.R;
import com.alsavia.data.LookupItem;
import com.alsavia.ui.common.color.BrandingColorProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * {@link BaseLookupAdapter} implementation that will layout a {@link LookupItem} row.
 */
public class LookupItemAdapter extends BaseLookupAdapter {

	/**
	 * View type values must stay within 0 to ROW_TYPE_COUNT - 1, as ListView requires.
	 */
	private static final int ROW_TYPE_ITEM = 0;
	private static final int ROW_TYPE_SECTION = 1;
	private static final int ROW_TYPE_COUNT = 2;

	/**
	 * Represents the header item row used to display the name of the section.
	 *
	 * @see BaseLookupAdapter.Row
	 */
	public static final class Section implements BaseLookupAdapter.Row {
		public final String text;

		public Section(final String text) {
			this.text = text;
		}
	}

	protected static class LookupViewHolderItem extends ViewHolderItem {

		// The TextView used to display the label/value of the LookupItem
		public TextView mlabelTextView;

	}

	/**
	 * Same list object the caller passed in; filterItems clears and refills it.
	 */
	List<LookupItem> items;

	/**
	 * Keeps the full, unfiltered list, so repeated filters always start from every item.
	 */
	private List<LookupItem> allItems = new ArrayList<>();

	private final String allValue;

	private final int itemResourceId;

	private final int sectionResourceId;

	/**
	 * Resolved only when the first section holder is created.
	 */
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	/**
	 * @param itemResourceId    int resource id of the layout to display for the row
	 * @param sectionResourceId int resource id of the layout to display for the section header
	 */
	public LookupItemAdapter(final Context context, final int itemResourceId, final int sectionResourceId, List<LookupItem> items, String allValue) {
		super(context);
		this.itemResourceId = itemResourceId;
		this.sectionResourceId = sectionResourceId;
		this.allValue = allValue;

		// Populate the rows above
		this.items = items;
		// allValue must not be null, because row building calls equals on it for every item.
		addAll(getRowsFromLookUpItems(this.items));
		allItems.addAll(this.items);
	}

	@Override
	public int getLayoutResourceId(final int position) {
		return getItemViewType(position) == ROW_TYPE_ITEM ? itemResourceId : sectionResourceId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ViewHolderItem createViewHolderItem(final int position, final View parent) {
		final LookupViewHolderItem viewHolderItem = new LookupViewHolderItem();
		viewHolderItem.position = position;
		viewHolderItem.mlabelTextView = parent.findViewById(R.id.labelTextView);

		if (isSection(position)) {
			// Set only when a section holder is created; recycling by view type keeps the accent
			// color on section views only.
			viewHolderItem.mlabelTextView.setTextColor(colorProvider.getValue().getAccentColor());
		}

		return viewHolderItem;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void populateRow(final int ignoredPosition, final View ignoredConvertView, final ViewHolderItem viewHolderItem, final Row row) {
		final LookupViewHolderItem localViewItem = (LookupViewHolderItem) viewHolderItem;
		if (row instanceof Section) {
			// Header item, display the text
			localViewItem.mlabelTextView.setText(((Section) row).text);
		} else if (row instanceof LookupItem) {
			// Data item, display the label
			localViewItem.mlabelTextView.setText(((LookupItem) row).getLabel());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getViewTypeCount() {
		return ROW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(final int position) {
		return isSection(position) ? ROW_TYPE_SECTION : ROW_TYPE_ITEM;
	}

	/**
	 * Convert a List of {@link LookupItem} to a List of {@link Row}
	 *
	 * @param lookupItems List of {@link LookupItem} to convert
	 * @return List of {@link Row}
	 */
	private List<BaseLookupAdapter.Row> getRowsFromLookUpItems(final List<LookupItem> lookupItems) {
		String lastGroupName = null;
		final List<Row> rows = new ArrayList<>();
		for (final LookupItem lookupItem : lookupItems) {
			// The item whose value equals allValue, and items with no group, get no header and do
			// not reset the last group.
			if (!allValue.equals(lookupItem.getValue()) && lookupItem.getGroup() != null) {
				// A header is added whenever the group differs from the previous grouped item.
				// Groups A, A, B, A give headers A, B, A: three headers for four items.
				if (lastGroupName == null || !lastGroupName.equals(lookupItem.getGroup())) {
					lastGroupName = lookupItem.getGroup();
					rows.add(new Section(lookupItem.getGroupLabel()));
				}
			}
			rows.add(lookupItem);
		}
		return rows;
	}

	/**
	 * Check if the given position is a {@link Section}
	 *
	 * @param position position of the item
	 * @return true if the object at the given position is a {@link Section}
	 */
	public boolean isSection(final int position) {
		// Positions count header rows, so they do not match indexes in items.
		return getItem(position) instanceof Section;
	}

	/**
	 * Retrieves the position of the value in the table
	 *
	 * @param value searched value
	 * @return position of the value
	 */
	public int getPositionFromValue(final String value) {
		// Returns the first matching adapter position, including header rows, or -1 for a null or
		// unmatched value.
		if (null != value) {
			for (int i = 0; i < getCount(); i++) {
				if (!isSection(i)) {
					final LookupItem lookupItem = (LookupItem) getItem(i);
					if (null != lookupItem && value.equals(lookupItem.getValue())) {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Filter an input list to keep only items containing the filter
	 *
	 * @param filter text to filter
	 */
	public void filterItems(final String filter) {
		items.clear();
		for (final LookupItem item : allItems) {
			// Case-insensitive substring match using Locale.ROOT. An empty filter keeps every
			// item; filter and each label must not be null.
			if (item.getLabel().toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) {
				items.add(item);
			}
		}
		clear();
		// Headers are rebuilt from the filtered items, so a group with no matches loses its
		// header.
		addAll(getRowsFromLookUpItems(items));
		notifyDataSetChanged();
	}
}
