/*
 * Lets the user choose one contact to receive the listings being added to a cart. A
 * ContactListFragment in single-select mode is embedded as a child, and this class implements
 * OnContactListFragmentEventListener to react to it. A contact tap navigates on with that
 * contact's id plus the listingIds and finishActivity received in args. Adding or importing
 * contacts opens other activities for a result, and either result refreshes the embedded list.
 */
package com.alsavia.ui.contact.cart.addtocart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.data.Profile
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.contact.ContactListFragment
import com.alsavia.ui.contact.ContactViewMode
import com.alsavia.ui.contact.ContactsActivity
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.profile.OnContactListFragmentEventListener

class AddToCartContactPickerFragment : BaseNavigationFragment(), OnContactListFragmentEventListener {

    companion object {
        /**
         * Tag used to find the child list again after recreation, so a second copy is not added.
         */
        private const val ADD_TO_CART_CONTACT_PICKER_FRAGMENT_TAG = "ADD_TO_CART_CONTACT_PICKER_FRAGMENT_TAG"

        /**
         * Both request codes are matched in onActivityResult and lead to the same refresh.
         */
        private const val OPEN_ADD_CONTACT_REQUEST_CODE = 43210
        private const val OPEN_IMPORT_CONTACT_REQUEST_CODE = 43212
    }

    private val args: AddToCartContactPickerFragmentArgs by prospectNavArgs()
    /**
     * Assigned in inflateContactListFragment during onViewCreated, then used by onActivityResult
     * to refresh the list.
     */
    private lateinit var contactListFragment: ContactListFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.contact_list_container_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarSearchViewVisible()
        inflateContactListFragment()
    }

    private fun inflateContactListFragment() {
        // After a configuration change the child fragment manager restores the earlier child under
        // this tag. Reusing that child keeps a single list instance with its state instead of
        // replacing it.
        val existing = childFragmentManager.findFragmentByTag(ADD_TO_CART_CONTACT_PICKER_FRAGMENT_TAG)
        if (existing == null) {
            contactListFragment = ContactListFragment.newInstance(ContactViewMode.SINGLE_SELECT)
            childFragmentManager.beginTransaction()
                .replace(R.id.contactListContainer, contactListFragment, ADD_TO_CART_CONTACT_PICKER_FRAGMENT_TAG)
                .commit()
        } else {
            contactListFragment = existing as ContactListFragment
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not checked, so a cancelled add or import still refreshes the
            // list. Any other request code does nothing.
            OPEN_IMPORT_CONTACT_REQUEST_CODE, OPEN_ADD_CONTACT_REQUEST_CODE -> contactListFragment.refreshList()
        }
    }

    override fun onAddContactClick() {
        startActivityForResult(
            Intent(requireContext(), ContactAddUpdateActivity::class.java),
            OPEN_ADD_CONTACT_REQUEST_CODE
        )
    }

    override fun onListItemClicked(contact: Contact) {
        // Forwards listingIds and finishActivity unchanged, so the cart screen knows what to add
        // and how to close the flow.
        val action = AddToCartContactPickerFragmentDirections.actionAddToCartContactPickerFragmentToCartPickerFragment(
            contact.id, args.listingIds, args.finishActivity
        )
        findNavController().navigate(action, buildNavOption())
    }

    override fun onImportContactClick() {
        val intent = Intent(context, ContactsActivity::class.java)
        // Opens contacts in multi-select import mode, unlike this picker's single-select list.
        intent.putExtra(ContactsActivity.IntentKey.VIEWMODE.key, ContactViewMode.MULTI_SELECT_FOR_IMPORT)
        startActivityForResult(intent, OPEN_IMPORT_CONTACT_REQUEST_CODE)
    }

    /*Profile callbacks are not used by this picker*/
    override fun isProfileSelectable(): Boolean = false
    override fun getSelectedProfileId(): Nothing? = null
    override fun onSkipButtonClicked() {}
    override fun onProfileNotFound() {}
    override fun clearSelectedProfile() {}
    override fun onProfileSelected(profile: Profile) {}
}
