/*
 * Koin module wiring the agent and client main-menu view models and the home-tab view model, plus
 * the WebMessageController binding that both menu view models inject.
 */
package com.alsavia.di

import android.content.Context
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.mainmenu.MainMenuClientViewModel
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel
import com.alsavia.ui.message.WebMessageController
import com.alsavia.ui.message.WebMessageControllerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainMenuModule = module {

    // factory means each requesting view model receives its own WebMessageControllerImpl, not one
    // shared instance.
    factory<WebMessageController> { WebMessageControllerImpl() }

    viewModel {
        // UserInfoRepository is built directly from the Context rather than resolved, so each view
        // model gets a fresh one.
        MainMenuAgentViewModel(
            getCurrentUserInfoInteractor = get(),
            isBrandingAvailableInteractor = get(),
            isAutoCompleteSuggestionEnabledInteractor = get(),
            webMessageController = get(),
            userInfoRepository = UserInfoRepository(get<Context>())
        )
    }

    viewModel {
        MainMenuClientViewModel(
            webMessageController = get(),
            isAutoCompleteSuggestionEnabledInteractor = get()
        )
    }

    viewModel {
        // ListingRepository is constructed here without Koin, once per view model.
        HomeMenuViewModel(
            isBrandingAvailableInteractor = get(),
            listingRepository = ListingRepository()
        )
    }
}
