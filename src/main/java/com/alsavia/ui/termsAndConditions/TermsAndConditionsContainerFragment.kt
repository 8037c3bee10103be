/*
 * Hosts the Compose terms and conditions screen in a fragment, passing it the current board's id
 * from a Koin-injected interactor and a navigation controller.
 */
package com.alsavia.ui.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.mobile.presentation.ui.termsandconditions.TermsAndConditionsDestination
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import org.koin.java.KoinJavaComponent

class TermsAndConditionsContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The by delegate resolves the interactor from Koin lazily, on its first read inside the
        // composition.
        val getCurrentBoardInteractor by KoinJavaComponent.inject<GetCurrentBoardInteractor>(GetCurrentBoardInteractor::class.java)

        return ComposeView(requireContext()).apply {
            setContent {
                ApplicationTheme {
                    // With the ComposeView as receiver, findNavController is the View extension,
                    // which searches the view's ancestors at composition time, once the view is
                    // attached.
                    TermsAndConditionsDestination(
                        boardId = getCurrentBoardInteractor.execute().id,
                        navController = findNavController(),
                    )
                }
            }
        }
    }
}
