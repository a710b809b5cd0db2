package com.teltenia.tttj

import android.content.Intent
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The README's start command: starts the app in Robolectric from its launcher activity, shows each
 * screen it reaches (activity, texts, a PNG in target/) and takes commands, one a line, from the file
 * the system property "commands" names, or from standard input:
 *   tap <text or id> | type <id> <text> | enter <id> | scroll <text or id> up|down|left|right |
 *   allow | deny | pick <file> | back | wait <ms> | show | quit
 */
object AppShell {
    @JvmStatic
    fun main(args: Array<String>) {
        // Real drawing for the PNGs where Robolectric's native graphics library exists (x86-64).
        if (System.getProperty("robolectric.graphicsMode") == null && System.getProperty("os.arch") == "amd64") {
            System.setProperty("robolectric.graphicsMode", "NATIVE")
        }
        val result = JUnitCore.runClasses(Session::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Session {
        private var shot = 0
        private var toasts = 0
        private var handedOn = 0

        @Test
        fun run() {
            val input = System.getProperty("commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
            val app = AppDriver().start().settle(3000)
            show(app)
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                val word = line.substringBefore(' ')
                val rest = line.substringAfter(' ', "")
                try {
                    when (word) {
                        "tap" -> app.tap(rest).settle(1000)
                        "type" -> app.type(rest.substringBefore(' '), rest.substringAfter(' ', "")).settle()
                        "enter" -> app.enter(rest).settle(1000)
                        "scroll" -> app.scroll(rest.substringBeforeLast(' '), rest.substringAfterLast(' '))
                        "allow", "deny" -> app.permissions(word == "allow")
                        "pick" -> app.pick(rest)
                        "back" -> app.back().settle(1000)
                        "wait" -> app.settle(rest.toLong())
                        "show" -> {}
                        "quit" -> return
                        else -> println("commands: tap <text or id> | type <id> <text> | enter <id> | " +
                            "scroll <text or id> up|down|left|right | allow | deny | pick <file> | back | wait <ms> | show | quit")
                    }
                } catch (e: Exception) {
                    println("! ${e.message}")
                }
                if (word != "wait") show(app)
            }
        }

        private fun show(app: AppDriver) {
            val file = File("target/screen-${++shot}.png")
            app.screenshot(file)
            println("== ${app.top?.javaClass?.simpleName ?: "(no activity)"}  [$file]")
            app.texts().forEach { println("   $it") }
            app.toast()?.takeIf { ShadowToast.shownToastCount() > toasts }?.let { println("   (toast) $it") }
            toasts = ShadowToast.shownToastCount()
            app.handedOn.drop(handedOn).forEach { println("   (opens ${describe(it)})") }
            handedOn = app.handedOn.size
            app.askedPermissions().takeIf { it.isNotEmpty() }?.let { println("   (asks for ${it.joinToString()}: allow or deny)") }
        }

        /** What another app would be asked to do. */
        private fun describe(intent: Intent): String {
            val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            return if (inner != null) "a chooser \"${intent.getCharSequenceExtra(Intent.EXTRA_TITLE) ?: ""}\" for ${describe(inner)}"
            else listOfNotNull(intent.action, intent.dataString, intent.type, intent.getStringExtra(Intent.EXTRA_TEXT)).joinToString(" ")
        }
    }
}
