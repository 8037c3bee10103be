/*
 * Shows a bottom-sheet activity whose navigation graph starts at a destination chosen by the
 * launching intent. After super.onCreate, the graph is inflated, its start destination is taken
 * from the extras, and it is installed with the argument bundle from the extras.
 */
package com.alsavia.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.alsavia.R

class DynamicMenuModalActivity : ListingBottomSheetActivity() {

    companion object {
        const val NAVIGATION_RES_ID_KEY = "navigation_res_id"
        const val NAVIGATION_ARGS_KEY = "navigation_args"
    }

    override fun getActivityLayout(): Int {
        return R.layout.dynamic_menu_modal_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeNavigationController()
    }

    private fun initializeNavigationController() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.dynamic_menu_content_nav_graph)
        graph.setStartDestination(getNavigationResIdFromBundle())
        navController.setGraph(graph, getNavigationArgumentsFromBundle())
    }

    private fun getNavigationResIdFromBundle(): Int {
        // The fallback applies only when the intent has no extras at all; if extras exist without
        // this key, getInt returns 0.
        return intent.extras?.getInt(NAVIGATION_RES_ID_KEY) ?: R.id.agentMainFragment
    }

    private fun getNavigationArgumentsFromBundle(): Bundle {
        // An empty bundle keeps the arguments passed to setGraph non-null.
        return intent.extras?.getBundle(NAVIGATION_ARGS_KEY) ?: Bundle()
    }
}
