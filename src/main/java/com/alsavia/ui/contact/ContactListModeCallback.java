/*
 * Tracks the action mode a ListView starts in multi-choice mode and rebuilds its menu and title
 * from the list's checked positions. onCreateActionMode stores the mode and onDestroyActionMode
 * clears it, so isSelectionModeStarted and closeSelectionMode only see a mode between those two
 * calls. The menu is rebuilt in onPrepareActionMode from the context menu mode, which
 * setContextMenuMode can change while the mode is open. Ids are read from the list again on each
 * title update and each delete, so no selection is kept here.
 */
package com.alsavia.ui.contact;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alsavia.R;
import com.alsavia.data.Contact;

import java.util.ArrayList;

/**
 * Contextual action bar of the contact list in multi-selection: shows how many contacts are checked
 * and, in delete mode, hands the checked contact ids to the callback.
 */
public class ContactListModeCallback implements AbsListView.MultiChoiceModeListener {

    /**
     * The only mode the menu recognises. Any other value leaves the action bar without items.
     */
    public static final int CONTEXT_MENU_MODE_DELETE = 1;

    public interface Callback {
        void onSelectionModeStarted();

        void onSelectionModeStopped();

        void deleteSelectedIds(ArrayList<String> selectedIds);
    }

    private final Context mContext;
    private final MenuInflater mMenuInflater;
    private final ListView mListView;
    private final Callback mCallback;
    private ActionMode mActionMode;
    private int mContextMenuMode = CONTEXT_MENU_MODE_DELETE;

    public ContactListModeCallback(Context context, MenuInflater menuInflater, ListView listView, Callback callback) {
        mContext = context;
        mMenuInflater = menuInflater;
        mListView = listView;
        mCallback = callback;
    }

    public boolean isSelectionModeStarted() {
        return mActionMode != null;
    }

    public void closeSelectionMode() {
        if (mActionMode != null) {
            // Finishing the mode leads to onDestroyActionMode, and through it to
            // onSelectionModeStopped.
            mActionMode.finish();
        }
    }

    public void setContextMenuMode(int contextMenuMode, boolean invalidate) {
        mContextMenuMode = contextMenuMode;
        if (invalidate && mActionMode != null) {
            // invalidate makes the framework call onPrepareActionMode again, so the menu follows
            // the new mode at once. Without it, the change shows only at the next prepare.
            mActionMode.invalidate();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Stored before updateTitle, which writes nothing while the field is null.
        mActionMode = mode;
        mCallback.onSelectionModeStarted();
        updateTitle();
        // Returning true lets the mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Cleared first because prepare can run more than once per mode, and the items would
        // otherwise pile up.
        menu.clear();
        if (mContextMenuMode == CONTEXT_MENU_MODE_DELETE) {
            menu.add(Menu.NONE, R.id.menu_delete, 0, R.string.common_action_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            ArrayList<String> selectedIds = getSelectedIds();
            // An empty selection reaches no callback, yet the click still counts as handled.
            if (!selectedIds.isEmpty()) {
                mCallback.deleteSelectedIds(selectedIds);
            }
            return true;
        }
        // Returning false leaves other items to their default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        mCallback.onSelectionModeStopped();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        updateTitle();
    }

    private ArrayList<String> getSelectedIds() {
        ArrayList<String> selectedIds = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        if (checked != null) {
            for (int i = 0; i < checked.size(); i++) {
                int position = checked.keyAt(i);
                // An entry that is false after unchecking, or a position outside the list's count,
                // is skipped. A null item, or an item of another type, adds no id.
                if (checked.valueAt(i) && position >= 0 && position < mListView.getCount()) {
                    Object item = mListView.getItemAtPosition(position);
                    if (item instanceof Contact) {
                        selectedIds.add(((Contact) item).getId());
                    }
                }
            }
        }
        return selectedIds;
    }

    private void updateTitle() {
        if (mActionMode != null) {
            // With three contacts checked, the title reads "3". It counts contact ids rather than
            // checked rows, so a checked row without a contact is not counted.
            mActionMode.setTitle(String.valueOf(getSelectedIds().size()));
        }
    }
}
