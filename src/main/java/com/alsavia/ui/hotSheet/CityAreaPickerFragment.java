/*
 * Puts a searchable lookup list of cities into a child fragment and serves as that child's
 * listener, answering its queries with the current selection. The starting selection and the
 * cities limit come from the arguments; the child is created once, in hot-sheet mode and with that
 * limit, and reads the selection back through getSearchCriteriaListValue. When the child confirms,
 * its values replace the held list and go to the host activity, which must implement
 * OnCityAreaFragmentEventHandler; reaching the limit shows a toast that replaces any previous one.
 */
package com.alsavia.ui.hotSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.alsavia.R;
import com.alsavia.databinding.HotSheetCityAreaPickerBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.search.OnSearchBaseFragmentEventListener;
import com.alsavia.ui.search.SearchLookupSearchableListFragment;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the cities and areas of the hot sheet (each value is a city or "city||area") in a lookup
 * list, up to the cities limit, and hands the selection back to the hosting activity.
 */
public class CityAreaPickerFragment extends BaseFragment implements OnSearchBaseFragmentEventListener {

    /**
     * Tag under which a restored child picker is found, so a second one is not added.
     */
    private static final String PICKER_FRAGMENT_TAG = "city_area_picker_tag";

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnCityAreaFragmentEventHandler mCallback;
    /**
     * Working selection; it starts empty and is only ever replaced by new lists, so it is never
     * null.
     */
    private ArrayList<String> mSelectedCityAreaList = new ArrayList<>();
    /**
     * Stays 0 when there are no arguments; it is passed to the child as its maximum and shown in
     * the limit message.
     */
    private int mCitiesSelectionLimitQty;
    /**
     * Last limit toast shown, kept so the next one can cancel it.
     */
    private AppToast mCancellableToast;

    /* *********** INSTANCE METHODS ************** */

    public static CityAreaPickerFragment newInstance(final ArrayList<String> selectedCityAreaList, final int citiesSelectionLimitQty) {
        // The caller's list goes into the arguments; onCreate copies it out, so later changes to
        // the working selection do not touch that list.
        CityAreaPickerFragment fragment = new CityAreaPickerFragment();

        final Bundle args = new Bundle(2);
        args.putStringArrayList(ArgumentKey.SELECTED_CITY_AREA_LIST.getKey(), selectedCityAreaList);
        args.putInt(ArgumentKey.CITIES_SELECTION_LIMIT_QTY.getKey(), citiesSelectionLimitQty);
        fragment.setArguments(args);

        return fragment;
    }

    /* *********** CONFIGURATION ************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> selectedCityAreaList = args.getStringArrayList(ArgumentKey.SELECTED_CITY_AREA_LIST.getKey());
            if (selectedCityAreaList != null) {
                // A copy, so the working list never shares storage with the arguments Bundle.
                mSelectedCityAreaList = new ArrayList<>(selectedCityAreaList);
            }
            // getInt returns 0 when the key is absent.
            mCitiesSelectionLimitQty = args.getInt(ArgumentKey.CITIES_SELECTION_LIMIT_QTY.getKey());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root view is kept; it holds the city_area_picker_layout container that receives
        // the child picker.
        return HotSheetCityAreaPickerBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A picker restored with the fragment is kept, so its current choices are not lost.
        if (getChildFragmentManager().findFragmentByTag(PICKER_FRAGMENT_TAG) == null) {
            // The child receives the city-area request key, the CITY lookup type, hot-sheet mode
            // and the selection limit.
            SearchLookupSearchableListFragment pickerFragment = SearchLookupSearchableListFragment.newInstance(
                    GetListingsCommon.RequestKey.CITY_AREA.getKey(),
                    LookupSearchType.CITY,
                    SearchMode.HOT_SHEET,
                    mCitiesSelectionLimitQty);
            // commit only schedules the transaction, so the child is attached after this method
            // returns.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.city_area_picker_layout, pickerFragment, PICKER_FRAGMENT_TAG)
                    .commit();
        }
    }

    /* *********** INTERFACES IMPLEMENTATION ************** */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Only the host context is accepted; a failed cast is rethrown with a message naming
            // the interface that is needed.
            mCallback = (OnCityAreaFragmentEventHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + OnCityAreaFragmentEventHandler.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, onSelectionConfirmed skips the handover instead of calling a detached
        // activity.
        mCallback = null;
    }

    @Override
    public void onSelectionChanged(SearchCriterion searchCriterion, int position) {
        // The selection is read from the picker when it is confirmed.
    }

    @Override
    public void onSelectionConfirmed(SearchCriterion searchCriterion, List<String> selectedValues) {
        // The confirmed values are copied, so the held list does not share storage with the list
        // owned by the child.
        mSelectedCityAreaList = new ArrayList<>(selectedValues);
        if (mCallback != null) {
            mCallback.onSelectionCompleted(mSelectedCityAreaList);
        }
    }

    @Override
    public void onMaximumSelectionReached() {
        // Replaces the previous message instead of queueing another one.
        if (mCancellableToast != null) {
            // Cancelling the earlier toast first keeps repeated limit hits from stacking messages.
            mCancellableToast.cancel();
        }
        // The limit is formatted into the message as text, so a limit of 5 is shown as "5".
        mCancellableToast = AppToast.makeText(getContext(), getString(R.string.hot_sheet_configure_error_max_cities, String.valueOf(mCitiesSelectionLimitQty)), Toast.LENGTH_SHORT);
        mCancellableToast.show();
    }

    @Override
    public void updateUI(String title, boolean menuItemVisible, boolean showSortCount) {
        // Only the title is used; the menu and sort count flags have no effect here.
        UIUtil.setActionBarTitle(getActivity(), title);
    }

    @Override
    public ArrayList<String> getSearchCriteriaListValue(String code) {
        // The code is ignored and the held list itself is returned, so the child sees the current
        // selection under any code.
        return mSelectedCityAreaList;
    }

    @Override
    public ArrayList<String> getExtraSearchCriteriaListValue(String code) {
        // A new empty list on each call, so the child never receives extra criteria.
        return new ArrayList<>();
    }

    @Override
    public boolean isAutoCompleteSearchForListingsOnly() {
        // Both flags are fixed to false for this picker.
        return false;
    }

    @Override
    public boolean isSearchCriteriaDefaultListingStatuses() {
        return false;
    }

    /* *********** INNER CLASSES ************** */

    public enum ArgumentKey {
        SELECTED_CITY_AREA_LIST,
        CITIES_SELECTION_LIMIT_QTY;

        private final String key;

        /**
         * Each key is the constant's name, for example "SELECTED_CITY_AREA_LIST".
         */
        ArgumentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Interface to be implemented by the hosting Activities.
     */
    public interface OnCityAreaFragmentEventHandler {

        /**
         * Receives the held selection list itself, not a copy of it.
         */
        void onSelectionCompleted(List<String> selectedCityAreaList);
    }
}
