/*
 * Shows the advanced search criteria from DefaultApp as list rows whose values are read from the
 * host activity, which must implement OnSearchMainFragmentEventListener. setItems refills the one
 * list shared with the adapter and notifies it, both when the view is created and when the host
 * calls notifyRefreshNeeded. A row click reaches openCriterionDialog, which opens the lookup list
 * or a dialog chosen by the criterion type, passing in the value currently stored for the
 * criterion's code.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.DefaultApp;
import com.alsavia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The "more features" page of the search form: one row per advanced search criterion. Free text
 * and checkbox rows are edited in place; the other rows open the lookup list or a picker dialog.
 */
public class SearchMoreCriteriaFragment extends Fragment implements SearchCriteriaFragment {

	/**
	 * The host activity; it holds the stored criterion values and default flags read by setItems,
	 * and opens the lookup list.
	 */
	private SearchMainCriteriaFragment.OnSearchMainFragmentEventListener mListenerActivity;
	/**
	 * Null until onCreateView runs; notifyRefreshNeeded checks it before refilling.
	 */
	private SearchCriterionAdapter mAdapter;
	/**
	 * The same list instance is given to the adapter, so setItems must clear and refill it in
	 * place; assigning a new list would leave the adapter showing the old rows.
	 */
	private final List<SearchCriterionItem> mItems = new ArrayList<>();

	public static SearchMoreCriteriaFragment newInstance(@Nullable SearchMode searchMode) {
		final SearchMoreCriteriaFragment fragment = new SearchMoreCriteriaFragment();
		final Bundle args = new Bundle(1);
		args.putSerializable(ArgumentKey.SEARCH_MODE.getKey(), searchMode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			mListenerActivity = (SearchMainCriteriaFragment.OnSearchMainFragmentEventListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement " + SearchMainCriteriaFragment.OnSearchMainFragmentEventListener.class);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs on each view creation, so the host's title is set again whenever this page's view
		// is rebuilt.
		mListenerActivity.updateUI(getString(R.string.search_more_features), true, true);

		final ListView listView = (ListView) inflater.inflate(R.layout.search_more_criteria_frag, container, false);
		mAdapter = new SearchCriterionAdapter(requireContext(), R.layout.search_main_criteria_list_item, mItems, mListenerActivity);
		listView.setAdapter(mAdapter);
		// The click position indexes mItems directly, which matches the adapter's rows because no
		// header views are added to this list.
		listView.setOnItemClickListener((parent, view, position, id) -> openCriterionDialog(mItems.get(position).getSearchCriterion()));
		// Must come after mAdapter is assigned, because setItems ends with
		// mAdapter.notifyDataSetChanged.
		setItems();
		return listView;
	}

	@Override
	public void notifyRefreshNeeded() {
		// The host may call this before the view exists; with no adapter yet, the rows are filled
		// later by onCreateView.
		if (mAdapter != null) {
			setItems();
		}
	}

	private void setItems() {
		mItems.clear();
		// Rows follow the order of the advanced criteria list, one row per criterion.
		for (SearchCriterion criterion : DefaultApp.getAdvancedSearchCriteria()) {
			final SearchCriterionItem item = new SearchCriterionItem(criterion);
			// Free text and checkbox rows edit the stored value itself; the others show its label.
			if (criterion.getType() == SearchCriterionType.FREE_TEXT || criterion.getType() == SearchCriterionType.CHECKBOX) {
				item.setValue(mListenerActivity.getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode()));
			} else {
				item.setValue(mListenerActivity.getFormattedSearchCriteriaLabelValue(criterion));
			}
			// The default-value flag is read for each criterion, whatever its type.
			item.setIsDefaultValue(mListenerActivity.isExtraSearchCriteriaDefaultValueSelected(criterion));
			mItems.add(item);
		}
		// One notification after the whole list is rebuilt, rather than one per added row.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Same dialogs as the criteria rows of the main page.
	 */
	private void openCriterionDialog(SearchCriterion searchCriterion) {
		final String code = searchCriterion.getBaseSearchCriterionData().getCode();
		// Types not matched below, such as FREE_TEXT and CHECKBOX, do nothing on click; those rows
		// are edited inside the row itself.
		if (searchCriterion.getType() == SearchCriterionType.LOOKUP) {
			mListenerActivity.showLookupList(searchCriterion);
		} else if (searchCriterion.getType() == SearchCriterionType.NUMBER) {
			NumberFieldDialogFragment.newInstance(code, mListenerActivity.getExtraSearchCriteriaSingleValue(code), searchCriterion.getGroup())
					.show(requireActivity().getSupportFragmentManager(), NumberFieldDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.DATE) {
			final SearchCriterionData data = searchCriterion.getBaseSearchCriterionData();
			// The criterion's own min and max strings bound the date, and a null or empty string
			// becomes a null date through parseDate.
			DatePickerDialogFragment.newInstance(new DatePickerDialogFragment(), code, searchCriterion.getType(), parseDate(data.getMin()),
							parseDate(data.getMax()), parseDate(mListenerActivity.getExtraSearchCriteriaSingleValue(code)), searchCriterion.getGroup())
					.show(requireActivity().getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.DATE_RANGE) {
			final SearchCriterionData min = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
			final SearchCriterionData max = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);
			// A range criterion lacking either its MIN or its MAX part opens no dialog.
			if (min == null || max == null) {
				return;
			}
			DateRangePickerDialogFragment.newInstance(new DateRangePickerDialogFragment(), code, searchCriterion.getType(),
							parseDate(min.getMin()), parseDate(min.getMax()), parseDate(mListenerActivity.getExtraSearchCriteriaSingleValue(min.getCode())),
							parseDate(max.getMin()), parseDate(max.getMax()), parseDate(mListenerActivity.getExtraSearchCriteriaSingleValue(max.getCode())),
							searchCriterion.getGroup())
					.show(requireActivity().getSupportFragmentManager(), DateRangePickerDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.NUMBER_RANGE) {
			final SearchCriterionData min = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
			final SearchCriterionData max = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);
			if (min == null || max == null) {
				return;
			}
			final String minValue = mListenerActivity.getExtraSearchCriteriaSingleValue(min.getCode());
			final String maxValue = mListenerActivity.getExtraSearchCriteriaSingleValue(max.getCode());
			// Only the MIN part's items are checked: when it has any, both bounds are picked from
			// item labels; otherwise both are typed as numbers.
			if (min.getItems().size() > 0) {
				NumberRangeLookupPickerDialogFragment.newInstance(code, minValue, maxValue, searchCriterion.getGroup())
						.show(requireActivity().getSupportFragmentManager(), NumberRangeLookupPickerDialogFragment.class.getName());
			} else {
				NumberFieldDialogFragment.newInstance(code, minValue, maxValue, searchCriterion.getGroup())
						.show(requireActivity().getSupportFragmentManager(), NumberFieldDialogFragment.class.getName());
			}
		}
	}

	@Nullable
	private static Date parseDate(String value) {
		// An empty or null string gives null without calling the parser, so "" never reaches
		// RemoteServiceUtil.parseDate.
		return TextUtils.isEmpty(value) ? null : RemoteServiceUtil.parseDate(value);
	}

	/**
	 * Each key string is the constant's own name, so the search mode is stored under
	 * "SEARCH_MODE".
	 */
	public enum ArgumentKey {

		SEARCH_MODE;

		private final String key;

		ArgumentKey() {
			this.key = this.name();
		}

		public String getKey() {
			return this.key;
		}

	}

}
