package com.alsavia

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.firebase.messaging.NotificationRedirectActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quanelor.data.badges.BadgeType
import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.presentation.ui.syncconfig.SyncConfigViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import standin.board.changes

/**
 * Background jobs from the program's start: agent1 signs in through the launcher,
 * then the board changes something and tells the device (a push message through the app's
 * messaging service, a newer reference-values version in its answers).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackgroundJobsTest {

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

    @Before
    fun deviceId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
    }

    @After
    fun end() {
        ProgramHarness.server.changes.clear()
        program.close()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private val notifications get() =
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))

    /** A push message as Firebase hands it to the manifest's messaging service. */
    private fun push(action: String, leadId: String, title: String, body: String, contactId: String? = null) {
        val data = Bundle().apply {
            putString("action", action)
            putString("lead_id", leadId)
            contactId?.let { putString("contact_id", it) }
            putString("notification", """{"title":"$title","body":"$body","badge":"1"}""")
        }
        val service = Class.forName("com.alsavia.firebase.messaging.MyFirebaseMessagingService").asSubclass(FirebaseMessagingService::class.java)
        Robolectric.setupService(service).onMessageReceived(RemoteMessage(data))
    }

    /** A lead written to agent1 on the board (a web form on the agent's site does this). */
    private fun newLeadOnTheBoard(first: String, last: String): String {
        val password = "secret1".toByteArray().joinToString("") { String.format("%02X", it) }
        val answer = ProgramHarness.server.answer("addLead", JsonObject(mapOf(
            "customer" to JsonObject(mapOf("usercode" to JsonPrimitive("agent1"), "password" to JsonPrimitive(password))),
            "lead" to JsonObject(mapOf("fn" to JsonPrimitive(first), "ln" to JsonPrimitive(last), "em" to JsonPrimitive("$first@mail.test"))),
        )))
        return (answer["addLeadResponse"] as JsonObject)["leadId"].toString().trim('"')
    }

    @Test
    fun aNewLeadPushShowsANotificationWhoseTapOpensTheLead() {
        program.signIn()
        push("NEW_LEADS", "L1", "New lead", "Casey Nguyen wrote to you")
        assertTrue(program.waitUntil { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals("New lead", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationRedirectActivity::class.java.name, tap.component?.className)
        // the redirect stores the deep link and restarts the launcher, which signs in again from
        // the stored user and opens the lead from MainActivity
        program.follow = false
        program.launch(NotificationRedirectActivity::class.java, tap)
        assertTrue(program.texts().toString(), follow("com.alsavia.ui.profile.ProfileInformationActivity"))
        assertTrue(program.texts().toString(), program.waitForText("Casey Nguyen"))
    }

    /**
     * Starts the activities the program starts on its way to [name] (the launcher, the main
     * screen), leaving aside the others (web message, tour), until [name] is reached.
     */
    private fun follow(name: String, through: List<String> = listOf("com.alsavia.ui.LauncherActivity", "com.alsavia.ui.MainActivity")): Boolean =
        program.waitUntil(java.time.Duration.ofSeconds(40)) {
            val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className in through + name }
                ?.let { program.launch(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it) }
            program.activity?.javaClass?.name == name
        }

    @Test
    fun aNewLeadRaisesTheLeadsBadgeAndTheNotificationNumber() {
        program.signIn()
        program.follow = false
        program.click("Contacts & leads")
        assertTrue(program.texts().toString(), program.waitForText("Leads"))
        val leads = { get<GetBadgeInteractor>().execute(listOf(BadgeType.LEADS)).sumOf { it.count } }
        val waiting = leads()                                  // agent1's new leads on the board
        val badge = { program.texts().count { it == "${waiting + 1}" } }
        val shown = badge()
        val before = get<GetApplicationBadgeCountInteractor>().execute()

        val id = newLeadOnTheBoard("Robin", "Okafor")
        push("NEW_LEADS", id, "New lead", "Robin Okafor wrote to you")
        assertTrue(program.waitUntil { notifications.allNotifications.isNotEmpty() })
        assertEquals(waiting + 1, leads())
        assertEquals(before + 1, notifications.allNotifications.single().number)
        assertTrue(program.texts().toString(), program.waitUntil { badge() > shown })   // the Leads tab's badge
    }

    @Test
    fun newReferenceValuesOnTheBoardRunTheVersionChange() {
        program.signIn()
        program.follow = false
        val server = ProgramHarness.server
        server.changes.publishRefValues(1000, "The board renumbered some listings.")
        // the next call the program makes to the board: the Matrix sync settings load
        get<SyncConfigViewModel>().initialize()
        assertTrue(program.waitUntil { server.requests.any { it.endsWith("getVersionChange") } })
        assertTrue(program.texts().toString(), program.waitForText("The board renumbered some listings."))
    }

    @Test
    fun screensAreReportedToAnalyticsAndAFreshDeviceGetsNoReviewPrompt() {
        ShadowLog.clear()
        program.signIn()
        program.follow = false
        assertTrue(program.waitForText("Contacts & leads"))
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.toString(), events.any { it.startsWith("event ${FirebaseAnalytics.Event.SCREEN_VIEW}") })
        assertTrue(program.texts().none { it.contains("review", ignoreCase = true) })
    }

    // A new message from a contact: its notification's tap opens that contact's conversation
    @Test
    fun aMessagePushOpensTheContactsConversationWhenTapped() {
        program.signIn()
        push("NEW_MESSAGE", "", "New message", "Jamie Clark: Love the backyard", contactId = "C1")
        assertTrue(program.waitUntil { notifications.allNotifications.isNotEmpty() })
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        program.follow = false
        program.launch(NotificationRedirectActivity::class.java, tap)
        assertTrue(program.texts().toString(), follow("com.alsavia.ui.notes.NotesActivity"))
        // Jamie Clark's conversation: the agent's answer about 10 Main St (other tests may add notes under it)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().let { t -> "Jamie Clark" in t && "Sure, Saturday at 10?" in t && t.any { it.startsWith("10 Main St") } } })
        program.screenshot("j63-conversation")
    }
}
