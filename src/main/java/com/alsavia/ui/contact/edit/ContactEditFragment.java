/*
 * Shows a form for creating or editing a contact. It fills the form from the view model's contact
 * LiveData, copies the form back into a Contact on save, and asks the view model to add, update or
 * delete it. Results go to a listener taken from the parent fragment or the host activity. The
 * arguments choose the mode: a contact id means update, otherwise add, optionally prefilled from
 * off-market owner info. onCreate reads the arguments and onCreateView sets up the adapters before
 * registering observers, because binding a contact looks up positions in those adapters. mContact
 * and the mSelected* fields are shared by the bind methods, the dropdown listeners and
 * saveDataToContactObject.
 */
package com.alsavia.ui.contact.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.EmailAddress;
import com.quanelor.data.common.address.Address;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.label.LabelValue;
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo;
import com.quanelor.data.user.FollowUpType;
import com.quanelor.data_old.importantdate.ImportantDate;
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor;
import com.quanelor.interactor.user.GetTeamInfoInteractor;
import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.data.Contact.DataKey;
import com.alsavia.databinding.ContactEditFragBinding;
import com.alsavia.network.AddContactsResponse;
import com.alsavia.network.DeleteContactsResponse;
import com.alsavia.network.UpdateContactsResponse;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.FollowUpTypeDropdownAdapter;
import com.alsavia.ui.common.GenderExposedDropdownMenuAdapter;
import com.alsavia.ui.common.LanguageExposedDropdownMenuAdapter;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.profile.ImportantDatesEditRecyclerViewAdapter;
import com.alsavia.ui.profile.OnProfileEditFragmentEventListener;
import com.alsavia.ui.profile.PhonesEditRecyclerViewAdapter;
import com.alsavia.ui.utils.ContactsDeleteWarningsManager;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Fragment for adding and editing a Contact
 */
public class ContactEditFragment extends BaseFragment
{
    /**
     * Placeholder id given to a contact created in add mode; the add response's id mapping is
     * looked up under this same key to find the id assigned to the new contact.
     */
    public static final String DEFAULT_NEW_CONTACT_ID = "new";

    /**
     * Keys for the fragment argument Bundle, written by the four-argument newInstance and read in
     * onCreate.
     */
    public enum ArgumentKey
    {
        CONTACT_ID,
        OFF_MARKET_CONTACT_NAME,
        OFF_MARKET_OWNER_INFO,
        IS_CANCEL_BUTTON_VISIBLE;

        public String getKey()
        {
            // The enum does not override toString, so each key is the constant's own name, for
            // example "CONTACT_ID".
            return toString();
        }
    }

    /**
     * Resolved lazily through Koin with this fragment as the owner; every getValue call in this
     * class goes through the same Lazy.
     */
    private final Lazy<ContactEditFragmentViewModel> mViewModel = ViewModelCompat.viewModel(this, ContactEditFragmentViewModel.class);

    private ContactEditFragBinding mBinding;

    /**
     * Set in onAttach and cleared in onDetach, so every use below checks it for null first.
     */
    private OnProfileEditFragmentEventListener mCallback;

    /**
     * Stays null until the view model emits a contact; in plain add mode it stays null until
     * saveDataToContactObject creates one. showProgressDialog uses its nullness to hide the form
     * during the first load.
     */
    private Contact mContact;
    /**
     * Null means nothing was chosen, and saveDataToContactObject then keeps the contact's existing
     * gender; the language field below follows the same rule.
     */
    private LabelValue mSelectedGender;
    private LabelValue mSelectedLanguage;
    /**
     * Starts as an empty FollowUpType and is always written to the contact on save, unlike gender
     * and language.
     */
    private FollowUpType mSelectedFollowUpType = new FollowUpType();
    /**
     * Replaced as a whole when the keyword dialog is confirmed or a contact is bound, and joined
     * with ", " for display.
     */
    private List<String> mSelectedKeywords = new ArrayList<>();

    /**
     * Null means add mode and decides the toolbar title, the logged screen, the menu setup, the
     * view model init and whether save adds or updates; newInstance only stores a non-empty id.
     */
    private String mContactId;
    private OwnerInfo mOffMarketOwnerInfo;
    private String mOffMarketContactName;

    /**
     * Kept from onCreateOptionsMenu so the loading observer can enable or disable the items; while
     * it is null, enableActionMenu and disableActionMenu do nothing.
     */
    private Menu mActionMenu;
    /**
     * Read from the arguments and defaults to false when none are given, which hides Cancel in
     * enableActionMenu.
     */
    private boolean mIsCancelButtonVisible;

