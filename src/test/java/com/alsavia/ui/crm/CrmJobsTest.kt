package com.alsavia.ui.crm

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The agent's CRM from the program's start: agent1 signs in through the launcher, taps
 * the menu entry of the job, and works the screen against the stand-in board service, which keeps
 * contacts, leads, carts and notes so that a change shows on the next read.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CrmJobsTest {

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
        program.close()
        stopKoin()
    }

    private fun calls(key: String) = ProgramHarness.server.requests.let { synchronized(it) { it.count { r -> r.endsWith("?$key") } } }

    private fun fragmentsOf(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + fragmentsOf(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> fragmentOf(activity: Activity): T? =
        fragmentsOf((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    private lateinit var main: Activity
    private val setAside = mutableListOf<Intent>()

    /** Takes the activities that the main screen started off the queue. */
    private fun setAside() {
        while (true) setAside += shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity ?: break
    }

    /**
     * Signs agent1 in and stays on the main screen: the screens that the program opens by itself
     * after the sign-in (the board's web message, the tour) are set aside.
     */
    private fun signIn(): Activity {
        main = program.signIn()
        program.follow = false
        assertTrue(program.texts().toString(), program.waitUntil { setAside(); program.texts().contains("Contacts & leads") })
        program.waitUntil(Duration.ofSeconds(3)) { setAside(); setAside.size >= 2 }
        return main
    }

    /** Does [action], which opens a screen: the program's next activity is followed. */
    private fun opening(action: () -> Unit) {
        setAside()
        program.follow = true
        action()
    }

    /** Signs agent1 in and taps "Contacts & leads" on the home menu; returns the main screen. */
    private fun openContactsAndLeads(): Activity {
        signIn()
        program.click("Contacts & leads")
        assertTrue(program.texts().toString(), program.waitForText("Clark"))
        return main
    }

    /** Taps "More" on the tab bar, then [entry]. */
    private fun openFromMore(entry: String) {
        signIn()
        program.click("More")
        assertTrue(program.texts().toString(), program.waitForText(entry))
        program.click(entry)
    }

    private val agent1 = JsonObject(mapOf("usercode" to JsonPrimitive("agent1"),
        "password" to JsonPrimitive("secret1".toByteArray().joinToString("") { String.format("%02X", it) })))

    /** A lead written to agent1 on the board (a web form on the agent's site does this). */
    private fun newLeadOnTheBoard(first: String, last: String) {
        ProgramHarness.server.answer("addLead", JsonObject(mapOf("customer" to agent1,
            "lead" to JsonObject(mapOf("fn" to JsonPrimitive(first), "ln" to JsonPrimitive(last), "em" to JsonPrimitive("${first.lowercase()}.${last.lowercase()}@mail.test"))),
        )))
    }

    /** A contact written to agent1's contacts on the board (as the agent's other devices do). */
    private fun contactOnTheBoard(first: String, last: String, email: String) {
        ProgramHarness.server.answer("addContacts", JsonObject(mapOf("customer" to agent1, "force" to JsonPrimitive("1"), "contacts" to JsonArray(listOf(
            JsonObject(mapOf("tempId" to JsonPrimitive("new"), "fn" to JsonPrimitive(first), "ln" to JsonPrimitive(last), "em" to JsonPrimitive(email))))))))
    }

    /** The lead screen's status line. */
    private fun status(): List<String?> = program.activity!!.findViewById<ViewGroup>(R.id.statusLayout)
        .let { layout -> (0 until layout.childCount).map { (layout.getChildAt(it) as? TextView)?.text?.toString() } }

    @Test
    fun j47_aContactSavedFromTheToolbarShowsInTheListAndASearchNarrowsTheList() {
        openContactsAndLeads()
        assertTrue(program.texts().toString(), program.texts().none { it.contains("Quinlan") })
        opening { program.click("Add a contact") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Save") })
        program.screenshot("j47-form")
        // no name: the form says what is missing and sends nothing
        val adds = calls("addContacts")
        program.click("Save")
        program.waitUntil { true }
        assertEquals("Enter a name, an email or a phone number.", ShadowToast.getTextOfLatestToast())
        assertEquals(adds, calls("addContacts"))
        // a named contact is sent; the form closes on the new contact's details, and the list read again holds it
        program.type("First name", "Avery")
        program.type("Last name", "Quinlan")
        // a street typed in the address row opens an empty row under it; deleting that row keeps the typed one
        fun views(id: Int): List<View> = mutableListOf<View>().also { out ->
            fun walk(v: View) { if (v.id == id) out += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(program.activity!!.window.decorView)
        }
        views(R.id.street_text_input_edit_text)[0].let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
        program.type("Street", "Main St")
        assertTrue(program.waitUntil { views(R.id.street_text_input_edit_text).size == 2 })
        // the second row's delete button, in the row that holds its street field
        val empty = views(R.id.street_text_input_edit_text)[1]
        generateSequence(empty.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.delete_button) != null }
            .findViewById<View>(R.id.delete_button).performClick()
        program.waitUntil { true }
        assertEquals(listOf("Main St", ""), views(R.id.street_text_input_edit_text).map { (it as EditText).text.toString() })
        program.screenshot("j47-address")
        program.click("Save")
        assertTrue(program.waitUntil { calls("addContacts") == adds + 1 && ShadowToast.getTextOfLatestToast() == "Contact saved" })
        assertTrue(program.returnTo(main))
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Avery Quinlan") })
        program.activity!!.onBackPressed()
        assertTrue(program.returnTo(main))
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().any { it.contains("Quinlan") } && program.texts().any { it.contains("Clark") } })
        assertTrue(program.texts().toString(), program.texts().none { it == "You have no contacts yet." })
        program.screenshot("j47-list")
        // the toolbar's search asks the board for the contacts of that name
        program.clickDescribed("Search")
        assertTrue(program.waitUntil { runCatching { program.type("Search", "quin") }.isSuccess })
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().any { it.contains("Quinlan") } && program.texts().none { it.contains("Clark") } })
        program.screenshot("j47-search")
    }

    @Test
    fun j47_contactsPickedInTheListAreDeletedFromTheBoard() {
        openContactsAndLeads()
        assertTrue(program.texts().toString(), program.texts().any { it.contains("Diaz") })
        program.clickDescribed("More options")
        assertTrue(program.texts().toString(), program.waitForText("Delete"))
        program.clickRow("Delete")
        // the list's selection bar: a tap picks a row, Delete asks, then the board deletes it
        program.clickRow("Diaz")
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("1") && program.texts().contains("Delete") })
        program.screenshot("j47-delete")
        program.click("Delete")
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Cancel") })
        program.click("Delete")
        assertTrue(program.waitUntil { calls("deleteContacts") == 1 })
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().any { it.contains("Clark") } && program.texts().none { it.contains("Diaz") } })
    }

    @Test
    fun j48_theLeadsTabListsTheLeadsAndARejectedLeadKeepsItsStatus() {
        openContactsAndLeads()
        program.click("Leads")
        assertTrue(program.texts().toString(), program.waitForText("Patel"))
        assertTrue(program.texts().toString(), program.texts().any { it.contains("Nguyen") })
        opening { program.clickRow("Patel") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Reject") })
        assertTrue(program.waitUntil { status().any { !it.isNullOrBlank() } })
        assertTrue(status().toString(), status().none { it?.contains("Rejected") == true })
        val reads = calls("getLeads")
        program.click("Reject")
        assertTrue(program.texts().toString(), program.waitForText("Reject this lead?"))
        program.click("Reject")
        // the update is sent, and the lead read again from the server shows its new status
        val rejected = program.waitUntil { calls("updateLeads") > 0 && calls("getLeads") > reads && status().any { it?.startsWith("Rejected") == true } }
        assertTrue(status().toString(), rejected)
    }

    @Test
    fun j48_anAcceptedLeadThatMatchesSeveralContactsIsMergedIntoTheOnePicked() {
        // the lead answers to two of the agent's contacts: one by its name, one by its email
        contactOnTheBoard("Riley", "Brooks", "riley@home.test")
        contactOnTheBoard("Rye", "Brooks", "riley.brooks@mail.test")
        newLeadOnTheBoard("Riley", "Brooks")
        openContactsAndLeads()
        program.click("Leads")
        assertTrue(program.texts().toString(), program.waitForText("Brooks"))
        opening { program.clickRow("Brooks") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Accept") })
        // a new lead that the agent opens is marked pending on the board
        assertTrue(status().toString(), program.waitUntil { status().any { it?.startsWith("Pending") == true } })
        program.screenshot("j48-lead")
        program.click("Accept")
        assertTrue(program.texts().toString(), program.waitForText("Accept this lead?"))
        program.click("Accept")
        // the board names both contacts; the agent picks the one the lead is merged into
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().containsAll(listOf("Rye Brooks", "Riley Brooks", "New contact", "Done")) })
        program.screenshot("j48-merge")
        program.clickRow("riley.brooks@mail.test")
        program.click("Done")
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("View contact") })
        opening { program.click("View contact") }
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Rye Brooks") })
    }

    @Test
    fun j49_aContactsCartOpensFromItsRowAndListsItsListings() {
        openContactsAndLeads()
        opening { program.clickRow("Clark") }
        // the cart row shows with the contact's details, once they are read
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Cart listings") })
        program.screenshot("j49-contact")
        opening { program.click("Cart listings") }
        assertTrue(program.texts().toString(), program.waitForText("Jamie - first visit"))
        program.screenshot("j49-carts")
        program.click("Jamie - first visit")
        assertTrue(program.texts().toString() + ProgramHarness.server.requests.takeLast(6), program.waitUntil { program.texts().any { it.contains("10 Main St") } && program.texts().any { it.contains("62 Elm St") } })
        program.screenshot("j49-cart")
    }

    @Test
    fun j50_aConversationOpensItsThreadAndASentNoteShowsInIt() {
        signIn()
        program.click("Messages")
        assertTrue(program.texts().toString(), program.waitForText("Jamie Clark"))
        program.screenshot("j50-conversations")
        opening { program.clickRow("Jamie Clark") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Sure, Saturday at 10?") })
        val reads = calls("getNotes")
        program.type("Message", "The seller accepts Saturday.")
        program.clickDescribed("Send")
        // the note is sent for the contact, and the thread read again shows it
        assertTrue(program.waitUntil { calls("addNotes") == 1 })
        assertTrue(program.texts().toString(), program.waitUntil { calls("getNotes") > reads && program.texts().contains("The seller accepts Saturday.") })
        program.screenshot("j50-thread")
    }

    @Test
    fun j51_j52_aMemberSearchedOpensTheAgentAndTheAgentsOffice() {
        openFromMore("Members")
        assertTrue(program.texts().toString(), program.waitForText("Jordan Roy"))
        assertTrue(program.texts().toString(), program.texts().any { it.contains("Alex Martin") })
        // the toolbar's search asks the board for the members of that name
        program.clickDescribed("Search")
        assertTrue(program.waitUntil { runCatching { program.type("Search", "mart") }.isSuccess })
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().any { it.contains("Alex Martin") } && program.texts().none { it.contains("Jordan Roy") } })
        program.screenshot("j51-search")
        opening { program.clickRow("Martin") }
        assertTrue(program.texts().toString(), program.waitForText("alex.martin@riverton-realty.test"))
        program.screenshot("j51-agent")
        opening { program.clickRow("My office details") }
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Riverton Realty") && program.texts().any { it.contains("info@riverton-realty.test") } })
    }

    @Test
    fun j47_theImportScreenOpensFromTheListAndImportsFromItsToolbar() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        openContactsAndLeads()
        program.clickDescribed("More options")
        assertTrue(program.texts().toString(), program.waitForText("Import"))
        opening { program.clickRow("Import") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts() == listOf("Import") })
        program.screenshot("j47-import")
        // the phone has no contacts: none is checked, and the toolbar's Import says so
        program.click("Import")
        assertTrue(program.waitUntil { ShadowToast.getTextOfLatestToast() == "No contacts found." })
    }
}
