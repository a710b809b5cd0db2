package com.teltenia.tttj

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.teltenia.tttj.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric as Android would: starts the manifest's launcher activity, starts
 * each activity the app asks for, finishes those that finish, and lets time pass.
 */
class AppDriver {

    companion object {
        private var providersOf: MyApp? = null
    }

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val stack = ArrayList<ActivityController<out Activity>>()

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the app against the stand-in server (stubs/server). */
    fun start(): AppDriver {
        StandInServer.shared()
        // Android creates the manifest's content providers (library initializers among them) as the
        // app starts; Robolectric leaves that to the test.
        if (providersOf !== app) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            providersOf = app
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        return this
    }

    /** Lets [ms] of app time pass in small steps, giving network threads real time to answer. */
    fun settle(ms: Long = 200): AppDriver {
        var left = ms
        do {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 20)))
            sync()
            left -= 20
        } while (left > 0)
        return this
    }

    private fun sync() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            open(intent)
        }
        val finished = stack.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        val wasTop = stack.last()
        finished.forEach { it.pause().stop().destroy() }
        stack.removeAll(finished)
        if (wasTop in finished) stack.lastOrNull()?.restart()?.resume()
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** The windows shown, the top one last (the activity, then its dialogs and pop-ups). */
    fun roots(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    fun texts(): List<String> = roots().flatMap { root -> views(root).mapNotNull { label(it) } }

    /** Shown and at least partly on screen (a pager's neighbouring pages are laid out off it). */
    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun label(view: View): String? = when {
        view !is TextView || !visible(view) -> null
        view is EditText -> "[${idName(view) ?: "field"}: ${view.text.ifEmpty { view.hint ?: "" }}]"
        view.text.isNullOrBlank() -> null
        else -> view.text.toString()
    }

    /** The latest toast's text (the app's toasts carry their own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.let { view -> views(view).firstNotNullOfOrNull { (it as? TextView)?.text?.toString() } }
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The shown view whose text is [key], else whose id is [key], else whose text holds [key]; top window first. */
    fun find(key: String): View? {
        val shown = roots().reversed().flatMap { views(it) }.filter { visible(it) }
        return shown.firstOrNull { it is TextView && it.text.toString() == key }
            ?: shown.firstOrNull { idName(it) == key }
            ?: shown.firstOrNull { it is TextView && it.text.contains(key) }
    }

    fun tap(key: String): AppDriver {
        val view = find(key) ?: error("nothing shown is \"$key\"")
        val text = (view as? TextView)?.text
        val at = text?.indexOf(key) ?: -1
        val span = (text as? Spanned)?.getSpans(at, at + key.length, ClickableSpan::class.java)?.firstOrNull()
        if (at >= 0 && span != null) {
            span.onClick(view)
        } else {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
        }
        return settle()
    }

    fun type(key: String, text: String): AppDriver {
        val field = find(key) as? EditText ?: error("no field \"$key\"")
        field.requestFocus()
        field.setText(text)
        return settle()
    }

    fun back(): AppDriver {
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing && dialog.window?.decorView == roots().lastOrNull()) {
            dialog.onBackPressed()
        } else {
            @Suppress("DEPRECATION")
            top?.onBackPressed()
        }
        return settle()
    }

    /** Draws the shown windows into one PNG (blank where graphics are not native). */
    fun screenshot(file: File) {
        val windows = roots()
        val base = windows.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(base.width, 1), maxOf(base.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
