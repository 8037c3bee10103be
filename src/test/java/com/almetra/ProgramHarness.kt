package com.almetra

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.quanelor.data.application.type.factory.ServiceHostSettings
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPackageManager
import standin.board.BoardServer
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Does the host's part for the program under Robolectric: the stand-in board server, the
 * activities that the program starts (Robolectric starts none by itself), the main looper's time,
 * and reading, touching and drawing what the current screen shows.
 */
class ProgramHarness {

    companion object {
        /** One stand-in board server for the test run; the app finds it through its host setting. */
        val server: BoardServer by lazy {
            BoardServer().start(0).also {
                System.setProperty(ServiceHostSettings.PROPERTY_HOST, it.baseUrl)
                System.setProperty(ServiceHostSettings.PROPERTY_URL, it.servicePath)
            }
        }

        /**
         * The version of Play services on the device: by default the oldest that play-services-basement
         * accepts; the Maps SDK wants a newer one (13400000), as a phone of today has.
         */
        @Suppress("DEPRECATION")
        var playServicesVersion = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE

        /**
         * Makes Robolectric's device one that a phone with Google's apps is: an ANDROID_ID, and
         * Google Play services and the Play Store installed as system packages, signed with the
         * Google certificate that the play-services-basement library on the class path accepts and
         * at the version it requires. The app's own Play services check then passes as on a phone.
         */
        fun playServicesDevice() {
            // installed before the Application starts, as on a phone: its onCreate checks Play services (Robolectric
            // keeps the installed packages in ShadowPackageManager's static state, which exists before the Application)
            val packages = ShadowPackageManager()
            for (name in listOf("com.google.android.gms", "com.android.vending")) {
                packages.installPackage(PackageInfo().apply {
                    packageName = name
                    @Suppress("DEPRECATION")
                    versionCode = playServicesVersion
                    @Suppress("DEPRECATION")
                    signatures = arrayOf(Signature(googleCertificate()))
                    applicationInfo = ApplicationInfo().apply {
                        packageName = name
                        flags = ApplicationInfo.FLAG_SYSTEM
                        enabled = true
                    }
                })
            }
            val context = ApplicationProvider.getApplicationContext<Application>()
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            // what the app's google-services configuration gives FirebaseInitProvider on a phone
            if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000").setProjectId("standin-board")
                .setApiKey("AIzaStandInKeyForTheTestHost00000000000").setGcmSenderId("100000000000").build())
            // the push token that Play services has already given this app on such a phone
            @Suppress("DEPRECATION")
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            context.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|100000000000|*",
                """{"token":"standin-push-token","appVersion":"$appVersion","timestamp":${System.currentTimeMillis()}}""").commit()
        }

        /**
         * The first certificate in the list of Google certificates that play-services-basement
         * (18.x) holds and checks the Play services package against (its class `zzm`, field `zza`).
         */
        private fun googleCertificate(): ByteArray {
            val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
                .apply { isAccessible = true }.get(null) as Array<*>
            val first = certificates[0]!!
            var type: Class<*>? = first.javaClass
            while (type != null) {
                type.declaredMethods.firstOrNull { it.parameterCount == 0 && it.returnType == ByteArray::class.java }?.let {
                    it.isAccessible = true
                    return it.invoke(first) as ByteArray
                }
                type = type.superclass
            }
            error("no certificate in play-services-basement")
        }
    }

    var activity: Activity? = null
        private set

    /** What reached the main thread's uncaught handler: on a phone, the app would have ended there. */
    private val crashes = mutableListOf<Throwable>()

    /** Records what reaches the main thread's uncaught handler, and fails with the first one recorded. */
    private fun checkMainThread() {
        val main = Looper.getMainLooper().thread
        if (main.uncaughtExceptionHandler !is Crashes) main.uncaughtExceptionHandler = Crashes(crashes)
        crashes.firstOrNull()?.let { crashes.clear(); throw AssertionError("the app ended on the main thread: $it", it) }
    }

    private class Crashes(val into: MutableList<Throwable>) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) { into += error }
    }

    private val mainActivityName = "com.alsavia.ui.MainActivity"

    /** Starts the launcher activity as Android would, from the manifest's application. */
    fun launch(activityClass: Class<out Activity>, intent: Intent? = null): Activity {
        checkMainThread()
        playServicesDevice()
        koinForCompose()
        // as on a device, an activity's context belongs to the display it shows on
        System.setProperty("robolectric.createActivityContexts", "true")
        val start = intent ?: Intent(ApplicationProvider.getApplicationContext(), activityClass)
        val controller = Robolectric.buildActivity(activityClass, start)
        controllers += controller
        controller.setup()
        activity = controller.get()
        checkMainThread()
        return controller.get()
    }

    /**
     * koin-compose keeps the first Koin it sees as the default of its composition locals for the
     * life of the class loader; each test's Application starts a new Koin, so those defaults are
     * made to read the current one again (a process on a phone starts Koin once).
     */
    @OptIn(KoinInternalApi::class)
    private fun koinForCompose() {
        val holder = Class.forName("androidx.compose.runtime.CompositionLocal").getDeclaredField("defaultValueHolder")
        holder.isAccessible = true
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        fun renew(local: Any, value: () -> Any) = holder.set(local, lazyHolder.newInstance(value))
        renew(LocalKoinApplication) { GlobalContext.get() }
        renew(LocalKoinScope) { GlobalContext.get().scopeRegistry.rootScope }
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Destroys the activities this harness started, so that their Compose content does not run on
     * in the next test (the main looper outlives a test). Call it in an `@After`, before `stopKoin()`.
     */
    fun close() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
        checkMainThread()
    }

    /**
     * Walks the real launcher from a fresh start as a user does: the province picker ("Next"), the
     * board picker (taps [board], "Confirm"), the board's sign-in (the native form, or the board's
     * OAuth page in the WebView, see [webSignIn]), then accepts the terms when they show, and waits
     * for `MainActivity`. Returns the activity reached; fails with the screen's texts if it is not.
     */
    fun signIn(user: String = "agent1", password: String = "secret1", board: String = "Riverton Board of Realtors"): Activity {
        openSignIn(board)
        if (findView { it is WebView } != null) webSignIn(user, password) else {
            type("username", user)
            type("Password", password)
            click("Sign in")
        }
        check(waitUntil { activity?.javaClass?.name == mainActivityName || texts().contains("Accept") }) { "no terms, no main screen: ${texts()}" }
        if (texts().contains("Accept")) click("Accept")
        check(waitUntil { activity?.javaClass?.name == mainActivityName }) { "MainActivity not reached: ${texts()}" }
        return activity!!
    }

    /** Launches the launcher and goes through the pickers to [board]'s sign-in screen. */
    fun openSignIn(board: String = "Riverton Board of Realtors") {
        launch(Class.forName("com.alsavia.ui.LauncherActivity").asSubclass(Activity::class.java))
        check(waitForText("Next")) { "no province picker: ${texts()}" }
        click("Next")
        check(waitForText("Confirm")) { "no board picker: ${texts()}" }
        click(board)
        click("Confirm")
        check(waitUntil { texts().contains("Sign in") || findView { it is WebView } != null }) { "no sign-in: ${texts()}" }
    }

    /**
     * Does what the WebView's engine and the user do on the board's OAuth page: loads the page the
     * app opened, fills the form's user code and password, submits it and follows redirects; the
     * redirect to a non-web address goes to the app's WebViewClient, as the engine passes it.
     */
    fun webSignIn(user: String, password: String) {
        val web = findView { it is WebView } as WebView
        var url = shadowOf(web).lastLoadedUrl ?: error("the WebView loaded nothing")
        var html = http(url, null).second
        val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(html)?.groupValues?.get(1) ?: error("no form at $url")
        val fields = Regex("<input([^>]*)>").findAll(html).mapNotNull { m ->
            val attrs = Regex("(\\w+)=\"([^\"]*)\"").findAll(m.groupValues[1]).associate { it.groupValues[1] to it.groupValues[2] }
            val name = attrs["name"] ?: return@mapNotNull null
            name to when (attrs["type"]) { "hidden" -> attrs["value"] ?: ""; "password" -> password; else -> user }
        }
        val body = fields.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        var answer = http(URL(URL(url), action).toString(), body)
        while (answer.first != null) {
            val location = answer.first!!
            url = if (Regex("^[A-Za-z][A-Za-z0-9+.-]*:").containsMatchIn(location)) location else URL(URL(url), location).toString()
            if (!url.startsWith("http")) {
                @Suppress("DEPRECATION")
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
                return
            }
            answer = http(url, null)
        }
        html = answer.second
        error("the OAuth page did not redirect: $html")
    }

    /** One HTTP exchange without following redirects: (Location or null, body). */
    private fun http(url: String, form: String?): Pair<String?, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val location = if (connection.responseCode in 300..399) connection.getHeaderField("Location") else null
        val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) } ?: ""
        return location to text
    }

    /** Runs the main looper (and time) until [condition] holds, following started activities. */
    fun waitUntil(timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            frame()
            followStartedActivity()
            checkMainThread()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun waitForText(text: String, timeout: Duration = Duration.ofSeconds(20)): Boolean =
        waitUntil(timeout) { texts().any { it.contains(text) } }

    /** Whether [waitUntil] starts the activities the program starts (else they stay in the queue). */
    var follow = true

    private fun followStartedActivity() {
        if (!follow) return
        val current = activity ?: return
        val next = shadowOf(current).peekNextStartedActivity() ?: shadowOf(current.application).peekNextStartedActivity() ?: return
        val component = next.component ?: return
        shadowOf(current).nextStartedActivity ?: shadowOf(current.application).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        launch(cls, next)
    }

    /** The visible texts of the current screen (its window and its dialogs'): views' and Compose nodes' texts. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        windows().forEach { collect(it, out) }
        return out
    }

    /** The root views of the current activity's windows: its own, then its dialogs' (topmost last). */
    private fun windows(): List<View> {
        val current = activity ?: return emptyList()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun owner(context: android.content.Context?): Activity? = when (context) {
            is Activity -> context
            is android.content.ContextWrapper -> owner(context.baseContext)
            else -> null
        }
        val decor = current.window.decorView
        return listOf(decor) + views.filterIsInstance<View>().filter { it !== decor && owner(it.context) === current && it.isAttachedToWindow }
    }

    /** Whether [view] is on screen: attached, it and its parents visible, of some size, and not wholly outside the window. */
    private fun shown(view: View): Boolean = if (view is WebView) webViewShown(view) else
        view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    /** Whether a Compose node is on screen: placed, of some size, inside its [window]. */
    private fun shown(node: SemanticsNode, window: View): Boolean {
        val bounds = node.boundsInWindow
        return node.layoutInfo.isPlaced && bounds.width > 0 && bounds.height > 0 &&
            bounds.right > 0 && bounds.bottom > 0 && bounds.left < window.width && bounds.top < window.height
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!shown(view)) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is WebView) webText(view)?.let { out += it }
        if (view is ViewRootForTest) nodes(view).forEach { node -> nodeText(node)?.let { out += it } }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** What a WebView shows: the text of the HTML it was given, else the address it loaded. */
    private fun webText(view: WebView): String? {
        val web = shadowOf(view)
        val html = web.lastLoadDataWithBaseURL?.data ?: web.lastLoadData?.data
        return html?.let { android.text.Html.fromHtml(it, 0).toString().trim() }?.ifBlank { null } ?: web.lastLoadedUrl
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        root.measureAndLayoutForTest()   // what the next frame a phone draws would lay out
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (shown(node, root.view.rootView)) all += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun nodeText(node: SemanticsNode): String? {
        val parts = mutableListOf<String>()
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { parts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { parts += it.text }
        return parts.filter { it.isNotBlank() }.joinToString(" ").ifBlank { null }
    }

    /** The Compose hosts shown in the current windows, the topmost window's first. */
    private fun composeRoots(): List<ViewRootForTest> {
        val roots = mutableListOf<ViewRootForTest>()
        fun find(view: View) {
            if (!shown(view)) return
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().asReversed().forEach { find(it) }
        return roots
    }

    /** The Compose nodes of the current windows, the topmost window's first. */
    private fun composeNodes(): List<SemanticsNode> = composeRoots().flatMap { nodes(it) }

    /** Clicks the element showing [text]: the Compose node (or its clickable parent) or the view. */
    fun click(text: String) {
        checkMainThread()
        composeNodes().firstOrNull { nodeText(it) == text }?.let { node ->
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
                ?: error("no clickable element shows \"$text\"")
            return
        }
        val view = findView { it is TextView && it.text.toString() == text } ?: error("nothing shows \"$text\"")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        checkMainThread()
    }

    /** Clicks the icon button labelled [text] below it (a Compose option tile: the clickable element just before the label). */
    fun clickIcon(text: String) {
        val label = composeNodes().firstOrNull { nodeText(it) == text } ?: error("nothing shows \"$text\"")
        val siblings = label.parent?.children.orEmpty()
        siblings.take(siblings.indexOfFirst { it.id == label.id }).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: error("no icon labelled \"$text\"")
    }

    /** Types [value] into the field labelled [label] (a Compose text field or an EditText hint). */
    fun type(label: String, value: String) {
        val field = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                (nodeText(node)?.contains(label) == true || node.children.any { nodeText(it)?.contains(label) == true })
        }
        if (field != null) {
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            return
        }
        val edit = findView { it is EditText && (it.hint?.toString()?.contains(label) == true) } as? EditText
            ?: error("no field labelled \"$label\"")
        edit.setText(value)
    }

    private fun findView(test: (View) -> Boolean): View? {
        fun find(view: View): View? {
            if (!shown(view)) return null
            if (test(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return windows().asReversed().firstNotNullOfOrNull { find(it) }
    }

    /** Draws the current screen into target/screens/[name].png. */
    fun screenshot(name: String): File {
        val view = activity!!.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Does Android's part when the current activity has ended (its own finish(), or Back): the
     * activity that started it, [previous], gets its result if it asked for one, and shows again.
     * Returns false if the current activity does not end.
     */
    fun returnTo(previous: Activity): Boolean {
        val ended = activity ?: return false
        if (!waitUntil { ended.isFinishing }) return false
        val result = shadowOf(ended)
        val controller = controllers.firstOrNull { it.get() === previous }
        controller?.pause()
        // Robolectric knows the request code only of an activity started for a result
        runCatching { shadowOf(previous).receiveResult(ended.intent, result.resultCode, result.resultIntent) }
        controller?.resume()
        activity = previous
        checkMainThread()
        return true
    }

    /**
     * Taps the view showing [text] (or a text that holds it) as a finger does: in a list, the row
     * (the list takes the tap on that row); elsewhere its clickable parent.
     */
    fun clickRow(text: String) {
        checkMainThread()
        var target = findView { it is TextView && it.text.toString().contains(text) } ?: error("nothing shows \"$text\": ${texts()}")
        while (!target.isClickable) {
            val parent = target.parent as? View ?: break
            if (parent is android.widget.AdapterView<*>) {
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                checkMainThread()
                return
            }
            target = parent
        }
        target.performClick()
        checkMainThread()
    }

    /** Taps the icon whose content description is [description] (a toolbar's search or "More options"). */
    fun clickDescribed(description: String) {
        checkMainThread()
        (findView { it.contentDescription?.toString() == description } ?: error("no icon \"$description\"")).performClick()
        checkMainThread()
    }

    /** The user is back on [screen], the activity under the one that has just finished, as a phone shows it again. */
    fun backTo(screen: Activity) {
        activity = screen
    }

    /**
     * Draws the current windows as a phone draws its next frame (Robolectric draws none): what moves while it is
     * drawn, such as a pager's scroll to the tab the user picked, goes on as on a phone.
     */
    private fun frame() {
        val current = activity ?: return
        if (current.isFinishing || current.isDestroyed) return
        windows().filter { it.width > 0 && it.height > 0 }.forEach { root ->
            val picture = android.graphics.Picture()
            root.draw(picture.beginRecording(root.width, root.height))
            picture.endRecording()
        }
    }

    /**
     * Robolectric's WebView keeps no frame (its setFrame goes to the stand-in engine, which drops
     * it), so it stays 0 x 0 wherever it is laid out: it is on screen when attached and shown,
     * measured to some size by its parent, and that parent is on screen.
     */
    private fun webViewShown(view: WebView): Boolean =
        view.isAttachedToWindow && view.isShown && view.measuredWidth > 0 && view.measuredHeight > 0 &&
            (view.parent as? View)?.let { shown(it) } == true

    /**
     * Scrolls the scrolling Compose list that holds [text], as the user's swipe does, until that
     * text is inside the window; does nothing when it already is.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun scrollTo(text: String) {
        checkMainThread()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        for (root in composeRoots()) {
            root.measureAndLayoutForTest()
            val target = all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { nodeText(it) == text } ?: continue
            var list = target.parent
            while (list != null && list.config.getOrNull(SemanticsActions.ScrollBy) == null) list = list.parent
            val bottom = minOf(root.view.rootView.height.toFloat(), list?.boundsInWindow?.bottom ?: Float.MAX_VALUE)
            val below = target.positionInWindow.y + target.size.height - bottom
            if (below > 0) list?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, below) ?: error("\"$text\" is below the window, in no scrolling list")
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        error("no list holds \"$text\"")
    }
}
