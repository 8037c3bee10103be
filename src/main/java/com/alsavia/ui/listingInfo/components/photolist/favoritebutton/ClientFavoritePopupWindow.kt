package com.alsavia.ui.listingInfo.components.photolist.favoritebutton

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.presentation.ui.favorite.FavoriteStatusTypePickerEvent
import com.alsavia.R
import com.alsavia.databinding.CommonFavoriteStatusesPopupBinding

class ClientFavoritePopupWindow(private val favoriteStatusTypePickerEvent: FavoriteStatusTypePickerEvent,
private val onSelectFavoriteStatusListener: (FavoriteStatusType) -> Unit) : DialogFragment()
{
    /**
     * The no-argument constructor lets the framework re-create the fragment. A re-created popup
     * sets up no rows and selects nothing.
     */
    constructor() : this(FavoriteStatusTypePickerEvent(FavoriteStatusType.UNDEFINED, emptyList()), {})

    /**
     * This is assigned in onCreateView, so the row setup must not run before the view exists.
     */
    private lateinit var binding: CommonFavoriteStatusesPopupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View
    {
        binding = CommonFavoriteStatusesPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // fill in the popup window with our custom statuses
        initPickerItems()

        // set transparent background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initPickerItems()
    {
        // Rows are set up in supportedTypes order. A repeated type just sets up the same row
        // again.
        for (type in favoriteStatusTypePickerEvent.supportedTypes)
        {
            initSinglePickerItem(type)
        }
    }

    private fun initSinglePickerItem(type: FavoriteStatusType)
    {
        // set up the corresponding favorite status option
        when (type)
        {
            FavoriteStatusType.FAVORITE            -> initFavoriteStatusPopupOption(binding.favoritesLayout, binding.favoritesTextView, FavoriteStatusType.FAVORITE, R.string.common_favorite_status_favorites)
            FavoriteStatusType.POSSIBILITY         -> {
                initFavoriteStatusPopupOption(binding.possibilitiesLayout, binding.possibilitiesTextView, FavoriteStatusType.POSSIBILITY, R.string.common_favorite_status_possibilities)
                binding.possibilitiesLayout.visibility = View.VISIBLE
            }
            FavoriteStatusType.REJECTED            -> initFavoriteStatusPopupOption(binding.discardedLayout, binding.discardedTextView, FavoriteStatusType.REJECTED, R.string.common_favorite_status_rejected)
            else -> return
        }
    }

    /**
     * Initializes a "favorite status" popup window option of certain type.
     * @param linearLayout the [LinearLayout] that will be clickable, associated with the given type
     * @param textView the [TextView] that will have the text changed according to the given type
     * @param favoriteStatusType the type of the "favorite status"
     * @param favoriteStatusLabelResId the resource id of the text to be set into the [TextView], according to the type
     */
    private fun initFavoriteStatusPopupOption(linearLayout: LinearLayout,
    textView: TextView, favoriteStatusType: FavoriteStatusType,
    @StringRes favoriteStatusLabelResId: Int)
    {
        val pickerItemLabel = requireContext().getString(favoriteStatusLabelResId)

        // With no current status, every row reads "add to". Otherwise only the row matching the
        // current status reads "remove from", and the rest read "move to".
        if (favoriteStatusTypePickerEvent.currentType == FavoriteStatusType.UNDEFINED)
        { // this listing is currently undefined - should be added to a "favorite status"
            textView.text = requireContext().getString(R.string.common_action_favorite_statuses_add_to, pickerItemLabel)
        }
        else
        {
            if (favoriteStatusType == favoriteStatusTypePickerEvent.currentType)
            { // this listing is currently from current type - should be removed from a "favorite status"
                textView.text = requireContext().getString(R.string.common_action_favorite_statuses_remove_from, pickerItemLabel)
            }
            else
            { // this listing is from another favorite status - should be moved to another "favorite status"
                textView.text = requireContext().getString(R.string.common_action_favorite_statuses_move_to, pickerItemLabel)
            }
        }

        // set a listener with the appropriate type
        linearLayout.setOnClickListener(
            OnFavoriteStatusClickListener(
                if (favoriteStatusType == favoriteStatusTypePickerEvent.currentType) // undefined should be set when the current favorite status type is set
                {
                    FavoriteStatusType.UNDEFINED
                }
                else
                {
                    favoriteStatusType
                }))
    }

    private inner class OnFavoriteStatusClickListener(
        var favoriteStatusType: FavoriteStatusType) : View.OnClickListener
    {
        override fun onClick(view: View)
        {
            onSelectFavoriteStatusListener.invoke(favoriteStatusType)

            // The listener runs before the dialog closes, so each opening yields at most one
            // selection.
            dismiss()
        }
    }
}
