package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.datasource.local.files.FileLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.datasource.remote.AuthorizeRemoteDataSource
import com.quanelor.datasource.remote.authentication.oauth.AuthorizeApiClient
import com.quanelor.datasource.remote.launcher.SplashScreenImageApiClient
import com.quanelor.datasource.remote.launcher.SplashScreenImageRemoteDataSource
import com.quanelor.datasource.remote.termsAndConditions.GetTermsAndConditionsApiClient
import com.quanelor.datasource.remote.termsandconditions.TermsAndConditionsRemoteDataSource
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.ClearTermsAndConditionsVersionInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.application.version.HandleLastLaunchedApplicationInteractor
import com.quanelor.interactor.application.version.IsForceShowViewTourAtStartInteractor
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor
import com.quanelor.interactor.board.GetLoginInstructionsInteractor
import com.quanelor.interactor.launcher.DelayedTaskInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageUrlInteractor
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor.signin.AgentOauthSignInInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.interactor.signin.ConsumerSignInInteractor
import com.quanelor.interactor.signin.DowngradeConsumerAuthenticationInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.interactor.termsandconditions.GetTermsAndConditionInfoInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.presentation.ui.exception.dialog.MobilePortalExceptionDialogViewModel
import com.quanelor.presentation.ui.launcher.LauncherNavigationViewModel
import com.quanelor.presentation.ui.launcher.LoginFlow
import com.quanelor.presentation.ui.launcher.PostLoginSplashScreenViewModel
import com.quanelor.presentation.ui.launcher.SplashScreenViewModel
import com.quanelor.presentation.ui.launcher.TermsAndConditionsViewModel
import com.quanelor.presentation.ui.launcher.UpdateVersionViewModel
import com.quanelor.presentation.ui.login.agent.LoginInstructionsViewModel
import com.quanelor.presentation.ui.login.agent.NativeLoginViewModel
import com.quanelor.presentation.ui.login.agent.OauthLoginViewModel
import com.quanelor.presentation.ui.login.applicationtypepicker.ApplicationTypePickerViewModel
import com.quanelor.presentation.ui.login.boardpicker.BoardPickerViewModel
import com.quanelor.presentation.ui.login.consumer.ConsumerLoginViewModel
import com.quanelor.presentation.ui.login.provincepicker.ProvincePickerViewModel
import com.quanelor.presentation.ui.main.MainViewModel
import com.quanelor.repository.SplashScreenRepository
import com.quanelor.repository.TermsAndConditionsRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every definition here is resolved on demand. A get() whose type has no definition in any loaded
 * module fails only when that definition is first resolved, not when this module is loaded. Each
 * bare get() takes its type from the constructor parameter in that position, so a new constructor
 * parameter needs a matching get() here.
 */
