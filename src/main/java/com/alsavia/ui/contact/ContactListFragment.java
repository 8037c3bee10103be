/*
 * Shows the user's saved contacts as a paged, searchable list, with a floating action menu to add
 * or import contacts and a contextual action bar to select and delete several at once.
 * ContactListFragmentViewModel publishes the contact list, a loading flag and delete results as
 * LiveData; the fragment copies each list into mContactsList, which backs the adapter, then
 * updates the menu items and empty views. Typing in the toolbar SearchView is debounced through a
 * Handler before the view model searches. Every user action and the current selection go to a host
 * implementing OnContactListFragmentEventListener, found in onAttach. The lifecycle order matters:
 * onAttach sets the host, onCreate reads the arguments and builds the permission controller,
 * onCreateView finds the views, and onActivityCreated wires the list, the handler and the view
 * model.
 */
package com.alsavia.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data_old.tracker.PermissionActionValue;
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent;
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor;
import com.alsavia.BaseDefaultApp;
import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.databinding.ContactListFragBinding;
import com.alsavia.network.DeleteContactsResponse;
import com.alsavia.permission.ContactsPermissionController;
import com.alsavia.permission.PermissionResult;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast;
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.EndlessScrollListener;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppSwipeRefreshLayout;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionsMenu;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnContactListFragmentEventListener;
import com.alsavia.ui.profile.RefreshableListInterface;
import com.alsavia.ui.utils.ColorUtil;
import com.alsavia.ui.utils.ContactsDeleteWarningsManager;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * <p>Contacts management list: add/import new contacts and select/delete saved contacts.</p>
 */
