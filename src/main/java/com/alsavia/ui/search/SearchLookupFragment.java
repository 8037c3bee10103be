/*
 * Abstract list fragment that holds the values picked for a lookup search criterion, while
 * subclasses provide the list and add or remove entries in mSelectedValues. newInstance packs the
 * code, lookup type, search mode and maximum count into the arguments, and onCreate unpacks them
 * and restores any saved selection. The callback comes from the context or, failing that, from the
 * parent fragment. A "select" menu item hands the selection to the callback, unless it holds more
 * values than the maximum.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.alsavia.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A fragment representing a list of Items.
 */
public abstract class SearchLookupFragment extends ListFragment {

    protected String code;
    protected LookupSearchType mLookupSearchType;
    /**
     * A value of 0 or less means there is no limit, since both limit checks apply only when this
     * is positive.
     */
    protected int mMaximumSelectionsQty = 0;
    /**
     * The list is final and is handed out as-is by getCurrentLookupSelection, so callers see, and
     * can change, the live selection.
     */
    protected final ArrayList<String> mSelectedValues = new ArrayList<>();
    /**
     * Starts as null, and whatever this holds when the user confirms is what onSelectionConfirmed
     * receives.
     */
    protected SearchCriterion mSearchCriterion = null;
    protected SearchMode mSearchMode;
    protected OnSearchBaseFragmentEventListener mCallback;

    /**
     * Fills in the arguments of an instance the caller has already built and returns that same
     * instance, so the caller picks the concrete subclass.
     */
    public static SearchLookupFragment newInstance(final SearchLookupFragment pSearchLookupFragment, final String pCode, final LookupSearchType pLookupSearchType, final SearchMode pSearchMode, final int pMaximumSelectionsQty) {
        final Bundle args = new Bundle(4);
        args.putString(ArgumentKey.CODE.getKey(), pCode);
        args.putString(ArgumentKey.LOOKUP_TYPE.getKey(), pLookupSearchType.name());
        args.putSerializable(ArgumentKey.VIEWMODE.getKey(), pSearchMode);
        args.putInt(ArgumentKey.MAX_SELECTIONS_QTY.getKey(), pMaximumSelectionsQty);
        pSearchLookupFragment.setArguments(args);
        return pSearchLookupFragment;
    }

    /**
     * Passes a maximum of 0, which means the selection size is unlimited.
     */
    public static SearchLookupFragment newInstance(final SearchLookupFragment pSearchLookupFragment, final String pCode, final LookupSearchType pLookupSearchType, final SearchMode pSearchMode) {
        return newInstance(pSearchLookupFragment, pCode, pLookupSearchType, pSearchMode, 0);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = requireArguments();
        code = bundle.getString(ArgumentKey.CODE.getKey());
        // The type is stored by enum name, so a missing or unknown name makes valueOf throw here.
        mLookupSearchType = LookupSearchType.valueOf(bundle.getString(ArgumentKey.LOOKUP_TYPE.getKey()));
        mMaximumSelectionsQty = bundle.getInt(ArgumentKey.MAX_SELECTIONS_QTY.getKey());
        mSearchMode = (SearchMode) bundle.getSerializable(ArgumentKey.VIEWMODE.getKey());
        // The list is cleared first, so that afterwards it holds only the saved values, or nothing
        // for a fresh start.
        mSelectedValues.clear();
        if (savedInstanceState != null) {
            final ArrayList<String> savedValues = (ArrayList<String>) savedInstanceState.getSerializable(InstanceKey.SELECTED_VALUES.getKey());
            // The state written by onSaveInstanceState always contains this key, so a missing
            // entry fails here with a NullPointerException.
            mSelectedValues.addAll(Objects.requireNonNull(savedValues));
        }
        // Without this call the framework never invokes onCreateOptionsMenu, and the select item
        // would not appear.
        setHasOptionsMenu(true);

    }

    @Override
    public void onAttach(@NonNull final Context pContext) {
        super.onAttach(pContext);
        // The activity is checked before the parent fragment, so an activity that implements the
        // listener wins even when the fragment is nested.
        if (pContext instanceof OnSearchBaseFragmentEventListener) {
            mCallback = (OnSearchBaseFragmentEventListener) pContext;
        } else if (getParentFragment() instanceof OnSearchBaseFragmentEventListener) {
            mCallback = (OnSearchBaseFragmentEventListener) getParentFragment();
        } else {
            throw new ClassCastException(pContext.toString() + " must implement " + OnSearchBaseFragmentEventListener.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle pOutState) {
        // The selection is written under SELECTED_VALUES, the key that onCreate reads back on
        // recreation.
        pOutState.putSerializable(InstanceKey.SELECTED_VALUES.getKey(), getCurrentLookupSelection());
        super.onSaveInstanceState(pOutState);
    }

    public ArrayList<String> getCurrentLookupSelection() {
        return mSelectedValues;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu pMenu, @NonNull final MenuInflater pInflater) {
        pInflater.inflate(R.menu.search_lookup, pMenu);
        super.onCreateOptionsMenu(pMenu, pInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem pItem) {
        if (pItem.getItemId() == R.id.menu_select) {
            // With a maximum of 3 and 4 values selected, the callback is told the maximum was
            // reached, and the item falls through to super instead of confirming.
            if (isOverMaximumSelections()) {
                mCallback.onMaximumSelectionReached();
            } else {

                mCallback.onSelectionConfirmed(mSearchCriterion, getCurrentLookupSelection());
                return true;
            }
        }
        return super.onOptionsItemSelected(pItem);
    }

    private boolean isOverMaximumSelections() {
        // The comparison is strict, so a selection exactly at the maximum can still be confirmed.
        return (mMaximumSelectionsQty > 0) && (mSelectedValues.size() > mMaximumSelectionsQty);
    }

    /**
     * Subclasses call this before adding a value at pPosition. With a maximum of 2 and 2 values
     * already chosen, the new row is unchecked, the callback is notified and true is returned so
     * the value is not added.
     */
    protected boolean isMaxReachedHandled(int pPosition) {
        if (mMaximumSelectionsQty > 0) {
            if (mSelectedValues.size() >= mMaximumSelectionsQty) {
                //Max number of selection met
                getListView().setItemChecked(pPosition, false);
                mCallback.onMaximumSelectionReached();
                return true;
            }
        }
        return false;
    }


    /**
     * Each key string is the constant's own name, as returned by toString.
     */
    public enum ArgumentKey {
        CODE, LOOKUP_TYPE, VIEWMODE, MAX_SELECTIONS_QTY;

        public String getKey() {
            return this.toString();
        }
    }

    public enum InstanceKey {
        SELECTED_VALUES;

        public String getKey() {
            return this.toString();
        }
    }
}
