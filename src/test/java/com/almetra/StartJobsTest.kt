package com.almetra

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alsavia.ui.LauncherActivity
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.application.version.Version
import com.quanelor.data.user.User
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.presentation.ui.syncconfig.SyncConfigViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.board.changes

/** The launch flow (jobs J01-J03, J05-J10): the manifest's Application, the launcher, the stand-in board. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private val program = ProgramHarness()
    private var firstRequest = 0

    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        firstRequest = ProgramHarness.server.requests.size
    }

    @After
    fun end() {
        ProgramHarness.server.changes.clear()
        program.close()
        stopKoin()
    }

    private fun string(id: StringId) = GlobalContext.get().get<GetStringResourceInteractor>().execute(id)

    /** Whether the board service got a call with [key] during this test. */
    private fun received(key: String) =
        ProgramHarness.server.requests.toList().drop(firstRequest).any { it.endsWith("?$key") }

    /** The launcher's next activity, left queued ([ProgramHarness.follow] is off). */
    private fun startedActivity(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity()
            ?: program.activity?.let { shadowOf(it).peekNextStartedActivity() }

    // J01
    @Test
    fun theApplicationStartsAsTheAgentApp() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is AppMlsTouch)
        assertTrue(GlobalContext.get().get<GetApplicationTypeInteractor>().execute() is ApplicationType.Agent)
    }

    // J02, J03
    @Test
    fun aFreshStartGoesThroughTheProvinceAndBoardPickersToTheBoardsSignIn() {
        program.launch(LauncherActivity::class.java)
        assertTrue(program.waitForText("Next"))
        assertTrue(received("getBoards"))
        assertTrue(program.texts().contains("QC"))
        program.click("Next")
        assertTrue(program.waitForText("Lakeside Association (single sign-on)"))
        program.click("Riverton Board of Realtors")
        program.click("Confirm")
        assertTrue(program.waitForText("Sign in"))
        assertTrue(program.texts().contains("Riverton Board of Realtors"))
    }

    // J05
    @Test
    fun aGoodPasswordSignsInAndShowsTheTerms() {
        program.openSignIn()
        program.type("username", "agent1")
        program.type("Password", "secret1")
        program.click("Sign in")
        assertTrue(program.waitForText("Accept"))
        assertTrue(received("getUserInfo") && received("getTerms"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.Agent)
    }

    // J05: the service's answer to a wrong password is shown and the form stays
    @Test
    fun aBadPasswordShowsTheServicesError() {
        program.openSignIn()
        program.type("username", "agent1")
        program.type("Password", "wrong")
        program.click("Sign in")
        assertTrue(program.waitForText("Invalid user code or password."))
        assertTrue(program.texts().contains("Sign in"))
        assertFalse(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.Agent)
    }

    // J06
    @Test
    fun theOauthPageSignsInThroughAuthorize() {
        program.openSignIn("Lakeside Association (single sign-on)")
        program.webSignIn("agent2", "Secret2")
        assertTrue(program.waitForText("Accept"))
        assertTrue(received("authorize"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.Agent)
    }

    // J07
    @Test
    fun theSignInHelpShowsTheBoardsInstructionsAndOpensItsForgotPasswordPage() {
        program.openSignIn()
        program.follow = false
        program.click("Forgot password?")
        assertTrue(startedActivity()?.let { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("/pages/forgot") } == true)
        program.click("Login Instructions")
        assertTrue(program.waitForText("Sign in with your board user code and password."))
    }

    // J08, J10: accepting the terms runs the post-login work and starts MainActivity
    @Test
    fun acceptingTheTermsStartsTheMainActivity() {
        program.openSignIn()
        program.type("username", "agent1")
        program.type("Password", "secret1")
        program.click("Sign in")
        assertTrue(program.waitForText("Accept"))
        program.follow = false
        program.click("Accept")
        assertTrue(program.waitUntil { startedActivity()?.component?.className == "com.alsavia.ui.MainActivity" })
        assertTrue(received("getMenu") && received("getRefValues"))
    }

    // J08, J16: refusing the terms logs out and starts again at the pickers
    @Test
    fun refusingTheTermsLogsOut() {
        program.openSignIn()
        program.type("username", "agent1")
        program.type("Password", "secret1")
        program.click("Sign in")
        assertTrue(program.waitForText("Reject"))
        program.click("Reject")
        assertTrue(program.waitForText("Next"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.EmptyInfo)
    }

    // J16: "Sign out" in the menu, once confirmed, logs out and starts again at the pickers
    @Test
    fun signingOutFromTheMenuStartsAgainAtThePickers() {
        val main = program.signIn()
        program.follow = false
        check(program.waitForText("More"))
        program.click("More")
        check(program.waitForText("Sign out"))
        program.click("Sign out")
        assertTrue(program.waitForText(string(StringId.MENU_LOGOUT_CONFIRMATION_MESSAGE)))
        // what MainActivity opened over itself (web message, tour) is left aside
        while ((shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity) != null) Unit
        program.follow = true
        program.click(string(StringId.COMMON_LOGOUT))
        assertTrue(program.texts().toString(), program.waitForText("Next"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.EmptyInfo)
    }

    // J09: a minimum version above this one blocks the start with the update screen, without skip
    @Test
    fun aForcedUpdateShowsTheUpdateScreenWithoutSkip() {
        ApplicationProvider.getApplicationContext<Application>()
        GlobalContext.get().get<SetApplicationVersionBoundariesInteractor>().execute(Version(99), Version(99))
        program.launch(LauncherActivity::class.java)
        assertTrue(program.waitForText(string(StringId.VERSION_ERROR_UPDATE_BUTTON)))
        assertFalse(program.texts().contains(string(StringId.VERSION_SKIP_BUTTON)))
    }

    // J17: the board no longer takes the stored password: its message, then sign-out to sign in again
    @Test
    fun aPasswordChangedOnTheBoardSignsOutAtTheNextCall() {
        val main = program.signIn()
        program.follow = false
        ProgramHarness.server.changes.changePassword("agent1", "secret9")
        GlobalContext.get().get<SyncConfigViewModel>().initialize() // the Matrix sync settings load
        assertTrue(program.texts().toString(), program.waitForText("Invalid user code or password."))
        // what MainActivity opened over itself (web message, tour) is left aside
        while ((shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity) != null) Unit
        program.follow = true
        program.click(string(StringId.COMMON_OK))
        assertTrue(program.texts().toString(), program.waitForText("Next"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.EmptyInfo)
    }
}
