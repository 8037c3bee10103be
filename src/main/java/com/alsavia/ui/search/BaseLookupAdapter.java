package com.alsavia.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Abstract implementation of an Adapter that is able to display {@link Row} objects and manage the {@link
 * ViewHolderItem}. This adapter will automatically use the {@link #getLayoutResourceId(int)} method to select the
 * layout which will be inflated.
 */
public abstract class BaseLookupAdapter extends ArrayAdapter<BaseLookupAdapter.Row> {

	private LayoutInflater layoutInflater;

	public BaseLookupAdapter(final Context context) {
		// -1 is never inflated, because getView supplies every row itself.
		super(context, -1, new ArrayList<>());
		layoutInflater = LayoutInflater.from(getContext());
	}

	@Override
	public View getView(final int position, View rowView, final ViewGroup parent) {

		final ViewHolderItem viewHolderItem;

		// ListView only hands back a view of the same view type, so getLayoutResourceId must
		// depend on the view type alone for the cached holder to match the layout.
		if (rowView == null) {
			rowView = layoutInflater.inflate(getLayoutResourceId(position), parent, false);
			viewHolderItem = createViewHolderItem(position, rowView);
			rowView.setTag(viewHolderItem);
		} else {
			viewHolderItem = (ViewHolderItem) rowView.getTag();
		}

		final Row row = getItem(position);
		populateRow(position, rowView, viewHolderItem, row);

		return rowView;
	}

	/**
	 * Called once per inflated view; the holder is then reused for every position that view shows.
	 */
	protected abstract ViewHolderItem createViewHolderItem(final int position, final View parent);

	/**
	 * getView never updates position on reuse, so it holds the position the view was first
	 * inflated for.
	 */
	protected static class ViewHolderItem {

		// The position for the item in the list
		public int position;
	}


	/**
	 * Returns the layout Id of the given position. The layout is of the Row returned by {@link #getItem(int)} for that
	 * given position.
	 *
	 * @param position    position of the row
	 * @return returns the layout id
	 */
	public abstract int getLayoutResourceId(int position);

	/**
	 * Implementation specific method to populate the given item.
	 *
	 * @param position     position of the row
	 * @param convertView  the reference to the layout
	 * @param viewHolderItem the ViewHolderItem for that layout
	 * @param row          the Row to populate
	 */
	protected abstract void populateRow(int position, View convertView, ViewHolderItem viewHolderItem, Row row);

	/**
	 * Rows are items implementing this interface, like separators for the lookup
	 * search and actual lookup items.
	 *
	 * @see LookupItemAdapter.Section
	 */
	public interface Row {
	}


}
