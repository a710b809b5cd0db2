package com.teltenia.tttj

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.teltenia.tttj.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric as a phone and a finger would: starts the manifest's launcher
 * activity, starts each activity the app asks for (launch modes and results included), touches and
 * swipes through the top window, answers permission requests, holds a gallery, and lets time pass.
 */
class AppDriver {

    companion object {
        private var providersOf: MyApp? = null

        /** The phone's gallery. */
        lateinit var gallery: Gallery
    }

    /** An activity on the stack, with who asked for it and the request code its result goes back under. */
    private class Started(val controller: ActivityController<out Activity>, val requester: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val stack = ArrayList<Started>()
    /** The permission requests the system's dialog holds, oldest first: who asked, and the request. */
    private val asked = ArrayList<Pair<Activity, Intent>>()

    /** What the app handed to other apps (no activity here takes it), oldest first. */
    val handedOn = ArrayList<Intent>()

    val top: Activity? get() = stack.lastOrNull()?.activity

    /** Starts the app against the stand-in server (stubs/server). */
    fun start(): AppDriver {
        StandInServer.shared()
        // The phone's media player: it decodes nothing here, so each source it is given plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Android creates the manifest's content providers (library initializers among them) as the
        // app starts; Robolectric leaves that to the test. The phone's gallery is one more.
        if (providersOf !== app) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
            providersOf = app
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent, -1)
        return this
    }

