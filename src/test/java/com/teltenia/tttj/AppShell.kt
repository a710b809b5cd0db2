package com.teltenia.tttj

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
 *   tap <text or id> | type <id> <text> | back | wait <ms> | show | quit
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
                        "back" -> app.back().settle(1000)
                        "wait" -> app.settle(rest.toLong())
                        "show" -> {}
                        "quit" -> return
                        else -> println("commands: tap <text or id> | type <id> <text> | back | wait <ms> | show | quit")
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
        }
    }
}
