/*
 * Hosts the edit-cart navigation graph for one contact, taken from the launching intent's
 * CONTACT_ID extra and handed to the graph as its contactId argument. It forwards activity results
 * to the fragments inside the nav host. It reports RESULT_OK on finish when the shared
 * CartViewModel is dirty. Back presses close the listing sheet first, then pop the nav back stack.
 */
package com.alsavia.ui.contact.cart.editcart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.contact.cart.cartlist.CartViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCartListActivity: ListingBottomSheetActivity() {

    private val viewModel: CartViewModel by viewModel()

    override fun getActivityLayout(): Int {
        return R.layout.common_navigation_controller_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the Intent that started this activity and extract the string
        intent?.extras?.let {
            val contactId = it.getString("CONTACT_ID")
            // Without extras or a CONTACT_ID value, no graph is set and the host stays empty.
            if (contactId != null)
                setupNavigation(contactId)
        }
    }

    private fun setupNavigation(contactId: String) {
        initToolbar(true)
        val navController = findNavController(R.id.mainNavHostFragment)
        val navGraph = R.navigation.edit_cart_nav_graph
        val bundle = Bundle()
        bundle.putString("contactId", contactId)
        // The bundle becomes the start destination's arguments, which EditCartListFragment reads
        // as args.contactId.
        navController.setGraph(navGraph, bundle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.mainNavHostFragment)
        // Fragments in the graph are children of the nav host fragment, so they only see results
        // relayed here.
        navHostFragment?.childFragmentManager?.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        // If the view model is not dirty, no result is set and the caller gets the default result.
        if (viewModel.isDirty) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        if (isListingShowed()) {
            hideListing()
        } else if (!findNavController(R.id.mainNavHostFragment).popBackStack())
                super.onBackPressed()
    }
}
