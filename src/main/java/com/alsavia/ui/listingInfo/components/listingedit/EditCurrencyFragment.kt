/*
 * Lets the user enter a new currency amount for a listing field, with the current amount shown in
 * a disabled field above an editable one. The starting amount is parsed once from the navigation
 * argument's config. It fills both fields and is used by the save-button check. Each edit reruns
 * that check, which enables saving only for a positive amount that formats differently from the
 * original. The typed amount survives recreation through the saved-state bundle, and the IME Done
 * key calls saveValue().
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.alsavia.R
import com.alsavia.databinding.ListingEditCurrencyFragBinding
import com.alsavia.ui.utils.UIUtil
import java.math.BigDecimal

class EditCurrencyFragment : BaseListingEditFragment() {

    private val args: EditCurrencyFragmentArgs by navArgs()

    private lateinit var binding: ListingEditCurrencyFragBinding

    /**
     * Parsed lazily from the string form of fieldValue, so it must not be read before the fragment
     * has its arguments. For example, a fieldValue of 12.5 gives BigDecimal 12.5, while text that
     * is not a decimal number makes toBigDecimal throw NumberFormatException.
     */
    private val initialValue: BigDecimal by lazy {
        listingEditConfig.fieldValue.toString().toBigDecimal()
    }

    override val value: Any? get() = binding.newValueTextInputEditText.value

    override val listingEditConfig: ListingEditConfig get() = args.listingEditConfig

    //region ====================Init Views====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListingEditCurrencyFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text watcher is added inside setupNewValueEditText before the value is set below, so
        // any text change made by setValue already updates the save button.
        setupOriginalValueLabel()
        setupOriginalValueEditText()
        setupNewValueLabel()
        setupNewValueEditText()

        /* Restauration de la data ou initialisation avec les valeurs de base */
        if (savedInstanceState?.containsKey(NEW_VALUE_KEY) == true) {
            val newValue = savedInstanceState.getSerializable(NEW_VALUE_KEY) as BigDecimal
            binding.newValueTextInputEditText.setValue(newValue)
        } else {
            binding.newValueTextInputEditText.setValue(initialValue, false)
        }
    }

    private fun setupOriginalValueLabel() {
        binding.originalValueTextView.text =
            getString(R.string.listing_edit_field_currency_ori_label, listingEditConfig.fieldLabel)
        // SRC_IN with a fully transparent color leaves the background drawable at zero alpha,
        // which hides the read-only field's underline.
        binding.originalValueEditText.background.setColorFilter(
            ContextCompat.getColor(requireContext(), android.R.color.transparent),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun setupOriginalValueEditText() {
        binding.originalValueEditText.apply {
            // Disabled, so the original amount is shown but cannot be edited.
            isEnabled = false
            setValue(initialValue)
        }
    }

    private fun setupNewValueLabel() {
        binding.newValueTextView.text =
            getString(R.string.listing_edit_field_currency_new_label, listingEditConfig.fieldLabel)
    }

    private fun setupNewValueEditText() {
        binding.newValueTextInputEditText.apply {
            isEnabled = true
            hint = listingEditConfig.fieldHint
            imeOptions = IME_ACTION_DONE
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == IME_ACTION_DONE) {
                    saveValue()
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for Done still runs after saveValue().
                return@setOnEditorActionListener false
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Formatted strings are compared instead of BigDecimal values because
                    // BigDecimal.equals also checks scale, so 10 and 10.00 would differ. Here two
                    // amounts count as equal when they format the same. A zero or negative amount
                    // always leaves the button disabled.
                    val isSaveButtonEnabled =
                        // Si la valeur est supérieur à 0
                        binding.newValueTextInputEditText.value > BigDecimal(0)
                                // Si la valeur est différente que l'originale
                                && UIUtil.formatCurrencyDecimal(binding.newValueTextInputEditText.value) !=
                                UIUtil.formatCurrencyDecimal(initialValue)
                    when {
                        isSaveButtonEnabled -> enableSaveButton()
                        !isSaveButtonEnabled -> disableSaveButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            requestFocus()
        }
    }

    //endregion Init Views

    //region ====================Life Cycle====================

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super, so the current amount is in the bundle that onViewCreated reads
        // back on recreation.
        outState.putSerializable(NEW_VALUE_KEY, binding.newValueTextInputEditText.value)
        super.onSaveInstanceState(outState)
    }

    //endregion Life Cycle

    //region ====================Methods====================

    override fun showLoadingView() {
        binding.loadingProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        binding.loadingProgressBar.visibility = View.GONE
    }

    //endregion Methods

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and the restore branch in onViewCreated.
         */
        private const val NEW_VALUE_KEY = "newValueKey"
    }

}
