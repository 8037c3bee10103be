/*
 * Decides when the app starts whether to collect a branding access code or go straight to login.
 * It asks the view model to initialize, then watches two boolean state flows from it. When code
 * entry is enabled, it shows the access-code fragment. That fragment's callbacks pass the entered
 * code, or an empty one on error, back to the view model, which then raises the login flag. When
 * the login flag is set, the application is restarted through an injected interactor.
 */
package com.alsavia.ui.lead

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.alsavia.R
import com.alsavia.ui.common.component.GetBrandingAccessCodeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DemiBrandingActivity : FragmentActivity() {

    private val demiBrandingViewModel by viewModel<DemiBrandingDeepLinkingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demi_branding_activity)
        // Sets exactly one of the two flags; because StateFlow replays its current value, the
        // collectors started next still receive it.
        demiBrandingViewModel.initialize()
        observeEnableBrandingCodeActivationProcess()
        observeStartLoginFlow()
    }

    private fun observeEnableBrandingCodeActivationProcess() {
        lifecycleScope.launch {
            // The first value collected is the flow's current state, which may be the initial
            // false; the if ignores false so nothing is shown.
            demiBrandingViewModel.enableBrandingCodeActivationProcess.collectLatest { enableBrandingCodeActivationProcess ->
                if (enableBrandingCodeActivationProcess) {
                    insertBrandingAccessCodeFragment()
                }
            }
        }
    }

    private fun observeStartLoginFlow() {
        lifecycleScope.launch {
            demiBrandingViewModel.startLoginFlow.collectLatest { startLoginFlow ->
                if (startLoginFlow) {
                    restartApplication()
                }
            }
        }
    }

    private fun insertBrandingAccessCodeFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragmentContainer,
            GetBrandingAccessCodeFragment.newInstance(object : GetBrandingAccessCodeFragment.OnUserAgentInfoRefreshListener {
                override fun onError() {
                    // An error still ends code entry: the view model records an empty code and
                    // then requests the login flow.
                    demiBrandingViewModel.setBrandingCodeActivation()
                }

                override fun onCodeUsed(code: String) {
                    demiBrandingViewModel.setBrandingCodeActivation(code)
                }
            }),
            GetBrandingAccessCodeFragment::class.java.name
        )
        // Allows the replace to go through even if the activity state was already saved, at the
        // cost of it not being restored.
        transaction.commitAllowingStateLoss()
    }

    private fun restartApplication() {
        // The interactor is resolved from Koin only on the path that restarts the app.
        val restartApplicationInteractor by inject<RestartApplicationInteractor>()
        restartApplicationInteractor.execute()
    }
}