    /** Lets [ms] of app time pass in small steps, giving network threads real time to answer. */
    fun settle(ms: Long = 200): AppDriver {
        var left = ms
        do {
            Thread.sleep(5)
            idle(minOf(left, 20))
            // A phone draws each frame, and a view's own scrolling (a fling, a settle) moves as it draws.
            roots().forEach { root -> views(root).forEach { it.computeScroll() } }
            sync()
            left -= 20
        } while (left > 0)
        return this
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun sync() {
        while (true) {
            val next = top?.let { shadowOf(it).nextStartedActivityForResult } ?: break
            shadowOf(app).nextStartedActivity
            // The system's permission dialog: allow/deny answer it.
            if (next.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) asked += top!! to next.intent
            else open(next.intent, next.requestCode)
        }
        val finished = stack.filter { it.activity.isFinishing }
        if (finished.isEmpty()) return
        val wasTop = stack.last()
        stack.removeAll(finished)
        finished.forEach { done ->
            done.controller.pause().stop().destroy()
            val requester = done.requester
            if (done.requestCode >= 0 && requester != null && stack.any { it.activity === requester }) {
                val result = shadowOf(done.activity)
                shadowOf(requester).receiveResult(done.activity.intent, result.resultCode, result.resultIntent)
            }
        }
        if (wasTop in finished) stack.lastOrNull()?.controller?.restart()?.resume()
    }

    private fun open(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            handedOn += intent
            return
        }
        // singleTask brings its activity forward, finishing those above it; singleTop reuses the top one.
        val same = stack.indexOfLast { it.activity.javaClass.name == info.name }
        val reuse = when (info.launchMode) {
            ActivityInfo.LAUNCH_SINGLE_TASK -> same
            ActivityInfo.LAUNCH_SINGLE_TOP -> if (same == stack.lastIndex) same else -1
            else -> -1
        }
        if (reuse >= 0) {
            stack.drop(reuse + 1).forEach { it.activity.finish() }
            sync()
            stack[reuse].controller.newIntent(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        val requester = top
        stack.lastOrNull()?.controller?.pause()?.stop()
        stack.add(Started(Robolectric.buildActivity(type, intent).setup(), requester, requestCode))
    }

    /** The windows the user sees, the top one last: the top activity's, then its dialogs and pop-ups. */
    fun roots(): List<View> {
        val decor = top?.window?.decorView ?: return emptyList()
        val tokens = setOf((decor.layoutParams as WindowManager.LayoutParams).token, decor.windowToken)
        return WindowManagerGlobal.getInstance().windowViews.filter {
            it.isShown && (it === decor || (it.layoutParams as? WindowManager.LayoutParams)?.token in tokens)
        }
    }

    fun texts(): List<String> = roots().flatMap { root -> views(root).mapNotNull { label(it) } }

    /** Shown and at least partly on screen (a pager's neighbouring pages are laid out off it). */
    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun label(view: View): String? = when {
        // Robolectric's WebView draws nothing: it shows the page it loaded.
        view is WebView && view.isShown -> "[web: ${shadowOf(view).lastLoadedUrl}]"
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
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The shown view whose text is [key], else whose id is [key], else whose text holds [key]; top window first. */
    fun find(key: String): View? {
        val shown = roots().reversed().flatMap { views(it) }.filter { visible(it) }
        return shown.firstOrNull { it is TextView && it.text.toString() == key }
            ?: shown.firstOrNull { idName(it) == key }
            ?: shown.firstOrNull { it is TextView && it.text.contains(key) }
    }

    /** When the last tap landed, in app time. */
    private var lastTap = -500L

    /** A person's taps come at least half a second apart (the app drops quicker ones). */
    private fun pace() {
        (lastTap + 500 - SystemClock.uptimeMillis()).takeIf { it > 0 }?.let { settle(it) }
    }

    /** What [find] finds, once it shows: as a user does, waits a little for a screen or dialog still loading. */
    private fun await(key: String): View? {
        repeat(40) { find(key)?.let { return it }; settle(200) }
        return find(key)
    }

    /** A finger's tap at the centre of what is shown of [key] (or on the link in a text with that word). */
    fun tap(key: String): AppDriver {
        pace()
        val view = await(key) ?: error("nothing shown is \"$key\"")
        val text = (view as? TextView)?.text
        val at = text?.indexOf(key) ?: -1
        val span = (text as? Spanned)?.getSpans(at, at + key.length, ClickableSpan::class.java)?.firstOrNull()
        if (at >= 0 && span != null) {
            lastTap = SystemClock.uptimeMillis()
            span.onClick(view)
            return settle()
        }
        return tap(view)
    }

    /** A finger's tap at the centre of what is shown of [view] (one of several alike, a list's row). */
    fun tap(view: View): AppDriver {
        pace()
        lastTap = SystemClock.uptimeMillis()
        val area = Rect().also { view.getGlobalVisibleRect(it) }
        touch(view.rootView, area.exactCenterX(), area.exactCenterY(), 0f, 0f)
        return settle()
    }

    /**
     * A swipe of the finger in [direction] (up, down, left or right) across the scrollable view that
     * holds [key]: up shows what lies below; down at a list's top pulls it to refresh.
     */
    fun scroll(key: String, direction: String): AppDriver {
        val view = await(key) ?: error("nothing shown is \"$key\"")
        val (dx, dy) = when (direction) {
            "up" -> 0 to -1
            "down" -> 0 to 1
            "left" -> -1 to 0
            "right" -> 1 to 0
            else -> error("scroll <id or text> up|down|left|right")
        }
        // A coordinator's child moves the coordinator's app bar when it is dragged or its content scrolled.
        val area = generateSequence(view) { it.parent as? View }.firstOrNull {
            if (dy != 0) it.canScrollVertically(-dy) || it is RefreshLayout || it.parent is CoordinatorLayout else it.canScrollHorizontally(-dx)
        } ?: view
        val rect = Rect().also { area.getGlobalVisibleRect(it) }
        val mx = rect.width() * 0.35f * dx
        val my = rect.height() * 0.35f * dy
        touch(area.rootView, rect.exactCenterX() - mx, rect.exactCenterY() - my, 2 * mx, 2 * my)
        return settle(1000)
    }

    /** Puts a finger down at (x, y) of [root]'s window, moves it by (dx, dy) over a few frames, lifts it. */
    private fun touch(root: View, x: Float, y: Float, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, part: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        val steps = if (dx == 0f && dy == 0f) 0 else 12
        for (step in 1..steps) {
            idle(16)
            send(MotionEvent.ACTION_MOVE, step.toFloat() / steps)
        }
        send(MotionEvent.ACTION_UP, 1f)
    }

    fun type(key: String, text: String): AppDriver {
        val field = await(key) as? EditText ?: error("no field \"$key\"")
        field.requestFocus()
        field.setText(text)
        return settle()
    }

    /** The keyboard's action key (search, done, ...) on field [key]. */
    fun enter(key: String): AppDriver {
        val field = await(key) as? EditText ?: error("no field \"$key\"")
        field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
        return settle()
    }

    /** The permissions the app is asking for, waiting for allow or deny. */
    fun askedPermissions(): List<String> =
        asked.firstOrNull()?.second?.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.toList().orEmpty()

    /** Answers the permission request the system's dialog shows, as that dialog does. */
    fun permissions(allow: Boolean): AppDriver {
        val (asking, request) = asked.removeFirstOrNull() ?: error("no permission is being asked for")
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (allow) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        return settle(500)
    }

    /** The user picks the gallery's file named [name] in the picker the app opened, and confirms. */
    fun pick(name: String): AppDriver {
        val grid = roots().reversed().flatMap { views(it) }.filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is PictureImageGridAdapter } ?: error("no picker is open")
        val adapter = grid.adapter as PictureImageGridAdapter
        repeat(50) { if (adapter.data.isEmpty()) settle(100) } // the picker reads the gallery in the background
        val index = adapter.data.indexOfFirst { File(it.realPath).name == File(name).name }
        if (index < 0) error("the gallery (${Gallery.folder}) holds no \"$name\"")
        val position = index + if (adapter.isDisplayCamera) 1 else 0
        grid.scrollToPosition(position)
        settle()
        val item = grid.findViewHolderForAdapterPosition(position)!!.itemView
        tap(item.findViewById<View>(com.luck.picture.lib.R.id.btnCheck) ?: item)
        return tap("ps_complete_select").settle(2000)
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

    /** Draws the shown windows into one PNG, each where its window lies (blank where graphics are not native). */
    fun screenshot(file: File) {
        val windows = roots()
        val base = windows.firstOrNull() ?: return
        val screen = Rect(0, 0, maxOf(base.width, 1), maxOf(base.height, 1))
        val bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            val at = Rect()
            if (root === base || params == null) at.set(0, 0, root.width, root.height)
            else Gravity.apply(params.gravity, root.width, root.height, screen, params.x, params.y, at)
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawARGB((params.dimAmount * 255).toInt(), 0, 0, 0)
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
