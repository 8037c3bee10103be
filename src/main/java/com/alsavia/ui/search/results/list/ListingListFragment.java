/*
 * Shows listing search results as a vertical list that the user can sort, refine and act on in
 * bulk. Results reach the fragment through notifyListingsSearchResultsChanged, which stores them,
 * refreshes menu visibility and the sort bar, and then builds or refreshes the adapter. A tap
 * opens a listing, or toggles its selection while a contextual action mode is running. Most menu
 * items start an action mode whose ActionBarCallBack inflates a mode-specific menu, swaps it into
 * mMenu, and on confirmation hands the selection to the host callback or to the email, SMS or cart
 * flows. Listings chosen for sharing are kept in mListingsToShare across recreation and across the
 * contact-picker round trip. A distance sort waits for a device location or a location permission
 * before it is applied.
 */
package com.alsavia.ui.search.results.list;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.StandaloneActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.searchresult.ListingSearchResult;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.tracker.ListingTrackerEvent;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.data_old.sortfilter.ListingSortFilter;
import com.quanelor.data_old.sortfilter.ListingSortFilterType;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor;
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterSelectionLabelInteractor;
import com.alsavia.BaseDefaultApp;
import com.alsavia.R;
import com.alsavia.data.EnterActivityDataHolder;
import com.alsavia.databinding.SearchResultsListingsListFragBinding;
import com.alsavia.permission.LocationPermissionController;
import com.alsavia.permission.PermissionResult;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.contact.ContactsActivity;
import com.alsavia.ui.contact.cart.addtocart.AddToCartContactPickerActivity;
import com.alsavia.ui.search.results.ListingOpenStartState;
import com.alsavia.ui.search.results.ListingSortFilterPickerDialog;
import com.alsavia.ui.search.results.SearchResultsBaseFragment;
import com.alsavia.ui.search.results.viewmodel.ListingListFragmentViewModel;
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel;
import com.alsavia.ui.send.SendListingEmailActivity;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;
import com.alsavia.ui.utils.location.LocationUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Relies on two members of SearchResultsBaseFragment: mCallback, the host that owns the sort
 * filter, favorites and sharing operations, and searchResults, the latest results. Many methods
 * here dereference mCallback without a check, so they assume the fragment is attached; onDetach
 * sets it to null.
 */
public class ListingListFragment extends SearchResultsBaseFragment {
	// ///////////////////////////////////////////////////////////////////////
	// inner classes ////
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * Argument keys of a ListingListFragment instance.
	 */
	public enum ArgumentKey{
		VIEWMODE("vm"),
		IS_INTERNAL_PROGRESS_VISIBLE("wp");
		
		private final String key;
		
		private ArgumentKey(final String key){
			this.key = key;
		}
		
		public String getKey(){
			return key;
		}
	}

	/**
	 * Classe interne concernant la gestion de la barre d'action.
	 * 
	 */
	private class ActionBarCallBack implements ActionMode.Callback {
		/**
		 * The MODE_* value that started this action mode; it stays fixed for the life of the mode.
		 */
		private final int actionMenuItemId;
		/**
		 * Select-all toggle state. It starts false, so the first tap selects and the second
		 * clears; single-item toggles do not change it.
		 */
		private boolean allSelected;
		/**
		 * The menu held in mMenu before this mode replaced it. onDestroyActionMode puts it back,
		 * so refreshMenuItemsVisibility edits the right menu once the mode is over.
		 */
		private Menu previousMenu;
		
		public int getActionMenuItemId() {
			return actionMenuItemId;
		}

		/**
		 * Constructeur.
		 * @param actionMenuItemId l'identifiant du menuItem ayant servi à lancer l'actionMode.
		 */
		private ActionBarCallBack(int actionMenuItemId) {
			allSelected = false;
			this.actionMenuItemId = actionMenuItemId;
		}
		
