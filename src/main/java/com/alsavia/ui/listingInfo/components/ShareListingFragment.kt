/*
 * Shows a vertical list of ways to share one listing (SMS, email, in-app message, copying its MLS
 * or Centris number, the system share sheet) inside a bottom sheet, and runs the chosen action.
 * The listing comes from a ListingInfoViewModel borrowed from the nearest enclosing
 * ListingInfoFragment. The options are read once in onCreateView: each enabled ListingShareMode
 * becomes a LabelValue, then a ButtonConfig whose click handler sends the mode's key to
 * startAgentAction. Consumer apps fetch SMS or email content directly and close the sheet. Agent
 * apps first open ContactsActivity or SendListingEmailActivity and finish in onActivityResult,
 * which tells them apart by RequestCode.
 */
package com.alsavia.ui.listingInfo.components

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor_old.branding.IsMessageAvailableInteractor
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.data.ButtonConfig
import com.alsavia.data.Contact
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.databinding.ListingInfoShareFragBinding
import com.alsavia.repository.ContactRepository
import com.alsavia.repository.ShareListingRepository
import com.alsavia.ui.common.ButtonsConfigsListAdapter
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
import com.alsavia.ui.utils.dialog.ErrorDialogs
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class ShareListingFragment : Fragment() {

    /**
     * The key links each mode to its button: it is stored as the LabelValue value, turned back
     * into a mode by fromKey, and matched in startAgentAction. Declaration order is the order of
     * the buttons.
     */
    enum class ListingShareMode(
        val key: String,
        @DrawableRes val iconResId: Int
    ) {
        SEND_BY_SMS("sms", R.drawable.ic_sms),
        SEND_BY_EMAIL("email", R.drawable.ic_email),
        SEND_TO_MESSAGE("msg", R.drawable.ic_message),
        COPY_MLS_NUMBER("copy", R.drawable.ic_copy_mls_number),
        SHARE_MORE_OPTIONS("more", R.drawable.ic_more_horizontal)
    }

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell the
     * contact-picker result for SMS from the email screen's result.
     */
    enum class RequestCode(val code: Int) {
        SEND_BY_SMS(1),
        SEND_BY_EMAIL(2)
    }

    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * Parsed from the JSON string in the navigation args on first use; it is needed only to build
     * the view model factory.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)
    }

    // The view model is shared with the closest enclosing ListingInfoFragment
    private val viewModel: ListingInfoViewModel by lazy {
        // The search starts at the parent, which closeBottomSheet expects to be a
        // ShareListingBottomSheet, and climbs until it reaches a ListingInfoFragment. If there is
        // none, fragment ends as null and the !! below throws, so this fragment must be nested
        // under one.
        val parentFragment = this.parentFragment
        var fragment = parentFragment
        while (fragment != null) {
            if (fragment is ListingInfoFragment) {
                break
            }
            fragment = fragment.parentFragment
        }

        // ViewModelProvider hands back the instance already in the ListingInfoFragment's store
        // when there is one, so the factory and listingInfoConfig matter only if this fragment
        // creates the model first.
        ViewModelProvider(
            fragment!! as ViewModelStoreOwner,
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }

    private val iconColor by lazy { ContextCompat.getColor(requireContext(), R.color.common_icon_color) }
    private val textColor by lazy { ContextCompat.getColor(requireContext(), android.R.color.black) }

    private lateinit var binding: ListingInfoShareFragBinding
    private lateinit var listingShareModesRecyclerView: RecyclerView

    companion object {
        /**
         * Stores the nav args as the fragment's arguments bundle, which the platform keeps across
         * re-creation, for the args delegate to read.
         */
        fun newInstance(navArgs: ListingInfoFragmentArgs) =
            ShareListingFragment().apply {
                arguments = navArgs.toBundle()
            }

        /**
         * Case-insensitive lookup of a mode by key; a null or unknown key gives null. For example
         * "SMS" gives SEND_BY_SMS.
         */
        fun fromKey(pKey: String?): ListingShareMode? {
            return ListingShareMode.values().firstOrNull { it.key.equals(pKey, true) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without the container. The sheet's sizing is handled separately by
        // forceBottomSheetPeekToContentHeight.
        binding = ListingInfoShareFragBinding.inflate(LayoutInflater.from(context))

        // Must run before the adapter is bound, because bindShareModesListAdapter writes to the
        // lateinit listingShareModesRecyclerView set here.
        setupShareModesListRecyclerView()
        // Read once, with no observer: if the listing detail is not loaded yet, the list stays
        // empty for this view.
        viewModel.listingDetail.value?.let { bindShareModesListAdapter(it) }
        forceBottomSheetPeekToContentHeight()

        return binding.root
    }

    private fun setupShareModesListRecyclerView() {
        listingShareModesRecyclerView = binding.shareModesListRecyclerView
        listingShareModesRecyclerView.setHasFixedSize(true)
        binding.shareModesListRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    private fun bindShareModesListAdapter(listing: ListingDetail) {
        // The options go through two steps: the enabled modes become label/key pairs, then the
        // keys are turned back into modes to pick icons and click handlers.
        val shareModesList = initButtonsConfigList(generateShareOptionList(listing))
        val listAdapter = ButtonsConfigsListAdapter(
            context,
            R.layout.listing_edit_item,
            R.id.iconImageView,
            R.id.labelTextView,
            shareModesList,
            0
        )
        listingShareModesRecyclerView.adapter = listAdapter
    }

    /**
     * Keeps enum order and drops the disabled modes. Example: if messaging is unavailable and the
     * share URL is blank, the list is SMS, email and copy, with the labels from
     * getShareOptionLabel.
     */
    private fun generateShareOptionList(listing: ListingDetail): List<LabelValue> {
        return ListingShareMode.values()
            .filter { isShareOptionEnabled(listing, it) }
            .map { LabelValue(getShareOptionLabel(it), it.key) }
    }

    private fun getShareOptionLabel(listingShareMode: ListingShareMode): String {
        return when (listingShareMode) {
            ListingShareMode.SEND_BY_SMS -> getString(R.string.common_action_send_by_sms)
            ListingShareMode.SEND_BY_EMAIL -> getString(R.string.common_action_send_by_email)
            ListingShareMode.SEND_TO_MESSAGE -> getString(R.string.common_action_send_in_message)
            ListingShareMode.COPY_MLS_NUMBER -> buildCopyString()
            ListingShareMode.SHARE_MORE_OPTIONS -> getString(R.string.common_action_send_more_options)
        }
    }

    /**
     * On a Centris board the label is a fixed string. Otherwise the MLS label is put into the
     * generic copy-number format string.
     */
    private fun buildCopyString(): String {
        // The interactor is resolved through Koin each time a label is built.
        val getCurrentBoardInteractor: GetCurrentBoardInteractor  by inject()
        val isCentris = getCurrentBoardInteractor.execute().isCentris
        return if (isCentris) {
            getString(R.string.common_action_copy_centris_number)
        } else {
            String.format(
                getString(R.string.common_action_copy_mls_number),
                getString(R.string.common_mls)
            )
        }
    }

    private fun isShareOptionEnabled(
        listing: ListingDetail,
        listingShareMode: ListingShareMode
    ): Boolean {
        // Only the message and "more" options can be hidden. SMS, email and copy are always
        // offered.
        return when (listingShareMode) {
            ListingShareMode.SEND_TO_MESSAGE -> {
                isShareListingInMessageAvailable()
            }

            ListingShareMode.SHARE_MORE_OPTIONS -> {
                isMoreShareOptionAvailable(listing)
            }

            else -> true
        }
    }

    private fun isMoreShareOptionAvailable(listing: ListingDetail): Boolean {
        // The system share sheet needs a URL, so the option is hidden when the listing's share URL
        // is blank. openShareListing relies on this.
        return listing.summary.urls.shareUrl.isNotBlank
    }

    private fun isShareListingInMessageAvailable(): Boolean {
        // Resolved from the global Koin context on every call instead of through a field.
        return KoinJavaComponent.inject<IsMessageAvailableInteractor>(IsMessageAvailableInteractor::class.java)
            .value.execute()
    }

    private fun forceBottomSheetPeekToContentHeight() {
        // Works only when the fragment's view is already attached to a parent whose
        // CoordinatorLayout params hold a BottomSheetBehavior; otherwise nothing is registered.
        val behavior = getBottomSheetBehavior()

        if (behavior != null) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first, so the peek height is set once, after the first layout pass,
                    // when measuredHeight holds the content's real height.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    updateBottomSheetBehaviorPeekHeight(height = binding.root.measuredHeight)
                }
            })
        }
    }

    private fun initButtonsConfigList(optionList: List<LabelValue>): List<ButtonConfig> {
        val list = mutableListOf<ButtonConfig>()

        optionList.forEach { labelValue ->
            fromKey(labelValue.value)?.let {
                list.add(
                    ButtonConfig(
                        it.iconResId,
                        iconColor,
                        labelValue.label, textColor,
                        onClickListener = { _ -> startAgentAction(pKey = it.key) }
                    )
                )
            }
        }
        return list
    }

    private fun startAgentAction(pKey: String) {
        // The input is lowercased to match the keys, which are all lowercase. Copy and "more" send
        // no toolbar tracking event here.
        when (pKey.lowercase()) {
            ListingShareMode.SEND_BY_EMAIL.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(
                    ListingOptionBarTrackerEvent.SEND_BY_EMAIL
                )
                startActionSendByEmail()
            }

            ListingShareMode.SEND_BY_SMS.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(
                    ListingOptionBarTrackerEvent.SEND_BY_SMS
                )
                startActionSendBySMS()
            }

            ListingShareMode.SEND_TO_MESSAGE.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(
                    ListingOptionBarTrackerEvent.SEND_TO_MESSAGE
                )
                startActionSendToMessage()
            }

            ListingShareMode.COPY_MLS_NUMBER.key -> {
                copyMlsNumberToClipboard()
            }

            ListingShareMode.SHARE_MORE_OPTIONS.key -> {
                openShareListing()
            }
        }

        // SMS and email close the sheet themselves
        if (pKey.lowercase() != ListingShareMode.SEND_BY_SMS.key &&
            pKey.lowercase() != ListingShareMode.SEND_BY_EMAIL.key
        ) {
            closeBottomSheet()
        }
    }

    /**
     * Assumes the direct parent is a ShareListingBottomSheet, and dismisses that sheet's dialog.
     */
    private fun closeBottomSheet() {
        (parentFragment as ShareListingBottomSheet).dialog?.dismiss()
    }

    private fun startActionSendByEmail() {
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor  by inject()
        // Consumer apps close the sheet right after starting the content request. Agent apps leave
        // it open until SendListingEmailActivity returns RESULT_OK.
        if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
            startClientAppActionSendByEmail()
            closeBottomSheet()
        } else {
            startAgentAppActionSendByEmail()
        }
    }

    private fun startClientAppActionSendByEmail() {
        // With no listing detail loaded, nothing is sent, but the consumer path still closes the
        // sheet.
        viewModel.listingDetail.value?.let { detail ->
            val currentActivity = activity
            val shareListingRepository = ShareListingRepository()
            shareListingRepository.getEmailContentForClientAppListing(
                listOf(detail.summary.id),
                success = { emailSubject, emailBody ->
                    BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(detail.summary.buildTrackingEvent()))
                    IntentUtil.openComposeEmail(
                        currentActivity,
                        null,
                        emailSubject,
                        emailBody
                    )
                },
                error = {
                    ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
                }
            )
        }
    }

    private fun startAgentAppActionSendByEmail() {
        viewModel.listingDetail.value?.let { detail ->
            val intent = Intent(context, SendListingEmailActivity::class.java)
            // The listing summary goes to SendListingEmailActivity through EnterActivityDataHolder
            // rather than as an intent extra.
            EnterActivityDataHolder.setData(listOf(detail.summary))
            startActivityForResult(intent, RequestCode.SEND_BY_EMAIL.code)
        }
    }

    private fun startActionSendBySMS() {
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor  by inject()
        // The agent path goes through the contact picker. The SMS itself is sent later, from
        // onActivityResult, through resumeAgentAppActionSendBySMS.
        if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
            startClientAppActionSendBySMS()
            closeBottomSheet()
        } else {
            startAgentAppSelectContactForSMS()
        }
    }

    private fun startClientAppActionSendBySMS() {
        viewModel.listingDetail.value?.let { detail ->
            val currentActivity = activity

            val shareListingRepository = ShareListingRepository()
            shareListingRepository.getSmsContentForClientAppListing(
                listOf(detail.summary.id),
                success = { _, content ->
                    BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(detail.summary.buildTrackingEvent()))
                    IntentUtil.sendSMS(currentActivity, content, null)
                },
                error = {
                    ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
                }
            )
        }
    }

    private fun startAgentAppSelectContactForSMS() {
        val intent = Intent(context, ContactsActivity::class.java)
        // With skipping allowed, the picker can return RESULT_OK without a contact ID; that leads
        // to an SMS with no recipient and no language.
        intent.putExtra(
            ContactsActivity.IntentKey.CAN_SKIP_SELECTION.key,
            true
        )
        startActivityForResult(intent, RequestCode.SEND_BY_SMS.code)
    }

    private fun startAgentAppActionSendBySMS(cellular: String?, language: String?) {
        viewModel.listingDetail.value?.let { detail ->
            val currentActivity = activity
            val shareListingRepository = ShareListingRepository()
            // The language is passed so the SMS content can be built in the contact's language;
            // null when selection was skipped.
            shareListingRepository.getSmsContentForAgentAppListing(
                listOf(detail.summary.id),
                language,
                success = { _, content ->
                    BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(detail.summary.buildTrackingEvent()))
                    IntentUtil.sendSMS(currentActivity, content, cellular)
                },
                error = {
                    ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
                }
            )
        }
        // Closes the sheet right away, before the asynchronous content request completes, and also
        // when there is no listing detail.
        closeBottomSheet()
    }

    private fun resumeAgentAppActionSendBySMS(contactId: String?) {
        // A skipped selection passes null for both values. A contact with no cellular phone passes
        // an empty string as the number, with its language.
        if (contactId == null) {
            startAgentAppActionSendBySMS(null, null)
        } else {
            getSelectedContactInfo(contactId) { contact ->
                startAgentAppActionSendBySMS(
                    contact.getFirstPhoneByType(PhoneType.CELLULAR)?.number ?: "",
                    contact.language
                )
            }
        }
    }

    private fun getSelectedContactInfo(
        contId: String,
        success: (Contact) -> Unit
    ) {
        val contactRepository = ContactRepository()
        // On success the full contact is handed on; on failure an error dialog is shown and the
        // SMS is never sent.
        contactRepository.getContactFull(contId = contId,
            success = { success(it) },
            fail = {
                ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
            }
        )
    }

    private fun startActionSendToMessage() {
        viewModel.listingDetail.value?.let { detail ->
            val intent = Intent(context, NotesActivity::class.java)
            // Opens the notes screen for the current user's contact ID, with the listing summary
            // attached. startAgentAction then closes the sheet.
            intent.putExtra(
                NotesActivity.IntentKey.CONTACT_ID.key,
                getContactId()
            )
            intent.putListingSummary(
                NotesActivity.IntentKey.LISTING.key,
                detail.summary
            )
            val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
            // Consumers get the notes list and agents the conversations list.
            val viewMode = if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
                NotesActivity.ViewMode.NOTES_LIST
            } else {
                NotesActivity.ViewMode.CONVERSATIONS_LIST
            }
            intent.putExtra(NotesActivity.IntentKey.VIEWMODE.key, viewMode)

            val activity = activity
            activity?.startActivity(intent)
        }
    }

    private fun getContactId(): String? {
        // A Koin lazy delegate on a local, resolved on the next line.
        val getCurrentUserInteractor: GetCurrentUserInteractor by
            KoinJavaComponent.inject<GetCurrentUserInteractor>(GetCurrentUserInteractor::class.java)
        return getCurrentUserInteractor.execute().currentContactId
    }

    private fun openShareListing() {
        viewModel.listingDetail.value?.let { detail ->
            BaseDefaultApp.trackerControllerDispatcher.onListingsShared(listOf(detail.summary.buildTrackingEvent()))
            // The share URL is made absolute before it goes to the system share intent. The
            // tracking event is sent before the intent opens, so it does not depend on what the
            // user chooses.
            IntentUtil.openShareIntent(
                requireActivity(),
                detail.summary.urls.shareUrl.absolute
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled contact picker or email screen ends here, so the sheet stays open for the
        // agent.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            RequestCode.SEND_BY_SMS.code -> {
                // A RESULT_OK with no data intent does nothing.
                data?.let {
                    val selectedContactId: String? =
                        it.getStringExtra(ContactsActivity.ResultKey.ID.key)
                    resumeAgentAppActionSendBySMS(selectedContactId)
                }
            }

            RequestCode.SEND_BY_EMAIL.code -> {
                // The email is sent by SendListingEmailActivity; a confirmation toast is
                // shown here and the sheet is closed.
                AppToast.makeText(
                    requireContext(),
                    R.string.listings_send_confirm,
                    Toast.LENGTH_SHORT
                ).show()
                closeBottomSheet()
            }
        }
    }

    private fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // Returns null while the fragment has no view. Otherwise the parent view's params are cast
        // to CoordinatorLayout.LayoutParams and their behavior is returned if it is a bottom sheet
        // one.
        val view = view ?: return null
        val layoutParams = (view.parent as View).layoutParams
        val layoutParamsCoordinator = layoutParams as CoordinatorLayout.LayoutParams
        if (layoutParamsCoordinator.behavior is BottomSheetBehavior<*>) {
            return layoutParamsCoordinator.behavior as BottomSheetBehavior<*>
        }

        return null
    }

    private fun updateBottomSheetBehaviorPeekHeight(height: Int) {
        val view = view ?: return
        val layoutParams = (view.parent as View).layoutParams
        val layoutParamsCoordinator = layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParamsCoordinator.behavior as? BottomSheetBehavior<*>
        if (behavior != null) {
            // The peek height and the layout height get the same value, so the collapsed sheet
            // shows the whole content and no more. Example: content measured at 600px gives a
            // 600px sheet.
            behavior.peekHeight = height
            layoutParamsCoordinator.height = height
        }
    }

    private fun copyMlsNumberToClipboard() {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The MLS number comes from the view model's listingSummary, not from listingDetail, and
        // it is used as both the clip label and the clip text.
        val clipData = viewModel.listingSummary.value?.mlsNumber
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(clipData, clipData)
        )
        // The confirmation is shown after setPrimaryClip returns. The sheet is closed afterwards
        // by startAgentAction.
        AppToast.makeText(
            requireContext(),
            R.string.common_confirmation_copy_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}
