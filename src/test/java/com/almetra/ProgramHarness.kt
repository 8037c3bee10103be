package com.almetra

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.quanelor.data.application.type.factory.ServiceHostSettings
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.board.BoardServer
import java.io.File
import java.io.FileOutputStream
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
    }

    var activity: Activity? = null
        private set

    /** Starts the launcher activity as Android would, from the manifest's application. */
    fun launch(activityClass: Class<out Activity>, intent: Intent? = null): Activity {
        val start = intent ?: Intent(ApplicationProvider.getApplicationContext(), activityClass)
        val controller = Robolectric.buildActivity(activityClass, start).setup()
        activity = controller.get()
        return controller.get()
    }

    /** Runs the main looper (and time) until [condition] holds, following started activities. */
    fun waitUntil(timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            followStartedActivity()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun waitForText(text: String, timeout: Duration = Duration.ofSeconds(20)): Boolean =
        waitUntil(timeout) { texts().any { it.contains(text) } }

    private fun followStartedActivity() {
        val current = activity ?: return
        val next = shadowOf(current).nextStartedActivity ?: shadowOf(current.application).nextStartedActivity ?: return
        val component = next.component ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        launch(cls, next)
    }

    /** The visible texts of the current screen: views' texts and Compose nodes' texts. */
    fun texts(): List<String> {
        val root = activity?.window?.decorView ?: return emptyList()
        val out = mutableListOf<String>()
        collect(root, out)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewRootForTest) nodes(view).forEach { node -> nodeText(node)?.let { out += it } }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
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

    private fun composeNodes(): List<SemanticsNode> {
        val root = activity?.window?.decorView ?: return emptyList()
        val roots = mutableListOf<ViewRootForTest>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(root)
        return roots.flatMap { nodes(it) }
    }

    /** Clicks the element showing [text]: the Compose node (or its clickable parent) or the view. */
    fun click(text: String) {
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
        val root = activity?.window?.decorView ?: return null
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (test(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(root)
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
}
