/*
 * Base class for hotsheet settings fragments. It switches on the host toolbar after the activity
 * is created and logs the HotsheetSettings screen on each resume. The host must be a
 * BaseAppCompatActivity, or the cast throws.
 */
package com.alsavia.ui.hotSheet.picker

import android.os.Bundle
import com.quanelor.data.application.screen.Screen
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.utils.UIUtil

abstract class BaseHotsheetSettingsFragment : BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as BaseAppCompatActivity).initToolbar(true)
    }

    override fun onResume() {
        super.onResume()
        UIUtil.getBaseAppCompatActivity(requireActivity()).logScreen(Screen.HotsheetSettings)
    }
}