    private final Lazy<GetTeamInfoInteractor> getTeamInfoInteractorLazy = KoinJavaComponent.inject(GetTeamInfoInteractor.class);
    /**
     * Read once, when the fragment object is constructed, from the team info; it is the full list
     * of choices in the keyword dialog.
     */
    List<String> mTeamKeywords = getTeamInfoInteractorLazy.getValue().get().getKeywords();

    /**
     * Add Mode
     *
     * @param isCancelButtonVisible flag if cancel button is visible
     * @return new instance
     */
    public static ContactEditFragment newInstance(boolean isCancelButtonVisible)
    {
        // Add mode with no prefill: no off-market data and no contact id.
        return newInstance(null, null, isCancelButtonVisible);
    }

    /**
     * @param offMarketContactName off market contact name
     * @param offMarketOwnerInfo   off market owner info
     * @param isCancelButtonVisible flag if cancel button is visible
     * @return new instance
     */
    public static ContactEditFragment newInstance(String offMarketContactName, OwnerInfo offMarketOwnerInfo, boolean isCancelButtonVisible)
    {
        // Add mode prefilled from an off-market listing; the contact id is null.
        return newInstance(offMarketContactName, offMarketOwnerInfo, null, isCancelButtonVisible);
    }

    /**
     * @param contactId             contact id
     * @param isCancelButtonVisible flag if cancel button is visible
     * @return new instance
     */
    public static ContactEditFragment newInstance(String contactId, boolean isCancelButtonVisible)
    {
        // Edit mode for an existing contact.
        return newInstance(null, null, contactId, isCancelButtonVisible);
    }

