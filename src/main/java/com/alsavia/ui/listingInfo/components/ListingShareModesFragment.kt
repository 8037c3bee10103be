/*
 * Shows a bottom sheet of share actions for the listing held by the ListingInfoViewModel of the
 * nearest ListingInfoFragment ancestor. setupDialog inflates the layout and keeps only the enabled
 * share modes. It turns them into LabelValue pairs and then into ButtonConfig rows, and each row's
 * click routes the mode key through startAgentAction. Email and SMS branch on the application
 * config's isFree flag: the free path fetches content from ShareListingRepository and opens a
 * composer directly, while the other path launches an activity for a result. onActivityResult then
 * resumes SMS with the chosen contact, or shows an email confirmation toast. After the first
 * layout, the sheet's peek height is pinned to the measured content height.
 */
package com.alsavia.ui.listingInfo.components

import com.google.gson.Gson
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.alsavia.BaseDefaultApp
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.ButtonConfig
import com.alsavia.data.Contact
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.databinding.ListingShareModesFragBinding
import com.alsavia.repository.ContactRepository
import com.alsavia.repository.ShareListingRepository
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.common.extensionfunctions.putListingSummary
import com.alsavia.ui.contact.ContactsActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.notes.NotesActivity
import com.alsavia.ui.send.SendListingEmailActivity
import com.alsavia.ui.utils.IntentUtil
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent

/**
 * DialogFragment for displaying the actions of share of a listing.
 */
class ListingShareModesFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in setupDialog; every helper that reads it, including getBottomSheetBehavior, must
     * run after that assignment.
     */
    private lateinit var dialogBinding: ListingShareModesFragBinding
    private lateinit var listingShareModesRecyclerView: RecyclerView
    val args by prospectNavArgs<ListingInfoFragmentArgs>()

    /**
     * Built on first access by walking up the parent chain, so the sheet must be nested under a
     * ListingInfoFragment. ViewModelProvider returns the instance already stored for that owner,
     * so the config parsed from the JSON in args.listingInfoConfig only matters if no instance
     * exists yet.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        // The nearest ListingInfoFragment up the parent chain owns the shared view model
        var parent: Fragment? = parentFragment
        // Stops at the first ListingInfoFragment found, or at null after passing the top-level
        // fragment.
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        // If no ListingInfoFragment ancestor exists, parent is null here and the !! throws a
        // NullPointerException.
        val owner = parent!! as ViewModelStoreOwner
        ViewModelProvider(owner, ListingInfoViewModelFactory(Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java))).get(ListingInfoViewModel::class.java)
    }

    companion object {
        /**
         * Stores navArgs as the fragment's arguments bundle, which Android keeps across fragment
         * recreation, instead of passing them to a constructor.
         */
        fun newInstance(navArgs: ListingInfoFragmentArgs): ListingShareModesFragment {
            val fragment = ListingShareModesFragment()
            fragment.arguments = navArgs.toBundle()
            return fragment
        }

        /**
         * casting key to enumMode used in listingAction
         *
         * @param pKey mode key
         * @return ListingShareMode casting
         */
        fun fromKey(pKey: String?): ListingShareMode? {
            // Linear, case-insensitive scan over the enum keys. For example, "SMS" returns
            // SEND_BY_SMS, while null or an unknown key such as "fax" returns null.
            for (shareMode in ListingShareMode.values()) {
                if (shareMode.key.equals(pKey, ignoreCase = true)) {
                    return shareMode
                }
            }
            return null
        }
    }

    /**
     * The declaration order sets the row order in the sheet, because generateShareOptionList
     * iterates values(). Keys are lowercase because startAgentAction compares them against a
     * lowercased input.
     */
    enum class ListingShareMode(val key: String, @DrawableRes val iconResId: Int) {
        SEND_BY_SMS("sms", R.drawable.ic_sms),
        SEND_BY_EMAIL("email", R.drawable.ic_email),
        SEND_TO_MESSAGE("msg", R.drawable.ic_message),
        SHARE_MORE_OPTIONS("more", R.drawable.ic_more_horizontal)
    }

    /**
     * These codes are passed to startActivityForResult and matched in onActivityResult, so they
     * must stay distinct.
     */
    enum class RequestCode(val code: Int) {
        SEND_BY_SMS(1),
        SEND_BY_EMAIL(2)
    }

    /**
     * The order matters here. The binding must exist before the title and RecyclerView setup, and
     * the peek listener is registered last, once the content view is attached to the sheet.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        dialogBinding = ListingShareModesFragBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)

        setupBottomSheetTitle()
        setupShareModesListRecyclerView()

        // Only the value present at this moment is used, and nothing observes it. If listingDetail
        // is still null, the list stays without an adapter and the sheet shows no actions.
        viewModel.listingDetail.value?.let {
            bindShareModesListAdapter(it)
        }

        // Must follow setContentView, because getBottomSheetBehavior reads the layout params of
        // the root's parent.
        forceBottomSheetPeekToContentHeight()
    }

    private fun setupBottomSheetTitle() {
        dialogBinding.titleTextView.text = getString(R.string.common_share)
    }

    private fun setupShareModesListRecyclerView() {
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        listingShareModesRecyclerView = dialogBinding.shareModesListRecyclerView
        listingShareModesRecyclerView.setHasFixedSize(true)

        dialogBinding.shareModesListRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    private fun bindShareModesListAdapter(listing: ListingDetail) {
        val optionList = generateShareOptionList(listing)
        // Row layout and view ids are passed in so the adapter binds each ButtonConfig's icon and
        // label into listing_edit_bottom_sheet_item.
        val optionAdapter = ButtonsConfigsListAdapter(
            context,
            R.layout.listing_edit_bottom_sheet_item,
            R.id.iconImageView,
            R.id.labelTextView,
            initButtonsConfigList(optionList),
            0
        )
        listingShareModesRecyclerView.adapter = optionAdapter
    }

    /**
     * Keeps the enum order and pairs each mode's localized label with its key. For example, a
     * blank share URL and unavailable branding yield only the sms and email entries.
     */
    private fun generateShareOptionList(listing: ListingDetail) =
            ListingShareMode.values().filter { isShareOptionEnabled(listing, it) }.map { LabelValue(getShareOptionLabel(it), it.key) }

    private fun getShareOptionLabel(listingShareMode: ListingShareMode): String {
        return getString(
                when (listingShareMode) {
                    ListingShareMode.SEND_BY_SMS -> R.string.common_action_send_by_sms
                    ListingShareMode.SEND_BY_EMAIL -> R.string.common_action_send_by_email
                    ListingShareMode.SEND_TO_MESSAGE -> R.string.common_action_send_in_message
                    ListingShareMode.SHARE_MORE_OPTIONS -> R.string.common_action_send_more_options
                }
        )
    }

    /**
     * SMS and email are always offered. The other two modes depend on the listing's share URL or
     * on branding.
     */
    private fun isShareOptionEnabled(listing: ListingDetail, listingShareMode: ListingShareMode): Boolean =
            when (listingShareMode) {
                ListingShareMode.SHARE_MORE_OPTIONS -> isMoreShareOptionAvailable(listing)
                ListingShareMode.SEND_TO_MESSAGE -> isBrandingAvailable()
                else -> true
            }

    private fun isMoreShareOptionAvailable(listing: ListingDetail): Boolean {
        return listing.summary.urls.shareUrl.isNotBlank
    }

    private fun isBrandingAvailable(): Boolean {
        // Resolves the interactor from Koin on each call. It runs once per
        // generateShareOptionList, when the SEND_TO_MESSAGE mode is checked.
        return KoinJavaComponent.inject<IsBrandingAvailableInteractor>(IsBrandingAvailableInteractor::class.java).value.execute()
    }

    /**
     * Registers the listener only when a BottomSheetBehavior exists. The listener removes itself
     * on the first global layout, so the peek height is set once, from the height measured then.
     */
    private fun forceBottomSheetPeekToContentHeight() {
        if (getBottomSheetBehavior() != null) {
            dialogBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    dialogBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    dialogBinding.root.measuredHeight.let { updateBottomSheetBehaviorPeekHeight(it) }
                }
            })
        }
    }

    /**
     * Builds up a [ButtonConfig] list from an existing [LabelValue] list.
     *
     * @param optionList [LabelValue] list to be used as data source
     * @return [ButtonConfig] list
     */
    private fun initButtonsConfigList(optionList: List<LabelValue>): List<ButtonConfig> {
        // Options whose key fromKey cannot map are dropped, so the resulting list can be shorter
        // than optionList.
        val buttonConfigList = mutableListOf<ButtonConfig>()

        for (option: LabelValue in optionList) {
            fromKey(option.value)?.let {
                // The key is captured in a local so that each row's click listener dispatches its
                // own mode.
                val actionKey = it.key
                val buttonConfig = ButtonConfig(
                        it.iconResId, iconColor, option.label, textColor,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                startAgentAction(actionKey)
                            }
                        }
                )
                buttonConfigList.add(buttonConfig)
            }
        }

        return buttonConfigList
    }

    /**
     * Resolved lazily, so requireContext() is first called while rows are built in setupDialog,
     * when the fragment is attached.
     */
    private val iconColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.common_icon_color)
    }

    private val textColor: Int by lazy {
        ContextCompat.getColor(requireContext(), android.R.color.black)
    }

    /**
     * start action on mode selection
     *
     * @param pKey key of the action to start
     */
    private fun startAgentAction(pKey: String) {
        // Keys are lowercased with Locale.ROOT to match the lowercase enum keys whatever the
        // device locale. A key with no match does nothing.
        when (pKey.lowercase(Locale.ROOT)) {
            ListingShareMode.SEND_BY_EMAIL.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.SEND_BY_EMAIL)
                startActionSendByEmail()
            }

            ListingShareMode.SEND_BY_SMS.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.SEND_BY_SMS)
                startActionSendBySMS()
            }

            ListingShareMode.SEND_TO_MESSAGE.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.SEND_TO_MESSAGE)
                startActionSendToMessage()
            }

            // No toolbar tracker event is sent here. openShareListing records an onListingsShared
            // event instead.
            ListingShareMode.SHARE_MORE_OPTIONS.key -> {
                openShareListing()
            }
        }
    }

    /**
     * Start the action of this.listing send by email
     */
    private fun startActionSendByEmail() {
        // The config is read on every click, so a change in isFree takes effect without reopening
        // the sheet.
        val appConfig = getKoin().get<GetCurrentApplicationConfigInteractor>().execute()

        if (appConfig.isFree) {
            startClientAppActionSendByEmail()
        } else {
            startAgentAppActionSendByEmail()
        }
    }

    private fun startClientAppActionSendByEmail() {
        // run makes the ListingDetail the receiver, so this.summary inside the callbacks refers to
        // the listing, not the fragment. Nothing happens if the detail is null.
        viewModel.listingDetail.value?.run {
            ShareListingRepository().getEmailContentForClientAppListing(
                    listOf(this.summary.id),
                    { subject, content ->
                        BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(this.summary.buildTrackingEvent()))
                        // The share is tracked only on success, and the composer opens with no
                        // recipient.
                        IntentUtil.openComposeEmail(activity, null, subject, content)
                    },
                    { error ->
                        DefaultApp.showErrorDialog(context, error.code, error.title, error.message)
                    }
            )
        }
    }

    private fun startAgentAppActionSendByEmail() {
        viewModel.listingDetail.value?.let {
            // The listing summary is handed over through EnterActivityDataHolder rather than as an
            // intent extra, so setData must run before the activity reads it.
            val intent = Intent(context, SendListingEmailActivity::class.java)
            EnterActivityDataHolder.setData(listOf(it.summary))
            // A RESULT_OK return with this code shows the confirmation toast in onActivityResult.
            startActivityForResult(intent, RequestCode.SEND_BY_EMAIL.code)
        }
    }

    /**
     * Start the action of this.listing send by SMS
     * Select contact & generate SMS content
     */
    private fun startActionSendBySMS() {
        val appConfig = getKoin().get<GetCurrentApplicationConfigInteractor>().execute()

        if (appConfig.isFree) {
            startClientAppActionSendBySMS()
        } else {
            // The agent path first picks a contact, and resumes in onActivityResult with the
            // SEND_BY_SMS code.
            startAgentAppSelectContactForSMS()
        }
    }

    /**
     * Fetches the SMS content for this.listing and opens the SMS composer without a recipient.
     */
    private fun startClientAppActionSendBySMS() {
        // The recipient stays null and no contact language is sent. Tracking fires only when
        // content is returned.
        viewModel.listingDetail.value?.let {
            ShareListingRepository().getSmsContentForClientAppListing(
                    listOf(it.summary.id),
                    { _, content ->
                        BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(it.summary.buildTrackingEvent()))
                        IntentUtil.sendSMS(activity, content, null)
                    },
                    { e ->
                        DefaultApp.showErrorDialog(context, e.code, e.title, e.message)
                    }
            )
        }
    }

    /**
     * Start the ContactActivity to select the contact to send the lising to, by SMS
     */
    private fun startAgentAppSelectContactForSMS() {
        val intent = Intent(context, ContactsActivity::class.java).apply {
            // Allows ContactsActivity to finish without a selection. That case arrives as a null
            // id and is handled by resumeAgentAppActionSendBySMS.
            putExtra(ContactsActivity.IntentKey.CAN_SKIP_SELECTION.key, true)
        }

        startActivityForResult(intent, RequestCode.SEND_BY_SMS.code)
    }

    /**
     * Start the action of this.listing send by SMS.
     * Generate content to send by SMS
     *
     * @param cellular       Cellular phone number.
     * @param contactLanguage Contact's language to send the message from.
     */
    private fun startAgentAppActionSendBySMS(
            cellular: String?,
            contactLanguage: String?
    ) {
        // Receives the recipient and language chosen in resumeAgentAppActionSendBySMS. Both are
        // null when the contact selection was skipped.
        viewModel.listingDetail.value?.let {
            ShareListingRepository().getSmsContentForAgentAppListing(
                    listOf(it.summary.id),
                    contactLanguage,
                    { _, content ->
                        BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(it.summary.buildTrackingEvent()))
                        IntentUtil.sendSMS(activity, content, cellular)
                    },
                    { e ->
                        DefaultApp.showErrorDialog(context, e.code, e.title, e.message)
                    }
            )
        }
    }

    /**
     * Resume send by SMS mode for an AGENT app
     * Called on return from [com.alsavia.ui.contact.ContactsActivity], this method will:
     *
     *  * Send by SMS to the selected contact's cellular number
     *  * Send by SMS without a recipient when no contact id is given
     */
    private fun resumeAgentAppActionSendBySMS(contactId: String?) {
        // A skipped selection sends with no recipient and no language, so the content request has
        // no contact language.
        if (contactId == null) {
            startAgentAppActionSendBySMS(null, null)
        } else {
            getSelectedContactInfo(contactId) { contactInfo ->
                val cellularPhone = contactInfo.getFirstPhoneByType(PhoneType.CELLULAR)
                // A contact without a cellular phone yields an empty string rather than null,
                // while the contact's language is still used for the content.
                val cellularPhoneNumber = cellularPhone?.number ?: ""

                startAgentAppActionSendBySMS(cellularPhoneNumber, contactInfo.language)
            }
        }
    }

    private fun getSelectedContactInfo(contactId: String, success: (Contact) -> Unit) {
        // success runs only when the full contact loads. On error a dialog is shown and no SMS is
        // prepared.
        ContactRepository(requireContext()).getContactFull(
                contactId,
                { contactInfo ->
                    success(contactInfo)
                },
                { error ->
                    DefaultApp.showErrorDialog(context, error.code, error.title, error.message)
                }
        )
    }

    /**
     * Start the [com.alsavia.ui.notes.NotesActivity] to send this.listing to public client.
     */
    private fun startActionSendToMessage() {
        // Targets the contact id from SettingsHelper.getPublicClientContactId() and attaches the
        // listing summary. The activity is started plainly, with no result expected.
        viewModel.listingDetail.value?.let {
            val intent = Intent(context, NotesActivity::class.java).apply {
                putExtra(NotesActivity.IntentKey.CONTACT_ID.key, SettingsHelper.getPublicClientContactId())
                putListingSummary(NotesActivity.IntentKey.LISTING.key, it.summary)

                // Non-free configs open the conversations list, and free configs open the notes
                // list.
                val viewMode = if (!getKoin().get<GetCurrentApplicationConfigInteractor>().execute().isFree) {
                    NotesActivity.ViewMode.CONVERSATIONS_LIST
                } else {
                    NotesActivity.ViewMode.NOTES_LIST
                }

                putExtra(NotesActivity.IntentKey.VIEWMODE.key, viewMode)
            }

            activity?.startActivity(intent)
        }
    }

    /**
     * Show the share listing intent
     */
    private fun openShareListing() {
        viewModel.listingDetail.value?.let {
            // The share is tracked before the chooser opens, so it is recorded even if the user
            // then cancels.
            BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(it.summary.buildTrackingEvent()))
            IntentUtil.openShareIntent(requireActivity(), it.summary.urls.shareUrl.absolute)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == RequestCode.SEND_BY_SMS.code) {
            // A result with no data intent does nothing. A null ID extra means the selection was
            // skipped.
            data?.let {
                resumeAgentAppActionSendBySMS(it.getStringExtra(ContactsActivity.ResultKey.ID.key))
            }
        } else if (requestCode == RequestCode.SEND_BY_EMAIL.code) {
            AppToast.makeText(requireContext(), R.string.listings_send_confirm, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // Returns null when the sheet has no BottomSheetBehavior, and in that case
        // forceBottomSheetPeekToContentHeight registers no listener.
        val rootView: View = dialogBinding.root
        // Assumes the root view's parent uses CoordinatorLayout.LayoutParams, as the cast
        // requires. It is called only after setContentView in setupDialog.
        val layoutParams = (rootView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        return if (layoutParams.behavior is BottomSheetBehavior<*>) {
            layoutParams.behavior as BottomSheetBehavior<*>
        } else null
    }

    /**
     * Sets both the peek height and the sheet's layout height to the measured content height. For
     * a measured 480 px, peekHeight and layoutParams.height both become 480, so the sheet opens
     * showing all rows and grows no taller. If the behavior is not a BottomSheetBehavior, nothing
     * changes.
     */
    private fun updateBottomSheetBehaviorPeekHeight(height: Int) {
        val rootView: View = dialogBinding.root
        val layoutParams = (rootView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            (layoutParams.behavior as BottomSheetBehavior<*>).peekHeight = height
            layoutParams.height = height
        }
    }

    // Adds the dialog with a commit that allows state loss
    override fun show(manager: FragmentManager, tag: String?) {
        // The transaction adds the fragment under the given tag without a back stack entry, so
        // back or dismiss simply removes it.
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
