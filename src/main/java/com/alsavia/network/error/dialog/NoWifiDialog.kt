/*
 * Shows a fullscreen Compose screen inside a dialog when the device has no connectivity. The
 * screen's touch and gesture callbacks are wired to a view model supplied by Koin. Retry reports
 * true to the caller's callback and then dismisses. Close dismisses and also finishes the hosting
 * activity. onCreate applies the fullscreen, title-less style before the view is built.
 */
package com.alsavia.network.error.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.quanelor.mobile.presentation.ui.launcher.NoConnectivityContent
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.launcher.NoConnectivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fullscreen [DialogFragment] which is displayed when no internet connection is available in the device.
 * It advises the user to check the internet connection and try again.
 */
class NoWifiDialog(private val onRetry: ((isNoConnectivity : Boolean) -> Unit)) : DialogFragment() {

    /**
     * The no-argument constructor lets the framework recreate the fragment; on such an instance
     * retry only dismisses, because its callback does nothing.
     */
    constructor() : this(onRetry = {})

    /**
     * The delegate is lazy, so the first access inside the composition creates or fetches the view
     * model scoped to this fragment.
     */
    private val noConnectivityViewModel by viewModel<NoConnectivityViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This removes the window's title area and has to happen before content is attached; it is
        // skipped when the fragment has no dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return ComposeView(requireContext()).apply {
            setContent {
                ApplicationTheme {
                    // Collecting isSwipeable as state makes the content recompose whenever that
                    // flow emits.
                    NoConnectivityContent(
                        hostSwitchStatusMessage = noConnectivityViewModel.hostSwitchStatusMessage,
                        isSwipeable = noConnectivityViewModel.isSwipeable.collectAsState().value,
                        onStartOnTouch = {
                            noConnectivityViewModel.startOnTouch()
                        },
                        onStopOnTouch = {
                            noConnectivityViewModel.stopOnTouch()
                        },
                        onActivateSecretMode = {
                            noConnectivityViewModel.activateSecretMode()
                        },
                        retry = {
                            onRetry.invoke(true)
                            dismiss()
                        },
                        close = {
                            dismiss()
                            requireActivity().finish()
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, or the fullscreen theme would not
        // apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }
}
