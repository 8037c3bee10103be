package com.alsavia.ui.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.alsavia.R;
import com.alsavia.ui.common.DeviceContactsHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceContactListAdapter extends SimpleCursorAdapter implements ContactListAdapterInterface, LoaderManager.LoaderCallbacks<Cursor> {

    static final String[] CONTACTS_SUMMARY_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
    };
    /**
     * Must match the position of _ID in CONTACTS_SUMMARY_PROJECTION.
     */
    private static final int COLUMN_ID_IDX = 0;
    private ListFragment mListFragment;
    private String mCurrentFilter;

    public DeviceContactListAdapter(Context context) {
        super(context,
                R.layout.contact_full_name_list_item, // Layout
                null, // No Cursor yet
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, // Cursor columns to use
                new int[]{R.id.firstNameTextView}, // Layout fields to use
                0); // No flags
    }

    @Override
    public void init(ListFragment listFragment, String currentFilter) {
        mListFragment = listFragment;
        mCurrentFilter = currentFilter;

        // Start the loader with a fixed ID, we only have one anyway, no custom params
        mListFragment.getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void destroy() {
        mListFragment.getLoaderManager().destroyLoader(0);
        mListFragment = null;
    }

    @Override
    public String getCurrentFilter() {
        return mCurrentFilter;
    }

    @Override
    public void setCurrentFilter(String currentFilter) {
        this.mCurrentFilter = currentFilter;
        // Restarting rebuilds the query through onCreateLoader, so the new filter takes effect in
        // both selection and args.
        mListFragment.getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(mListFragment.getActivity(), ContactsContract.Contacts.CONTENT_URI,
                CONTACTS_SUMMARY_PROJECTION, getSelectionParams(), getSelectionArgs(),
                "display_name COLLATE LOCALIZED ASC");
    }

    /**
     * Based on current search filter String define by user
     * we add a DISPLAY_NAME LIKE ? condition for each input word.
     *
     * @return String of query selection
     */
    private String getSelectionParams() {
        // A startsWith filter is implemented with like 'constraint%'.
        StringBuilder selectionBuilder = new StringBuilder("(");
        selectionBuilder.append(DeviceContactsHelper.getSelectionDisplayNameNonEmpty());
        if (!TextUtils.isEmpty(mCurrentFilter)) {
            // consider white spaces in search Filter to filter display name
            String[] words = mCurrentFilter.trim().split("\\s+");
            if (words.length > 0) {
                for (String word : words) {
                    selectionBuilder.append(" AND ").append(ContactsContract.Contacts.DISPLAY_NAME).append(" LIKE ? ");
                }
            }
        }
        selectionBuilder.append(")");
        return selectionBuilder.toString();
    }

    /**
     * Based on current search filter String define by user
     * we make a list of String argument for selection: [inputWord]% for each input word.
     *
     * @return String[] of displayName argument
     */
    private String[] getSelectionArgs() {
        if (!TextUtils.isEmpty(mCurrentFilter)) {
            // consider white spaces in search Filter to filter display name
            String[] words = mCurrentFilter.trim().split("\\s+");
            if (words.length > 0) {
                List<String> wordSelectionArgs = new ArrayList<>();
                for (String word : words) {
                    wordSelectionArgs.add(word + "%");
                }
                return wordSelectionArgs.toArray(new String[0]);
            }
        }
        // Null args pair with a selection that has no placeholders.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        swapCursor(data);

        // The list should now be shown.
        if (mListFragment != null && mListFragment.isAdded()) {
            mListFragment.setListShownNoAnimation(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clear the data in the adapter.
        if (mListFragment != null && mListFragment.isAdded()) {
            mListFragment.setListShownNoAnimation(false);
        }
        swapCursor(null);
    }

    /**
     * The cursor must be on a row that uses CONTACTS_SUMMARY_PROJECTION.
     */
    public static String getIdForContact(Cursor cursor) {
        return cursor.getString(COLUMN_ID_IDX);
    }

}