internal val loginModule = module {
    /*
    Login
     */
    factory { AuthorizeApiClient(get(), get(), applicationSettings = get(), obj = get()) }

    factory { AuthorizeRemoteDataSource(get(), get(), get()) }

    factory { AgentOauthSignInInteractor(get(), get(), get(), get(), get()) }
    factory { AgentNativeSignInInteractor(get(), get(), get(), get(), applicationSettings = get()) }
    factory { ConsumerGuestSignInInteractor(get(), get(), get(), get(), get()) }
    factory { ConsumerSignInInteractor(get(), get(), get(), get(), get()) }
    factory { DowngradeConsumerAuthenticationInteractor(get(), get(), get(), get(), get(), get(), get()) }
    // androidContext() and androidApplication() throw unless Koin was started with an Android
    // context. FileLocalDataSource, TermsAndConditionsLocalDataSource, LoginFlow and several
    // ViewModels depend on it.
    factory { FileLocalDataSource(androidContext(), connectivity = get()) }
    factory { SplashScreenRepository(get(), get()) }
    factory { GetSplashScreenImageInteractor(get()) }
    factory { GetSplashScreenImageUrlInteractor(get()) }
    // factory builds a new instance on every resolution, so each caller gets its own interactor,
    // data source or repository, and state kept in one is never seen by another.
    factory { DelayedTaskInteractor() }
    factory { SplashScreenImageApiClient(get(), get(), get(), get(), applicationSettings = get(), obj = get()) }
    factory { SplashScreenImageRemoteDataSource(get()) }
    // LoginFlow is a factory, so LauncherNavigationViewModel and any other consumer each get their
    // own instance, and state held in it is not shared between screens.
    factory { LoginFlow(androidApplication(), get(), get(), get(), get()) }
    /*
    Show Terms & Conditions
     */

    factory { HandleLastLaunchedApplicationInteractor(get(), getApplicationVersionInteractor = get()) }
    factory { GetTermsAndConditionsApiClient(get(), get(), applicationSettings = get(), obj = get()) }
    factory { TermsAndConditionsRemoteDataSource(get(), get()) }
    factory { TermsAndConditionsLocalDataSource(androidContext(), connectivity = get()) }
    factory { TermsAndConditionsVersionLocalDataSource(get()) }
    factory { TermsAndConditionsRepository(get(), get(), get()) }
    factory { AcceptTermsAndConditionsInteractor(get()) }
    factory { GetTermsAndConditionLastAcceptedVersionInteractor(get()) }
    factory { TermsAndConditionsInitializerInteractor() }
    factory { GetTermsAndConditionInfoInteractor(get()) }
    factory { ClearTermsAndConditionsVersionInteractor(get()) }


    factory { ForceShowViewTourLocalDataSource(get()) }
    factory { IsForceShowViewTourAtStartInteractor(get()) }
    factory { SetForceShowViewTourAtStartInteractor(get()) }

    factory { LastLaunchedApplicationVersionLocalDataSource(get()) }
    factory { ClearRefValueVersionInteractor(get()) }
    factory { GetApplicationVersionInteractor(get(), get()) }
    /*
    View Model
     */
    viewModel {
        // A viewModel definition keeps its instance in the requesting ViewModelStoreOwner, so it
        // survives configuration changes. The factory-built dependencies it receives live as long
        // as the ViewModel does.
        LauncherNavigationViewModel(
            loginFlow = get(),
            errorTransformer = get(),
            handleLastLaunchedApplicationInteractor = get(),
            siteConfigurationInformation = get()
        )
    }

    viewModel {
        // savedStateHandle = get() resolves to the handle of the owner that requests this
        // ViewModel, which Koin supplies to viewModel definitions. Moving this definition to
        // factory would break that resolution; the same holds for the other ViewModels that take
        // savedStateHandle.
        SplashScreenViewModel(
            application = androidApplication(), navigationDispatcherFactory = get(), getSplashScreenImageInteractor = get(),
            postLoginProcessorInteractor = get(), getApplicationVersionInteractor = get(), versionCompareUtility = get(), sessionActivityInteractor = get(),
            savedStateHandle = get(), delayedTaskInteractor = get(),
            forceShowViewTourAtStartInteractor = get(), setForceShowViewTourAtStartInteractor = get(),
            interactor = get(),
            errorTransformer = get(),
            getTermsAndConditionInfoInteractor = get(),
            clearTermsAndConditionsVersionInteractor = get(),
            clearRefValueVersionInteractor = get()
        )
    }

    viewModel { UpdateVersionViewModel(application = androidApplication(), errorTransformer = get(), updateVersionInteractor = get(), navigationDispatcherFactory = get()) }

    viewModel { MainViewModel(androidApplication(), versionCompareUtility = get(), getApplicationVersionInteractor = get(), errorTransformer = get(), navigationDispatcherFactory = get()) }

    // Login
    viewModel { ProvincePickerViewModel(errorTransformer = get(), agentProvincePickerInteractor = get(), navigationDispatcherFactory = get()) }
    viewModel { BoardPickerViewModel(errorTransformer = get(), agentLoginProcessorInteractor = get(), navigationDispatcherFactory = get(), resourceInformationProvider = get()) }
    viewModel { ApplicationTypePickerViewModel(missingApplicationTypeInteractor = get(), navigationDispatcherFactory = get()) }
    viewModel { NativeLoginViewModel(agentLoginProcessorInteractor = get(), savedStateHandle = get(), errorTransformer = get(), navigationDispatcherFactory = get(), interactorStatus = get(), resourceInformationProvider = get(), interactor = get()) }
    viewModel { LoginInstructionsViewModel(context = androidContext(), errorTransformer = get(), navigationDispatcherFactory = get(), getLoginInstructionsInteractor = get(), interactorStatus = get() ) }
    viewModel { OauthLoginViewModel(errorTransformer = get(), resourceInformationProvider = get(), navigationDispatcherFactory = get(), agentLoginProcessorInteractor = get(), agentLoginInfoDataSource = get(), interactor = get(), savedStateHandle = get()) }

    viewModel { ConsumerLoginViewModel(consumerLoginProcessorInteractor = get(), navigationDispatcherFactory = get(), errorTransformer = get(), interactor = get(), resourceInformationProvider = get(),
        sessionActivityInteractor = get()) }

    viewModel { MobilePortalExceptionDialogViewModel(
        androidApplication(), savedStateHandle = get(), eventDispatcherFactory = get(), exceptionLogger = get(), resourceInformationProvider = get(), connectivity = get()) }

    viewModel {
        TermsAndConditionsViewModel(
            errorTransformer = get(), navigationDispatcherFactory = get(), interactor = get(), termsAndConditionsRepository = get()
        )
    }

    viewModel {
        PostLoginSplashScreenViewModel(
            application = androidApplication(), connectivity = get(), errorTransformer = get(), navigationDispatcherFactory = get(), interactor = get(),
            resourceInformationProvider = get(),
        )
    }

    // SplashScreenViewModel takes this interactor although it is defined further down. Order
    // inside a module does not matter because nothing is built until it is resolved.
    factory {
        PostLoginProcessorInteractor(
            ppeActivityRepository = get(),
            sessionActivityRepository = get(),
            getTermsAndConditionLastAcceptedVersionInteractor = get(),
            getInMobileRefValuesInteractor = get()
        )
    }

    factory { GetLoginInstructionsInteractor(interactor = get()) }

    factory { LogOutInteractor(accountRepository = get(), userNotificationDeliveryPreferencesRepository = get(), sessionStorage = get()) }
}
