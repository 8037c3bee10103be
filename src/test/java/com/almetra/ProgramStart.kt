package com.almetra

import android.provider.Settings
import com.alsavia.ui.LauncherActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start command (README): starts the program as Android does -- the manifest's Application,
 * then LauncherActivity -- against the stand-in board service, and prints the visible text of each
 * screen reached and draws it to target/screens/NN-name.png. The host then does what a user does:
 * picks the board, signs in as the stand-in agent (agent1/secret1), accepts the terms.
 *
 *     mvn -B -ntp -o verify -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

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
    private var screens = 0

    /** Prints the screen once it has settled and draws it. */
    private fun show(name: String) {
        var last = program.texts()
        program.waitUntil(Duration.ofSeconds(3)) { program.texts().let { now -> (now == last).also { last = now } } }
        val file = program.screenshot("%02d-%s".format(++screens, name))
        println("== screen $screens: $name (${program.activity?.javaClass?.simpleName}) -> $file")
        last.forEach { println("   $it") }
    }

    @Test
    fun start() {
        println("== board service: ${ProgramHarness.server.serviceUrl}")
        program.launch(LauncherActivity::class.java)
        check(program.waitForText("Next")) { "no province picker: ${program.texts()}" }
        show("province-picker")
        program.click("Next")
        check(program.waitForText("Confirm"))
        show("board-picker")
        program.click("Riverton Board of Realtors")
        program.click("Confirm")
        check(program.waitForText("Sign in"))
        show("sign-in")
        program.type("username", "agent1")
        program.type("Password", "secret1")
        program.click("Sign in")
        check(program.waitForText("Accept")) { "no terms: ${program.texts()}" }
        show("terms")
        program.click("Accept")
        check(program.waitUntil { program.activity?.javaClass?.simpleName == "MainActivity" }) { "no main screen: ${program.texts()}" }
        program.follow = false // the main menu, not the tour and web message it opens over itself
        check(program.waitForText("More")) { "no main menu: ${program.texts()}" }
        show("main")
    }
}
