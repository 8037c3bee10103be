/*
 * Shows a vertical list of edit buttons for one listing and starts the matching editor when a
 * button is tapped. The list is built once, in onViewCreated, from two sources: the editable
 * fields of the listing detail held by the enclosing ListingInfoFragment's view model, followed by
 * one extra button that appears only when the user holds the listing-edit permission. Taps launch
 * an editor activity for a result, or navigate to one. onActivityResult then checks the editor's
 * dirty flag, refreshes the shared listing detail and closes a parent bottom sheet. The listing
 * detail must already be loaded when the view is created, or no field buttons appear.
 */
@file:OptIn(KoinInternalApi::class)

package com.alsavia.ui.listingInfo.components.listingedit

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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quanelor.core_old.DataUtil
import com.quanelor.data.listing.listingedit.EditableFieldType
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource_old.listing.listingedit.editablefield.EditableFieldTypeRemoteEntityMapper
import com.alsavia.R
import com.alsavia.data.ButtonConfig
import com.alsavia.databinding.ListingEditFragBinding
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoFragmentDirections
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.EditOpenHouseActivity
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlin.LazyThreadSafetyMode

class ListingEditFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: ListingEditFragBinding

    /**
     * Lazy because requireContext only works once the fragment is attached; the colour is first
     * read while the buttons are built.
     */
    private val iconColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.common_icon_color)
    }
    private val textColor by lazy { ContextCompat.getColor(requireContext(), android.R.color.black) }

    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * The navigation argument carries the config as a JSON string, and Gson decodes it on first
     * use. Here it only feeds the view model factory.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson<ListingInfoConfig>(
            args.listingInfoConfig,
            ListingInfoConfig::class.java,
        )
    }

    /**
     * Scoping the provider to the ancestor returns the same instance that fragment uses. The
     * factory, and so the config, matters only if no instance exists there yet. A
     * ListingInfoFragment must sit somewhere above this fragment, since the lookup asserts
     * non-null.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        // Walk up the parent chain to the enclosing ListingInfoFragment, which owns the shared view model.
        var listingInfoFragment: Fragment? = parentFragment
        // Stops at the first ListingInfoFragment ancestor, or at null once the top of the fragment
        // tree is passed.
        while (listingInfoFragment != null && listingInfoFragment !is ListingInfoFragment) {
            listingInfoFragment = listingInfoFragment.parentFragment
        }
        ViewModelProvider(
            listingInfoFragment!!,
            ListingInfoViewModelFactory(listingInfoConfig),
        )[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return ListingEditFragBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the adapter so the list can lay out as soon as items
        // arrive.
        setupEditOptionsRecyclerView()
        bindEditOptionsListAdapter()
    }

    private fun setupEditOptionsRecyclerView() {
        binding.editableFieldsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        }
    }

    private fun bindEditOptionsListAdapter() {
        val buttonConfigList = initButtonsConfigList()
        val editOptionsAdapter = ButtonsConfigsListAdapter(
            requireContext(),
            R.layout.listing_edit_item,
            R.id.iconImageView,
            R.id.labelTextView,
            buttonConfigList,
            0,
        )
        binding.editableFieldsRecyclerView.adapter = editOptionsAdapter
    }

    /**
     * Field buttons come first, in the order of editableFields, and the permission-gated button is
     * always appended last.
     */
    private fun initButtonsConfigList(): List<ButtonConfig> {
        val buttonConfigList = mutableListOf<ButtonConfig>()
        buttonConfigList += buildEditOptionFromListingEditOption()
        buttonConfigList += buildEditOptionFromUserRight()
        return buttonConfigList
    }

    private fun buildEditOptionFromListingEditOption(): List<ButtonConfig> {
        return mutableListOf<ButtonConfig>().apply {
            // The detail is read once, when the list is built. If it is null the list has no field
            // buttons, and later updates to the detail do not rebuild it here.
            viewModel.listingDetail.value?.let { listingDetail ->
                listingDetail.editableFields.forEach { editableField ->
                    val fieldLabel = getButtonLabel(editableField.label)
                    val iconResId = getListingEditIconResId(editableField.type)
                    // Asking price and both descriptions share the generic editor. Open house has
                    // its own screen, and any other field type gets no button.
                    if (isEditableWithGenericActivity(editableField.type)) {
                        add(
                            ButtonConfig(
                                iconResourceId = iconResId,
                                iconColor = iconColor,
                                label = fieldLabel,
                                labelColor = textColor,
                                onClickListener = {
                                    viewModel.listingDetail.value?.let {
                                        // The detail is re-read at tap time, so the id and version
                                        // passed are the latest ones. The open-house button below
                                        // uses the id captured when the list was built.
                                        openListingEditActivity(
                                            it.summary.id,
                                            it.version,
                                            editableField.key,
                                            editableField.label,
                                            editableField.value,
                                        )
                                    }
                                },
                            ),
                        )
                    } else if (editableField.type == EditableFieldType.OPEN_HOUSE) {
                        add(
                            ButtonConfig(
                                iconResourceId = iconResId,
                                iconColor = iconColor,
                                label = fieldLabel,
                                labelColor = textColor,
                                onClickListener = {
                                    openManageOpenHouseActivity(listingDetail.summary.id)
                                },
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * True for exactly three types; every other type, open house included, returns false.
     */
    private fun isEditableWithGenericActivity(listingEditOptionType: EditableFieldType): Boolean {
        return listingEditOptionType == EditableFieldType.ASKING_PRICE
            || listingEditOptionType == EditableFieldType.PUBLIC_DESCRIPTION
            || listingEditOptionType == EditableFieldType.PRIVATE_DESCRIPTION
    }

    @DrawableRes
    private fun getListingEditIconResId(editableFieldType: EditableFieldType): Int {
        // Types without an icon map to 0.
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
            // The interactor is fetched from the Koin scope on each call; the lazy delegate
            // resolves it at its first access in the check below.
            val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
            ) {
                getKoinScope().get()
            }
            // If the permission is missing, no extra button is added and the list holds only field
            // buttons.
            if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST_LISTING_EDIT)) {
                val label = resources.getString(R.string.listing_edit_edit_in_matrix)
                add(
                    ButtonConfig(
                        iconResourceId = R.drawable.ic_public,
                        iconColor = iconColor,
                        label = label,
                        labelColor = textColor,
                        onClickListener = { requestLinkForMatrixEdit() },
                    ),
                )
            }
        }
    }

    private fun requestLinkForMatrixEdit() {
        // The view model handles the link request; nothing further happens in this fragment.
        viewModel.requestMatrixEditLink()
    }

    /**
     * Builds the button text by placing the field label into a string resource. In French the
     * label is lowercased first, so "Asking Price" is inserted as "asking price".
     */
    private fun getButtonLabel(label: String?): String {
        val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get()
        }
        val language = getCurrentLanguageInteractor.execute()
        // Locale.FRENCH.language is "fr", and the language key is compared to it ignoring case.
        val formattedLabel =
            if (language.key.equals(Locale.FRENCH.language, ignoreCase = true)) label?.lowercase(Locale.getDefault())
            else label

        return getString(R.string.listing_edit_update_field_label, formattedLabel)
    }

    private fun openListingEditActivity(
        listingId: String,
        listingVersion: String,
        fieldKey: String,
        fieldLabel: String,
        fieldInitialValue: Any?,
    ) {
        // The hint uses the description-hint resource for every field type, filled with the
        // lowercased label.
        navigateToListingEdit(
            ListingEditConfig(
                listingId = listingId,
                listingVersion = listingVersion,
                fieldKey = fieldKey,
                fieldLabel = fieldLabel,
                fieldValue = DataUtil.getValueOrEmpty(fieldInitialValue),
                fieldHint = getString(
                    R.string.listing_edit_field_public_private_description_hint,
                    fieldLabel.lowercase(Locale.getDefault()),
                ),
            ),
        )
    }

    private fun navigateToListingEdit(listingEditConfig: ListingEditConfig) {
        // The config holds only the field's key string, so the mapper turns it back into a type to
        // pick the editor. Keys that map to no handled type do nothing.
        when (EditableFieldTypeRemoteEntityMapper().toEditableField(listingEditConfig.fieldKey)) {
            EditableFieldType.ASKING_PRICE -> showEditAskingPrice(listingEditConfig)
            EditableFieldType.OPEN_HOUSE -> showEditOpenHouse(listingEditConfig)
            EditableFieldType.PRIVATE_DESCRIPTION, EditableFieldType.PUBLIC_DESCRIPTION -> showEditDescription(
                listingEditConfig,
            )

            else -> Unit
        }
    }

    private fun showEditAskingPrice(listingEditConfig: ListingEditConfig) {
        val intent = Intent(context, EditCurrencyActivity::class.java)
        val args = EditCurrencyActivityArgs.Builder(listingEditConfig).build()
        intent.putExtras(args.toBundle())
        // The request code routes the result to the matching branch of onActivityResult.
        startActivityForResult(intent, EDIT_CURRENCY_REQUEST_CODE)
        // Called right after starting the activity so the slide animation replaces the default
        // transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun showEditDescription(listingEditConfig: ListingEditConfig) {
        val intent = Intent(context, EditTextActivity::class.java)
        val args = EditTextActivityArgs.Builder(listingEditConfig).build()
        intent.putExtras(args.toBundle())
        startActivityForResult(intent, EDIT_TEXT_REQUEST_CODE)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun showEditOpenHouse(listingEditConfig: ListingEditConfig) {
        val directions = ListingInfoFragmentDirections
            .actionListingInfoFragmentToEditOpenHouseActivity(listingEditConfig.listingId)
        // Opens the open-house editor through the navigation graph action instead of an explicit
        // intent, using the shared navigation options.
        findNavController().navigate(directions, buildNavOption())
    }

    private fun openManageOpenHouseActivity(listingId: String) {
        val intent = Intent(requireContext(), EditOpenHouseActivity::class.java)
        intent.putExtra(EditOpenHouseActivity.IntentKey.LISTING_ID.key, listingId)
        // Unlike the text and currency editors, no custom transition is applied here.
        startActivityForResult(intent, EDIT_OPEN_HOUSE_REQUEST_CODE)
    }

    /**
     * In each branch, a null result intent, or a dirty flag that is missing or false, changes
     * nothing. A dirty result refreshes the shared detail and dismisses the parent only when it is
     * a ModalBottomSheet. Otherwise the parent stays open with the refreshed data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            EDIT_OPEN_HOUSE_REQUEST_CODE -> data?.let { intent ->
                if (intent.getBooleanExtra(EditOpenHouseActivity.ResultsKey.IS_DIRTY.key, false)) {
                    viewModel.refreshListingDetail()
                    (parentFragment as? ModalBottomSheet)?.dismiss()
                }
            }

            // The text and currency editors report their dirty flag under the
            // BaseListingEditFragment key, while open house uses its own activity's key.
            EDIT_TEXT_REQUEST_CODE -> data?.let {
                if (it.getBooleanExtra(
                        BaseListingEditFragment.ResultsKey.IS_DIRTY.key,
                        false,
                    )
                ) {
                    viewModel.refreshListingDetail()
                    (parentFragment as? ModalBottomSheet)?.dismiss()
                }
            }

            EDIT_CURRENCY_REQUEST_CODE -> data?.let {
                if (it.getBooleanExtra(
                        BaseListingEditFragment.ResultsKey.IS_DIRTY.key,
                        false,
                    )
                ) {
                    viewModel.refreshListingDetail()
                    (parentFragment as? ModalBottomSheet)?.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * The three codes are distinct, so each result reaches exactly one branch.
         */
        private const val EDIT_TEXT_REQUEST_CODE = 23143
        private const val EDIT_CURRENCY_REQUEST_CODE = 23144
        private const val EDIT_OPEN_HOUSE_REQUEST_CODE = 23142

        /**
         * The arguments bundle is what args and listingInfoConfig are later read from.
         */
        fun newInstance(navArgs: ListingInfoFragmentArgs): ListingEditFragment {
            return ListingEditFragment().apply { arguments = navArgs.toBundle() }
        }
    }
}
