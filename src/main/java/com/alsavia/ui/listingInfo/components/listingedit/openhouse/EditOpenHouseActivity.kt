/*
 * Hosts the open house editing flow for one listing, whose id must arrive in the launching intent.
 * On create it first builds an OpenHouseListViewModel owned by this activity and keyed to that id,
 * then loads the edit navigation graph into the nav host, so fragments of that graph can share the
 * same instance. Activity results are passed on to the fragments inside the nav host. When the
 * activity finishes, it reports back to its caller whether that view model was marked dirty.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.OpenHouseListViewModel
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.OpenHouseListViewModelFactory

/**
 * An [BaseAppCompatActivity] subclass.
 */
class EditOpenHouseActivity : BaseAppCompatActivity() {

    private lateinit var openHouseListViewModel: OpenHouseListViewModel

    override fun getActivityLayout() = R.layout.common_navigation_controller_activity

    /**
     * Read again on each access and throws if the intent has no listing id, so callers must set
     * IntentKey.LISTING_ID.
     */
    private val listingId: String
        get() = intent?.extras?.getString(IntentKey.LISTING_ID.key) ?: throw IllegalArgumentException("Missing LISTING_ID in intent")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the graph is set so the lateinit view model exists when the graph's
        // fragments are created, and before finish reads it.
        setupSharedViewModel()
        setupNavigation()
    }

    private fun setupSharedViewModel() {
        openHouseListViewModel = ViewModelProvider(this, OpenHouseListViewModelFactory(listingId)).get(OpenHouseListViewModel::class.java)
    }

    private fun setupNavigation() {
        initToolbar(true)
        Navigation.findNavController(this, R.id.mainNavHostFragment)
            .setGraph(R.navigation.edit_open_house_nav_graph)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    /**
     * Every fragment in the nav host's child manager gets the same request code, result code and
     * data, whether or not it started that request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //to be able to send result to the child fragment of the navhostfragment
        supportFragmentManager.findFragmentById(R.id.mainNavHostFragment)?.childFragmentManager?.fragments?.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        // send the dirty flag back to the caller
        if (openHouseListViewModel.isDirty){
            val intentResultIsDirty = Intent().apply {
                putExtra(ResultsKey.IS_DIRTY.key, true)
            }
            setResult(RESULT_OK, intentResultIsDirty)
        }
        super.finish()
        // Called after super.finish() so that leaving uses these slide animations.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    enum class IntentKey(val key: String) {
        LISTING_ID("listing_id")
    }

    enum class ResultsKey(val key: String){
        IS_DIRTY("is_dirty")
    }

}
