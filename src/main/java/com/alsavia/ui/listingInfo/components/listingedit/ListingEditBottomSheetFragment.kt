/*
 * Shows a bottom sheet of edit actions for the listing held by the parent ListingInfoFragment's
 * view model. Once the view exists it sets the title from its arguments and the board logo. If the
 * shared view model already holds a ListingDetail, it builds one button per supported editable
 * field, plus an extra edit-link button when the user has that permission. Field buttons navigate
 * from the listing info destination to a currency or text editor. The open-house button starts
 * EditOpenHouseActivity for a result and refreshes the listing when it reports changes. Each
 * action dismisses the sheet; the open-house one does so only once its activity returns.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import com.google.gson.Gson
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanelor.core.DataUtil
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.listingedit.EditableFieldType
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource_old.listing.listingedit.editablefield.EditableFieldTypeRemoteEntityMapper
import com.alsavia.R
import com.alsavia.data.BoardLogo
import com.alsavia.data.ButtonConfig
import com.alsavia.databinding.ListingEditBottomSheetFragBinding
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoFragmentDirections
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.EditOpenHouseActivity
import java.util.Locale
import org.koin.android.ext.android.get

class ListingEditBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARGUMENT_KEY_LISTING_EDIT_TITLE = "listing_edit_args_key"
        private const val EDIT_OPEN_HOUSE_REQUEST_CODE = 23142

        /**
         * Puts the title into the same bundle as the nav args, so prospectNavArgs and
         * setupBottomSheetTitle both read from this fragment's arguments.
         */
        fun newInstance(
            listingEditTitle: String,
            navArgs: ListingInfoFragmentArgs
        ): ListingEditBottomSheetFragment {
            return ListingEditBottomSheetFragment().apply {
                arguments = navArgs.toBundle().apply {
                    putString(ARGUMENT_KEY_LISTING_EDIT_TITLE, listingEditTitle)
                }
            }
        }
    }

    /**
     * Lazy because requireContext throws before the fragment is attached; the colour is resolved
     * the first time a button is built.
     */
    private val iconColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.common_icon_color)
    }
    private val textColor by lazy {
        ContextCompat.getColor(requireContext(), android.R.color.black)
    }
    private val args by prospectNavArgs<ListingInfoFragmentArgs>()
    private lateinit var binding: ListingEditBottomSheetFragBinding
    /**
     * Scoped to the ancestor ListingInfoFragment, so this sheet shares that screen's
     * ListingInfoViewModel instance. requireNotNull throws if there is no such ancestor. The
     * factory, fed the JSON-parsed config, is only used when that fragment's store has no instance
     * yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireNotNull(findParentListingInfoFragment()),
            ListingInfoViewModelFactory(Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java))
        )[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListingEditBottomSheetFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetTitle()
        setupBoardPhoto()
        setupEditOptionsRecyclerView()
        (viewModel.listingDetail.value as? ListingDetail)?.let {
            // The list is built once from the value current at view creation. Later listingDetail
            // updates do not rebuild it, and a null or non-ListingDetail value leaves the list
            // without an adapter.
            bindEditOptionsListAdapter(it)
        }
    }

    private fun setupBottomSheetTitle() {
        binding.titleTextView.text = arguments?.getString(ARGUMENT_KEY_LISTING_EDIT_TITLE)
    }

    private fun setupBoardPhoto() {
        val board = get<GetCurrentBoardInteractor>().execute()
        // The logo is hidden both when there is no current board and when its id matches no
        // BoardLogo.
        val boardLogo = BoardLogo.fromBoardId(board?.id)
        if (boardLogo != null) {
            binding.boardLogoImageView.setImageResource(boardLogo.logoResId)
        } else {
            binding.boardLogoImageView.visibility = View.GONE
        }
    }

    private fun setupEditOptionsRecyclerView() {
        with(binding.editableFieldsRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    private fun bindEditOptionsListAdapter(listing: ListingDetail) {
        val buttonConfigList = initButtonsConfigList(listing)
        val listAdapter = ButtonsConfigsListAdapter(
            requireContext(),
            R.layout.listing_edit_bottom_sheet_item,
            R.id.iconImageView,
            R.id.labelTextView,
            buttonConfigList,
            0
        )
        binding.editableFieldsRecyclerView.adapter = listAdapter
    }

    /**
     * Field buttons come first, so the permission-based button, when present, is always last.
     */
    private fun initButtonsConfigList(listing: ListingDetail): List<ButtonConfig> {
        return mutableListOf<ButtonConfig>().apply {
            addAll(buildEditOptionFromListingEditOption(listing))
            addAll(buildEditOptionFromUserRight())
        }
    }

    /**
     * Fields whose type is neither one of the three generic types nor OPEN_HOUSE produce no
     * button. Each lambda captures its own editableField, so a tap edits that field's key, label
     * and value.
     */
    private fun buildEditOptionFromListingEditOption(listing: ListingDetail): List<ButtonConfig> {
        return mutableListOf<ButtonConfig>().apply {
            listing.editableFields.forEach { editableField ->
                val buttonLabel = getButtonLabel(editableField.label)
                val iconId = getListingEditIconResId(editableField.type)
                if (editableField.type.isEditableWithGenericActivity()) {
                    add(ButtonConfig(
                        iconId,
                        iconColor,
                        buttonLabel,
                        textColor,
                        { openListingEditActivity(listing.summary.id, listing.version, editableField.key, editableField.label.orEmpty(), editableField.value) }
                    ))
                } else if (EditableFieldType.OPEN_HOUSE == editableField.type) {
                    add(ButtonConfig(
                        iconId,
                        iconColor,
                        buttonLabel,
                        textColor,
                        { openManageOpenHouseActivity(listing.summary.id) }
                    ))
                }
            }
        }
    }

    private fun EditableFieldType.isEditableWithGenericActivity(): Boolean {
        return this == EditableFieldType.ASKING_PRICE || this == EditableFieldType.PUBLIC_DESCRIPTION || this == EditableFieldType.PRIVATE_DESCRIPTION
    }

    @DrawableRes
    private fun getListingEditIconResId(editableFieldType: EditableFieldType): Int {
        // Returns 0 for other types. The only caller passes it types it may then skip, so 0 never
        // reaches a built button.
        return when (editableFieldType) {
            EditableFieldType.ASKING_PRICE -> R.drawable.ic_price
            EditableFieldType.PRIVATE_DESCRIPTION -> R.drawable.ic_private
            EditableFieldType.PUBLIC_DESCRIPTION -> R.drawable.ic_public
            EditableFieldType.OPEN_HOUSE -> R.drawable.ic_open_house
            else -> 0
        }
    }

    private fun buildEditOptionFromUserRight(): List<ButtonConfig> {
        return mutableListOf<ButtonConfig>().apply {
            // The permission is checked each time the sheet's view is created, not cached.
            if (get<IsUserFeatureAllowedInteractor>().execute(UserFeaturePermissionType.REALIST_LISTING_EDIT)) {
                add(ButtonConfig(
                    R.drawable.ic_public,
                    iconColor,
                    resources.getString(R.string.listing_edit_edit_in_matrix),
                    textColor,
                    { requestLinkForMatrixEdit() }
                ))
            }
        }
    }

    /**
     * Only asks the view model for the link; whatever observes that request handles the result
     * after the sheet is gone.
     */
    private fun requestLinkForMatrixEdit() {
        viewModel.requestMatrixEditLink()
        dismiss()
    }

    /**
     * Walks up the parent chain and stops at the first ListingInfoFragment. Returns null when no
     * ancestor is one, for example when the sheet is shown without a parent fragment.
     */
    private fun findParentListingInfoFragment(): Fragment? {
        var currentParentFragment: Fragment? = parentFragment
        while (currentParentFragment != null && currentParentFragment !is ListingInfoFragment) {
            currentParentFragment = currentParentFragment.parentFragment
        }
        return currentParentFragment
    }

    // Listing Edit
    // ----------------------------------------------------------------
    private fun getButtonLabel(label: String?): String {
        // In French the field label is lowercased with the default locale before it goes into the
        // template, e.g. "Prix" becomes "prix". Other languages keep the label as received.
        val buttonLabel = if (get<GetCurrentLanguageInteractor>().execute().key.equals(Locale.FRENCH.language, true)) {
            label?.lowercase(Locale.getDefault())
        } else {
            label
        }
        return getString(R.string.listing_edit_update_field_label, buttonLabel)
    }

    private fun openListingEditActivity(
        listingId: String,
        listingVersion: String,
        fieldKey: String,
        fieldLabel: String,
        fieldInitialValue: Any?
    ) {
        // The hint reuses the label lowercased, so a label "Public Description" yields the
        // template filled with "public description".
        navigateToListingEdit(
            ListingEditConfig(
                listingId,
                listingVersion,
                fieldKey,
                fieldLabel,
                DataUtil.getValueOrEmpty(fieldInitialValue),
                getString(R.string.listing_edit_field_public_private_description_hint, fieldLabel.lowercase(Locale.getDefault()))
            )
        )
        // Dismissed right after navigate, so the sheet does not stay over the edit screen.
        dismiss()
    }

    private fun navigateToListingEdit(listingEditConfig: ListingEditConfig) {
        // The type is derived again from the key string rather than taken from editableField.type.
        // A key the mapper does not turn into one of these types gives null directions, so nothing
        // navigates but the sheet is still dismissed.
        val editableFieldType = EditableFieldTypeRemoteEntityMapper().toEditableField(listingEditConfig.fieldKey)
        val fromInfoToEditDirections = when(editableFieldType) {
            EditableFieldType.ASKING_PRICE -> {
                ListingInfoFragmentDirections.actionListingInfoFragmentToEditCurrencyFragment(listingEditConfig)
            }
            EditableFieldType.PUBLIC_DESCRIPTION, EditableFieldType.PRIVATE_DESCRIPTION -> {
                ListingInfoFragmentDirections.actionListingInfoFragmentToEditTextFragment(listingEditConfig)
            }
            EditableFieldType.OPEN_HOUSE -> {
                // Open-house buttons go through openManageOpenHouseActivity instead, so this
                // branch runs only when a generic field's key maps to OPEN_HOUSE.
                ListingInfoFragmentDirections.actionListingInfoFragmentToEditOpenHouseActivity(listingEditConfig.listingId)
            }
            else -> null
        }
        if (fromInfoToEditDirections != null) {
            // The directions are actions of the listing info destination, so the controller's
            // current destination must be that screen for navigate to succeed.
            findNavController().navigate(fromInfoToEditDirections, buildNavOption())
        }
    }

    // Open House
    // ----------------------------------------------------------------
    private fun openManageOpenHouseActivity(listingId: String) {
        Intent(requireContext(), EditOpenHouseActivity::class.java).apply {
            putExtra(EditOpenHouseActivity.IntentKey.LISTING_ID.key, listingId)
            // Started from this fragment rather than its activity, so the result is delivered to
            // this fragment's onActivityResult.
            startActivityForResult(this, EDIT_OPEN_HOUSE_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked. A cancelled or unchanged result, or missing data,
        // still dismisses the sheet without a refresh.
        if (requestCode == EDIT_OPEN_HOUSE_REQUEST_CODE) {
            if(data != null && data.getBooleanExtra(EditOpenHouseActivity.ResultsKey.IS_DIRTY.key, false)){
                viewModel.refreshListingDetail()
            }
            dismiss()
        }
    }
}
