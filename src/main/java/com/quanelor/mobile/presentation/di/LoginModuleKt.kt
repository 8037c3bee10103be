/*
 * Registers with Koin, as one module, the dependencies for login, the splash screen, terms and
 * conditions, version tracking and the launcher screens. Most entries are factory definitions, so
 * every get() of those types builds a fresh, uncached instance. Screen view models use viewModel
 * definitions, which tie each instance to an Android ViewModel owner. Many entries hand
 * construction to named definition objects rather than inline lambdas. Koin resolves each get() by
 * the requested type only when an instance is asked for, so entry order does not matter, but every
 * requested type must be defined in some loaded module.
 */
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
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSourceImpl
import com.quanelor.datasource.remote.authentication.oauth.AuthorizeRemoteDataSourceImpl
import com.quanelor.datasource.remote.launcher.SplashScreenImageRemoteDataSourceImpl
import com.quanelor.datasource.remote.termsAndConditions.TermsAndConditionsRemoteDataSourceImpl
import com.quanelor.interactor.application.version.impl.HandleLastLaunchedApplicationInteractorImpl
import com.quanelor.interactor.launcher.impl.DelayedTaskInteractorImpl
import com.quanelor.interactor.launcher.impl.GetSplashScreenImageInteractorImpl
import com.quanelor.interactor.launcher.impl.GetSplashScreenImageUrlInteractorImpl

/**
 * Internal, so only this Gradle module can include it when starting Koin; it holds only
 * declarations and builds nothing until Koin resolves a type from it.
 */
