/*
 * Decides which launcher screen to open at app start and returns it wrapped in a Response, or a
 * Failure carrying the throwable from a failed step. start handles the last launched application
 * and initializes boards, then handleLauncherNavigation runs data migration and checks, in order,
 * a required update, a branding code, an agent-code deep link and finally the stored user.
 * Unauthenticated users branch on board count and application type, while consumers and agents go
 * through post-login processing before lead, terms and update checks pick the final screen. The
 * class holds no state besides its injected interactors, so the result depends on what they return
 * at call time.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardList
import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.application.version.HandleLastLaunchedApplicationInteractor
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.branding.code.GetBrandingCodeActivationInteractor
import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.migration.DataMigrationInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.interactor.signin.ConsumerSignInInteractor
import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.lead.IsLeadCreationAvailableInteractor

/**
 * The two deep-link interactors work as a pair: one reads the stored navigation stack and the
 * other clears it.
 */
class LoginFlow(
    private val boardsInitializerInteractor: BoardsInitializerInteractor,
    private val getApplicationTypeInteractor: GetApplicationTypeInteractor,
    private val brokerLinkActivationMessageInitializerInteractor: BrokerLinkActivationMessageInitializerInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val consumerGuestSignInInteractor: ConsumerGuestSignInInteractor,
    private val validateBrokerLinkInteractor: ValidateBrokerLinkInteractor,
    private val isLeadCreationAvailableInteractor: IsLeadCreationAvailableInteractor,
    private val isUpdateAvailableInteractor: IsUpdateAvailableInteractor,
    private val doesVersionRequireUpdateInteractor: DoesVersionRequireUpdateInteractor,
    private val needToCheckTermsAndConditionsInteractor: NeedToCheckTermsAndConditionsInteractor,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getBrandingCodeActivationInteractor: GetBrandingCodeActivationInteractor,
    private val consumerSignInInteractor: ConsumerSignInInteractor,
    private val dataMigrationInteractor: DataMigrationInteractor,
    private val handleLastLaunchedApplicationInteractor: HandleLastLaunchedApplicationInteractor,
    private val postLoginProcessorInteractor: PostLoginProcessorInteractor,
    private val agentUserInfoInitializerInteractor: AgentUserInfoInitializerInteractor,
    private val getDeepLinkNavigationInteractorImpl: GetDeepLinkNavigationInteractor,
    private val clearDeepLinkNavigationInteractorImpl: ClearDeepLinkNavigationInteractor,
) {
    // Board initialization must succeed before any navigation is chosen; on failure its throwable
    // is returned and no later step runs. The last-launched handling always runs first, and its
    // return value is not used.
    suspend fun start(): Response<NavigationEvent.Launcher> {
        handleLastLaunchedApplicationInteractor.execute()
        return when (val response = boardsInitializerInteractor.execute()) {
            is Response.Success -> handleLauncherNavigation(response.value)
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private suspend fun handleLauncherNavigation(boardList: BoardList): Response<NavigationEvent.Launcher> {
        // Migration and the branding-code read run on every path, even when a required update wins
        // the branch below.
        dataMigrationInteractor.execute()
        val brandingCode = getBrandingCodeActivationInteractor.execute()
        return when {
            // Branch order sets priority: a required update beats a branding code, which beats the
            // deep link, which beats the stored user. A code of only spaces fails the
            // isNullOrBlank test and falls through to the later branches.
            doesVersionRequireUpdateInteractor.execute() -> Response.Success(
                NavigationEvent.Launcher.navigateToUpgradeVersion
            )
            !brandingCode.isNullOrBlank() -> handleBrandingCodeActivationNavigation(
                code = brandingCode
            )
            // No board has been chosen at this point, so the login form opens with an empty board
            // id.
            gotoAgentLogin() -> Response.Success(
                NavigationEvent.Launcher.navigateToConsumerLoginForm(boardId = EMPTY_STRING)
            )
            else -> handleSpecificLauncherNavigation(boardList = boardList)
        }
    }

    // A matching deep link is used here and cleared; any other stays for the main menu. Because
    // the `when` above stops at the first true branch, this runs only when no forced update is
    // required and no branding code is present. An empty stack yields false.
    private fun gotoAgentLogin(): Boolean {
        val deepNavigation = getDeepLinkNavigationInteractorImpl.execute()
        val gotoAgentCode = deepNavigation.stack.firstOrNull()?.isGotoAgentCode() ?: false
        if (gotoAgentCode) clearDeepLinkNavigationInteractorImpl.execute()
        return gotoAgentCode
    }

    private suspend fun handleBrandingCodeActivationNavigation(code: String): Response<NavigationEvent.Launcher> {
        // Signs in with a default Board() and the code. A failed sign-in is turned into a Success
        // that shows the consumer login form, so a rejected code never surfaces as an error.
        return when (consumerSignInInteractor.execute(board = Board(), code = code)) {
            is Response.Success -> handleConsumerPostLogin()
            is Response.Failure -> Response.Success(
                NavigationEvent.Launcher.navigateToConsumerLoginForm(boardId = EMPTY_STRING)
            )
        }
    }

    private suspend fun handleSpecificLauncherNavigation(boardList: BoardList): Response<NavigationEvent.Launcher> {
        // The when is used as an expression and must be exhaustive, so a new User subtype needs
        // its own branch here.
        return when (val user = getCurrentUserInteractor.execute()) {
            is User.EmptyInfo -> handleUnauthenticatedUser(boardList = boardList)
            is User.Consumer -> handleAuthenticatedConsumer(user = user)
            is User.Agent -> handleAgentPostLogin()
        }
    }

    private suspend fun handleUnauthenticatedUser(boardList: BoardList): Response<NavigationEvent.Launcher> {
        return when {
            // More than one board opens the province picker. With exactly one board that board is
            // used, and with zero boards a default Board() is passed on instead.
            boardList.entries.size > 1 -> Response.Success(
                NavigationEvent.Launcher.navigateToProvincePicker
            )
            else -> handleSingleBoardLoginFlow(
                board = boardList.entries.firstOrNull() ?: Board()
            )
        }
    }

    private suspend fun handleAuthenticatedConsumer(user: User.Consumer): Response<NavigationEvent.Launcher> {
        return when {
            // Broker-link validation runs only when one of the two completed-login flags is set;
            // otherwise post-login processing runs directly.
            isConsumerValidationRequired(user = user) -> validateConsumer(
                user = user
            )
            else -> handleConsumerPostLogin()
        }
    }

    private fun isConsumerValidationRequired(user: User): Boolean {
        // Either flag is enough: hasCompletedConsumerLogin false with
        // hasCompletedHalfBrandingLogin true still requires validation.
        return user.hasCompletedConsumerLogin ||
                user.hasCompletedHalfBrandingLogin
    }

    private suspend fun validateConsumer(user: User.Consumer): Response<NavigationEvent.Launcher> {
        // A validation failure is returned as Failure, and post-login processing is skipped.
        return when (val response = validateBrokerLinkInteractor.execute(user = user)) {
            is Response.Success -> handleConsumerPostLogin()
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private suspend fun handleSingleBoardLoginFlow(board: Board): Response<NavigationEvent.Launcher> {
        // Only the consumer type carries the config that chooses between guest sign-in and the
        // login form.
        return when (val applicationType = getApplicationTypeInteractor.execute()) {
            is ApplicationType.Hybrid -> handleHybridLoginFlow(board = board)
            is ApplicationType.Agent -> handleAgentLoginFlow(board = board)
            is ApplicationType.Consumer -> handleConsumerLoginFlow(
                consumerConfig = applicationType.consumerConfig, board = board
            )
        }
    }

    private suspend fun handleHybridLoginFlow(board: Board): Response<NavigationEvent.Launcher> {
        // isSingleBoard is true because this path is reached only with one board or with none.
        return initializeBrokerLinkActivationMessage(
            navEvent = NavigationEvent.Launcher.navigateToApplicationTypePicker(
                boardId = board.id,
                isSingleBoard = true,
            )
        )
    }

    private fun handleAgentLoginFlow(board: Board): Response<NavigationEvent.Launcher> {
        // The comparison is exact and case-sensitive, so an encryptionAlgo of "OAUTH" or null
        // opens the native form.
        return if (board.encryptionAlgo == OAUTH) Response.Success(
            NavigationEvent.Launcher.navigateToAgentOauthLoginForm(boardId = board.id)
        )
        else Response.Success(
            NavigationEvent.Launcher.navigateToAgentNativeLoginForm(boardId = board.id)
        )
    }

    private suspend fun handleConsumerLoginFlow(
        consumerConfig: ApplicationConfig.ConsumerConfig,
        board: Board
    ): Response<NavigationEvent.Launcher> {
        return when (consumerConfig) {
            is ApplicationConfig.ConsumerConfig.GuestConfig -> {
                // The guest sign-in result is not checked; post-login processing runs regardless
                // and decides the outcome.
                consumerGuestSignInInteractor.execute(board = board)
                handleConsumerPostLogin()
            }
            else -> initializeBrokerLinkActivationMessage(
                navEvent = NavigationEvent.Launcher.navigateToConsumerLoginForm(boardId = board.id)
            )
        }
    }

    private suspend fun initializeBrokerLinkActivationMessage(
        navEvent: NavigationEvent.Launcher
    ): Response<NavigationEvent.Launcher> {
        // The caller's screen is returned only after the activation message initializes; a failure
        // replaces it with the throwable.
        return when (val response = brokerLinkActivationMessageInitializerInteractor.execute()) {
            is Response.Success -> Response.Success(
                navEvent
            )
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private suspend fun handleConsumerPostLogin(): Response<NavigationEvent.Launcher> {
        // Any result other than Failure counts as success here, whereas the agent path matches
        // Success explicitly.
        return when (val response = postLoginProcessorInteractor.execute()) {
            is Response.Failure -> Response.Failure(response.throwable)
            else -> Response.Success(
                getConsumerPostLoginNavigation()
            )
        }
    }

    private fun getConsumerPostLoginNavigation(): NavigationEvent.Launcher {
        return when {
            // Lead creation outranks an available update, and the update check is not called when
            // the lead form is chosen.
            isLeadCreationAvailableInteractor.execute() -> NavigationEvent.Launcher.navigateToCreateLeadForm
            isUpdateAvailableInteractor.execute() -> NavigationEvent.Launcher.navigateToUpgradeVersion
            else -> NavigationEvent.Launcher.navigateToMainMenu
        }
    }

    private suspend fun handleAgentPostLogin(): Response<NavigationEvent.Launcher> {
        // Agent user info must be initialized before the shared post-login processor runs; a
        // failure stops the chain there.
        return when (val response = agentUserInfoInitializerInteractor.execute()) {
            is Response.Success -> executeAgentPostLoginProcessor()
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private suspend fun executeAgentPostLoginProcessor(): Response<NavigationEvent.Launcher> {
        return when (val response = postLoginProcessorInteractor.execute()) {
            is Response.Success -> Response.Success(
                getAgentPostLoginNavigation()
            )
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private fun getAgentPostLoginNavigation(): NavigationEvent.Launcher {
        return when {
            // Terms and conditions outrank an update, just as the lead form does on the consumer
            // side.
            needToCheckTermsAndConditionsInteractor.execute() -> getTermAndConditionNavigation()
            isUpdateAvailableInteractor.execute() -> NavigationEvent.Launcher.navigateToUpgradeVersion
            else -> NavigationEvent.Launcher.navigateToMainMenu
        }
    }

    // The board id comes from the current board at the time this event is built, not from a board
    // passed down this chain.
    private fun getTermAndConditionNavigation() = NavigationEvent.Launcher.navigateToTermsAndConditions(
        boardId = getCurrentBoardInteractor.execute().id
    )

    private companion object {
        // Used where no board has been chosen, so the login form opens without a board id.
        const val EMPTY_STRING = ""
        const val OAUTH = "oauth"
    }
}
