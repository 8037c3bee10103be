/*
 * Shows the device's contacts in a list where several rows can be checked, and adds one action
 * item that is always shown, titled with the label from the arguments. Tapping that item maps the
 * checked row positions of the ListView through the adapter's cursors to device contact ids, and
 * passes them to the listener found in onAttach. The adapter exists only between onViewCreated and
 * onDestroyView, so the ids can be read only while the view is alive; the listener is held from
 * onAttach to onDetach.
 */
package com.alsavia.ui.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts, several of which can be checked; the action item hands the ids of the
 * checked contacts to the host.
 */
public class MultiSelectDeviceContactListFragment extends ListFragment {

    /**
     * Receives the chosen ids; a parent fragment that implements it takes precedence over the host
     * activity.
     */
    public interface OnFragmentEventListener {
        void onDeviceContactSelected(List<String> deviceContactIdList);
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate; each key is the constant's own
     * name.
     */
    public enum ArgumentKey {

        ACTION_LABEL;

        public String getKey() {
            return name();
        }
    }

    /**
     * Id of the only menu item this fragment adds, matched again in onOptionsItemSelected.
     */
    private static final int MENU_ITEM_ACTION_ID = 1;

    private DeviceContactListAdapter mAdapter;
    private OnFragmentEventListener mCallback;
    private String mActionLabel;

    /**
     * The label goes into the arguments so it is still there when the fragment manager recreates
     * the fragment; a null label is stored as null and becomes a null menu title.
     */
    @NonNull
    public static MultiSelectDeviceContactListFragment newInstance(String actionLabel) {
        final MultiSelectDeviceContactListFragment fragment = new MultiSelectDeviceContactListFragment();
        final Bundle arguments = new Bundle(1);
        arguments.putString(ArgumentKey.ACTION_LABEL.getKey(), actionLabel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a nested fragment reports there even when the
        // activity also implements the listener; if neither implements it, attaching fails with
        // ClassCastException.
        if (getParentFragment() instanceof OnFragmentEventListener) {
            mCallback = (OnFragmentEventListener) getParentFragment();
        } else if (context instanceof OnFragmentEventListener) {
            mCallback = (OnFragmentEventListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement " + OnFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionLabel = getArguments().getString(ArgumentKey.ACTION_LABEL.getKey());
        }
        // Without this call onCreateOptionsMenu is never invoked and the action item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Multiple choice mode makes the ListView record the checked positions that
        // getCheckedDeviceContactIds reads.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new DeviceContactListAdapter(requireContext());
        setListAdapter(mAdapter);
        // The list starts hidden behind the progress indicator; the adapter is then initialised
        // with this fragment and a null second argument.
        setListShown(false);
        mAdapter.init(this, null);
    }

    @Override
    public void onDestroyView() {
        // destroy is called before the view goes away, and nulling the field makes the null check
        // in getCheckedDeviceContactIds skip the adapter afterwards.
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, MENU_ITEM_ACTION_ID, Menu.NONE, mActionLabel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The tap counts as handled even with no listener attached; in that case the ids are not
        // read at all.
        if (item.getItemId() == MENU_ITEM_ACTION_ID) {
            if (mCallback != null) {
                mCallback.onDeviceContactSelected(getCheckedDeviceContactIds());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The sparse array maps row positions to true for checked rows and false for rows checked and
     * then cleared, so only true entries are used; with rows 0 and 3 checked and row 2 cleared
     * again, the ids of rows 0 and 3 come back. The result can be empty but is never null.
     */
    private List<String> getCheckedDeviceContactIds() {
        final List<String> ids = new ArrayList<>();
        final SparseBooleanArray checked = getListView().getCheckedItemPositions();
        if (checked != null && mAdapter != null) {
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    // The adapter item at a position is cast to a Cursor and the static helper
                    // reads the contact id from it; a null cursor adds nothing.
                    final Cursor cursor = (Cursor) mAdapter.getItem(checked.keyAt(i));
                    if (cursor != null) {
                        ids.add(DeviceContactListAdapter.getIdForContact(cursor));
                    }
                }
            }
        }
        return ids;
    }
}
