package com.alsavia.ui.settings

import android.graphics.Bitmap
import android.graphics.Color
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.quanelor.mobile.presentation.ui.createlisting.CreateListingActivity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.platform.ViewRootForTest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.almetra.ProgramHarness
import com.alsavia.R
import com.alsavia.ui.LauncherActivity
import com.alsavia.ui.MainActivity
import com.alsavia.ui.web.CentrisProfileWebActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkViewTourActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post.AutoPostActivity
import com.alsavia.ui.common.component.holocolorpicker.ColorPicker
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.BrandingViewTourActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.SelectListingsColorActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.pushconfig.PushConfigViewModel
import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.data.photo.Photos
import com.quanelor.data.syncconfig.SyncConfig
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.presentation.ui.createlisting.CreateListingDescriptionViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingPhotosViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingProcessingViewModel
import com.quanelor.presentation.ui.menu.AppInfoViewModel
import com.quanelor.presentation.ui.syncconfig.SyncConfigViewModel
import com.quanelor.repository.createListing.CreateListingUrlRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ailisting.AiListingServer
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64

/**
 * Settings and tools, from the Application's start and agent1's sign-in,
 * through the view models, dialogs and interactors the screens use, against the stand-in board
 * service and, for the AI listing, the stand-in AI listing service its host setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsJobsTest {

    companion object {
        private val ai: AiListingServer by lazy { AiListingServer().start(0) }

        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            System.setProperty(CreateListingUrlRepositoryImpl.PROPERTY_HOST, ai.baseUrl + "/")
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private val program = ProgramHarness()

    @After
    fun stopTheApplicationsKoin() {
        program.close()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs [block] off the main thread while the main looper (Volley's and the view models' thread) turns. */
    private fun <T> run(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!call.isCompleted && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out", call.isCompleted)
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    private fun await(job: Job) = run { job.join() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric clears the device's settings after each test: the id comes back before the Application starts. */
    @Before
    fun signIn() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        ApplicationProvider.getApplicationContext<Application>()
        ProgramHarness.playServicesDevice()
        run {
            val board = (get<BoardsInitializerInteractor>().execute() as Response.Success).value.entries.first { it.id == "MLS1" }
            assertTrue(get<AgentNativeSignInInteractor>().execute(board, "agent1", "secret1") is Response.Success)
        }
    }

    /** More > Settings > [item]: the settings list as a user opens it from the main screen. */
    private fun openSettings(item: String) {
        assertTrue(program.waitForText("More"))
        program.click("More")
        assertTrue(program.waitForText("Settings"))
        program.click("Settings")
        assertTrue(program.texts().toString(), program.waitForText(item))
        program.click(item)
    }

    /** The views of the current screen that are on it, of type [T]. */
    private inline fun <reified T : android.view.View> shownViews(): List<T> =
        allViews(program.activity!!.window.decorView).filterIsInstance<T>().filter { it.isShown && it.width > 0 && it.height > 0 }

    private fun allViews(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The value rows of a lookup list on screen (not its section headers), by their label. */
    private fun lookupRows(list: android.widget.ListView): Map<String, android.view.View> =
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.adapter.getItem(list.getPositionForView(it)) is com.alsavia.data.LookupItem }
            .associateBy { it.findViewById<android.widget.TextView>(R.id.labelTextView).text.toString() }

    /** Taps [row] of [list], as a finger on that row does. */
    private fun tapRow(list: android.widget.ListView, row: android.view.View) {
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.adapter.getItemId(position))
        idle()
    }

    /** The value shown under the row titled [title] (the line after it on screen). */
    private fun valueUnder(title: String): String? = program.texts().let { it.getOrNull(it.indexOf(title) + 1) }

    // More > Settings > Preferences: the map search's default sort, the default statuses of
    // my listings and the "keep advanced search criteria" switch, changed by touch, show again when
    // the agent leaves the screen and comes back
    @Test
    fun preferencesAreKeptForTheNextVisit() {
        main()
        openSettings("Preferences")
        assertTrue(program.texts().toString(), program.waitForText("Default sort") && program.waitForText("Map search"))
        program.screenshot("j54-preferences")
        val sort = valueUnder("Map search")
        program.click("Map search")
        assertTrue(program.waitForText("Sort by"))
        // as the user's scroll of the direction wheel does: the other direction of the same sort
        val direction = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.NumberPicker>(R.id.sort_filter_direction_picker)!!
        val picked = direction.displayedValues[(direction.value + 1) % direction.displayedValues.size]
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(direction, direction.displayedValues.indexOf(picked), true)
        program.click("OK")
        assertTrue(program.texts().toString(), program.waitUntil { valueUnder("Map search")?.endsWith(picked) == true })
        val newSort = valueUnder("Map search")
        assertNotEquals(sort, newSort)

        // every status of my listings: the rows not yet checked are tapped
        program.click("Default statuses")
        assertTrue(program.waitForText("Select"))
        val list = shownViews<android.widget.ListView>().single()
        program.screenshot("j54-statuses")
        lookupRows(list).values.filter { !list.isItemChecked(list.getPositionForView(it)) }.forEach { tapRow(list, it) }
        program.click("Select")
        assertTrue(program.texts().toString(), program.waitUntil { valueUnder("Default statuses") == "All" })

        // the switch at the bottom of the screen, scrolled to
        shownViews<androidx.core.widget.NestedScrollView>().single().fullScroll(android.view.View.FOCUS_DOWN)
        idle()
        val keep = program.texts().first { it.endsWith("eep advanced search criteria") }
        program.screenshot("j54-preferences-bottom")
        program.click(keep)
        idle()

        // back to the settings list, then the preferences again
        (program.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(program.waitUntil { !program.texts().contains("Default sort") && program.texts().contains("Preferences") })
        program.click("Preferences")
        assertTrue(program.texts().toString(), program.waitUntil { valueUnder("Map search") == newSort })
        assertEquals("All", valueUnder("Default statuses"))
        shownViews<androidx.core.widget.NestedScrollView>().single().fullScroll(android.view.View.FOCUS_DOWN)
        idle()
        val switch = shownViews<androidx.appcompat.widget.SwitchCompat>().single { it.text.endsWith("eep advanced search criteria") }
        val on = keep.startsWith("Do not")     // the switch was off: the tap turned it on
        assertEquals(if (on) "Keep advanced search criteria" else "Do not keep advanced search criteria", switch.text.toString())
        assertEquals(on, switch.isChecked)
    }

    @Test
    fun aPushNotificationChoiceIsSentToTheBoardAndShownAgain() {
        val vm = get<PushConfigViewModel>()
        val first = vm.notificationConfigs.value!!.first()
        val level = NotificationLevel.values().first { it != first.level }
        vm.updateConfig(first.copy(level = level))
        run { while (vm.configUpdated.value != true) Thread.sleep(10) }
        assertTrue(ProgramHarness.server.requests.any { it.contains("PushConfig") })
        assertEquals(level, get<PushConfigViewModel>().notificationConfigs.value!!.first { it.type == first.type }.level)
    }

    @Test
    fun aMatrixSyncChoiceIsKeptByTheBoard() {
        val vm = get<SyncConfigViewModel>()
        await(vm.initialize())
        val first = vm.syncConfigs.value.entries.first()
        await(vm.updateSyncConfig(SyncConfig(first.type, !first.value)))

        val next = get<SyncConfigViewModel>()
        await(next.initialize())
        assertEquals(!first.value, next.syncConfigs.value.entries.first { it.type == first.type }.value)
    }

    /** The program's start for the agent signed in above: the launcher goes on to MainActivity. */
    private fun main(): Activity {
        program.launch(LauncherActivity::class.java)
        assertTrue(program.texts().toString(), program.waitUntil { program.activity is MainActivity || program.texts().contains("Accept") })
        if (program.texts().contains("Accept")) program.click("Accept")
        assertTrue(program.texts().toString(), program.waitUntil { program.activity is MainActivity })
        program.follow = false   // the web message and the tour that MainActivity opens stay queued
        return program.activity!!
    }

    // More > Settings > Language: the language picked becomes the app's, and the app starts
    // again in that language
    @Test
    fun theLanguagePickedInTheSettingsBecomesTheAppsLanguage() {
        val main = main()
        assertTrue(program.waitForText("More"))
        program.click("More")
        assertTrue(program.waitForText("Settings"))
        program.click("Settings")
        assertTrue(program.waitForText("Language"))
        program.click("Language")
        // the board's languages (getRefValues), the current one checked
        assertTrue(program.texts().toString(), program.waitForText("Français"))
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val french = (0 until picker.listView.count).first { picker.listView.getItemAtPosition(it) == "Français" }
        picker.listView.performItemClick(picker.listView.getChildAt(french), french, french.toLong())
        program.click("Update")
        assertTrue(program.texts().toString(), program.waitForText("Change the language to Français?"))
        program.click("Change")
        idle()
        assertEquals("fr", get<GetCurrentLanguageInteractor>().execute().key)
        val restarted = generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity }
            .firstOrNull { it.component?.className == LauncherActivity::class.java.name }
        assertTrue(restarted != null)
        // the app starts again, now in French: the main screen greets the agent in French
        val launcher = program.launch(LauncherActivity::class.java, restarted)
        program.launch(MainActivity::class.java, started(launcher, MainActivity::class.java))
        assertTrue(program.texts().toString(), program.waitForText("Bonjour"))
        program.screenshot("j59-french")
    }

    /** The first start of [activity] the program asked for since [from] was shown. */
    private fun started(from: Activity, activity: Class<out Activity>): Intent {
        var intent: Intent? = null
        assertTrue(program.texts().toString(), program.waitUntil {
            intent = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity }
                .firstOrNull { it.component?.className == activity.name }
            intent != null
        })
        return intent!!
    }

    /** Taps the round button in the row of [label] (a colour's button beside its name). */
    private fun tapButtonBeside(label: String) {
        val row = shownViews<android.widget.TextView>().first { it.text.toString() == label }.parent as android.view.ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { it is FloatingActionButton && it.isShown }.performClick()
        idle()
    }

    // More > Settings > Brand & Share: the branding editor shows the agent's colours; the
    // primary colour's button opens the colour wheel, and a darker colour picked there and saved is
    // the one the editor shows when it is opened again
    @Test
    fun brandAndShareOpensTheColoursAndKeepsAPickedOne() {
        val main = main()
        openSettings("Brand & Share")
        val entry = program.launch(BrandingViewTourActivity::class.java, started(main, BrandingViewTourActivity::class.java))
        val intent = started(entry, SelectListingsColorActivity::class.java)
        program.launch(SelectListingsColorActivity::class.java, intent)
        assertTrue(program.texts().toString(), program.waitForText("Primary color") && program.waitForText("Invite clients"))
        program.screenshot("j57-brand-and-share")
        val primary = shownViews<FloatingActionButton>().first().backgroundTintList!!.defaultColor
        tapButtonBeside("Primary color")
        assertTrue(program.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val wheel = ShadowDialog.getLatestDialog().findViewById<ColorPicker>(R.id.picker)
        assertTrue(wheel.isShown && wheel.height > 0)
        // as the user's drag on the wheel does: a dark blue other than the current colour
        val picked = if (primary == Color.rgb(20, 40, 110)) Color.rgb(30, 20, 90) else Color.rgb(20, 40, 110)
        wheel.color = picked
        program.click("OK")
        program.click("Save")
        assertTrue(program.waitUntil { ProgramHarness.server.requests.any { it.endsWith("?setPictures") } })

        program.launch(SelectListingsColorActivity::class.java, intent)
        assertTrue(program.texts().toString(), program.waitForText("Primary color"))
        assertTrue(program.waitUntil { shownViews<FloatingActionButton>().first().backgroundTintList!!.defaultColor == picked })
    }

    // More > Settings > Facebook publishing, with the Facebook account the board keeps for the
    // agent (no Facebook sign-in on this device): its pages and a post's preview drawn by the board;
    // an auto-post changed there is kept by the board and shows when the tool is opened again
    @Test
    fun theFacebookToolShowsTheBoardsAccountAndKeepsAnAutoPostChange() {
        val main = main()
        openSettings("Facebook publishing")
        val entry = program.launch(SocialNetworkViewTourActivity::class.java, started(main, SocialNetworkViewTourActivity::class.java))
        val intent = started(entry, SocialNetworkActivity::class.java)
        val tool = program.launch(SocialNetworkActivity::class.java, intent)
        // the connected account and the auto-post settings the board keeps
        assertTrue(program.texts().toString(), program.waitForText("Alex Martin") && program.waitForText("Price reduction"))
        assertTrue(ProgramHarness.server.requests.any { it.endsWith("?getFacebookConfig") })
        program.screenshot("j58-facebook")
        program.click("PREVIEW")
        // the bottom sheet of the post types (the screen lists them too, for their settings)
        assertTrue(program.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        program.click("New listing")
        val preview = program.launch(AutoPostActivity::class.java, started(tool, AutoPostActivity::class.java))
        val photo = preview.findViewById<ImageView>(R.id.photoView)
        assertTrue(program.waitUntil { photo.drawable != null })
        assertTrue(ProgramHarness.server.requests.any { it.endsWith("?getFacebookPreview") })
        preview.finish()

        // price reductions: posted with a new text, or no longer posted if they were
        program.launch(SocialNetworkActivity::class.java, intent)
        assertTrue(program.waitForText("Price reduction"))
        val before = valueUnder("Price reduction")
        program.click("Price reduction")
        assertTrue(program.waitForText("Save"))
        if (before?.startsWith("On") != true) program.click("Price reduction")
        program.type("Post text", "Price cut at ${before?.length ?: 0}")
        program.click("Save")
        assertTrue(program.waitUntil { valueUnder("Price reduction") != before })
        val changed = valueUnder("Price reduction")
        assertTrue(program.waitUntil { ProgramHarness.server.requests.any { it.endsWith("?setFacebookConfig") } })

        program.launch(SocialNetworkActivity::class.java, intent)
        assertTrue(program.texts().toString(), program.waitUntil { program.texts().contains("Price reduction") && valueUnder("Price reduction") == changed })
    }

    @Test
    fun appInfoTellsTheVersionAndDevice() {
        val vm = get<AppInfoViewModel>()
        await(vm.loadAppInfo())
        assertTrue(vm.appInfo.value.version.isNotBlank())
        assertTrue(vm.appInfo.value.device.isNotBlank())
    }

    // More > Settings > My profile: the board's single sign-on answers the profile payload
    // with the member's page, which the profile screen loads
    @Test
    fun myProfileOpensTheMembersProfilePage() {
        val main = main()
        openSettings("My profile")
        program.launch(CentrisProfileWebActivity::class.java, started(main, CentrisProfileWebActivity::class.java))
        assertTrue(program.texts().toString(), program.waitForText("/pages/profile/agent1"))
        assertTrue(ProgramHarness.server.requests.any { it.endsWith("?getCentrisProfileAccessParams") })
        program.screenshot("j61-profile")
    }

    /** The address of the next browser page the program opened from [from]. */
    private fun browsed(from: Activity): String? {
        var url: String? = null
        assertTrue(program.waitUntil {
            url = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity }
                .firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString
            url != null
        })
        return url
    }

    // More > Help center and Privacy policy open the board's pages in the browser
    @Test
    fun theHelpCentreAndPrivacyPolicyOpenTheBoardsPages() {
        val main = main()
        assertTrue(program.waitForText("More"))
        program.click("More")
        assertTrue(program.texts().toString(), program.waitForText("Help center"))
        program.screenshot("j60-more")
        program.click("Help center")
        assertEquals(ProgramHarness.server.baseUrl + "/pages/help", browsed(main))
        program.click("Privacy policy")
        assertEquals(ProgramHarness.server.baseUrl + "/pages/privacy", browsed(main))
    }

    private fun photo(color: Int): PhotoBase64 {
        val bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return PhotoBase64(Base64.getEncoder().encodeToString(out.toByteArray()))
    }

    @Test
    fun aListingIsCreatedWithAiFeaturesAndDescription() {
        val address = AddressString("12 Lake Road, Lakeside")
        val photos = get<CreateListingPhotosViewModel>()
        photos.initialize(address)
        await(photos.onPhotoSelection(photo(android.graphics.Color.rgb(30, 60, 200))))
        run { while (photos.photos.value.any { it.isLoadingFeatures }) Thread.sleep(10) }
        val analysed = photos.photos.value.single()
        // the features the service saw in the photo, first letters in capitals
        assertTrue("${analysed.analytics.features.values}", analysed.analytics.features.values.containsAll(listOf("Wide view", "Blue tones")))

        val listing = NewListingData(address = address, notes = "new roof in 2020", photos = Photos(photos.photos.value))
        val description = get<CreateListingDescriptionViewModel>()
        await(description.initialize(listing))
        val text = description.description.value.description
        assertTrue(text, text.contains("12 Lake Road") && text.contains("Blue tones") && text.contains("New roof in 2020"))

        val processing = get<CreateListingProcessingViewModel>()
        processing.initialize()
        await(processing.submitListing(listing.copy(descriptionData = description.description.value)))
        val created = run { withTimeoutOrNull(5000) { processing.onListingCreated.first() } }
        assertEquals(ai.submitted.last()["listingId"].toString().trim('"'), created?.value)
    }

    /** Types [text] into the screen's only text field (a Compose field without a label). */
    private fun typeIntoTheField(activity: Activity, text: String) {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .single { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    // More > Settings > New listing (AI): the address step does not go on without an address;
    // the address picked among the suggestions for what the agent typed keeps its street; leaving
    // the camera without a picture crops nothing
    @Test
    fun aNewListingsAddressIsPickedWithItsStreet() {
        val main = main()
        openSettings("New listing (AI)")
        val form = program.launch(CreateListingActivity::class.java, started(main, CreateListingActivity::class.java))
        assertTrue(program.waitForText("Start"))
        program.click("Start")
        assertTrue(program.waitForText("Next"))
        program.click("Next")
        assertTrue(program.texts().toString(), program.waitForText("Select a valid address"))
        program.click("OK")
        typeIntoTheField(form, "1000 Rue")
        val address = "1000 Rue de la Gauchetière O, Montréal, QC H3B 4W5, Canada"
        assertTrue(program.texts().toString(), program.waitForText(address))
        program.screenshot("j62-address")
        program.click(address)
        assertTrue(program.waitUntil { program.texts().count { it == address } == 1 })     // the field holds it, the list is gone
        program.click("Next")
        assertTrue(program.texts().toString(), program.waitForText("Add Listing Photos"))
        assertTrue(program.texts().toString(), program.texts().none { it.contains("valid address") })
        program.screenshot("j62-photos")
        // the round add button (no label of its own, lowest on the screen), then the camera, which
        // the agent leaves without taking a picture: no cropping of an empty picture starts
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        allViews(form.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription) }
            .maxBy { it.boundsInRoot.bottom }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(program.texts().toString(), program.waitForText("Take a picture"))
        program.click("Take a picture")
        val camera = shadowOf(form).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        while (shadowOf(form).nextStartedActivity != null) Unit     // the camera, as it was started
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        program.waitUntil(Duration.ofSeconds(2)) { shadowOf(form).peekNextStartedActivity() != null }
        assertNull("the crop tool started", shadowOf(form).peekNextStartedActivity())
    }
}