    /**
     * @param offMarketContactName  off market contact name
     * @param offMarketOwnerInfo    off market owner info
     * @param contactId             contact id
     * @param isCancelButtonVisible flag if cancel button is visible
     * @return new instance
     */
    public static ContactEditFragment newInstance(String offMarketContactName, OwnerInfo offMarketOwnerInfo, String contactId, boolean isCancelButtonVisible)
    {
        ContactEditFragment fragment = new ContactEditFragment();

        Bundle args = new Bundle();

        // An empty id is not stored, so onCreate reads null and the fragment starts in add mode.
        if (!TextUtils.isEmpty(contactId))
        {
            args.putString(ArgumentKey.CONTACT_ID.getKey(), contactId);
        }

        // Both values must be non-null; if either one is missing, neither is stored and the view
        // model is not initialised from off-market data.
        if (offMarketOwnerInfo != null && offMarketContactName != null)
        {
            BundleExtentionFunctionKt.putOwnerInfo(args, ArgumentKey.OFF_MARKET_OWNER_INFO.getKey(), offMarketOwnerInfo);
            // The name is a String stored through putSerializable, and onCreate reads it back with
            // getString.
            args.putSerializable(ArgumentKey.OFF_MARKET_CONTACT_NAME.getKey(), offMarketContactName);
        }

        args.putBoolean(ArgumentKey.IS_CANCEL_BUTTON_VISIBLE.getKey(), isCancelButtonVisible);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        Bundle args = getArguments();

        // Without arguments every field keeps its default: add mode, no off-market prefill and
        // Cancel hidden.
        if (args != null)
        {
            mContactId = args.getString(ArgumentKey.CONTACT_ID.getKey());
            mIsCancelButtonVisible = args.getBoolean(ArgumentKey.IS_CANCEL_BUTTON_VISIBLE.getKey());

            mOffMarketOwnerInfo = BundleExtentionFunctionKt.getOwnerInfo(args, ArgumentKey.OFF_MARKET_OWNER_INFO.getKey());
            mOffMarketContactName = args.getString(ArgumentKey.OFF_MARKET_CONTACT_NAME.getKey());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated first because every init method below reads views from mBinding.
        mBinding = ContactEditFragBinding.inflate(inflater, container, false);

        initFollowUpTypeDropdownMenu();
        initKeywordsDropdownMenu();
        initLanguageDropdownMenu();
        initGenderDropdownMenu();
        initPhonesRecyclerView();
        initImportantDatesRecyclerView();

        setupToolbar();

        // Runs after all adapters are set, because the bind methods triggered by a contact cast
        // those adapters and look up positions in them.
        initViewModel(mContactId);
        initSyncWithExternalSystem();

        return mBinding.getRoot();
    }

    private void initFollowUpTypeDropdownMenu()
    {
        // The choices come from the team's follow-up types; the same list decides the field's
        // visibility below.
        FollowUpTypeDropdownAdapter adapter = new FollowUpTypeDropdownAdapter(
                requireContext(),
                getTeamInfoInteractorLazy.getValue().get().getFollowUpTypes()
        );
        mBinding.followUpTypesDropdown.setAdapter(adapter);

        // A click stores the adapter's type at that position, which saveDataToContactObject then
        // writes to the contact.
        mBinding.followUpTypesDropdown.setOnItemClickListener((parent, view, position, id) -> {
            mSelectedFollowUpType = ((FollowUpTypeDropdownAdapter) mBinding.followUpTypesDropdown.getAdapter())
                                            .getFollowUpType(position);
        });

        // Hidden when the team has at most one follow-up type; mSelectedFollowUpType then keeps
        // its initial empty value unless a bound contact sets one.
        mBinding.followUpTypesDropdownLayout.setVisibility(
                getTeamInfoInteractorLazy.getValue().get().getFollowUpTypes().size() > 1 ? View.VISIBLE : View.GONE
        );
    }

    private void initKeywordsDropdownMenu()
    {
        mBinding.keywordsDropdown.setOnClickListener(v -> {
            // The checked array is rebuilt from the current selection on every click, so the
            // dialog opens with it ticked; for team keywords [A, B, C] and selection [C] it is
            // [false, false, true].
            showMultiChoiceItemsDialog(
                    mTeamKeywords.toArray(new CharSequence[0]),
                    isItemSelected(mTeamKeywords, mSelectedKeywords));
        });
    }

    private void showMultiChoiceItemsDialog(CharSequence[] items, boolean[] checkedItems)
    {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getResources().getString(R.string.contact_info_keywords))
                .setMultiChoiceItems(items, checkedItems, (dialog, which, isChecked) -> {
                    // The checked array is changed in place. The selection is rebuilt from it only
                    // when OK is pressed, and Cancel only dismisses the dialog.
                    checkedItems[which] = isChecked;
                })
                .setPositiveButton(getResources().getString(R.string.common_ok), (dialog, which) -> {
                    // The ticks are mapped back to keywords in team order; for [A, B, C] with
                    // ticks [true, false, true] the selection becomes [A, C] and the field shows
                    // "A, C".
                    bindKeywordsExposedDropdownMenu(getSelectedItems(mTeamKeywords, checkedItems));
                })
                .setNegativeButton(getResources().getString(R.string.common_cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Returns one flag per entry of itemsList, in the same order; selected values that are not in
     * itemsList get no flag, so confirming the dialog drops them from the selection.
     */
    private boolean[] isItemSelected(List<String> itemsList, List<String> selectedItemsList)
    {
        boolean[] isSelected = new boolean[itemsList.size()];
        for (int i = 0; i < itemsList.size(); i++) {
            isSelected[i] = selectedItemsList.contains(itemsList.get(i));
        }
        return isSelected;
    }

    /**
     * checkedItems must be at least as long as itemsList; here both come from mTeamKeywords, so
     * their lengths match.
     */
    private List<String> getSelectedItems(List<String> itemsList, boolean[] checkedItems)
    {
        List<String> selectedItemsList = new ArrayList<>();
        for (int i = 0; i < itemsList.size(); i++) {
            if (checkedItems[i])
            {
                selectedItemsList.add(itemsList.get(i));
            }
        }
        return selectedItemsList;
    }


    private void initLanguageDropdownMenu()
    {
        LanguageExposedDropdownMenuAdapter adapter = new LanguageExposedDropdownMenuAdapter(getContext(), true);
        mBinding.languageExposedDropdownMenu.setAdapter(adapter);

        mBinding.languageExposedDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's language at the clicked position is stored even for position 0, so
            // saving then writes that entry's value to the contact.
            mSelectedLanguage = ((LanguageExposedDropdownMenuAdapter) mBinding.languageExposedDropdownMenu.getAdapter()).getLanguage(position);
            if (position == 0)
            {
                // none option is selected, clear options
                mBinding.languageExposedDropdownMenu.getText().clear();
                mBinding.languageExposedDropdownMenu.clearFocus();
            }
        });

        // Injected only for this check; only the size of the list returned by execute is used.
        final Lazy<GetContactLanguagesInteractor> getContactLanguagesInteractor = KoinJavaComponent.inject(GetContactLanguagesInteractor.class);

        // Show the menu only when more than one language is available.
        mBinding.languageExposedDropdownLayout.setVisibility(getContactLanguagesInteractor.getValue().execute().size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initGenderDropdownMenu()
    {
        GenderExposedDropdownMenuAdapter adapter = new GenderExposedDropdownMenuAdapter(getContext());
        mBinding.genderExposedDropdownMenu.setAdapter(adapter);

        mBinding.genderExposedDropdownMenu.setOnItemClickListener((parent, view, position, id) -> {
            // Same pattern as the language menu: the clicked entry is stored, and position 0 also
            // clears the field's text and focus.
            mSelectedGender = ((GenderExposedDropdownMenuAdapter) mBinding.genderExposedDropdownMenu.getAdapter()).getGender(position);
            if (position == 0)
            {
                // none option is selected, clear options
                mBinding.genderExposedDropdownMenu.getText().clear();
                mBinding.genderExposedDropdownMenu.clearFocus();
            }
        });
    }

    private void setupToolbar()
    {
        // When the helper returns no BaseAppCompatActivity, the toolbar is left unchanged.
        BaseAppCompatActivity appCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (appCompatActivity != null)
        {
            appCompatActivity.setToolbarHomeIcon(true);
            // An empty or null id gives the add title, for example for newInstance(true), and any
            // other id gives the update title.
            appCompatActivity.setToolbarTitle(
                    TextUtils.isEmpty(mContactId)
                            ? R.string.contact_edit_add_title
                            : R.string.contact_edit_update_title
            );
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // This makes sure that the parent fragment or the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (getParentFragment() instanceof OnProfileEditFragmentEventListener)
        {
            mCallback = (OnProfileEditFragmentEventListener) getParentFragment();
        }
        else if (context instanceof OnProfileEditFragmentEventListener)
        {
            mCallback = (OnProfileEditFragmentEventListener) context;
        }
        else
        {
            throw new ClassCastException(context.toString() + " must implement " + OnProfileEditFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Events that arrive after detach reach the null checks and are dropped.
        mCallback = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Log Add or Update Contact form viewed
        BaseAppCompatActivity appCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (appCompatActivity != null)
        {
            logScreen(appCompatActivity);
        }
    }

    private void logScreen(BaseAppCompatActivity appCompatActivity)
    {
        // Uses the same rule as the toolbar title: no id logs the add form, any id logs the update
        // form.
        if (TextUtils.isEmpty(mContactId))
        {
            appCompatActivity.logScreen(Screen.ContactAddForm.INSTANCE);
        }
        else
        {
            appCompatActivity.logScreen(Screen.ContactUpdateForm.INSTANCE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.contact_add_update_menu, menu);
        // Until enableActionMenu runs, the items keep the state given in the menu resource; in
        // edit mode that first happens when the loading observer reports false.
        mActionMenu = menu;
        if (TextUtils.isEmpty(mContactId))
        {
            // add mode
            enableActionMenu();
            // if it's adding via OffMarketCard we don't want to Delete since it's not saved yet.
            if (mOffMarketOwnerInfo != null)
            {
                mActionMenu.findItem(R.id.menu_delete).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_save)
        {
            // Save validates the form first and may end with only a toast and no request.
            saveContact();
        }
        else if (id == R.id.menu_delete)
        {
            showDeleteContactConfirm();
        }
        else if (id == R.id.menu_cancel)
        {
            // Cancel only notifies the listener; nothing is saved and the form is left as it is.
            if (mCallback != null)
            {
                mCallback.onAddUpdateCanceled();
            }
        }
        // The item is handled above, and the call still goes to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enables the actions in the menu.
     */
    private void enableActionMenu()
    {
        if (mActionMenu != null)
        {
            for (int i = 0; i < mActionMenu.size(); i++)
            {
                MenuItem item = mActionMenu.getItem(i);
                // Cancel is hidden whenever the flag is false. Save, delete and visible cancel are
                // enabled; delete stays hidden for an off-market add, the others are made
                // visible. Any other item is left untouched.
                if (item.getItemId() == R.id.menu_cancel && !mIsCancelButtonVisible)
                {
                    item.setVisible(false);
                }
                else if ((item.getItemId() == R.id.menu_save)
                        || (item.getItemId() == R.id.menu_delete)
                        || (item.getItemId() == R.id.menu_cancel))
                {
                    // Delete is hidden only in add mode with off-market info: edit mode gives
                    // true, plain add gives true, and add with owner info and no id gives false.
                    item.setVisible(item.getItemId() != R.id.menu_delete || mOffMarketOwnerInfo == null || !TextUtils.isEmpty(mContactId));
                    item.setEnabled(true);
                }
            }
        }
    }

    /**
     * Disables the actions in the menu.
     */
    private void disableActionMenu()
    {
        if (mActionMenu != null)
        {
            for (int i = 0; i < mActionMenu.size(); i++)
            {
                MenuItem item = mActionMenu.getItem(i);
                // Every item is disabled, whatever its id, while its visibility is left unchanged.
                item.setEnabled(false);
            }
        }
    }

    /**
     * Ensures required fields have been entered
     *
     * @return true or false
     */
    private boolean hasValidInfo()
    {
        // Only the last name is required; it is read from the field, so it matches what
        // saveDataToContactObject just copied.
        return !TextUtils.isEmpty(mBinding.lastNameTextInputEditText.getText());
    }

    private void initViewModel(String contactId)
    {
        observeContact();
        observeLoading();
        observeError();

        // Add Contact Response
        observeContactResponse();

        // Update Contact Response
        observeUpdateContactResponse();

        // Delete Contact Response
        observeDeleteContactResponse();

        // With neither an id nor owner info, init is not called and the form starts blank in add
        // mode.
        if (!TextUtils.isEmpty(contactId))
        {
            mViewModel.getValue().init(contactId);
        }
        else if (mOffMarketOwnerInfo != null)
        {
            mViewModel.getValue().init(mOffMarketContactName, mOffMarketOwnerInfo);
        }
    }

    private void observeContact()
    {
        // Each emission binds the whole form again, replacing whatever the user has typed in the
        // bound fields.
        mViewModel.getValue().getContact().observe(getViewLifecycleOwner(), this::bindContactDetails);
    }

    private void observeLoading()
    {
        mViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // A null value counts as not loading. On the first load of an existing contact
            // mContact is null, so the form is hidden; during a later save or delete the form
            // stays visible under the progress bar.
            if (isLoading != null && isLoading)
            {
                showProgressDialog(mContact == null);
                disableActionMenu();
            }
            else
            {
                hideProgressDialog();
                enableActionMenu();
            }
        });
    }

    private void observeError()
    {
        mViewModel.getValue().getError().observe(getViewLifecycleOwner(), error -> {
            if (error != null)
            {
                ErrorDialogs.showErrorDialog(error.getCode(), error.getTitle(), error.getMessage());
            }
        });
    }

    private void observeContactResponse()
    {
        mViewModel.getValue().addContactsResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null)
            {
                // Only non-null content is acted on; a null value skips the toast and the listener
                // call.
                AddContactsResponse addContactsResponse = response.getContentIfNotHandled();

                if (addContactsResponse != null)
                {
                    // Set the id the server mapped to the new contact
                    String id = addContactsResponse.getMappingIds().containsKey(ContactEditFragment.DEFAULT_NEW_CONTACT_ID)
                            ? addContactsResponse.getMappingIds().get(ContactEditFragment.DEFAULT_NEW_CONTACT_ID) : "";
                    mContact.setId(id);

                    AppToast.makeText(getContext(), R.string.contact_edit_saved, Toast.LENGTH_SHORT).show();
                    if (mCallback != null)
                    {
                        mCallback.onProfileAdded(mContact);
                    }
                }
            }
        });
    }

    private void observeUpdateContactResponse()
    {
        mViewModel.getValue().updateContactsResponse().observe(getViewLifecycleOwner(), updateContactsResponse -> {
            if (updateContactsResponse != null)
            {
                UpdateContactsResponse response = updateContactsResponse.getContentIfNotHandled();

                if (response != null)
                {
                    AppToast.makeText(getContext(), R.string.contact_edit_saved, Toast.LENGTH_SHORT).show();
                    if (mCallback != null)
                    {
                        // Set the first id returned in the mapping
                        String id = response.getMappingIds() != null && response.getMappingIds().keySet().size() > 0
                                ? response.getMappingIds().get(response.getMappingIds().keySet().toArray()[0]) : "";
                        mContact.setId(id);
                        mCallback.onProfileUpdated(mContact);
                    }
                }
            }
        });
    }

    private void observeDeleteContactResponse()
    {
        mViewModel.getValue().deleteContactsResponse().observe(getViewLifecycleOwner(), deleteContactsResponse -> {
            if (deleteContactsResponse != null)
            {
                DeleteContactsResponse response = deleteContactsResponse.getContentIfNotHandled();

                if (response != null)
                {
                    // The manager returns whether it showed a warning for the non-deletable or
                    // linked ids; its listener asks for a second, forced delete when the user
                    // confirms a non-empty list.
                    boolean deleteWarningShown = new ContactsDeleteWarningsManager(getContext(),
                            new ContactsDeleteWarningsManager.OnContactsDeleteWarningListener()
                            {
                                @Override
                                public void onForceDeleteContactIds(List<String> itemListToForceDelete)
                                {
                                    if (!DataUtil.isEmpty(itemListToForceDelete) && mViewModel != null)
                                    {
                                        // need to force delete one more time through the confirmation alert
                                        mViewModel.getValue().deleteContact(true);
                                    }
                                }
                            }
                    ).showContactDeleteWarning(
                            response.getNonDeletableIds()
                            , response.getLinkedToDataIds()
                    );

                    // Success is reported only when no warning was shown, and the listener
                    // receives the id from the arguments, not mContact's id.
                    if (!deleteWarningShown)
                    {
                        AppToast.makeText(getContext(), R.string.common_deleted, Toast.LENGTH_SHORT).show();
                        if (mCallback != null)
                        {
                            mCallback.onProfileDeleted(mContactId);
                        }
                    }
                }
            }
        });
    }

    private void bindEmailsRecyclerView(@NonNull List<EmailAddress> emails)
    {
        // The emails child fragment in emailsContainer owns the email rows; the contact's list is
        // handed to it.
        EditEmailsFragment editEmailsFragment = (EditEmailsFragment) getChildFragmentManager().findFragmentById(R.id.emailsContainer);
        editEmailsFragment.bindEmails(emails);
    }

    private void bindFollowUpTypeExposedDropdownMenu(FollowUpType followUpType)
    {
        // A null or empty type leaves the current selection and the field text as they are.
        if (followUpType == null || followUpType.isEmpty())
        {
            return;
        }
        FollowUpTypeDropdownAdapter adapter = ((FollowUpTypeDropdownAdapter) mBinding.followUpTypesDropdown.getAdapter());
        // Looked up by id, so the label shown is the adapter's own label for that type.
        mSelectedFollowUpType = adapter.getFollowUpType(adapter.getPositionFromValue(followUpType.getId()));

        if (mSelectedFollowUpType != null)
        {
            mBinding.followUpTypesDropdown.setText(mSelectedFollowUpType.getLabel(), false);
        }
    }

    private void bindKeywordsExposedDropdownMenu(List<String> keywords)
    {
        // A null list keeps the current selection and shows it again; with no earlier selection
        // the field shows "".
        if (keywords != null)
        {
            mSelectedKeywords = keywords;
        }
        String keywordsString = TextUtils.join(", ", mSelectedKeywords);
        mBinding.keywordsDropdown.setText(keywordsString, false);
    }

    private void bindLanguageDropdown(String key)
    {
        if (key != null)
        {
            LanguageExposedDropdownMenuAdapter adapter = ((LanguageExposedDropdownMenuAdapter) mBinding.languageExposedDropdownMenu.getAdapter());
            mSelectedLanguage = adapter.getLanguage(adapter.getPositionFromValue(key));

            // Passing false to setText sets the text without filtering, so the dropdown list does
            // not pop up; the gender and keyword fields use the same call.
            mBinding.languageExposedDropdownMenu.setText(mSelectedLanguage.getLabel(), false);
        }
    }

    private void bindGenderDropdown(String key)
    {
        if (key != null)
        {
            GenderExposedDropdownMenuAdapter adapter = ((GenderExposedDropdownMenuAdapter) mBinding.genderExposedDropdownMenu.getAdapter());
            mSelectedGender = adapter.getGender(adapter.getPositionFromValue(key));

            mBinding.genderExposedDropdownMenu.setText(mSelectedGender.getLabel(), false);
        }
    }

    private void initPhonesRecyclerView()
    {
        initGenericRecyclerView(mBinding.phonesRecyclerView);
        // Starts with a null list so the phone rows exist before any contact is bound; binding a
        // contact replaces the adapter.
        bindPhonesRecyclerView(null);
    }

    private void bindPhonesRecyclerView(List<PhoneNumber> phones)
    {

        PhonesEditRecyclerViewAdapter adapter = new PhonesEditRecyclerViewAdapter(
                getContext(),
                phones,
                itemCount -> {
                    // Each item-count callback posts a layout request for the phones list 500 ms
                    // later on the main thread. The list has a fixed size, so adapter changes
                    // alone do not make it measure again.
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> mBinding.phonesRecyclerView.requestLayout(), 500);
                }
        );
        mBinding.phonesRecyclerView.setAdapter(adapter);
    }

    private void bindAddresses(List<Address> addresses)
    {
        // The addresses child fragment in addressesContainer owns the address rows and receives
        // the contact's list.
        AddressesEditFragment editAddressesFragment = (AddressesEditFragment) getChildFragmentManager().findFragmentById(R.id.addressesContainer);
        editAddressesFragment.bindAddresses(addresses);
    }

    private void initImportantDatesRecyclerView()
    {
        initGenericRecyclerView(mBinding.importantDatesRecyclerView);
        // Starts empty and editable; bindContactDetails replaces the adapter with the contact's
        // dates and read-only flag.
        bindImportantDatesRecyclerView(null,false);
    }

    private void bindImportantDatesRecyclerView(List<ImportantDate> importantDates, boolean isReadOnly)
    {
        ImportantDatesEditRecyclerViewAdapter adapter = new ImportantDatesEditRecyclerViewAdapter(
                getContext(),
                importantDates,
                isReadOnly
        );
        mBinding.importantDatesRecyclerView.setAdapter(adapter);
    }

    private void initGenericRecyclerView(RecyclerView recyclerView)
    {
        // With nested scrolling off, the lists move with the outer scroll view instead of
        // scrolling on their own.
        recyclerView.setNestedScrollingEnabled(false);
        // Fixed size means adapter changes do not resize the view by themselves, which is why the
        // phones list requests its own layout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initSyncWithExternalSystem()
    {
        // When sync is unavailable the switch is hidden, and saveDataToContactObject then writes
        // null instead of its state.
        int visibility = mViewModel.getValue().isContactSyncAvailable() ? View.VISIBLE : View.GONE;
        mBinding.sendToExternalSwitch.setVisibility(visibility);
        // The listener is attached before setChecked, so a true default also updates the label; a
        // false default changes nothing, so the listener is not called.
        mBinding.sendToExternalSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.setText(
                    isChecked ? R.string.contact_send_to_external_on : R.string.contact_send_to_external_off
            );
        });
        mBinding.sendToExternalSwitch.setChecked(mViewModel.getValue().contactSyncDefaultValue());
    }

    /**
     * Shows the progress bar instead of a ProgressDialog
     *
     * @param hideContent true will also hide the structure content,
     *                    false will leave the structure content as it is.
     */
    protected void showProgressDialog(boolean hideContent)
    {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the form's space in the layout while the progress bar shows.
        if (hideContent)
        {
            mBinding.contentNestedScrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the progress bar and shows the structure content
     */
    protected void hideProgressDialog()
    {
        mBinding.progressBar.setVisibility(View.GONE);
        // Always shows the form again, whether or not showProgressDialog hid it.
        mBinding.contentNestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Set and binds the data to the fields in the UI.
     *
     * @param contact the selected contact to be edited
     */
    private void bindContactDetails(Contact contact)
    {
        // A null contact is stored as null and leaves the fields as they were.
        mContact = contact;

        if (mContact != null)
        {
            mBinding.firstNameTextInputEditText.setText(mContact.getFirstName());
            mBinding.lastNameTextInputEditText.setText(mContact.getLastName());
            bindEmailsRecyclerView(mContact.getEmails());
            bindFollowUpTypeExposedDropdownMenu(mContact.getFollowUpType());
            bindKeywordsExposedDropdownMenu(mContact.getKeywords());
            bindGenderDropdown(mContact.getGender());
            bindLanguageDropdown(mContact.getLanguage());
            mBinding.professionalTitleTextInputEditText.setText(mContact.getProfessionalTitle());
            mBinding.companyTextInputEditText.setText(mContact.getCompany());
            // A null sync flag is shown as unchecked.
            mBinding.sendToExternalSwitch.setChecked(mContact.isSyncWithExternalSystem() != null ? mContact.isSyncWithExternalSystem() : false);
            bindAddresses(mContact.getAddresses());
            bindPhonesRecyclerView(mContact.getPhones());
            // Important dates get their read-only flag through the adapter instead of a disabled
            // layout.
            bindImportantDatesRecyclerView(mContact.getImportantDates(), mContact.isReadOnlyField(DataKey.IMPORTANT_DATES.getKey()));
            enableDisableFields(mContact);
        }
    }

    private void enableDisableFields(Contact contact)
    {
        // Reads mContact rather than the parameter; the only caller passes mContact itself. Each
        // field listed is enabled unless the contact marks it read-only; emails, addresses, phones
        // and important dates are not toggled here.
        if (contact != null)
        {
            mBinding.firstNameTextInputLayout.setEnabled(!mContact.isReadOnlyField(DataKey.FIRST_NAME.getKey()));
            mBinding.lastNameTextInputLayout.setEnabled(!mContact.isReadOnlyField(DataKey.LAST_NAME.getKey()));
            mBinding.genderExposedDropdownLayout.setEnabled(!mContact.isReadOnlyField(DataKey.GENDER.getKey()));
            mBinding.languageExposedDropdownLayout.setEnabled(!mContact.isReadOnlyField(DataKey.LANGUAGE.getKey()));
            mBinding.followUpTypesDropdownLayout.setEnabled(!mContact.isReadOnlyField(DataKey.FOLLOW_UP_TYPE_ID.getKey()));
            mBinding.keywordsDropdownLayout.setEnabled(!mContact.isReadOnlyField(DataKey.KEYWORDS.getKey()));
            mBinding.professionalTitleTextInputLayout.setEnabled(!mContact.isReadOnlyField(DataKey.PROFESSIONAL_TITLE.getKey()));
            mBinding.companyTextInputLayout.setEnabled(!mContact.isReadOnlyField(DataKey.COMPANY.getKey()));
            mBinding.sendToExternalSwitch.setEnabled(!mContact.isReadOnlyField(DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey()));
        }
    }

    /**
     * Just makes sure info is valid. If not just shows a popup to correct errors. If it is,
     * kicks off main logic to save or update Profile.
     */
    private void saveContact()
    {
        // save data to mContact model
        saveDataToContactObject();

        // validation stuff
        if (!hasValidInfo())
        {
            // The form has already been copied into mContact, so the entered values stay in the
            // model even when this check fails.
            AppToast.makeText(getContext(), R.string.contact_edit_error_missing_info, Toast.LENGTH_SHORT).show();
            return;
        }

        // Each email value goes through the multiple-address check, and the first failure stops
        // the save with a toast; an empty email list passes.
        for (EmailAddress emailAddress : mContact.getEmails())
        {
            if (!UIUtil.isValidMultipleEmails(emailAddress.getValue()))
            {
                AppToast.makeText(getContext(), R.string.contact_edit_error_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Runs only when the last name and every email passed validation.
        addOrUpdateContact();
    }

    /**
     * Go through EditTexts and update mContact data object with values found there
     */
    private void saveDataToContactObject()
    {
        if (mContact == null)
        {
            // this must be a new contact
            mContact = new Contact();
            // This placeholder id is the key the add response observer looks up to find the new
            // contact's id.
            mContact.setId(ContactEditFragment.DEFAULT_NEW_CONTACT_ID);
        }
        mContact.setFirstName(mBinding.firstNameTextInputEditText.getText().toString());
        mContact.setLastName(mBinding.lastNameTextInputEditText.getText().toString());
        mContact.setEmails(getEmails());
        if (mSelectedGender != null)
        {
            // Without a selection, the contact's existing gender is kept; language follows the
            // same rule below.
            mContact.setGender(mSelectedGender.getValue());
        }
        if (mSelectedLanguage != null)
        {
            mContact.setLanguage(mSelectedLanguage.getValue());
        }

        // Follow-up type and keywords are always written, even when unchanged.
        mContact.setFollowUpType(mSelectedFollowUpType);
        mContact.setKeywords(mSelectedKeywords);
        mContact.setProfessionalTitle(mBinding.professionalTitleTextInputEditText.getText().toString());
        mContact.setCompany(mBinding.companyTextInputEditText.getText().toString());

        if (mViewModel.getValue().isContactSyncAvailable())
        {
            mContact.setSyncWithExternalSystem(mBinding.sendToExternalSwitch.isChecked());
        }
        else
        {
            mContact.setSyncWithExternalSystem(null);
        }

        if (mBinding.phonesRecyclerView.getAdapter() != null)
        {
            // The phone list is taken from the adapter currently set, which is the contact's bound
            // list once a contact has arrived.
            mContact.setPhones(((PhonesEditRecyclerViewAdapter) mBinding.phonesRecyclerView.getAdapter()).getPhonesList());
        }

        mContact.setAddresses(getAddressesFromContainer());
        // Important dates come from the adapter along with their types.
        mContact.setImportantDates(((ImportantDatesEditRecyclerViewAdapter) mBinding.importantDatesRecyclerView.getAdapter()).getImportantDatesAndTypesList());
    }

    @NonNull
    private List<EmailAddress> getEmails()
    {
        EditEmailsFragment editEmailsFragment = (EditEmailsFragment) getChildFragmentManager().findFragmentById(R.id.emailsContainer);
        if (editEmailsFragment != null)
        {
            // Without an emails child fragment this method returns an empty list, so validation
            // has nothing to check.
            return editEmailsFragment.getEmails();
        }
        return new ArrayList<>();
    }

    @NonNull
    private List<Address> getAddressesFromContainer()
    {
        List<Address> addresses;
        AddressesEditFragment editAddressesFragment = (AddressesEditFragment) getChildFragmentManager().findFragmentById(R.id.addressesContainer);
        if (editAddressesFragment != null)
        {
            // Without an addresses child fragment the contact gets an empty list.
            addresses = editAddressesFragment.getAddresses();
        }
        else
        {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    /**
     * Fires edit or add contact and hides the keyboard.
     */
    private void addOrUpdateContact()
    {
        // A non-null id means update; newInstance never stores an empty id, so null is the add
        // case.
        if (mContactId != null)
        {
            mViewModel.getValue().updateContact(mContact);
        }
        else
        {
            mViewModel.getValue().addContact(mContact);
        }
        // hide keyboard
        if (getActivity() != null)
        {
            // The keyboard is hidden from whichever view has focus after the request has been
            // sent.
            UIUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
        }
    }

    /**
     * Show Dialog to confirm deletion
     */
    private void showDeleteContactConfirm()
    {
        if (getContext() != null)
        {
            // The count is 1 for this single contact. Confirming sends a delete that is not
            // forced; if the response lists blocked or linked ids, the delete observer can send a
            // forced one.
            ContactsDeleteWarningsManager.showContactDeleteConfirmation(
                    getContext()
                    , 1
                    , (dialog, which) -> mViewModel.getValue().deleteContact(false)
            );
        }
    }
}
