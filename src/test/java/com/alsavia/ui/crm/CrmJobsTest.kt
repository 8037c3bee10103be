package com.alsavia.ui.crm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.almetra.ProgramHarness
import com.alsavia.R
import com.alsavia.ui.contact.ContactListFragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The agent's CRM (J47-J52) from the program's start: agent1 signs in through the launcher, taps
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

    /** The texts that [activity]'s own window shows. */
    private fun textsOf(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Taps the row of the current screen whose text contains [text]. */
    private fun tap(text: String) {
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (view is TextView && view.text.toString().contains(text)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var target: View = find(program.activity!!.window.decorView) ?: error("nothing shows \"$text\": ${program.texts()}")
        while (!target.isClickable) {
            val parent = target.parent as? View ?: break
            // a row of a list: the list takes the tap on that row
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                return
            }
            target = parent
        }
        target.performClick()
    }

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

    /** A lead written to agent1 on the board (a web form on the agent's site does this). */
    private fun newLeadOnTheBoard(first: String, last: String) {
        val password = "secret1".toByteArray().joinToString("") { String.format("%02X", it) }
        ProgramHarness.server.answer("addLead", JsonObject(mapOf(
            "customer" to JsonObject(mapOf("usercode" to JsonPrimitive("agent1"), "password" to JsonPrimitive(password))),
            "lead" to JsonObject(mapOf("fn" to JsonPrimitive(first), "ln" to JsonPrimitive(last), "em" to JsonPrimitive("${first.lowercase()}.${last.lowercase()}@mail.test"))),
        )))
    }

    private fun confirmDialog() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun j47_theContactsListShowsTheBoardsContactsAndASavedContactShowsOnTheNextRead() {
        openContactsAndLeads()
        opening { main.findViewById<View>(R.id.addFloatingActionMenu).performClick() }
        assertTrue(program.waitUntil { program.activity !== main && program.activity?.findViewById<View>(R.id.lastNameTextInputEditText) != null })
        val form = program.activity!!
        // no name: the form says what is missing and sends nothing
        val adds = calls("addContacts")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        program.waitUntil { true }
        assertEquals("Enter a name, an email or a phone number.", ShadowToast.getTextOfLatestToast())
        assertEquals(adds, calls("addContacts"))
        // a named contact is sent, and the list read again holds it
        form.findViewById<EditText>(R.id.firstNameTextInputEditText).setText("Avery")
        form.findViewById<EditText>(R.id.lastNameTextInputEditText).setText("Quinlan")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        assertTrue(program.waitUntil { calls("addContacts") == adds + 1 && ShadowToast.getTextOfLatestToast() == "Contact saved" })
        fragmentOf<ContactListFragment>(main)!!.refreshList()
        assertTrue(textsOf(main).toString(), program.waitUntil { textsOf(main).any { it.contains("Quinlan") } })
    }

    @Test
    fun j47_aContactOpenedForEditingIsDeletedFromTheBoard() {
        openContactsAndLeads()
        opening { tap("Diaz") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity?.findViewById<View>(R.id.edit_floating_action_button)?.isShown == true })
        opening { program.activity!!.findViewById<View>(R.id.edit_floating_action_button).performClick() }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity?.findViewById<EditText>(R.id.firstNameTextInputEditText)?.text?.toString() == "Robin" })
        shadowOf(program.activity!!).clickMenuItem(R.id.menu_delete)
        confirmDialog()
        assertTrue(program.waitUntil { calls("deleteContacts") == 1 && ShadowToast.getTextOfLatestToast() == "Deleted" })
        fragmentOf<ContactListFragment>(main)!!.refreshList()
        assertTrue(textsOf(main).toString(), program.waitUntil { textsOf(main).any { it.contains("Clark") } && textsOf(main).none { it.contains("Diaz") } })
    }

    @Test
    fun j48_theLeadsTabListsTheLeadsAndARejectedLeadKeepsItsStatus() {
        openContactsAndLeads()
        program.click("Leads")
        assertTrue(program.texts().toString(), program.waitForText("Patel"))
        assertTrue(program.texts().toString(), program.texts().any { it.contains("Nguyen") })
        opening { tap("Patel") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity?.findViewById<View>(R.id.rejectLeadButton)?.isShown == true })
        val status = { program.activity!!.findViewById<ViewGroup>(R.id.statusLayout).let { layout -> (0 until layout.childCount).map { (layout.getChildAt(it) as? TextView)?.text?.toString() } } }
        assertTrue(program.waitUntil { status().any { !it.isNullOrBlank() } })
        assertTrue(status().toString(), status().none { it?.contains("Rejected") == true })
        val reads = calls("getLeads")
        program.activity!!.findViewById<View>(R.id.rejectLeadButton).performClick()
        confirmDialog()
        // the update is sent, and the lead read again from the server shows its new status
        val rejected = program.waitUntil { calls("updateLeads") > 0 && calls("getLeads") > reads && status().any { it?.startsWith("Rejected") == true } }
        assertTrue(status().toString(), rejected)
    }

    @Test
    fun j48_anAcceptedLeadIsConvertedIntoAContactThatOpensFromTheLead() {
        newLeadOnTheBoard("Drew", "Okonkwo")
        openContactsAndLeads()
        program.click("Leads")
        assertTrue(program.texts().toString(), program.waitForText("Okonkwo"))
        opening { tap("Okonkwo") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity?.findViewById<View>(R.id.acceptLeadButton)?.isShown == true })
        // a new lead that the agent opens is marked pending on the board
        val status = { program.activity!!.findViewById<ViewGroup>(R.id.statusLayout).let { layout -> (0 until layout.childCount).map { (layout.getChildAt(it) as? TextView)?.text?.toString() } } }
        assertTrue(status().toString(), program.waitUntil { status().any { it?.startsWith("Pending") == true } })
        program.activity!!.findViewById<View>(R.id.acceptLeadButton).performClick()
        confirmDialog()
        // the board makes a contact of the lead; the lead read again links to it
        assertTrue(program.texts().toString(), program.waitUntil { calls("updateLeads") > 0 && program.activity?.findViewById<View>(R.id.viewContactButton)?.isShown == true })
        opening { program.activity!!.findViewById<View>(R.id.viewContactButton).performClick() }
        assertTrue(program.texts().toString(), program.waitForText("drew.okonkwo@mail.test"))
    }

    @Test
    fun j49_aContactsCartListsItsListings() {
        openContactsAndLeads()
        opening { tap("Clark") }
        // the cart row counts the contact's carts once the contact is read: its id goes to the cart screen
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().any { it.matches(Regex("\\d+ listings? in \\d+ carts?")) } })
        opening { program.activity!!.findViewById<View>(R.id.cart_listing_layout).performClick() }
        val listed = program.waitForText("Jamie - first visit")
        assertTrue(program.texts().toString() + program.activity + ProgramHarness.server.requests.takeLast(6), listed)
    }

    @Test
    fun j50_aConversationOpensItsThreadAndASentNoteShowsInIt() {
        signIn()
        program.click("Messages")
        assertTrue(program.texts().toString(), program.waitForText("Jamie Clark"))
        opening { tap("Jamie Clark") }
        assertTrue(program.texts().toString(), program.waitUntil { program.activity !== main && program.texts().contains("Sure, Saturday at 10?") })
        val thread = program.activity!!
        val reads = calls("getNotes")
        thread.findViewById<EditText>(R.id.newNoteTextInputEditText).setText("The seller accepts Saturday.")
        thread.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // the note is sent for the contact, and the thread read again shows it
        assertTrue(program.waitUntil { calls("addNotes") == 1 })
        assertTrue(program.texts().toString(), program.waitUntil { calls("getNotes") > reads && program.texts().contains("The seller accepts Saturday.") })
    }

    @Test
    fun j51_j52_theMembersListOpensAnAgentAndTheAgentsOffice() {
        openFromMore("Members")
        assertTrue(program.texts().toString(), program.waitForText("Jordan Roy"))
        assertTrue(program.texts().toString(), program.texts().any { it.contains("Alex Martin") })
        opening { tap("Martin") }
        assertTrue(program.texts().toString(), program.waitForText("alex.martin@riverton-realty.test"))
        opening { tap("My office details") }
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Riverton Realty") && program.texts().any { it.contains("info@riverton-realty.test") } })
    }
}