public class ContactListFragment extends BaseFragment implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, RefreshableListInterface,
        BackPressHandledByInterface {

    public static final int OPEN_IMPORT_CONTACT_REQUEST_CODE = 30201;
    /**
     * Handed to ContactsPermissionController at construction; onActivityResult forwards every
     * request code it receives to that controller.
     */
    public static final int REQUEST_CODE_PERMISSIONS_SETTINGS_CONTACTS = 10;

    /**
     * Set in onAttach and nulled in onDetach. Most uses check for null, but initListView, the list
     * observer and selectOrClearSelectedContactIfNeeded dereference it directly, so they assume
     * the fragment is attached.
     */
    private OnContactListFragmentEventListener mCallback;

    // Layout objects
    private ContactListAdapter mAdapter;
    private AppSwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mContactListView;
    private SearchView mSearchView;
    private TextView mNoResultTextView;
    private ViewGroup mEmptyLayout;
    private FloatingActionsMenu mActionsFloatingActionMenu;

    // Data
    private List<Contact> mContactsList = new ArrayList<>();

    // Contextual action bar manager
    private ContactListModeCallback mMultiSelectModeCallback;

    // Contextual menus attributes
    private Menu mMenu;

    /**
     * Created in onActivityCreated. At most one SEARCH_TRIGGER_ID message is pending at a time,
     * because onQueryTextChange removes the previous one before posting another.
     */
    private Handler mDelayedSearchHandler;

    /**
     * Each keystroke restarts the wait. If "a", "n" and "n" are typed 300 ms apart, one search
     * runs 750 ms after the last "n", using whatever text the SearchView holds at that moment.
     */
    private static final long SEARCH_TRIGGER_DELAY_IN_MS = 750;
    private static final int SEARCH_TRIGGER_ID = 1;

    /**
     * Stays NORMAL when no arguments were given. onCreate replaces it with the VIEWMODE argument,
     * which becomes null if the bundle lacks that key. Only NORMAL shows the delete menu item.
     */
    private ContactViewMode mViewMode = ContactViewMode.NORMAL;

    // Data from/to activity through args and callback
    public enum ArgumentKey {
        /**
         * getKey returns toString(), and since the enum does not override it, the key is the
         * constant's name.
         */
        VIEWMODE,
        CAN_SKIP_SELECTION;

        public String getKey() {
            return this.toString();
        }
    }

    /**
     * Read from the arguments in onCreate and false without them. It alone decides whether the
     * skip menu item is visible.
     */
    private boolean mCanSkipSelection;

    /**
     * Keys for the search text and page number that onSaveInstanceState writes and initViewModel
     * reads back.
     */
    private enum SaveInstanceStateKey {
        CURRENT_PAGE,
        SEARCH_FILTER;

        public String getKey() {
            return this.name();
        }
    }

    /**
     * Resolved through Koin the first time getValue is called and scoped to this fragment, so the
     * same view model serves every view this fragment creates.
     */
    private Lazy<ContactListFragmentViewModel> mViewModel = ViewModelCompat.viewModel(this, ContactListFragmentViewModel.class);

    private ContactsPermissionController mContactsPermissionController;
    /**
     * Non-null only between onResume and onPause, and only for portal content clients. onPause
     * unregisters it and clears the field, so each resume registers a new receiver.
     */
    private NewFavoriteBroadcastReceiver mNewClientFavoritesBroadcastReceiver;

    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    /**
     * Setup a observer to open import contact activity.
     */
    private void observeContactsPermission() {
        // Built in onCreate so it exists before any import button, menu item or onActivityResult
        // can reach it. The observer is bound to the fragment rather than its view, so it survives
        // view recreation. Only GRANTED acts, and it passes the tracking event, which marks a
        // grant that came through the request flow.
        mContactsPermissionController = new ContactsPermissionController(
                (BaseAppCompatActivity) requireActivity(),
                R.string.permissions_read_contact_rationale,
                R.string.permissions_read_contact_rationale_when_dont_ask_again,
                R.string.permissions_read_contact_unavailable_feature,
                REQUEST_CODE_PERMISSIONS_SETTINGS_CONTACTS);
        mContactsPermissionController.getPermissionResult().observe(this, permissionResult -> {
            if (permissionResult == PermissionResult.GRANTED) {
                openImportContactActivity(PermissionTypeTrackingEvent.PERMISSION_READ_CONTACT);
            }
        });
    }

    /**
     * Constructor
     */
    public ContactListFragment() {
    }

    /**
     * Create a new Contact List Fragment instance.
     *
     * @return The new Contact List Fragment instance
     */
    public static ContactListFragment newInstance() {
        // Without arguments the fragment keeps NORMAL mode and hides the skip item.
        return new ContactListFragment();
    }

    public static ContactListFragment newInstance(ContactViewMode contactViewMode) {
        return newInstance(contactViewMode, false);
    }

    /**
     * Stores both values as serializables; onCreate reads them back with getSerializable and
     * getBoolean.
     */
    public static ContactListFragment newInstance(ContactViewMode viewMode, boolean canSkipSelection) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ArgumentKey.VIEWMODE.getKey(), viewMode);
        args.putSerializable(ArgumentKey.CAN_SKIP_SELECTION.getKey(), canSkipSelection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which also captures mMenu for the later
        // visibility updates.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mViewMode = (ContactViewMode) bundle.getSerializable(ArgumentKey.VIEWMODE.getKey());
            mCanSkipSelection = bundle.getBoolean(ArgumentKey.CAN_SKIP_SELECTION.getKey(), false);
        }

        observeContactsPermission();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding is used only to inflate the root; each view is then found by id.
        View view = ContactListFragBinding.inflate(layoutInflater, viewGroup, false).getRoot();

        // Only touches the activity's toolbar, so it can run before the fragment's own views are
        // looked up.
        initSearchableToolbar(savedInstanceState);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mContactListView = view.findViewById(R.id.contactListView);
        mEmptyLayout = view.findViewById(R.id.emptyLayout);
        // Stays hidden until the first list result lets showHideEmptyLayout decide.
        mEmptyLayout.setVisibility(View.GONE);
        mNoResultTextView = view.findViewById(R.id.noResultTextView);
        TextView emptyTextView = view.findViewById(R.id.emptyTextView);
        emptyTextView.setText(R.string.contacts_empty_list_message);
        Button importContactButton = view.findViewById(R.id.importContactsButton);
        // Follows the same permission path as the import floating action button and menu item.
        importContactButton.setOnClickListener(v -> requestReadContactsPermissionToOpenImportContact());
        initFloatingActionMenu(view);

        return view;
    }

    /**
     * Init toolbar in search mode
     */
    private void initSearchableToolbar(Bundle savedInstanceState) {
        // The SearchView belongs to the activity's toolbar, not this layout, so it is shared and
        // may keep a query from an earlier screen. Without a toolbar, mSearchView keeps its
        // previous value, which may be null.
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());

        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            mSearchView = baseAppCompatActivity.getToolbar().findViewById(R.id.searchView);
        }
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);

            // Reset filter on first startup
            if (savedInstanceState == null) {
                // Detaching the listener first keeps the reset query from reaching
                // onQueryTextChange and posting a search. After a restore the query is kept so it
                // matches the restored filter. The listener is attached again below.
                mSearchView.setOnQueryTextListener(null);

                if (!mSearchView.isIconified()) {
                    mSearchView.setQuery("", false);
                    mSearchView.setIconified(true);
                }
            }

            // Collapse the floating action menu when the search view is opened
            mSearchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseFloatingActionMenu();
                }
            });

            mSearchView.setOnQueryTextListener(this);
            // The unlimited maximum width lets the expanded search fill the toolbar; the END
            // gravity keeps it on the right edge.
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            mSearchView.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));
        }
    }

    private void initFloatingActionMenu(View v) {
        // The pressed colour is derived from the branding accent, so both menu buttons follow the
        // branding.
        int accentColor = colorProvider.getValue().getAccentColor();
        int accentDarkColorColor = ColorUtil.getHighlightedColor(accentColor);

        mActionsFloatingActionMenu = v.findViewById(R.id.actionsFloatingActionMenu);
        mActionsFloatingActionMenu.setAddButtonColorNormal(accentColor);
        mActionsFloatingActionMenu.setAddButtonColorPressed(accentDarkColorColor);

        FloatingActionButton addContactFloatingActionMenu = v.findViewById(R.id.addFloatingActionMenu);
        addContactFloatingActionMenu.setColorNormal(accentColor);
        addContactFloatingActionMenu.setColorPressed(accentDarkColorColor);
        // The menu collapses only when a host exists to receive the add event.
        addContactFloatingActionMenu.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onAddContactClick();
                collapseFloatingActionMenu();
            }
        });

        FloatingActionButton importContactFloatingActionMenu = v.findViewById(R.id.importFloatingActionMenu);
        importContactFloatingActionMenu.setColorNormal(accentColor);
        importContactFloatingActionMenu.setColorPressed(accentDarkColorColor);
        importContactFloatingActionMenu.setOnClickListener(view -> {
            requestReadContactsPermissionToOpenImportContact();
            collapseFloatingActionMenu();
        });
    }

    /**
     * Requires onCreateView to have run, because the menu is read without a null check. Touches on
     * the list, search clicks, item clicks, back presses and visibility changes all call it.
     */
    public void collapseFloatingActionMenu() {
        if (mActionsFloatingActionMenu.isExpanded()) {
            mActionsFloatingActionMenu.collapse();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViewModel: the observers it registers call mAdapter and reinstall
        // the scroll listener on mContactListView.
        initListView();

        // Init the handler that delays the search while typing
        mDelayedSearchHandler = new Handler(msg -> {
            clearSelectedContactId(true);
            if (mCallback != null) {
                mCallback.clearSelectedProfile();
            }

            if (mSearchView != null) {
                String keyword = mSearchView.getQuery().toString();
                mViewModel.getValue().search(keyword);
            }
            return false;
        });

        initViewModel(savedInstanceState);
        initSwipeRefreshLayout();
        updateActionBarTitle();
    }

    private void initViewModel(Bundle savedInstanceState) {
        // The adapter was built on mContactsList itself, so clearing and refilling that same list
        // and notifying the adapter updates the rows without a new adapter. A null list is treated
        // as empty. The host's active contact is then checked again without clearing the host.
        // initPaging installs a fresh scroll listener after each update.
        mViewModel.getValue().getContactList().observe(getViewLifecycleOwner(), contactList -> {
            mContactsList.clear();
            if (contactList != null) {
                mContactsList.addAll(contactList);
            }
            mAdapter.notifyDataSetChanged();

            // Restore the "Active element" if set in the callback
            if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) {
                selectOrClearSelectedContactIfNeeded(false);
            }

            initPaging();
            showHideOtherMenuItems(true);
            showHideContextSensitiveMenuItems(true);
            showHideEmptyLayout();
        });

        // Null or false shows the list. True hides the list and shows the refresh spinner.
        mViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), isLoading -> setListShown(isLoading == null || !isLoading));
        // The response is taken through getContentIfNotHandled, and a null content skips all
        // handling. If no warning is shown for non-deletable or linked ids, a "deleted" toast
        // appears. A force delete chosen from a warning deletes again with true. In every case the
        // list reloads from the first page.
        mViewModel.getValue().deleteContactsResponse().observe(getViewLifecycleOwner(), contentContactListEvent -> {
            if (contentContactListEvent != null) {
                DeleteContactsResponse deleteContactsResponse = (DeleteContactsResponse) contentContactListEvent.getContentIfNotHandled();
                if (deleteContactsResponse != null) {
                    ContactsDeleteWarningsManager contactsDeleteWarningsManager = new ContactsDeleteWarningsManager(getContext(), forceDeleteIds -> {
                        if (!DataUtil.isEmpty(forceDeleteIds) && mViewModel != null) {
                            mViewModel.getValue().deleteContacts(forceDeleteIds, true);
                        }
                    });
                    if (!contactsDeleteWarningsManager.showContactDeleteWarning(deleteContactsResponse.getNonDeletableIds(), deleteContactsResponse.getLinkedToDataIds())) {
                        AppToast.makeText(getContext(), R.string.common_deleted, Toast.LENGTH_SHORT).show();
                    }
                    mViewModel.getValue().loadFirstPage(false);
                }
            }
        });

        // Resume the previous search when the state is restored
        if (savedInstanceState == null) {
            mViewModel.getValue().init();
        } else {
            String searchFilter = savedInstanceState.getString(SaveInstanceStateKey.SEARCH_FILTER.getKey());
            int currentPage = savedInstanceState.getInt(SaveInstanceStateKey.CURRENT_PAGE.getKey());
            mViewModel.getValue().init(currentPage, searchFilter);
        }
    }

    private void initSwipeRefreshLayout() {
        // Pull-to-refresh passes true, while refreshList, the favorites receiver and delete
        // handling pass false.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mViewModel.getValue().loadFirstPage(true));
    }

    /**
     * Both views are hidden first, and at most one is shown again when the list is empty. With no
     * query the empty layout and its import button appear. With a query such as "zz" that matches
     * nothing, only the no-result text appears.
     */
    private void showHideEmptyLayout() {
        mNoResultTextView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);

        if (mContactsList.size() == 0) {
            if (mSearchView == null || TextUtils.isEmpty(mSearchView.getQuery().toString())) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mNoResultTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListView() {
        // Enable single selection when profiles are selectable
        if (mCallback.isProfileSelectable()) {
            mContactListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Installs the scroll paging before any data arrives; each list update replaces this
        // listener.
        initPaging();

        // Returning false lets the list keep handling the touch while the menu collapses.
        mContactListView.setOnTouchListener((v, event) -> {
            collapseFloatingActionMenu();
            return false;
        });
        mContactListView.setOnItemClickListener(this);

        // Reuse the adapter already set on the list view, if any
        mAdapter = (ContactListAdapter) mContactListView.getAdapter();
        if (mAdapter == null) {
            mAdapter = new ContactListAdapter(getActivity(), R.layout.common_label_list_item, mContactsList);
            mContactListView.setAdapter(mAdapter);
        }

        mContactListView.setLongClickable(true);
        // Long press opens the contextual action bar. Returning false leaves the press unconsumed
        // by this listener.
        mContactListView.setOnItemLongClickListener((parent, view, position, id) -> {
            activateListCAB();
            return false;
        });
    }
    private void initPaging() {
        // Math.round(17) yields 17, the value the listener is constructed with.
        mContactListView.setOnScrollListener(new EndlessScrollListener(Math.round(17)) {
            @Override
            public void onLoadMore(int currrentPage, int totalItemsCount) {
                // The page count comes from the view model, not from the listener's own
                // currrentPage. If getCurrentPage returns 0, the next page loads only once the
                // list holds at least PAGE_SIZE contacts. A short last page never reaches the
                // threshold, so loading stops there.
                int correctedPageNumber = mViewModel.getValue().getCurrentPage()+1;

                // Load the next page only once the current pages are full (35 contacts per page)
                if (mContactsList.size() >= ContactListFragmentViewModel.PAGE_SIZE * (correctedPageNumber)) {
                    mViewModel.getValue().loadNextPage(false);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Saves the text and page that initViewModel passes to init(currentPage, searchFilter)
        // after a restore.
        if (mViewModel != null) {
            bundle.putString(SaveInstanceStateKey.SEARCH_FILTER.getKey(), mViewModel.getValue().getCurrentSearchText());
            bundle.putInt(SaveInstanceStateKey.CURRENT_PAGE.getKey(), mViewModel.getValue().getCurrentPage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is searched in this order: a sibling inside a NavHostFragment, then the parent
        // fragment, then the activity. Failing all three throws ClassCastException, so attaching
        // fails without a host.
        if (getParentFragment() instanceof NavHostFragment) {
            getCallbackFromNavHostFragment(context);
        } else if (getParentFragment() instanceof OnContactListFragmentEventListener) {
            mCallback = (OnContactListFragmentEventListener) getParentFragment();
        } else if (context instanceof OnContactListFragmentEventListener) {
            mCallback = (OnContactListFragmentEventListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement " + OnContactListFragmentEventListener.class.getName());
        }
    }

    private void getCallbackFromNavHostFragment(Context context) {
        // The first child fragment, in the manager's order, that implements the interface becomes
        // the host. The NavHostFragment itself is not considered.
        List<Fragment> fragmentList = getParentFragment().getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof OnContactListFragmentEventListener) {
                mCallback = (OnContactListFragmentEventListener) fragment;
                return;
            }
        }

        throw new ClassCastException(context.toString() + " must implement " + OnContactListFragmentEventListener.class.getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null-checked calls then skip the host once the fragment is detached.
        mCallback = null;
    }

    @Override
    public void onPause() {
        // Unregister favorite notification
        super.onPause();

        // The receiver is registered again on resume, so updates are only handled while resumed.
        if (mNewClientFavoritesBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mNewClientFavoritesBroadcastReceiver);
            mNewClientFavoritesBroadcastReceiver = null;
        }

        // Drops a pending debounced search so it cannot fire while paused.
        if (mDelayedSearchHandler != null) {
            mDelayedSearchHandler.removeMessages(SEARCH_TRIGGER_ID);
        }

        // Close the contextual action bar
        deactivateListCAB();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restore the "Active element" if set in the callback
        selectOrClearSelectedContactIfNeeded(true);
        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        IsPortalContentClientInteractor isPortalContentClientInteractor = KoinJavaComponent.<IsPortalContentClientInteractor>inject(IsPortalContentClientInteractor.class).getValue();
        // Only portal content clients register; each favorite broadcast reloads the first page,
        // ignoring its payload.
        if (isPortalContentClientInteractor.execute()) {
            // Register for add new favorite to have update of favorites
            mNewClientFavoritesBroadcastReceiver = new NewFavoriteBroadcastReceiver((s, type) -> mViewModel.getValue().loadFirstPage(false));
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mNewClientFavoritesBroadcastReceiver,
                    new IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION));
        }
    }

    /**
     * If the host has a selected id, the matching row is checked. Otherwise any checked rows are
     * cleared, and the host is notified only when shouldClearCallback is true. With neither,
     * nothing changes.
     */
    public void selectOrClearSelectedContactIfNeeded(boolean shouldClearCallback) {
        if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) {
            // Display selected contact
            selectContactInListView(mCallback.getSelectedProfileId());
        } else if (mContactListView.getCheckedItemCount() > 0) {
            // Clear selected contact
            clearSelectedContactId(shouldClearCallback);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_list, menu);
        mMenu = menu;

        // Upper case the menu skip name
        MenuItem skipMenuItem = menu.findItem(R.id.menu_skip);
        if (skipMenuItem != null) {
            // Upper-cased with the default locale.
            skipMenuItem.setTitle(getString(R.string.common_action_skip).toUpperCase());
        }

        // Hide the contextual menu items that only can appear if the list is finished to load
        LiveData<Boolean> loadingLiveData = mViewModel.getValue().getLoading();
        // Null means no load has reported yet, which counts as unfinished here, while setListShown
        // treats null as shown.
        boolean isFinished = (loadingLiveData.getValue() != null) && !loadingLiveData.getValue();

        showHideContextSensitiveMenuItems(isFinished);
        showHideOtherMenuItems(isFinished);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.menu_add) {
            if (mCallback != null) {
                mCallback.onAddContactClick();
                collapseFloatingActionMenu();
            }

            return true;
        } else if (id == R.id.menu_import) {
            requestReadContactsPermissionToOpenImportContact();
            collapseFloatingActionMenu();

            return true;
        } else if (id == R.id.menu_delete) {
            activateListCAB();
            // Opens the contextual bar at once, as a long press does, and then sets its context
            // menu mode.
            mMultiSelectModeCallback.setContextMenuMode(1, true);
            collapseFloatingActionMenu();
            
            return true;
        } else if (id == R.id.menu_skip) {
            if (mCallback != null) {
                mCallback.onSkipButtonClicked();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra; searches run only through the debounced text changes.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only search when the text differs from the current search text
        if (!DataUtil.getValueOrEmpty(newText).equals(DataUtil.getValueOrEmpty(mViewModel.getValue().getCurrentSearchText()))) {
            // Clear any previous Callback message
            mDelayedSearchHandler.removeMessages(1);

            // Setup new Callback message
            mDelayedSearchHandler.sendEmptyMessageDelayed(SEARCH_TRIGGER_ID, SEARCH_TRIGGER_DELAY_IN_MS);

            return true;
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        collapseFloatingActionMenu();
        // In selection mode the list itself toggles the checked rows, so the host gets no
        // selection or click.
        if (mMultiSelectModeCallback != null && mMultiSelectModeCallback.isSelectionModeStarted()) {
            return;
        }
        // Get the list item position
        final Contact contact = (Contact) mContactListView.getItemAtPosition(position);
        if (mCallback != null) {
            if (mCallback.isProfileSelectable()) {
                // The host receives onProfileSelected and then onListItemClicked with the same
                // contact.
                mContactListView.setItemChecked(position, true);
            }
            mCallback.onProfileSelected(contact);
            mCallback.onListItemClicked(contact);
        }
    }

    private void showHideContextSensitiveMenuItems(boolean isFinished) {
        if (mMenu != null) {
            MenuItem deleteContactMenuItem = mMenu.findItem(R.id.menu_delete);
            if (deleteContactMenuItem != null) {
                // NORMAL.equals keeps this false without error when mViewMode is null.
                deleteContactMenuItem.setVisible(isFinished && ContactViewMode.NORMAL.equals(mViewMode));
            }
        }
    }

    private void showHideOtherMenuItems(boolean isFinished) {
        if (mMenu != null) {
            MenuItem skipMenuItem = mMenu.findItem(R.id.menu_skip);
            if (skipMenuItem != null) {
                // Depends only on the CAN_SKIP_SELECTION argument, not on loading.
                skipMenuItem.setVisible(mCanSkipSelection);
            }

            MenuItem addMenuItem = mMenu.findItem(R.id.menu_add);
            if (addMenuItem != null) {
                addMenuItem.setVisible(isFinished);
            }

            MenuItem importMenuItem = mMenu.findItem(R.id.menu_import);
            if (importMenuItem != null) {
                importMenuItem.setVisible(isFinished);
            }
        }
    }

    /**
     * Show or hide the list.
     *
     * @param shown True to show the list, false to hide it
     */
    private void setListShown(boolean shown) {
        // Only hides the empty layout; the list observer decides when it shows again.
        if (!shown) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        mContactListView.setVisibility(shown ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(!shown);
    }

    /**
     * Activate the contextual action bar.
     */
    private void activateListCAB() {
        // Each activation builds a new callback, replacing any earlier one.
        mMultiSelectModeCallback = new ContactListModeCallback(getActivity(), requireActivity().getMenuInflater(), mContactListView,
                new ContactListModeCallback.Callback() {
                    @Override
                    public void onSelectionModeStarted() {
                        // Multi-selection replaces the single active contact, so the callback is
                        // told to clear it. The list needs no clearing: the modal choice mode set
                        // below starts with no row checked, and checking a position here would
                        // start this action mode again.
                        if (mCallback != null) {
                            mCallback.clearSelectedProfile();
                        }
                    }

                    @Override
                    public void onSelectionModeStopped() {
                        deactivateListCAB();
                    }

                    @Override
                    public void deleteSelectedIds(ArrayList<String> selectedIds) {
                        ContactsDeleteWarningsManager.showContactDeleteConfirmation(
                                ContactListFragment.this.getContext(),
                                selectedIds.size(),
                                (dialog, which) -> mViewModel.getValue().deleteContacts(selectedIds, false));
                    }
                });
        // In modal mode, checking a position starts the action mode, so the bar opens before any
        // real row is chosen. Position -99 matches no row.
        mContactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mContactListView.setMultiChoiceModeListener(mMultiSelectModeCallback);
        mContactListView.setItemChecked(-99, true);// Fake the selection of an item
    }

    /**
     * Deactivate the contextual action bar.
     */
    private void deactivateListCAB() {
        // Close the contextual action bar if it is open
        if (mMultiSelectModeCallback != null && mMultiSelectModeCallback.isSelectionModeStarted()) {
            // Only a started mode is closed and dropped; otherwise the callback object is kept.
            mMultiSelectModeCallback.closeSelectionMode();
            mMultiSelectModeCallback = null;
        }

        // Runs later through the list's message queue and reads mCallback at that time, so a
        // detached fragment leaves the choice mode unchanged.
        mContactListView.post(() -> {
            // Reset the choice mode
            if (mCallback != null) {
                mContactListView.setChoiceMode(mCallback.isProfileSelectable() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
            }
        });
    }

    @Override
    public boolean showSearchBar() {
        // Tells the host to show the search bar for this list.
        return true;
    }

    @Override
    public void refreshList() {
        // Reloads from the first page with false, the same call used after deletes and favorite
        // updates.
        mViewModel.getValue().loadFirstPage(false);
    }

    /**
     * Set the selected entry into list view.
     */
    private void selectContactInListView(String contactId) {
        // Every row whose id matches is checked; in single-choice mode the last match remains. If
        // no loaded row matches, such as a contact beyond the loaded pages, the list selection is
        // cleared but the host keeps its id.
        if (getView() != null && mAdapter != null) {
            int currentSelPos = -1;
            List<Contact> contacts = mAdapter.getData();
            if (!DataUtil.isEmpty(contacts)) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getId().equals(contactId)) {
                        mContactListView.setItemChecked(i, true);
                        currentSelPos = i;
                    }
                }
            }
            if (currentSelPos == -1) {
                clearSelectedContactId(false);
            }
        }
    }

    /**
     * Unselect the list view items & notify callback
     */
    private void clearSelectedContactId(boolean mustNotifyChange) {
        if (mContactListView != null) {
            // In single-choice mode, checking a position unchecks the others, and INVALID_POSITION
            // is no row, so no row stays highlighted.
            mContactListView.setItemChecked(ListView.INVALID_POSITION, true);
        }

        if (mCallback != null && mustNotifyChange) {
            mCallback.clearSelectedProfile();
        }
    }

    /**
     * Update the action bar title with contact list title.
     */
    private void updateActionBarTitle() {
        UIUtil.setActionBarTitle(getActivity(), getString(R.string.contacts_title));
    }

    private void requestReadContactsPermissionToOpenImportContact() {
        // Without the permission the controller asks, and a grant returns through the observer
        // from onCreate. With it, import opens at once and no tracking event is sent.
        if (!mContactsPermissionController.checkPermission()) {
            mContactsPermissionController.askPermission();
        } else {
            openImportContactActivity(null);
        }
    }

    private void openImportContactActivity(PermissionTypeTrackingEvent event) {
        if (event != null) {
            // A GRANTED tracking event is sent only when import follows a permission request.
            BaseDefaultApp.getTrackerControllerDispatcher().onPermissionAsked(event, PermissionActionValue.GRANTED);
        }
        if (mCallback != null) {
            // The host opens the import screen; nothing happens when detached.
            mCallback.onImportContactClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller sees every request code before the base class handles it.
        mContactsPermissionController.onActivityResult(requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Collapses the menu when the fragment is hidden from the user, but only once its view
        // exists.
        if (!isVisibleToUser && mActionsFloatingActionMenu != null) {
            collapseFloatingActionMenu();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // Returning false means this fragment handled the back press. An expanded menu collapses
        // first; otherwise an open search is cleared and closed. Only when neither applies does
        // the parent handle it.
        if (mActionsFloatingActionMenu.isExpanded()) {
            collapseFloatingActionMenu();
            return false;
        } else if (mSearchView != null) {
            if (!mSearchView.isIconified()) {
                mSearchView.setQuery("", false);
                mSearchView.setIconified(true);
                return false;
            }
        }

        return true;
    }
}
