package com.alsavia.ui.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.listing.listingcategory.ListingCategory;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingcategory.ListingType;
import com.quanelor.data.listing.listingstatus.ListingStatus;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor;
import com.quanelor.interactor_old.refvalues.listingcategory.GetAllListingCategoriesInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.data.LookupItem;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;

/**
 * A multiple-choice list for one lookup criterion. Selected values are kept as row values. "allg_"
 * + key marks a whole group, "group||key" marks one status, and ALL_VALUE marks "all".
 */
public class SearchLookupListFragment extends SearchLookupFragment {

    /**
     * Must equal the value given to the "all" rows built below. Otherwise processAllClicked and
     * selectAllValueIfNeeded never match it.
     */
    protected static final String ALL_VALUE = "";

    private LookupItemAdapter adapter;

    private String parentValue = null;

    private List<? extends LookupItem> items = null;
    private Resources mResources;

    public static SearchLookupListFragment newInstance(String searchCriterionKey, LookupSearchType lookupSearchType, SearchMode searchMode, int trackingSearchParamKey, String parentValue) {

        SearchLookupListFragment f = new SearchLookupListFragment();
        SearchLookupFragment.newInstance(f, searchCriterionKey, lookupSearchType, searchMode, trackingSearchParamKey);
        Bundle args = f.getArguments();
        // The parent may be null here. onViewCreated treats null and empty the same way.
        args.putString(InstanceKey.PARENT_VALUE.getKey(), parentValue);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView lv = getListView();
        lv.setItemsCanFocus(false);
        // Each click toggles its row instead of replacing the other checks.
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // This needs items and adapter, which onViewCreated sets up before this callback runs.
        updateUISelectionFeedback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_lookup_list_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        mResources = getResources();

        // This is reset on every view creation so a value from an earlier view can't leak in.
        parentValue = null;

        // get the parent value from the arguments
        Bundle args = getArguments();
        if (args != null) {
            parentValue = args.getString(InstanceKey.PARENT_VALUE.getKey());
            // An empty parent is stored as null, so the later null checks mean "no parent".
            if (TextUtils.isEmpty(parentValue)) {
                parentValue = null;
            }
        }

        // check for a saved instance for parentSearchValue
        if (savedInstanceState != null) {
            // Saved state wins over the arguments. onSaveInstanceState always writes this key,
            // even when the value is null.
            parentValue = savedInstanceState.getString(InstanceKey.PARENT_VALUE.getKey());
        }

        if (LookupSearchType.AREA.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getAreasSearchCriterion();
            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getSearchCriteriaListValue(code);
                if (searchCriteriaListValues.size() > 0) {

                    // need to ensure the parent city is added
                    if (TextUtils.isEmpty(parentValue)) {
                        // get the parent value of the area
                        parentValue = UIUtil.getSelectedCityValues(searchCriteriaListValues).get(0);
                    }

                    // remove parent city
                    mSelectedValues.addAll(getSelectedAreaValues(searchCriteriaListValues));
                }
            }
            // This must run after parentValue is final, because the areas depend on the city.
            items = getLookupItemForAreas(parentValue);

        } else if (LookupSearchType.CATEGORY_PROPERTY_TYPE.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getListingTypeSearchCriterion(mResources);

            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getSearchCriteriaListValue(code);
                for (String selectedValue : searchCriteriaListValues) {
                    // A stored value without "||" is a whole group, so it gets the "allg_" prefix
                    // to match that group's row, e.g. "A" becomes "allg_A". Values like "A||X" are
                    // single entries and are kept as they are.
                    if (!selectedValue.contains("||")) {
                        mSelectedValues.add("allg_" + selectedValue);
                    } else {
                        mSelectedValues.add(selectedValue);
                    }
                }
            }
            items = getLookupItemForListingTypes();

        } else if (LookupSearchType.CATEGORY_PROPERTY.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getListingCategorySearchCriterion(getResources());

            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getSearchCriteriaListValue(code);
                mSelectedValues.addAll(searchCriteriaListValues);
            }

            items = getLookupItemsForListingCategories();

        } else if (LookupSearchType.STATUS.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getListingStatusSearchCriterion(mResources);

            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getSearchCriteriaListValue(code);
                for (String selectedValue : searchCriteriaListValues) {
                    if (!selectedValue.contains("||")) {
                        mSelectedValues.add("allg_" + selectedValue);
                    } else {
                        mSelectedValues.add(selectedValue);
                    }
                }
            }
            items = getLookupItemForListingStatuses();

        } else if (LookupSearchType.SEARCH_MAIN_TOP_FIELD.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getMainSearchCriteria(code);
            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getExtraSearchCriteriaListValue(code);
                mSelectedValues.addAll(searchCriteriaListValues);
            }
            items = getLookupItemForExtraSearchCriterion();

        } else if (LookupSearchType.SEARCH_MAIN_BOTTOM_FIELD.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getMainBottomSearchCriteria(code);
            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getExtraSearchCriteriaListValue(code);
                mSelectedValues.addAll(searchCriteriaListValues);
            }
            items = getLookupItemForExtraSearchCriterion();
        } else if (LookupSearchType.SEARCH_ADVANCED_FIELD.equals(mLookupSearchType)) {
            mSearchCriterion = DefaultApp.getAdvancedSearchCriteria(code);
            if (savedInstanceState == null) {
                // first time loading the fragment, add the properties that are
                // selected in the mainSearchFragment to the selected values
                ArrayList<String> searchCriteriaListValues = mCallback.getExtraSearchCriteriaListValue(code);
                mSelectedValues.addAll(searchCriteriaListValues);
            }
            items = getLookupItemForExtraSearchCriterion();

        } else {
            // Any other lookup type fails here rather than showing an empty list.
            throw new UnsupportedOperationException("Invalid lookup search type:" + mLookupSearchType);
        }

        this.setHasOptionsMenu(true);

        mCallback.updateUI(mSearchCriterion.getBaseSearchCriterionData().getLabel(), false, true);

        // if no values are selected, select the 'all' value as default
        selectAllValueIfNeeded();

        // Bind to our new adapter.
        adapter = new LookupItemAdapter(activity, R.layout.search_lookup_list_item, R.layout.search_lookup_list_section_item, (List) items, ALL_VALUE);
        setListAdapter(adapter);

        setupSearchField(view);
    }

    private void setupSearchField(@NonNull View view) {
        TextInputEditText textInputEditText = view.findViewById(R.id.textInputEditText);
        TextInputLayout textInputLayout = view.findViewById(R.id.textInputLayout);

        // setup the filter search functionality, displayed only if there are more than 50 items
        if (adapter.items.size() > 50) {
            textInputLayout.setVisibility(View.VISIBLE);

            textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    adapter.filterItems(charSequence.toString());
                    // The selection is kept across keystrokes; the checks are redrawn for the
                    // rows now shown.
                    updateUISelectionFeedback();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            textInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The parent is written even when null, so a restore always replaces the argument value.
        outState.putString(InstanceKey.PARENT_VALUE.getKey(), parentValue);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (adapter.isSection(position)) {
            // don't allow to select a section
            return;
        }

        // In multiple-choice mode the ListView has already toggled the row by the time this runs,
        // so checkState is the new state the user asked for, not the old one.
        boolean checkState = l.getCheckedItemPositions().get(position);

        LookupItem currItem = (LookupItem) adapter.getItem(position);
        String value = currItem.getValue();

        if (ALL_VALUE.equals(value)) {
            processAllClicked();
        } else {
            // Picking anything specific cancels the "all" choice.
            mSelectedValues.remove(ALL_VALUE);

            if (value.startsWith("allg_")) {
                processGroupClicked(checkState, currItem);
            } else {
                processSingleItemClicked(position, checkState, currItem, value);
            }

            // if no values are selected, select the 'all' value as default
            selectAllValueIfNeeded();

            // This re-syncs every row's check with mSelectedValues. It undoes the ListView's own
            // toggle when the click was rejected, for example because the maximum was reached.
            updateUISelectionFeedback();
            mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
        }
    }

    private void processAllClicked() {
        mSelectedValues.clear();
        // if no values are selected, select the 'all' value as default
        selectAllValueIfNeeded();

        updateUISelectionFeedback();
        mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
    }

    /**
     * User has clicked on a group. Add the group to the list of selection if
     * checked is true, otherwise remove it.
     */
    private void processGroupClicked(boolean checkState, LookupItem currItem) {
        if (checkState) {

            // remove all items that are part of this group
            ArrayList<String> removeList = new ArrayList<>();
            for (String item : mSelectedValues) {
                // Members of a group are found by prefix. For statuses, the value "A||X" starts
                // with its group key "A".
                if (item.startsWith(currItem.getGroup())) {
                    removeList.add(item);
                }
            }
            mSelectedValues.removeAll(removeList);

            // add group
            mSelectedValues.add("allg_" + currItem.getGroup());
        } else {
            // remove group
            mSelectedValues.remove("allg_" + currItem.getGroup());
        }
    }

    private void processSingleItemClicked(int position, boolean checkState, LookupItem currItem, String value) {
        // remove the 'all' entry of the group
        mSelectedValues.remove("allg_" + currItem.getGroup());

        if (checkState) {

            // When this returns true the item is not added.
            if (!isMaxReachedHandled(position)) {
                // add item
                if (currItem.getGroup() != null) {
                    // if all items of the group are already selected, remove them
                    for (LookupItem item : items) {
                        // Only the first "allg_" row of this group is checked. If every real value
                        // of the group is already selected, those values are all removed before
                        // the clicked value is added.
                        if (item.getValue().startsWith("allg_") && currItem.getGroup().equals(item.getGroup())) {
                            if (mSelectedValues.containsAll(item.getGroupRealValues())) {
                                mSelectedValues.removeAll(item.getGroupRealValues());
                            }
                            break;
                        }
                    }
                    // Unlike the ungrouped branch below, there is no duplicate check before
                    // adding.
                    mSelectedValues.add(value);
                } else {
                    if (!mSelectedValues.contains(value)) {
                        mSelectedValues.add(value);
                    }
                }
            }
        } else {
            // remove item
            mSelectedValues.remove(value);
        }
    }

    public void updateUISelectionFeedback() {
        ListView lv = getListView();
        // Checks are rebuilt from scratch from the values, not from positions, so they stay right
        // after filtering moves rows. Values with no shown position are passed false.
        lv.clearChoices();
        for (LookupItem item : items) {
            String value = item.getValue();
            int valuePosition = adapter.getPositionFromValue(value);
            lv.setItemChecked(valuePosition, valuePosition >= 0 && mSelectedValues.contains(value));
        }

        // The count includes the "all" entry, so an "all" selection shows as one selected.
        // onSelectionChanged gets the same count.
        if ((getActivity() != null) && (getActivity() instanceof BaseAppCompatActivity)) {
            ((BaseAppCompatActivity) getActivity()).setToolbarSubtitle(UIUtil.getSelectedString(getResources(), mSelectedValues.size()));
        }
    }

    private void selectAllValueIfNeeded() {
        // "all" is only added when the list has an "all" row. Status lists never build one, so a
        // status selection can stay empty.
        if ((mSelectedValues.size() == 0) && (getItemByValue(ALL_VALUE) != null)) {
            mSelectedValues.add(ALL_VALUE);
        }
    }

    public LookupItem getItemByValue(String key) {
        for (LookupItem item : items) {
            if (item.getValue().equals(key)) {
                return item;
            }
        }
        return null;
    }

    // Remove parent value from selected values
    // If we can found it in selected values we removed it.
    private ArrayList<String> getSelectedAreaValues(ArrayList<String> selectedValues) {
        ArrayList<String> ret = new ArrayList<>();
        for (String value : selectedValues) {
            if (parentValue != null) {
                if (isSelectedValueEqualToParentValue(value)) {
                    continue;
                }
            }

            // parent is not part of the selected values, keep the selected value as is
            ret.add(value);
        }
        return ret;
    }

    private boolean isSelectedValueEqualToParentValue(String value) {
        // The parent matches with or without a trailing "||" on either side. With parent "C", both
        // "C" and "C||" match. With parent "C||", "C" also matches.
        return parentValue.equals(value) || parentValue.equals(value + "||") || (parentValue + "||").equals(value);
    }

    private List<LookupItem> getLookupItemForAreas(String parentSearchValue) {

        mSearchCriterion.getLookupParams();

        // get all the areas for the current city
        ArrayList<Area> areas = DefaultApp.getAreasForCity(parentSearchValue);
        ArrayList<LookupItem> lookupItems = new ArrayList<>();

        // Create extra lookup item for "all area" functionality
        lookupItems.add(new LookupItem(mResources.getString(R.string.search_all), ""));

        for (Area a : areas) {
            String groupLabel = null;
            // The group is the first letter with accents stripped, upper-cased, e.g. "École" gives
            // "E". Empty labels get a null group and are not grouped.
            if (a.getLabel().length() > 0) {
                groupLabel = StringUtils.stripAccents(a.getLabel().substring(0, 1)).toUpperCase();
            }

            lookupItems.add(new LookupItem(a.getLabel(), a.getKey().getValue(), groupLabel, groupLabel, null));
        }
        return lookupItems;
    }

    private List<LookupItem> getLookupItemForListingTypes() {
        GetAllListingCategoriesInteractor getAllListingCategoriesInteractor = KoinJavaComponent.<GetAllListingCategoriesInteractor>inject(GetAllListingCategoriesInteractor.class).getValue();
        ArrayList<ListingType> listingTypes = DefaultApp.getListingTypes();
        ArrayList<LookupItem> lookupItems = new ArrayList<>();

        // Create extra lookup item for "all types" functionality
        lookupItems.add(new LookupItem(mResources.getString(R.string.search_all), ""));

        // for all listing categories
        String labelAll = mResources.getString(R.string.search_all);
        for (ListingCategory category : getAllListingCategoriesInteractor.execute()) {

            ListingCategoryKey categoryKey = category.getKey();

            // create a lookup item for the category with 'all' key
            LookupItem categoryLookupItem = new LookupItem(labelAll + " - " + category.getLabel(), "allg_" + categoryKey.getValue(), categoryKey.getValue(), category.getLabel(), null);

            ArrayList<LookupItem> items = new ArrayList<>();
            // for each types of the category, add a lookup item to the list
            for (ListingType listingType : listingTypes) {
                if (categoryKey.equals(listingType.getCategory())) {
                    LookupItem item = new LookupItem(listingType.getLabel(), listingType.getKey(), category.getKey().getValue(), category.getLabel(), null);
                    items.add(item);

                    // add each type of the category to the 'all' item category
                    categoryLookupItem.addGroupRealValues(listingType.getKey());
                }
            }

            lookupItems.add(categoryLookupItem);
            if (items.size() > 0) {
                lookupItems.addAll(items);
            }
        }

        return lookupItems;
    }

    private List<LookupItem> getLookupItemsForListingCategories() {
        GetAllListingCategoriesInteractor getAllListingCategoriesInteractor = KoinJavaComponent.<GetAllListingCategoriesInteractor>inject(GetAllListingCategoriesInteractor.class).getValue();
        ArrayList<LookupItem> lookupItems = new ArrayList<>();

        // Create extra lookup item for "all category" functionality
        lookupItems.add(new LookupItem(mResources.getString(R.string.search_all), ""));

        for (ListingCategory category : getAllListingCategoriesInteractor.execute()) {
            lookupItems.add(new LookupItem(category.getLabel(), category.getKey().getValue()));
        }

        return lookupItems;
    }

    private List<LookupItem> getLookupItemForListingStatuses() {
        GetListingStatusGroupsInteractor getListingStatusGroupsInteractor = KoinJavaComponent.<GetListingStatusGroupsInteractor>inject(GetListingStatusGroupsInteractor.class).getValue();
        List<ListingStatusGroup> listingStatusGroups = getListingStatusGroupsInteractor.execute();
        ArrayList<LookupItem> lookupItems = new ArrayList<>();

        for (ListingStatusGroup listingStatusGroup : listingStatusGroups) {

            // if a status group contains more than one item, add a lookup item with the group 'all' key and all the group keys
            if (listingStatusGroup.getStatuses().size() > 1) {
                LookupItem groupAllLookupItem = setupGroupGroupItems(listingStatusGroup);

                lookupItems.add(groupAllLookupItem);
            }

            // add now lookup item for each value of the group
            for (ListingStatus status : listingStatusGroup.getStatuses()) {
                LookupItem statusItem = setupStatusItem(listingStatusGroup, status);
                lookupItems.add(statusItem);
            }
        }

        return lookupItems;
    }

    private LookupItem setupGroupGroupItems(ListingStatusGroup listingStatusGroup) {
        String labelAll = mResources.getString(R.string.search_all);
        String realValue = listingStatusGroup.getKey();
        String groupLabel = listingStatusGroup.getLabel();
        String label = labelAll + " - " + listingStatusGroup.getLabel();
        String value = "allg_" + listingStatusGroup.getKey();

        LookupItem groupAllLookupItem = new LookupItem(label, value, realValue, groupLabel, realValue);

        return groupAllLookupItem;
    }

    private LookupItem setupStatusItem(ListingStatusGroup listingStatusGroup, ListingStatus status) {
        String label = status.getLabel();
        // For example, group "A" and status "X" give "A||X". Both kinds of row carry the group key
        // as their real value.
        String value = listingStatusGroup.getKey() + "||" + status.getKey();
        String realValue = listingStatusGroup.getKey();

        return new LookupItem(label, value, realValue, listingStatusGroup.getLabel(), realValue);
    }

    private List<LookupItem> getLookupItemForExtraSearchCriterion() {
        List<LookupItem> lookupItems = new ArrayList<>();

        for (SearchCriterionLabel item : mSearchCriterion.getBaseSearchCriterionData().getItems()) {
            lookupItems.add(new LookupItem(item.getLabel(), item.getKey()));
        }
        return lookupItems;
    }

    @Override
    public ArrayList<String> getCurrentLookupSelection() {
        ArrayList<String> ret = new ArrayList<>();
        for (String item : mSelectedValues) {
            // Group selections go back to the caller as bare keys, e.g. "allg_A" becomes "A". The
            // lone "all" entry is then dropped, so an "all" selection comes back as an empty list.
            ret.add(item.replace("allg_", ""));
        }
        // Only the first "all" entry is removed.
        ret.remove(ALL_VALUE);

        // handle area selection edge case for regions
        if ((ret.size() == 0) && (parentValue != null)) {
            ret.add(parentValue + "||");
        }
        return ret;
    }

    public enum InstanceKey {
        PARENT_VALUE;

        public String getKey() {
            // The key is the constant's name, so renaming PARENT_VALUE changes what saved state
            // and arguments are read under.
            return this.toString();
        }
    }

}
