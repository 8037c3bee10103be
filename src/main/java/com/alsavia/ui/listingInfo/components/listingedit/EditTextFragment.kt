/*
 * Edits a plain-text listing field. The current text from the config is placed in the field, and
 * each edit enables the save button only while the text differs from that starting text. The
 * entered text is exposed through value.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.alsavia.databinding.ListingEditTextFragBinding

class EditTextFragment : BaseListingEditFragment() {

    private val args: EditTextFragmentArgs by navArgs()

    private lateinit var binding: ListingEditTextFragBinding

    /**
     * The cast throws if fieldValue is not a non-null String.
     */
    private val initialValue: String by lazy {
        listingEditConfig.fieldValue as String
    }

    /**
     * The string template copies the Editable's current content into a String.
     */
    override val value: Any? get() = "${binding.newValueTextInputEditText.text}"

    override val listingEditConfig: ListingEditConfig get() = args.listingEditConfig

    //region ====================Init Views====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListingEditTextFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEditText()
    }

    private fun setupEditText() {
        binding.newValueTextInputEditText.apply {
            this.hint = listingEditConfig.fieldHint
            // Set before the watcher is added, so the initial text does not run it, and the button
            // keeps its existing state until the first edit.
            this.setText(initialValue)
            addTextChangedListener(getTextWatcherToManageSaveButtonState(initialValue))
        }
    }

    // Active le bouton de sauvegarde seulement si le texte diffère de la valeur initiale
    private fun getTextWatcherToManageSaveButtonState(initialValue: String): TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The comparison is exact, so case and whitespace count. With an initial "abc",
                // typing "abcd" enables saving, deleting back to "abc" disables it again, and "abc
                // " still counts as changed.
                if (editable.toString() != initialValue) {
                    enableSaveButton()
                } else {
                    disableSaveButton()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        }

    //endregion Init Views

    //region ====================Methods====================

    override fun showLoadingView() {
        binding.loadingProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        binding.loadingProgressBar.visibility = View.GONE
    }

    //endregion Methods

}
