/*
 * Hosts the add-to-cart flow. onCreate reads a "listingIds" string list from the launching intent
 * and uses it to start the navigation graph, with finishActivity set to true so the cart step
 * later closes this activity instead of popping back.
 */
package com.alsavia.ui.contact.cart.addtocart

import android.os.Bundle
import androidx.navigation.Navigation
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

class AddToCartContactPickerActivity : BaseAppCompatActivity() {

    override fun getActivityLayout(): Int {
        return R.layout.common_navigation_controller_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent, its extras or the list is missing, no graph is set and the screen stays
        // empty.
        intent?.extras?.let { args ->
            args.getStringArrayList("listingIds")?.let { listingIds ->
                setupNavigation(listingIds)
            }
        }
    }

    private fun setupNavigation(listingIds: ArrayList<String>) {
        initToolbar(true)
        val args = AddToCartContactPickerFragmentArgs.Builder(listingIds.toTypedArray())
            .setFinishActivity(true)
            .build()

        // setGraph passes the bundle to the graph's start destination as its arguments.
        Navigation.findNavController(this, R.id.mainNavHostFragment).setGraph(
            R.navigation.add_to_card_nav_graph, args.toBundle()
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }
}