internal val loginDefinitionsModule = module {
    /*
    Login
     */
    factory { AuthorizeApiClient(apiClientPoster = get()) }

    // The implementation is bound under the interface type, so callers must request
    // AuthorizeRemoteDataSource; asking for AuthorizeRemoteDataSourceImpl directly finds no
    // definition in this module.
    factory<AuthorizeRemoteDataSource> { AuthorizeRemoteDataSourceImpl(get()) }

    // A definition object is passed instead of a lambda, and Koin calls it with the current scope
    // and parameters each time this interactor is requested.
    factory<AgentOauthSignInInteractor>(definition = AgentOauthSignInInteractorFactory)
    factory<AgentNativeSignInInteractor>(definition = AgentNativeSignInInteractorFactory)
    factory<ConsumerGuestSignInInteractor>(definition = ConsumerGuestSignInInteractorDefinition)
    factory<ConsumerSignInInteractor>(definition = ConsumerSignInInteractorDefinition)
    // A new definition object is created on every resolution and invoked with the lambda's
    // receiver scope (this) and its ParametersHolder (it), so any parameters given to get() or
    // inject() are forwarded to it.
    factory<DowngradeConsumerAuthenticationInteractor> { DowngradeConsumerAuthenticationInteractorDefinition()(this, it) }
    factory<FileLocalDataSource> { FileLocalDataSourceDefinition()(this, it) }
    factory<SplashScreenRepository>(definition = SplashScreenRepositoryDefinition)
    factory<GetSplashScreenImageInteractor> { GetSplashScreenImageInteractorImpl(get()) }
    // Each of the four positional get() calls is resolved by the type of the matching constructor
    // parameter, so every one of those types must stay registered for this interactor to build.
    factory<GetSplashScreenImageUrlInteractor> { GetSplashScreenImageUrlInteractorImpl(get(), get(), get(), get()) }
    factory<DelayedTaskInteractor> { DelayedTaskInteractorImpl(get()) }
    factory { SplashScreenImageApiClient(engine = get()) }
    factory<SplashScreenImageRemoteDataSource> { SplashScreenImageRemoteDataSourceImpl(get()) }
    // Every argument is positional and inferred from LoginFlow's constructor, so adding a
    // constructor parameter needs one more get() here. Because this is a factory, each LoginFlow
    // receives its own freshly resolved dependencies.
    factory { LoginFlow(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    /*
    Show Terms & Conditions
     */

    factory<HandleLastLaunchedApplicationInteractor> { HandleLastLaunchedApplicationInteractorImpl(lastLaunchedApplicationVersionLocalDataSource = get(), clearRefValueVersionInteractor = get(), getApplicationVersionInteractor = get(), setForceShowViewTourAtStartInteractor = get()) }
    // The terms client requests the same apiClientPoster type as AuthorizeApiClient, so both
    // receive whatever that type's definition supplies.
    factory { GetTermsAndConditionsApiClient(apiClientPoster = get()) }
    factory<TermsAndConditionsRemoteDataSource> { TermsAndConditionsRemoteDataSourceImpl(get()) }
    // settingsFactory has no definition in this module, so another loaded module must provide it
    // or this data source fails to resolve.
    factory<TermsAndConditionsLocalDataSource> { TermsAndConditionsLocalDataSourceImpl(settingsFactory = get()) }
    factory<TermsAndConditionsVersionLocalDataSource>(definition = TermsAndConditionsVersionLocalDataSourceFactory)
    factory<TermsAndConditionsRepository>(definition = TermsAndConditionsRepositoryFactory)
    factory<AcceptTermsAndConditionsInteractor>(definition = AcceptTermsAndConditionsInteractorFactory)
    factory<GetTermsAndConditionLastAcceptedVersionInteractor>(definition = GetTermsAndConditionLastAcceptedVersionInteractorFactory)
    factory<TermsAndConditionsInitializerInteractor>(definition = TermsAndConditionsInitializerInteractorFactory)
    factory<GetTermsAndConditionInfoInteractor>(definition = GetTermsAndConditionInfoInteractorFactory)
    factory<ClearTermsAndConditionsVersionInteractor>(definition = ClearTermsAndConditionsVersionInteractorFactory)


    factory<ForceShowViewTourLocalDataSource>(definition = ForceShowViewTourLocalDataSourceFactory)
    factory<IsForceShowViewTourAtStartInteractor>(definition = IsForceShowViewTourAtStartInteractorFactory)
    factory<SetForceShowViewTourAtStartInteractor>(definition = SetForceShowViewTourAtStartInteractorFactory)

    // Together with SetForceShowViewTourAtStartInteractor above, these three definitions supply
    // the named arguments of HandleLastLaunchedApplicationInteractorImpl; removing any of them
    // makes that interactor fail to resolve at runtime.
    factory<LastLaunchedApplicationVersionLocalDataSource>(definition = LastLaunchedApplicationVersionLocalDataSourceFactory)
    factory<ClearRefValueVersionInteractor>(definition = ClearRefValueVersionInteractorFactory)
    factory<GetApplicationVersionInteractor>(definition = GetApplicationVersionInteractorProvider)
    /*
    View Model
     */
    viewModel {
        // applicationExceptionHandlingInteractor is not defined in this module, so it has to come
        // from another loaded module, otherwise creating this view model fails at runtime.
        LauncherNavigationViewModel(
            applicationExceptionHandlingInteractor = get()
        )
    }

    // Unlike the factory entries above, a viewModel definition lets a screen owner get back the
    // same instance across configuration changes instead of a new one on each request.
    viewModel<SplashScreenViewModel>(definition = SplashScreenViewModelFactory)

    viewModel<UpdateVersionViewModel>(definition = UpdateVersionViewModelFactory)

    viewModel<MainViewModel>(definition = MainViewModelFactory)

    // Login
    viewModel<ProvincePickerViewModel>(definition = ProvincePickerViewModelFactory)
    viewModel<BoardPickerViewModel>(definition = BoardPickerViewModelFactory)
    viewModel<ApplicationTypePickerViewModel>(definition = ApplicationTypePickerViewModelFactory)
    viewModel<NativeLoginViewModel>(definition = NativeLoginViewModelFactory)
    viewModel<LoginInstructionsViewModel>(definition = LoginInstructionsViewModelFactory)
    viewModel<OauthLoginViewModel>(definition = OauthLoginViewModelFactory)

    viewModel<ConsumerLoginViewModel>(definition = ConsumerLoginViewModelFactory)

    viewModel<MobilePortalExceptionDialogViewModel>(definition = MobilePortalExceptionDialogViewModelFactory)

    viewModel<TermsAndConditionsViewModel>(definition = TermsAndConditionsViewModelFactory)

    viewModel<PostLoginSplashScreenViewModel>(definition = PostLoginSplashScreenViewModelFactory)

    // These factories are declared after the view models but are still available to them, because
    // Koin looks up definitions when a view model is created, not in declaration order.
    factory<PostLoginProcessorInteractor>(definition = PostLoginProcessorInteractorFactory)

    factory<GetLoginInstructionsInteractor>(definition = GetLoginInstructionsInteractorFactory)

    factory<LogOutInteractor>(definition = LogOutInteractorDefinition)
}
