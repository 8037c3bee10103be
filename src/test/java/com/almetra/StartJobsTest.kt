package com.almetra

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quanelor.data.application.type.factory.ServiceHostSettings
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.board.BoardServer
import java.time.Duration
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

/** The launch flow: the manifest's Application, the launcher, the stand-in board. */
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

    @Test
    fun theApplicationStartsAsTheAgentApp() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is AppMlsTouch)
        assertTrue(GlobalContext.get().get<GetApplicationTypeInteractor>().execute() is ApplicationType.Agent)
    }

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

    // The service's answer to a wrong password is shown and the form stays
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

    @Test
    fun theOauthPageSignsInThroughAuthorize() {
        program.openSignIn("Lakeside Association (single sign-on)")
        program.webSignIn("agent2", "Secret2")
        assertTrue(program.waitForText("Accept"))
        assertTrue(received("authorize"))
        assertTrue(GlobalContext.get().get<GetCurrentUserInteractor>().execute() is User.Agent)
    }

    @Test
    fun theSignInHelpShowsTheBoardsInstructionsAndOpensItsForgotPasswordPage() {
        program.openSignIn()
        program.follow = false
        program.click("Forgot password?")
        assertTrue(startedActivity()?.let { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("/pages/forgot") } == true)
        program.click("Login Instructions")
        assertTrue(program.waitForText("Sign in with your board user code and password."))
    }

    // Accepting the terms runs the post-login work and starts MainActivity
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

    // Refusing the terms logs out and starts again at the pickers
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

    // "Sign out" in the menu, once confirmed, logs out and starts again at the pickers
    @Test
    fun signingOutFromTheMenuStartsAgainAtThePickers() {
        val main = program.signIn()
        program.follow = false
        check(program.waitForText("More"))
        program.click("More")
        // the last row of the More list, scrolled to
        check(program.waitForText("Settings"))
        program.scrollTo("Sign out")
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

    // A minimum version above this one blocks the start with the update screen, without skip
    @Test
    fun aForcedUpdateShowsTheUpdateScreenWithoutSkip() {
        ApplicationProvider.getApplicationContext<Application>()
        GlobalContext.get().get<SetApplicationVersionBoundariesInteractor>().execute(Version(99), Version(99))
        program.launch(LauncherActivity::class.java)
        assertTrue(program.waitForText(string(StringId.VERSION_ERROR_UPDATE_BUTTON)))
        assertFalse(program.texts().contains(string(StringId.VERSION_SKIP_BUTTON)))
    }

    // The board no longer takes the stored password: its message, then sign-out to sign in again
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

    /**
     * A finger held on the no-signal screen's Wi-Fi icon (between its title and its description)
     * for six seconds, then dragged to the bottom of the screen and lifted.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun holdAndDragTheSignalIcon() {
        fun all(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val root = all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ViewRootForTest>().single()
        root.measureAndLayoutForTest()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun bounds(text: String) = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }.boundsInRoot
        val x = root.view.width / 2f
        val y = (bounds(string(StringId.ERROR_NO_CONNECTIVITY_TITLE)).bottom + bounds(string(StringId.ERROR_NO_CONNECTIVITY_DESCRIPTION)).top) / 2
        val down = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        program.waitUntil(Duration.ofSeconds(6)) { false }
        root.measureAndLayoutForTest()
        val end = root.view.height - 10f
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, end, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0))
    }

    // The signal goes while the agent signs in to a board of the production host, which no
    // longer answers: on the no-signal screen, the hidden switch (a finger held on its icon, then
    // dragged down) moves the app to the pre-production host, and "Retry Now" sends the call there
    @Test
    fun theNoSignalScreensHiddenSwitchMovesToTheOtherHost() {
        val prod = BoardServer().start(0)
        System.setProperty(ServiceHostSettings.PROPERTY_HOST, prod.baseUrl)
        System.setProperty(ServiceHostSettings.PROPERTY_PRE_PROD_HOST, ProgramHarness.server.baseUrl)
        try {
            program.openSignIn()
            val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
            @Suppress("DEPRECATION")
            val wifi = connectivity.activeNetworkInfo
            shadowOf(connectivity).setActiveNetworkInfo(null)
            prod.stop()
            program.type("username", "agent1")
            program.type("Password", "secret1")
            program.click("Sign in")
            assertTrue(program.texts().toString(), program.waitForText(string(StringId.ERROR_NO_CONNECTIVITY_TITLE)))
            program.screenshot("j11-no-signal")
            holdAndDragTheSignalIcon()
            assertTrue(program.waitUntil { ShadowToast.getTextOfLatestToast() == string(StringId.LOGIN_PREPROD_MODE) })
            shadowOf(connectivity).setActiveNetworkInfo(wifi)          // the signal is back
            program.click(string(StringId.ERROR_NO_CONNECTIVITY_RETRY_NOW))
            // the sign-in call, sent again, reaches the pre-production host (the switch also
            // forgot the board and the user, so that host is asked without them)
            assertTrue(program.waitUntil { received("getUserInfo") })
        } finally {
            prod.stop()
            System.setProperty(ServiceHostSettings.PROPERTY_HOST, ProgramHarness.server.baseUrl)
            System.clearProperty(ServiceHostSettings.PROPERTY_PRE_PROD_HOST)
        }
    }
}