		// Called when the action mode is created.
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate a menu resource providing context menu items for the
			// contextual action bar
			MenuInflater inflater = mode.getMenuInflater();
			// Chooses the contextual menu resource from the mode. Any value without a case falls
			// back to the same menu as MODE_CHOOSE, which is the one a long click opens.
			switch (actionMenuItemId) {
				case MODE_CHOOSE :
					inflater.inflate(R.menu.search_results_list_choose, menu);
					break;
				case MODE_ADD_TO_FAVORITES :
					inflater.inflate(R.menu.search_results_list_add_to_fav, menu);
					break;
				case MODE_SEND_BY_EMAIL :
					inflater.inflate(R.menu.search_results_list_send_by_email, menu);
					break;
				case MODE_SEND_BY_SMS :
					inflater.inflate(R.menu.search_results_list_send_by_sms, menu);
					break;
				case MODE_DELETE :
					inflater.inflate(R.menu.search_results_list_delete, menu);
					break;
				case MODE_MOVE_TO_REJECTED :
					inflater.inflate(R.menu.search_results_list_move_to_rejected, menu);
					break;
				case MODE_ADD_TO_CARD :
					inflater.inflate(R.menu.search_results_list_add_to_card, menu);
					break;
				case MODE_MOVE_TO_POSSIBILITY :
					inflater.inflate(R.menu.search_results_list_move_to_possibility, menu);
					break;
				case MODE_MOVE_TO_FAVORITE :
					inflater.inflate(R.menu.search_results_list_move_to_favorite, menu);
					break;
				default :
					inflater.inflate(R.menu.search_results_list_choose, menu);
					break;
			}
			// stocker le menu --> utilisé pour gérer la visibilité de certains
			// items
			previousMenu = mMenu;
			mMenu = menu;
			refreshMenuItemsVisibility();
			// Returning true lets the framework go on creating the action mode.
			return true;
		}
		
		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
			final int itemId = menuItem.getItemId();
			// Select-all is handled before the empty-selection check so it works when nothing is
			// selected yet. It does not call mode.finish(), so the mode stays open.
			if (itemId == R.id.menu_select_all) {
				startActionSelectAllListings();
				return false;
			}
			// Every other action needs at least one selected listing. With none selected, a toast
			// is shown and the mode stays open so the user can pick items.
			if (mAdapter.getSelectedItemCount()==0) {
				AppToast.makeText(getActivity(), R.string.common_no_selection, Toast.LENGTH_LONG).show();
				return true;
			}
			if (itemId == R.id.menu_add_to_favorites) {
				// The selection is copied into a new ArrayList before mode.finish(). finish() runs
				// onDestroyActionMode, which clears the adapter selection, so the callback must
				// not depend on the adapter's list.
				mCallback.addListingsToFavorites(new ArrayList<ListingSummary>(mAdapter.getSelectedItems()), FavoriteStatusType.FAVORITE);
				mode.finish();
				return true;
			} else if(itemId == R.id.menu_move_to_rejected){
				// The move actions go through executeFavoriteAction. It deletes instead of moving
				// when the target status is the one currently shown.
				executeFavoriteAction(FavoriteStatusType.REJECTED);
				mode.finish();
				return true;
			} else if(itemId == R.id.menu_move_to_favorite){
				executeFavoriteAction(FavoriteStatusType.FAVORITE);
				mode.finish();
				return true;
			} else if(itemId == R.id.menu_move_to_possibility){
				executeFavoriteAction(FavoriteStatusType.POSSIBILITY);
				mode.finish();
				return true;
			} else if (itemId == R.id.menu_send_by_email) {
				// The share and add-to-cart helpers read the adapter selection themselves, so they
				// must run before mode.finish() clears it.
				startSendByEmailAction();
				mode.finish();
				return true;
			} else if (itemId == R.id.menu_send_by_sms) {
				startSendBySmsAction();
				mode.finish();
				return true;
			} else if (itemId == R.id.menu_delete) {
				mCallback.deleteSelectedListings(new ArrayList<ListingSummary>(mAdapter.getSelectedItems()));
				mode.finish();
				return true;
			} else if (itemId == R.id.add_to_card){
				startAddToCardActivity();
				mode.finish();
				return true;
			} else if (itemId == R.id.mark_all_as_viewed){
				// Mark-all-as-viewed only opens a confirmation dialog and leaves the action mode
				// running.
				showMarkAllAsViewedDialog();
				return true;
			}
			// Unknown item ids are reported as not handled.
			return false;
		}
		
		/**
		 * Action SELECT ALL.
		 */
		private void startActionSelectAllListings() {
			// The flag is flipped before it is used: false becomes true and selects, true becomes
			// false and clears.
			allSelected = !allSelected;
			if (allSelected) {
				// In email or SMS mode, select-all picks only shareable listings. This matches the
				// per-item refusal in selectSingleItem.
				if(isShareActionModeStarted()){
					selectShareableListings();
				}else {
					selectAllListings();
				}
			} else {
				clearSelectedListings();
			}
			// Refreshes the selected-count title after the bulk change.
			updateActionModeSelectedLabel();
		}
		
		/** Sélectionne tous les éléments de la liste*/
		private void selectAllListings() {
			mAdapter.toggleAllSelection(true);// sélection
		}

		private void selectShareableListings() {
			toggleShareableSelection();

			// If nothing ended up selected, none of the listings in the results was shareable, and
			// the toast says so.
			if(mAdapter.getSelectedItems().size()==0){
				AppToast.makeText(requireContext(), R.string.listings_all_not_shareable_message, Toast.LENGTH_LONG).show();
			}
		}
		/** Déselectionne tous les éléments de la liste*/
		private void clearSelectedListings() {
			mAdapter.toggleAllSelection(false);
		}

		// Called when the user exits the action mode, de-select elements if
		// user exits the action mode without using action buttons
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clearing both references makes isActionModeStarted and isShareActionModeStarted
			// return false again. The previous menu is restored and the adapter leaves selection
			// mode with an empty selection. This runs both when an action calls finish() and when
			// the user dismisses the mode.
			mSelectedActionMode = null;
			mSelectedActionBarCallBack = null;
			mMenu = previousMenu;
			mAdapter.setIsInSelectionMode(false);
			mAdapter.clearSelection();
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// This is where the fragment records the live mode, because startActionMode does not
			// keep the value returned by startSupportActionMode. updateActionModeSelectedLabel and
			// finishActionMode both depend on this field. Returning false tells the framework the
			// menu was not changed here.
			mSelectedActionMode = mode;
			if (mAdapter != null) {
				mAdapter.setIsInSelectionMode(true);
			}
			return false;
		}

		/**
		 * When the target status differs from the status the host is showing, the selected
		 * listings are added with that status. When it is the same, or the target is null, they
		 * are deleted from the current list instead. For example, while viewing REJECTED, "move to
		 * rejected" deletes, which fits the "remove from" label that getLinkedListingActionLabel
		 * gives that item.
		 */
		private void executeFavoriteAction(FavoriteStatusType favoriteStatusType){
			if(favoriteStatusType != null && !favoriteStatusType.equals(mCallback.getFavoriteStatusType())){
				mCallback.addListingsToFavorites(new ArrayList<ListingSummary>(mAdapter.getSelectedItems()), favoriteStatusType);
			}else {
				mCallback.deleteSelectedListings(new ArrayList<ListingSummary>(mAdapter.getSelectedItems()));
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// private class attributes ////
	// //////////////////////////////////////////////////////////////////////

	private Lazy<ListingListFragmentViewModel> viewModel = ViewModelCompat.viewModel(this, ListingListFragmentViewModel.class);
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
	private Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
	/**
	 * Activity-scoped view model. It is assigned in onViewCreated, so it is null before the view
	 * exists; its loading stream drives the progress bar.
	 */
	private Lazy<SearchResultsViewModel> mSearchResultViewModel;

	// ensemble des modes possible pour l'ActionMode
	private static final int MODE_CHOOSE = 0;

	private static final int MODE_ADD_TO_FAVORITES = 1;

	private static final int MODE_SEND_BY_EMAIL = 2;

	private static final int MODE_SEND_BY_SMS = 3;

	private static final int MODE_DELETE = 4;

	private static final int MODE_MOVE_TO_REJECTED = 6;

	private static final int MODE_ADD_TO_CARD = 9;
	private static final int MODE_MOVE_TO_POSSIBILITY = 7;

	private static final int MODE_MOVE_TO_FAVORITE = 8;

	/**
	 * Request code for the contact picker opened by openSelectContactToSendBySMS and checked in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS = 1;

	/**
	 * Request code passed to LocationPermissionController for its settings screen.
	 * onActivityResult forwards every result to the controller.
	 */
	public static final int REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION = 41;
	/**
	 * Bundle key under which mListingsToShare survives fragment recreation.
	 */
	private static final String SAVE_STATE_LISTING_IDS_TO_SHARE_KEY = "listing_ids_to_share";

    /**
     * The listings chosen for sharing. It is set in validateListingToShareSelections, saved in
     * onSaveInstanceState, restored in onCreate, and cleared once the agent SMS request has been
     * sent.
     */
    private List<ListingSummary> mListingsToShare = null;
    /**
     * Phone number returned by the contact picker. It is held until the SMS content arrives from
     * the view model, then cleared by the SMS observer; it is null in the consumer SMS flow.
     */
    private String mPhoneNumberToShareTo = null;

	/**
	 * Read from the VIEWMODE argument; it stays null when no arguments were set. It drives menu
	 * visibility, labels, the empty-state text and the save button.
	 */
	private SearchMode mSearchMode;
	/**
	 * Non-null exactly while an action mode is alive: set in onPrepareActionMode and cleared in
	 * onDestroyActionMode or finishActionMode.
	 */
	private ActionMode mSelectedActionMode;// Action Mode actuel
	private ActionBarCallBack mSelectedActionBarCallBack; // callBack associé à
															// l'action Mode courant
	private Menu mMenu;
	/**
	 * Kept so onFilterCountChanged can update its title with the filter count.
	 */
	private MenuItem mRefineMenuItem;
	/**
	 * Created when the first results arrive, then reused for later results unless the view model
	 * reports a new search.
	 */
	private ListingListAdapter mAdapter;// Adaptateur

	private SearchResultsListingsListFragBinding mBinding;

	/**
	 * Last known device location. It is only ever replaced by a non-null value, so it stays null
	 * until a fix is found, and while null it holds back distance sorting.
	 */
	private LatLng mCurrentDeviceLocation;
	/**
	 * A distance sort waiting for location permission. The permission observer applies it on
	 * GRANTED and then clears it.
	 */
	private ListingSortFilter mDesiredSortFilter = null;

	private LocationPermissionController mLocationPermissionController;

	// //////////////////////////////////////////////////////////////////////
	// public static methods ////
	// //////////////////////////////////////////////////////////////////////

	public static ListingListFragment newInstance(final SearchMode viewMode) {
		// Defaults the internal-progress flag to false.
		return newInstance(viewMode, false);
	}

	public static ListingListFragment newInstance(final SearchMode viewMode, final boolean isInternalProgressVisible) {
		final ListingListFragment fragment = new ListingListFragment();
		final Bundle args = getBundle(viewMode, isInternalProgressVisible);
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle getBundle(final SearchMode viewMode, final boolean isInternalProgressVisible) {
		// The capacity of 2 matches the two keys stored in the bundle.
		final Bundle bundle = new Bundle(2);
		bundle.putSerializable(ArgumentKey.VIEWMODE.getKey(), viewMode);
		bundle.putBoolean(ArgumentKey.IS_INTERNAL_PROGRESS_VISIBLE.getKey(), isInternalProgressVisible);
		return bundle;
	}

	/**
	 * Null until the first results arrive.
	 */
	public ListingListAdapter getAdapter() {
		return mAdapter;
	}

	// //////////////////////////////////////////////////////////////////////
	// overriden methods ////
	// //////////////////////////////////////////////////////////////////////

	@Override
	public void onDetach() {
		// The host reference is dropped first; the open action mode is then finished so it does
		// not outlive the host.
		super.onDetach();
		this.mCallback = null;

		finishActionMode();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		if (args != null) {
			// With no arguments, mSearchMode stays null, and every
			// SearchMode.X.equals(mSearchMode) test below is then false.
			mSearchMode = (SearchMode)args.getSerializable(ArgumentKey.VIEWMODE.getKey());
		}

		/* Listings to share are restored when the fragment is recreated */
		if(savedInstanceState != null){
			// Restores the pending share selection, so a share started before recreation can still
			// finish, for example when the contact picker returns.
			mListingsToShare = BundleExtentionFunctionKt.getListingSummaries(savedInstanceState, SAVE_STATE_LISTING_IDS_TO_SHARE_KEY);
		}
		// Runs in onCreate so the permission observer is registered, with the fragment as
		// lifecycle owner, before the user can ask for a distance sort.
		observeLocationPermission();
	}

	private void observeLocationPermission() {
		// The controller gets three message resources and the settings request code;
		// onActivityResult forwards results to it.
		mLocationPermissionController = new LocationPermissionController(requireActivity(),
				R.string.permissions_location_rationale,
				R.string.permissions_location_rationale_when_dont_ask_again,
				R.string.permissions_location_unavailable_feature,
				REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION);
		// Only GRANTED triggers an action: any pending distance sort is pushed to the host and
		// cleared. Other results leave mDesiredSortFilter in place, so a later grant still applies
		// it.
		mLocationPermissionController.getPermissionResult().observe(this, permissionResult -> {
			if(permissionResult == PermissionResult.GRANTED){
				if(mDesiredSortFilter != null) {
					setSortFilter(mDesiredSortFilter, true);
					mDesiredSortFilter = null;
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; all later view access goes through
		// mBinding.
		mBinding = SearchResultsListingsListFragBinding.inflate(inflater, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Scoped to the activity, so this fragment shares loading state with the activity and with
		// anything else that uses the same view model.
		mSearchResultViewModel = ViewModelCompat.viewModel(requireActivity(), SearchResultsViewModel.class);

		// Needed for onCreateOptionsMenu to be called.
		setHasOptionsMenu(true);

		// Public email sharing is observed only in the consumer configuration. The agent
		// configuration opens SendListingEmailActivity instead, and startSendByEmailAction
		// branches on the same flag.
		if(getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()) {
			observeShareListingPublicByEmail();
		}
		observeShareListingBySms();
		observeError();

		// Sets up the layout and the scroll reporting only; the adapter is attached when results
		// arrive, in initAdapter.
		initRecyclerView();

		mBinding.sortByLayout.setOnClickListener(view1 -> showSortFilterDialog());

		// These steps may run before any results exist: showHideSortFilterLayout hides the bar
		// while searchResults is null. The label step reads the sort filter from the host.
		showHideSortFilterLayout();

		initCurrentSortFilterLabel();
		initEmptyResults();
		bindSaveSearchButton();
		// bindSaveSearchButton leaves the button disabled. It becomes enabled when results arrive,
		// or when the fragment becomes visible and the host allows saving.
		updateSaveButtonVisibility();

		observeLoading();

	}

	private void observeLoading() {
		// Observed with the view lifecycle owner, so updates stop once the view is destroyed.
		mSearchResultViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean loading) {
				if(loading){
					mBinding.progressBar.setVisibility(View.VISIBLE);
				}else {
					mBinding.progressBar.setVisibility(View.GONE);
				}
			}
		});
	}

	private void initEmptyResults() {
		// Cart mode gets the empty-cart message; every other mode, including a null mode, gets the
		// no-listing message. The text stays hidden until notifyListingsSearchResultsChanged
		// decides.
		mBinding.noResultTextView.setText(getString(!SearchMode.CART.equals(mSearchMode) ?
				R.string.menu_error_no_listing : R.string.cart_content_empty_message));
		setNoResultsVisibility(false);
	}

	private void initRecyclerView() {
		mBinding.recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mBinding.recyclerView.setLayoutManager(layoutManager);

		mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy){
				super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement is reported (dy != 0), and nothing is sent while
                // detached.
                if (mCallback !=null && dy!=0) {
                    mCallback.onScrollSearchResults();
                }
			}
		});

	}
	private void initAdapter(){
		// An existing adapter gets the new data unless the view model flags a new search. A first
		// result or a new search builds a fresh adapter, and setAdapter runs only in that branch.
		if(mAdapter != null && !getSearchResultViewModel().isNewSearch()){
			mAdapter.updateData(searchResults.getListings(), searchResults.getFavoriteStatusType(),
					searchResults.getFavorites(), searchResults.isClientLinkedListings());
		}else {
			mAdapter = new ListingListAdapter(getContext(), searchResults.getListings(),
					searchResults.getFavoriteStatusType(), searchResults.getFavorites(), searchResults.isClientLinkedListings(),
					new ListingListAdapter.OnAdapterEventListener() {
						@Override
						public void onItemClicked(final int position) {
							// While an action mode is running a tap toggles selection; otherwise
							// it opens the listing.
							if (isActionModeStarted()) {
								selectSingleItem(position);
							} else {
								openListingDetails(position);
							}
						}

						private void selectSingleItem(final int position) {
							// In the email and SMS modes an unshareable listing is refused with a
							// toast and the selection is left unchanged.
							if(isShareActionModeStarted() && !isSelectionIsShareable(position)){
								AppToast.makeText(requireContext(), R.string.listings_not_shareable_message, Toast.LENGTH_LONG).show();
							} else {
								toggleSelection(position);

								// common case => last item de-selected
								if (mAdapter.getSelectedItemCount() == 0) {
									finishActionMode();
								}
								// label de sélection
								updateActionModeSelectedLabel();
							}
						}

						// Out-of-range positions give null and count as not shareable.
						private boolean isSelectionIsShareable(int position) {
							ListingSummary listing = getSelectedListing(position);
							return listing != null && listing.isShareable();

						}

						@Override
						public boolean onItemLongClicked(final int position) {
							// Selects first, then starts the choose mode. If a mode is already
							// running, startActionMode only refreshes the title, so a long click
							// then acts as one more toggle.
							toggleSelection(position);
							startActionMode(MODE_CHOOSE);

							return true;
						}

						private void openListingDetails(final int position) {
							// Positions outside the results give null and are ignored.
							final ListingSummary listingSummary = getSelectedListing(position);
							if (listingSummary != null) {
								// An unopenable listing may still be marked read. The row is
								// redrawn, and then either the expanded view opens or a toast
								// explains that full details are unavailable.
								handleMarkAsReadWhenCannotOpenListing(listingSummary);
								mAdapter.notifyItemChanged(position);

								if (canOpenListing(listingSummary)) {
									mCallback.openListingView(listingSummary, ListingOpenStartState.EXPANDED);
								} else {
									Toast.makeText(getContext(),
											R.string.listings_cannot_open_full_details_message,
											Toast.LENGTH_LONG).show();
								}
							}
						}

						private void toggleSelection(final int position) {
							mAdapter.toggleSelection(position);
						}
					});

			mBinding.recyclerView.setAdapter(mAdapter);
		}
		mBinding.recyclerView.setVisibility(View.VISIBLE);
	}

    /**
     * True only when the current callback was started with the email or SMS mode.
     */
    private boolean isShareActionModeStarted() {
		return mSelectedActionBarCallBack != null &&
				(mSelectedActionBarCallBack.getActionMenuItemId() == MODE_SEND_BY_EMAIL
                        || mSelectedActionBarCallBack.getActionMenuItemId() == MODE_SEND_BY_SMS);
	}

	private void handleMarkAsReadWhenCannotOpenListing(ListingSummary listingSummary) {
		// Marks the listing read only in a contact context, where both the contact id and the
		// favorite status are set, and only when the listing cannot be opened.
		if(mCallback != null && !canOpenListing(listingSummary) && mCallback.getContactId()!=null
				&& mCallback.getFavoriteStatusType() !=null){

			List<ListingSummary> listingList = new ArrayList<>();
			listingList.add(listingSummary);
			mCallback.onMarkAsRead(listingList);
		}
	}

	private void markAllAsRead() {
		if(mCallback != null) {
			// Clears the unread flags in the adapter and asks the host to refresh badges. It is
			// called from the confirmation dialog after onMarkAllAsReadClicked.
			getAdapter().removeUnreadFlags();
			mCallback.onRefreshBadges();
		}
	}

	private boolean canOpenListing(ListingSummary listingSummary) {
		// Only the consumer configuration restricts opening: a listing without details is blocked
		// in the user's own favorites or linked listings. For example, consumer, FAVORITES, status
		// FAVORITE and no detail gives false; the same listing under SUGGESTED gives true.
		if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && !listingSummary.isDetailAvailable()) {
			return !isUserFavorites();
		}else {
			return true;
		}
	}

	private boolean isUserFavorites() {
		// Checks the host's view mode, not mSearchMode, and SUGGESTED never counts as the user's
		// own list.
		return (SearchMode.FAVORITES.equals(mCallback.getViewMode()) || SearchMode.LINKED_LISTINGS.equals(mCallback.getViewMode()))
					&& !FavoriteStatusType.SUGGESTED.equals(mCallback.getFavoriteStatusType());
	}

	private ListingSummary getSelectedListing(final int position) {
		final List<ListingSummary> listings = searchResults.getListings();
		// Bounds check so adapter positions that do not match the current results return null
		// instead of throwing.
		if (position >= 0 && position < listings.size()) {
			return listings.get(position);
		}
		return null;
	}

	private void bindSaveSearchButton() {
		mBinding.saveSearchButton.setOnClickListener(v -> mCallback.saveSearch());
		// SAVED_SEARCH gets the update-search label and every other mode gets the save label; the
		// button then starts disabled.
		mBinding.saveSearchButton.setText(SearchMode.SAVED_SEARCH.equals(mSearchMode) ? R.string.save_search_update_search : R.string.save_search_save_search_map_button);

		setSaveSearchButtonDisabled();
	}

	private void setSaveSearchButtonEnabled() {
		mBinding.saveSearchButton.setEnabled(true);
		// The enabled and disabled states also differ in text colour, dark gray and light gray.
		mBinding.saveSearchButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.darker_gray));
	}

	private void setSaveSearchButtonDisabled() {
		mBinding.saveSearchButton.setEnabled(false);
		mBinding.saveSearchButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Both onStart and onResume refresh the location, so a distance sort can use a fix
		// obtained while the fragment was away.
		updateCurrentDeviceLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateCurrentDeviceLocation();
        // Registers with the host and then re-applies the host's sort filter with applyToCallback
        // false, which updates the label without pushing the filter back. A distance sort with no
        // location does nothing in that case.
        mCallback.setCurrentView(this);
		setSortFilter(mCallback.getSortFilter(), false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		/* If activity is recreated listings to share must be preserved */
		if(mListingsToShare != null){
			BundleExtentionFunctionKt.putListingSummaries(outState, SAVE_STATE_LISTING_IDS_TO_SHARE_KEY, mListingsToShare);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Popup variant of the options menu. It inflates the same resource and becomes mMenu so the
	 * visibility rules apply, and its clicks are routed through onOptionsItemSelected.
	 */
	public void openActionMenu(View view) {
		ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.customPopupMenuStyle);
		PopupMenu popup = new PopupMenu(ctw, view, Gravity.END);
		popup.getMenuInflater().inflate(R.menu.search_results_list, popup.getMenu());
		mMenu = popup.getMenu();
		refreshMenuItemsVisibility();
		// Set after the refresh so it overrides whatever refine visibility was computed there.
		mMenu.findItem(R.id.menu_refine).setVisible(false);
		popup.setOnMenuItemClickListener(this::onOptionsItemSelected);
		popup.show();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.search_results_list, menu);
		// stocker le menu --> utilisé pour gérer la visibilité de certains
		// items
		mMenu = menu;

		mRefineMenuItem = menu.findItem(R.id.menu_refine);
		// The title shows the current filter count from getFilterCount; onFilterCountChanged keeps
		// it up to date.
		mRefineMenuItem.setTitle(UIUtil.getFilterLabel(getContext(), getFilterCount()));

		refreshMenuItemsVisibility();

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();

		// Refine and mark-all act at once. Every other item starts an action mode in which the
		// user selects listings and confirms through ActionBarCallBack.
		if (itemId == R.id.menu_refine) {
			if (mCallback != null) {
				mCallback.onRefineClicked();
			}
			return true;
		}
		else if (itemId == R.id.menu_add_to_favorites) {
			startActionMode(MODE_ADD_TO_FAVORITES);
			return true;
		}
		else if (itemId == R.id.menu_send_by_email) {
			// The share modes go through startShareActionMode, which refuses to start when no
			// listing is shareable.
			startShareActionMode(MODE_SEND_BY_EMAIL);
			return true;
		}
		else if (itemId == R.id.menu_send_by_sms) {
			startShareActionMode(MODE_SEND_BY_SMS);
			return true;
		}
		else if (itemId == R.id.menu_delete) {
			startActionMode(MODE_DELETE);
			return true;
		}else if(itemId == R.id.menu_move_to_rejected){
			startActionMode(MODE_MOVE_TO_REJECTED);
			return true;
		}else if(itemId == R.id.menu_move_to_possibility){
			startActionMode(MODE_MOVE_TO_POSSIBILITY);
			return true;
		}else if(itemId == R.id.menu_move_to_favorite){
			startActionMode(MODE_MOVE_TO_FAVORITE);
			return true;
		}
		else if (itemId == R.id.add_to_card){
			startActionMode(MODE_ADD_TO_CARD);
			return true;
		}
		else if (itemId == R.id.mark_all_as_viewed){
			showMarkAllAsViewedDialog();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void startShareActionMode(int menuModeToShareAction) {
		// An empty result list has no shareable listing, so it also gets the "all not shareable"
		// toast.
		if(containShareableListing(searchResults.getListings())){
			startActionMode(menuModeToShareAction);
		}else {
			AppToast.makeText(requireContext(), R.string.listings_all_not_shareable_message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stops at the first shareable listing; an empty list gives false.
	 */
	private boolean containShareableListing(List<ListingSummary> listingsInSearchResult) {
		for(ListingSummary listing: listingsInSearchResult){
			if(listing.isShareable()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first unshareable listing; an empty list gives false.
	 */
	private boolean containNotShareableListing(List<ListingSummary> listingsInSearchResult) {
		for(ListingSummary listing: listingsInSearchResult){
			if(!listing.isShareable()){
				return true;
			}
		}
		return false;
	}

	/*
	 * rafraichir la visibilité de certains menuItem , en fonction des
	 * préférences du client => uniquement si Menu existant
	 */
	private void refreshMenuItemsVisibility() {
		// Does nothing without an activity or a menu. Otherwise all ten flags start false and are
		// switched on by the rules below, and the final call sets every item explicitly, so
		// anything not chosen is hidden.
		if (getActivity() != null && mMenu != null) {
			boolean deleteVisible = false;
			boolean refineVisible = false;
			boolean addToFavoritesVisible = false;
			boolean sendByEmailVisible = false;
			boolean sendBySmsVisible = false;
			boolean addToCardVisible = false;
			boolean moveToRejectedVisible = false;
			boolean moveToPossibilityVisible = false;
			boolean moveToFavoriteVisible = false;
			boolean markAllAsViewedVisible = false;

			// Before any results, only refine can appear, and only as the host allows.
			if (searchResults == null) {
				refineVisible = mCallback.isRefinedSearchResultMenuEnable();
				setMenuItemsVisibility(mMenu, deleteVisible, refineVisible, addToFavoritesVisible,
											sendByEmailVisible, sendBySmsVisible, moveToRejectedVisible, moveToPossibilityVisible,
											moveToFavoriteVisible, addToCardVisible, markAllAsViewedVisible);
				return;
			}


			final Lazy<IsPortalContentClientInteractor> isPortalContentClientInteractor = KoinJavaComponent.inject(IsPortalContentClientInteractor.class);
			// Refine in FAVORITES: the consumer configuration hides it for portal content clients;
			// the agent configuration shows it only outside a contact's folder, where the contact
			// id is empty.
			if (SearchMode.FAVORITES.equals(mSearchMode)) {
				if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()) {
					refineVisible = !isPortalContentClientInteractor.getValue().execute();
				} else {
					// c'est affiché que si on est pas dans le dossier de le client.
					refineVisible = TextUtils.isEmpty(mCallback.getContactId());
				}
			} else {
				// In the other modes refine is hidden for matrix, multi-pin and cart; SAVED_SEARCH
				// leaves the choice to the host.
				refineVisible = !SearchMode.MATRIX_SEARCH.equals(mSearchMode) && !SearchMode.MULTI_PIN.equals(mSearchMode) && !SearchMode.CART.equals(mSearchMode);
				if (SearchMode.SAVED_SEARCH.equals(mSearchMode)) {
					refineVisible = mCallback.isRefinedSearchResultMenuEnable();
				}
			}

			// Status actions appear when external favorites or branding is available and either an
			// agent is viewing a contact or a consumer is a portal content client. Then the three
			// move items are relabelled; mark-all, move-to-favorite and move-to-rejected are
			// shown; and move-to-possibility depends on a permission. Add-to-favorites, email and
			// SMS stay hidden on this path.
			if(hasExternalFavoriteOrBrandingIsAvailable() &&
					((!getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && !TextUtils.isEmpty(mCallback.getContactId()))
							|| (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && isPortalContentClientInteractor.getValue().execute()))){

				updateFavoriteActionMenuItemLabel(R.id.menu_move_to_rejected, FavoriteStatusType.REJECTED, R.string.common_favorite_status_rejected);
				updateFavoriteActionMenuItemLabel(R.id.menu_move_to_favorite, FavoriteStatusType.FAVORITE, R.string.common_favorite_status_favorites);
				updateFavoriteActionMenuItemLabel(R.id.menu_move_to_possibility, FavoriteStatusType.POSSIBILITY, R.string.common_favorite_status_possibilities);

				IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
				markAllAsViewedVisible = moveToFavoriteVisible =  moveToRejectedVisible = true;
				moveToPossibilityVisible = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE);

			}
			else {

				// Otherwise delete is considered only in FAVORITES. Delete with no contact id is
				// shown as "remove from favorites" together with email and SMS. Any other case
				// shows "add to favorites" with email and SMS.
				if(SearchMode.FAVORITES.equals(mSearchMode)){
					deleteVisible = isDeleteVisibleForFavoriteViewMode();
				}
				if(deleteVisible && TextUtils.isEmpty(mCallback.getContactId())){
					final MenuItem menuItem = mMenu.findItem(R.id.menu_delete);
					if (menuItem != null) {
						menuItem.setTitle(getString(R.string.common_action_favorite_statuses_remove_from, getFavoriteString()));
					}
					sendByEmailVisible = sendBySmsVisible = true;
				} else {
					final MenuItem menuItem = mMenu.findItem(R.id.menu_add_to_favorites);
					if (menuItem != null) {
						menuItem.setTitle(getString(R.string.common_action_favorite_statuses_add_to, getFavoriteString()));
					}

					addToFavoritesVisible = sendByEmailVisible = sendBySmsVisible = true;
				}
			}

			// Cart mode always shows delete, with the cart title, overriding the earlier choice.
			if(SearchMode.CART.equals(mSearchMode) && mMenu.findItem(R.id.menu_delete) != null ){
				deleteVisible = true;
				mMenu.findItem(R.id.menu_delete).setTitle(R.string.cart_content_delete_cart_menu_title);
			}

			// Add-to-cart needs the cart permission and is not offered inside the cart or in
			// multi-pin mode.
			if(((IsUserFeatureAllowedInteractor) KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class).getValue()).execute(UserFeaturePermissionType.IS_CART_AVAILABLE)
						&& !SearchMode.CART.equals(mSearchMode)
						&& !SearchMode.MULTI_PIN.equals(mSearchMode)
						&& mMenu.findItem(R.id.add_to_card) != null){
				addToCardVisible = true;
				mMenu.findItem(R.id.add_to_card).setTitle(R.string.listing_list_add_to_cart);
			}

			setMenuItemsVisibility(mMenu, deleteVisible, refineVisible, addToFavoritesVisible,
									sendByEmailVisible, sendBySmsVisible, moveToRejectedVisible, moveToPossibilityVisible,
									moveToFavoriteVisible,addToCardVisible, markAllAsViewedVisible);
		}
	}

	/**
	 * Static so it can be used without an instance. It is true if either the external-favorites
	 * permission or branding is available.
	 */
	public static boolean hasExternalFavoriteOrBrandingIsAvailable() {
		Lazy<IsUserFeatureAllowedInteractor> isUserFeatureAllowedInteractor = KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class);
		Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);
		return (isUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.IS_EXTERNAL_FAVORITES) || isBrandingAvailableInteractor.getValue().execute());
	}


	private String getFavoriteString() {
		// The boolean passed to UIUtil.getString is true whenever the current language key differs
		// from the French language code.
		return UIUtil.getString(getResources(), R.string.common_favorite_status_favorites,
				!Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()));
	}

	private void updateFavoriteActionMenuItemLabel(int menuItemId, FavoriteStatusType favoriteStatusType, int labelResId ) {
		final MenuItem menuItem = mMenu.findItem(menuItemId);

		if (menuItem != null) {
			menuItem.setTitle(getLinkedListingActionLabel(favoriteStatusType, labelResId));
		}
	}

	/**
	 * Outside FAVORITES the label is always "add to". Inside, it is "remove from" for the status
	 * being shown and "move to" for the others. For example, while viewing REJECTED: rejected
	 * gives "remove from" and favorite gives "move to", which matches what executeFavoriteAction
	 * does.
	 */
	private String getLinkedListingActionLabel(FavoriteStatusType favoriteStatusType, int labelResId){
		String statusLabel = UIUtil.getString(getResources(), labelResId,
				!Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()));
		 if(!SearchMode.FAVORITES.equals(mSearchMode)){
			return getString(R.string.common_action_favorite_statuses_add_to, statusLabel);
		}else  if(favoriteStatusType.equals(mCallback.getFavoriteStatusType())){
			 return getString(R.string.common_action_favorite_statuses_remove_from, statusLabel);
		}else {
			return getString(R.string.common_action_favorite_statuses_move_to, statusLabel);
		}
	}

	/**
	 * Called only when mSearchMode is FAVORITES, so the first test is false there. It is then true
	 * with no contact id, in the consumer configuration, or when the status is neither REJECTED
	 * nor FAVORITE. For example, an agent viewing a contact's POSSIBILITY list gets true, and
	 * viewing REJECTED gets false.
	 */
	private boolean isDeleteVisibleForFavoriteViewMode() {
		return SearchMode.FAVORITES != mSearchMode
				|| mCallback.getContactId() == null
				|| getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()
				|| (mCallback.getFavoriteStatusType() != FavoriteStatusType.REJECTED
					&& mCallback.getFavoriteStatusType() != FavoriteStatusType.FAVORITE);
	}

	/*
	 * mise à jour de la visibilté
	 */
	private void setMenuItemsVisibility(final Menu menu, final boolean deleteVisible,
			final boolean refineVisible, final boolean addToFavoritesVisible, final boolean sendByEmailVisible,
			final boolean sendBySmsVisible, final boolean rejectedVisible,
			final boolean possibilityVisible, final boolean favoriteVisible, boolean addToCardVisible, final boolean markAllAsViewedVisible) {
		// Items missing from the menu are skipped, so the same call works for the options menu,
		// the popup menu and the contextual menus, which each hold only some of these items.
		if (menu != null) {
			final MenuItem itemDelete = menu.findItem(R.id.menu_delete);
			final MenuItem itemRefine = menu.findItem(R.id.menu_refine);
			final MenuItem itemAddToFavorites = menu.findItem(R.id.menu_add_to_favorites);
			final MenuItem itemSendByEmail = menu.findItem(R.id.menu_send_by_email);
			final MenuItem itemSendBySms = menu.findItem(R.id.menu_send_by_sms);
			final MenuItem itemAddToRejected = menu.findItem(R.id.menu_move_to_rejected);
			final MenuItem itemAddToPossibilities = menu.findItem(R.id.menu_move_to_possibility);
			final MenuItem itemAddToFavorite = menu.findItem(R.id.menu_move_to_favorite);
			final MenuItem itemAddToCard = menu.findItem(R.id.add_to_card);
			final MenuItem itemMarkAllAsViewed = menu.findItem(R.id.mark_all_as_viewed);

			setMenuItemVisibility(itemDelete, deleteVisible);
			setMenuItemVisibility(itemRefine, refineVisible);
			setMenuItemVisibility(itemAddToFavorites, addToFavoritesVisible);
			setMenuItemVisibility(itemSendByEmail, sendByEmailVisible);
			setMenuItemVisibility(itemSendBySms, sendBySmsVisible);
			setMenuItemVisibility(itemAddToRejected, rejectedVisible);
			setMenuItemVisibility(itemAddToPossibilities, possibilityVisible);
			setMenuItemVisibility(itemAddToFavorite, favoriteVisible);
			setMenuItemVisibility(itemAddToCard, addToCardVisible);
			setMenuItemVisibility(itemMarkAllAsViewed, markAllAsViewedVisible);
		}
	}

	/**
	 * mise à jour de la visibilité d'un menuItem.
	 * 
	 * @param menuItem le menuItem concerné
	 * @param visible true si l'item doit être visible, false sinon
	 */
	private void setMenuItemVisibility(final MenuItem menuItem, final boolean visible) {
		if (menuItem != null) {
			menuItem.setVisible(visible);
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// ActionBar methods ////
	// //////////////////////////////////////////////////////////////////////

	private boolean isActionModeStarted(){
		// True from onPrepareActionMode until the mode is destroyed or finished.
		return mSelectedActionMode != null;
	}
	/*
	 * Affichage de l'action Bar (et de ses items) pour l'accès aux différentes actions.
	 */
	private void startActionMode(final int menuMode) {
		// When a mode is already running, menuMode is ignored and the existing callback stays;
		// only the title is refreshed.
		if (!isActionModeStarted()) {
			mSelectedActionBarCallBack = new ActionBarCallBack(menuMode);
			((AppCompatActivity) requireActivity()).startSupportActionMode(mSelectedActionBarCallBack);
		}
		updateActionModeSelectedLabel();
	}

	public void finishActionMode() {
		// finish() already triggers onDestroyActionMode. The fields are cleared here as well so
		// the state is reset even when only the callback is set.
		if (mSelectedActionMode != null) {
			mSelectedActionMode.finish();
			mSelectedActionMode = null;
		}
		mSelectedActionBarCallBack = null;

	}

	/** mise à jour du label de sélection de l'actionBar. */
	private void updateActionModeSelectedLabel() {
		if (mSelectedActionMode != null) {
			// The title shows the selected count formatted by UIUtil, and the branding colour is
			// reapplied on each update.
			mSelectedActionMode.setTitle(UIUtil.getSelectedString(getResources(), mAdapter.getSelectedItemCount()));

			applyBrandingColorToActionModeBackground();
		}
	}

	/**
	 * Reads the private mContextView field of StandaloneActionMode by reflection and sets its
	 * background to the branding primary colour. If the field is missing or cannot be read, a
	 * stack trace is printed and the background is left as it is. The cast throws
	 * ClassCastException for any other ActionMode type.
	 */
	private void applyBrandingColorToActionModeBackground() {
		StandaloneActionMode actionMode = ((StandaloneActionMode) mSelectedActionMode);
		Field field = null;
		Object objectContextView = null;

		try {
			field = StandaloneActionMode.class.getDeclaredField("mContextView");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		if (field != null) {
			field.setAccessible(true);
			try {
				objectContextView = field.get(actionMode);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		if(objectContextView!=null) {
			BrandingColorProvider brandingColorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class).getValue();
			View mContextView = (View) objectContextView;
			mContextView.setBackground(new ColorDrawable(brandingColorProvider.getPrimaryColor()));
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// inner methods ////
	// //////////////////////////////////////////////////////////////////////
	
	/** mise à jour visibilité du label de résultats vides. */
	private void setNoResultsVisibility(final boolean visible){
		// GONE rather than INVISIBLE, so the hidden text takes no space.
		mBinding.noResultTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/** Method to show or hide sort filter layout*/
	private void showHideSortFilterLayout() {
		// The sort bar is shown only when there is at least one listing.
		mBinding.sortByLayout.setVisibility((this.searchResults != null && this.searchResults.getListings().size() > 0)
				? View.VISIBLE
				: View.GONE);
	}
	
	/** Initialise le label du sort filter courant. */
	private void initCurrentSortFilterLabel() {
		// Builds the label for the host's current filter. When a favorite status is set, the
		// status-aware overload replaces the first label.
		ListingSortFilter currentSortFilter = mCallback.getSortFilter();

		Lazy<GetListingSortFilterSelectionLabelInteractor> getListingSortFilterSelectionLabelInteractor = KoinJavaComponent.inject(GetListingSortFilterSelectionLabelInteractor.class);
		String label = getListingSortFilterSelectionLabelInteractor.getValue().execute(currentSortFilter);

		if(mCallback.getFavoriteStatusType() != null){
			label = getListingSortFilterSelectionLabelInteractor.getValue().execute(currentSortFilter, mCallback.getFavoriteStatusType());
		}
		mBinding.sortByTextView.setText(label);
	}
	
	/** Affiche le Dialog de sélection de sort filter.*/
	private void showSortFilterDialog(){
		// The dialog gets the view mode, the current filter and the favorite status. A confirmed
		// choice goes through setSortFilter with applyToCallback true, so a distance sort can
		// trigger the permission flow.
		ListingSortFilterPickerDialog sortFilterPickerDialog = ListingSortFilterPickerDialog.newInstance(mCallback.getViewMode(), mCallback.getSortFilter(),
                mCallback.getFavoriteStatusType());

		sortFilterPickerDialog.setOnSelectionConfirmed((listingSortFilter) -> {
			setSortFilter(listingSortFilter, true);
			return null;
		});
		
		// The tag identifies the dialog in the child fragment manager.
		sortFilterPickerDialog.show(getChildFragmentManager(), "sortFilterPickerDialogFragment");
	}

	/**
	 * A distance sort with no known location is ignored when applyToCallback is false. It is
	 * applied when the permission is already granted, even though the location is still null.
	 * Otherwise it is stored and permission is requested, and the observer in
	 * observeLocationPermission applies it later. Every other filter is applied directly with the
	 * given flag.
	 */
	private void setSortFilter(ListingSortFilter newSortfilter, boolean applyToCallback){
		if(mCurrentDeviceLocation == null
				&& (newSortfilter.getSortFilterType() instanceof ListingSortFilterType.Distance)){
			if(applyToCallback) {
				final int permissionResult = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
				if(permissionResult == PackageManager.PERMISSION_GRANTED){
					applySortFilter(newSortfilter, true);
				}else {
					mDesiredSortFilter = newSortfilter;
					mLocationPermissionController.askPermission();
				}
			}
		} else {
			applySortFilter(newSortfilter, applyToCallback);
		}
	}
	
	/**
	 * Applique le sort filter donné sur l'affichage.
	 * 
	 * @param sortFilter ListingSortFilter
	 */
	private void applySortFilter(final ListingSortFilter sortFilter, boolean applyToCallBack){
		// The host stores the filter and receives the flag; the label is then rebuilt from the
		// host's filter.
		mCallback.setSortFilter(sortFilter, applyToCallBack);
		initCurrentSortFilterLabel();
	}
	
	/**
	 * updateCurrentDeviceLocation
	 * 
	 * Met à jour la localisation courante du device.
	 */
	private synchronized void updateCurrentDeviceLocation() {
		// A null result keeps the previous location, so an old fix is never replaced by null.
		final Location ll = LocationUtils.getLastKnownLocation(requireActivity(), false);
		if (ll != null) {
			mCurrentDeviceLocation = new LatLng(ll.getLatitude(), ll.getLongitude());
		}
	}

	@Override
	public void notifyListingsSearchResultsChanged(final ListingSearchResult searchResults) {
		// Expects non-null results. The no-results text appears only when a search ran, returned
		// zero listings and the mode is not FAVORITES. The menu, the sort bar and the adapter are
		// then refreshed, and saving is enabled.
		this.searchResults = searchResults;
		setNoResultsVisibility(this.searchResults.hasBeenSearched() && this.searchResults.getListingsCount() ==0 && mSearchMode != SearchMode.FAVORITES);

		refreshMenuItemsVisibility();
		showHideSortFilterLayout();

		initAdapter();
		setSaveSearchButtonEnabled();
	}

	@Override
	protected void onFilterCountChanged(int filterCount) {
		// Updated only once the options menu exists.
		if(mRefineMenuItem != null){
			mRefineMenuItem.setTitle(UIUtil.getFilterLabel(getContext(), filterCount));
		}
	}

	private void updateSaveButtonVisibility() {
		mBinding.saveSearchButton.setVisibility(isSaveSearchButtonVisible() ? View.VISIBLE : View.GONE);
	}

	private boolean isSaveSearchButtonVisible() {
		// Visible only for ADVANCED, MAP and SAVED_SEARCH.
		return !SearchMode.MULTI_PIN.equals(mSearchMode) && !SearchMode.MLS.equals(mSearchMode)
				&& (SearchMode.ADVANCED.equals(mSearchMode) || SearchMode.MAP.equals(mSearchMode) || SearchMode.SAVED_SEARCH.equals(mSearchMode));
	}

	@Override
	public void notifyLoading(boolean isLoading) {
		// The label and the menu are refreshed on every loading change. While loading, the list
		// and the no-results text are hidden; the list becomes visible again in initAdapter, not
		// when loading ends. Saving is disabled while loading.
		initCurrentSortFilterLabel();
		refreshMenuItemsVisibility();
		if (isLoading) {
			mBinding.recyclerView.setVisibility(View.GONE);
			setNoResultsVisibility(false);
		}
		mBinding.saveSearchButton.setEnabled(!isLoading);
	}

	private void observeShareListingPublicByEmail() {
		// Consumer flow only: opens an email composer with no recipient, using the subject and
		// body from the view model.
		viewModel.getValue().getListingPublicEmail().observe(getViewLifecycleOwner(), emailEvent -> {
			if(emailEvent != null) {
				IntentUtil.openComposeEmail(getActivity(), null, emailEvent.getSubject(),
						emailEvent.getContent());
			}
		});
	}

	private void observeShareListingBySms() {
		// Sends to the stored phone number, which is null in the consumer flow, and then clears
		// it.
		viewModel.getValue().getShareSmsListingData().observe(getViewLifecycleOwner(), smsEvent -> {
			if(smsEvent!=null) {
				IntentUtil.sendSMS(requireActivity(), smsEvent.getContent(), mPhoneNumberToShareTo);
                mPhoneNumberToShareTo = null;
			}
		});
	}

	private void observeError() {
		// Every non-null error from the fragment view model is shown in a dialog.
		viewModel.getValue().getError().observe(getViewLifecycleOwner(), error ->{
			if(error != null) {
				ErrorDialogs.showErrorDialog(error);
			}
		});
	}

	private  void startSendByEmailAction() {
        // The consumer configuration requests a public email through the view model; the agent
        // configuration opens SendListingEmailActivity.
        if(validateListingToShareSelections()){
            if(getCurrentApplicationConfigInteractor.getValue().execute().isConsumer())
                sendGetListingPublicEmail();
            else
                openSendListingEmailActivity();
        }
	}

	/**
	 * Keeps only the shareable listings in the selection to share.
	 * @return false if no selected listing is shareable
	 */
	private boolean validateListingToShareSelections() {
		// For example, with 3 selected and 1 unshareable, that one is deselected, a toast is
		// shown, and mListingsToShare holds 2. If all 3 are unshareable, a toast is shown, false
		// is returned, and mListingsToShare still holds the 3.
		mListingsToShare = mAdapter.getSelectedItems();

		if(!validateContainShareableListings(mListingsToShare)) return false;
		if(containNotShareableListing(mListingsToShare)){
			removeNotShareableListingFromSelection();
		}
		return true;
	}

	private void removeNotShareableListingFromSelection() {
		// Deselects by index over the whole result list. This relies on adapter positions matching
		// the indices of searchResults.getListings().
		for (int i = 0; i < searchResults.getListings().size(); i++){
			if(!searchResults.getListings().get(i).isShareable()){
				mAdapter.toggleSelection(i, false);
			}
		}
		AppToast.makeText(requireContext(), R.string.listings_some_not_shareable_message, Toast.LENGTH_LONG).show();
		mListingsToShare = mAdapter.getSelectedItems();
	}

	private void toggleShareableSelection() {
		// Sets each position's selection to its shareability: shareable listings are selected and
		// the others deselected, replacing the previous selection.
		for (int i =0; i < searchResults.getListings().size() ; i++){
			ListingSummary listing = searchResults.getListings().get(i);
			mAdapter.toggleSelection(i, listing.isShareable());
		}
	}

	private void startSendBySmsAction() {
		// The consumer configuration requests a public SMS. The agent configuration opens the
		// contact picker, and onActivityResult resumes the send.
		if(validateListingToShareSelections()){
			if(getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()){
				sendGetListingPublicSMS();
			}else {
				openSelectContactToSendBySMS();
			}
		}
	}

	private boolean validateContainShareableListings(List<ListingSummary> mListingsToShare) {
		if(!containShareableListing(mListingsToShare)){
			Resources res = requireContext().getResources();
			// Uses the singular message for one listing and the "all" message for more.
			String messageToDisplay = UIUtil.getSingularOrPluralString(res, R.string.listings_not_shareable_message,
					R.string.listings_all_not_shareable_message, mListingsToShare.size());

			AppToast.makeText(requireContext(), messageToDisplay, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	private void sendGetListingPublicEmail() {
		// One tracking event per shared listing is dispatched before the request.
		BaseDefaultApp.getTrackerControllerDispatcher().onListingsShared(getListingsEvents());
		viewModel.getValue().sendGetListingPublicEmail(mListingsToShare);
	}

	private List<ListingTrackerEvent> getListingsEvents() {
		List<ListingTrackerEvent> events = new ArrayList<>();
		for (ListingSummary listingSummary : mListingsToShare) {
			events.add(listingSummary.buildTrackingEvent());
		}
		return events;
	}

	private void sendGetListingPublicSMS() {
		BaseDefaultApp.getTrackerControllerDispatcher().onListingsShared(getListingsEvents());
		viewModel.getValue().sendGetListingPublicSMS(mListingsToShare);
	}

	private void openSendListingEmailActivity() {
		final Intent intent = new Intent(getContext(), SendListingEmailActivity.class);
		// The listings are handed over through the EnterActivityDataHolder singleton rather than
		// as intent extras.
		EnterActivityDataHolder.INSTANCE.setData(mListingsToShare);
		startActivity(intent);
    }

	private void openSelectContactToSendBySMS() {
		Intent intent = new Intent(getContext(), ContactsActivity.class);
		// Lets the picker return without a selected contact.
		intent.putExtra(ContactsActivity.IntentKey.CAN_SKIP_SELECTION.getKey(), true);
		startActivityForResult(intent,REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS);
	}

	private void resumeAgentAppActionSendBySMS(String phoneNumber, String contactPreferredLanguage) {
		// Returns early when no share is pending. Otherwise it tracks the share, keeps the phone
		// number for the SMS observer, and requests the text in the contact's language. The
		// selection is cleared so a repeated result does not send again.
		if (mListingsToShare == null){
			return;
		}

		BaseDefaultApp.getTrackerControllerDispatcher().onListingsShared(getListingsEvents());
		mPhoneNumberToShareTo = phoneNumber;

		viewModel.getValue().sendGetListingAgentSMS(mListingsToShare, contactPreferredLanguage);

		mListingsToShare = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hiding the fragment ends any action mode. Showing it enables or disables saving
		// according to the host.
		if(!isVisibleToUser){
			finishActionMode();
		}else if(mCallback != null){
			if(mCallback.canSaveSearch()){
				setSaveSearchButtonEnabled();
			} else{
				setSaveSearchButtonDisabled();
			}
		}
	}

	private void showMarkAllAsViewedDialog() {
			// The positive button informs the host and then clears the flags locally; the negative
			// button only dismisses.
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

			builder.setMessage(R.string.common_action_mark_all_viewed_message)
					.setPositiveButton(R.string.common_action_mark_all_viewed_button, (dialog, which) -> {
						if(mCallback != null) {
							mCallback.onMarkAllAsReadClicked();
							markAllAsRead();
						}
					})
					.setNegativeButton(R.string.common_no, (dialog, which) -> dialog.dismiss()).create();
			builder.show();
	}

	private void startAddToCardActivity(){
		Intent intent = new Intent(getContext(), AddToCartContactPickerActivity.class);
		// Sends the ids of the selected listings to the cart picker under the "listingIds" extra.
		ArrayList<String> ids = new ArrayList<>();
		for(ListingSummary listingSummary : mAdapter.getSelectedItems()){
			ids.add(listingSummary.getId());
		}
		intent.putStringArrayListExtra("listingIds",ids);
		startActivity(intent);
	}

	public void scrollToTop() {
		// Jumps to the first row and expands the app bar so the top of the list is fully shown.
		mBinding.recyclerView.scrollToPosition(0);
		mBinding.appBarLayout.setExpanded(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the location controller first. A successful contact-picker result
		// then passes both extras through DataUtil.getValueOrEmpty before the SMS send resumes.
		mLocationPermissionController.onActivityResult(requestCode);

		if (requestCode == REQUEST_CODE_SELECT_CONTACT_TO_SEND_SMS && resultCode == Activity.RESULT_OK) {
			final String phoneNumber = DataUtil.getValueOrEmpty(data.getStringExtra(ContactsActivity.ResultKey.CELLULAR.getKey()));
			final String contactPreferredLanguage = DataUtil.getValueOrEmpty(data.getStringExtra(ContactsActivity.ResultKey.LANGUAGE.getKey()));

			resumeAgentAppActionSendBySMS(phoneNumber, contactPreferredLanguage);
		}
	}
}
