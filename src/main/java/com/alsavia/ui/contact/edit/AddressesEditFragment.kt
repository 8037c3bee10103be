/*
 * Builds a vertical list of editable address rows, one data-bound item per address, and keeps one
 * blank row at the end while fewer than three rows exist. The bindings list and the container's
 * child views are appended and removed together, so a row's index in one is its index in the
 * other. Every text field and delete button leads back to the same check for appending a blank
 * row. getAddresses rebuilds Address objects from the current field text. onCreateView must run
 * before bindAddresses, because it creates the container.
 */
package com.alsavia.ui.contact.edit

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quanelor.data.common.address.Address
import com.quanelor.data.common.localization.Country
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.alsavia.R
import com.alsavia.databinding.ContactEditAddressItemBinding
import org.koin.java.KoinJavaComponent

class AddressesEditFragment : Fragment() {
    /**
     * Kept in the same order as the container's children; removeAddress relies on this to turn a
     * binding into a view index.
     */
    private val bindings = mutableListOf<ContactEditAddressItemBinding>()
    private lateinit var addressesContainer: LinearLayout

    /**
     * Resolved once, when the first row is created, by comparing the injected interactor's current
     * config country with Country.CANADA; every row then gets the same value.
     */
    private val isCanadianPostalCode: Boolean by lazy {
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
        getCurrentApplicationConfigInteractor.execute().country == Country.CANADA
    }

    //region PUBLIC
    fun bindAddresses(addresses: List<Address>) {
        // Also drops the blank row added in onCreateView. Throws if called before onCreateView,
        // since addressesContainer is lateinit.
        clearInternalAddresses()
        addresses.forEach { address ->
            createEditAddressView(address)
        }
        // Bound addresses are not capped; the blank row is only added below three rows. Example:
        // two addresses give three rows, while three or more addresses give no blank row.
        addEmptyAddress()
    }

    private fun clearInternalAddresses() {
        addressesContainer.removeAllViews()
        bindings.clear()
    }
    //endregion

    //region ADD/REMOVE ADDRESS

    private fun createEditAddressView(address: Address) {
        val layoutInflater = layoutInflater
        val binding = ContactEditAddressItemBinding.inflate(layoutInflater, addressesContainer, false)
        binding.address = address
        binding.canadianPostalCode = isCanadianPostalCode

        // All seven field watchers do the same thing: after any edit in any row, re-check whether
        // the last row now has content and a blank row should follow.
        binding.streetNumberTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.streetTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.streetUnitTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.cityTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.provinceTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.countryTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        binding.postalCodeTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })

        // The tint reflects the bound address's isEditable flag; the click handler below is
        // installed in both cases.
        val color = if (address.isEditable) {
            ContextCompat.getColor(requireContext(), R.color.common_icon_color)
        } else {
            ContextCompat.getColor(requireContext(), R.color.common_icon_deactivated_lighter_color)
        }
        binding.deleteButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.deleteButton.setOnClickListener {
            removeAddress(address)
        }

        addressesContainer.addView(binding.root)
        bindings.add(binding)
    }

    private fun addEmptyAddress() {
        if (maximumEditableAddressNotReached(bindings.size)) {
            createEditAddressView(Address(isEditable = true))
        }
    }

    private fun addEmptyAddressWhenLastOneNotEmpty() {
        if (lastAddressNotEmpty()) {
            addEmptyAddress()
        }
    }

    private fun lastAddressNotEmpty(): Boolean {
        // An empty list counts as "not empty" so that a blank row is still added. For example,
        // deleting the only row leaves no bindings, and removeAddress then appends a new blank
        // one.
        return if (bindings.isEmpty()) {
            true
        } else {
            val lastAddress = getAddressFromBinding(bindings[bindings.size - 1])
            !lastAddress.isEmpty()
        }
    }

    private fun removeAddress(address: Address) {
        // Matched with === against the Address object the row was created with, so two rows
        // holding equal addresses are told apart.
        bindings.firstOrNull { it.address === address }?.let {
            val index = bindings.indexOf(it)
            // Runs before bindings.remove, while index still names the same position in both
            // lists.
            addressesContainer.removeViewAt(index)
            bindings.remove(it)
            // Example: deleting one of three filled rows leaves two filled rows, so a blank one is
            // added back, giving three again.
            addEmptyAddressWhenLastOneNotEmpty()
        }
    }
    //endregion

    //region GET ADDRESSES
    fun getAddresses(): List<Address> {
        // Rows that Address.isEmpty reports as empty are dropped, so the trailing blank row is not
        // returned.
        return bindings.map { getAddressFromBinding(it) }
            .filter { !it.isEmpty() }
    }

    private fun getAddressFromBinding(binding: ContactEditAddressItemBinding): Address {
        // Area has no input field, so it is carried over from the bound Address. With no bound
        // address, area becomes "" and isEditable becomes false.
        return Address(
            binding.streetNumberTextInputEditText.text.toString(),
            binding.streetTextInputEditText.text.toString(),
            binding.streetUnitTextInputEditText.text.toString(),
            binding.cityTextInputEditText.text.toString(),
            binding.address?.area ?: "",
            binding.provinceTextInputEditText.text.toString(),
            binding.countryTextInputEditText.text.toString(),
            binding.postalCodeTextInputEditText.text.toString(),
            binding.address?.isEditable ?: false
        )
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        addressesContainer = LinearLayout(requireContext())
        addressesContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addressesContainer.orientation = LinearLayout.VERTICAL

        // Added directly, without the limit check, so one blank row shows before any addresses are
        // bound.
        createEditAddressView(Address(isEditable = true))
        return addressesContainer
    }

    private fun maximumEditableAddressNotReached(addressCount: Int): Boolean {
        // Example: count 2 returns true, count 3 returns false.
        return addressCount < 3
    }
}
