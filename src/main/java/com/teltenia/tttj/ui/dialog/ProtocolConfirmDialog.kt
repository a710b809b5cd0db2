/*
 * Builds the message in a SpannableStringBuilder, appends each agreement in brackets with a
 * ClickableSpan over it, then shows the text in an AlertDialog and turns on link clicks in its
 * message view.
 */
package com.teltenia.tttj.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.ui.activity.WebActivity

/**
 * Asks the user to accept the given agreements (each name opens its page); onAgree runs on
 * acceptance.
 */
object ProtocolConfirmDialog {

    fun show(context: Context, vararg protocols: ProtocolType, onAgree: () -> Unit) {
        val message = SpannableStringBuilder("请阅读并同意")
        protocols.forEach { protocol ->
            val start = message.length
            message.append("《${protocol.protocolName}》")
            // The span runs from the opening bracket to the closing one, so the whole bracketed
            // name is clickable; with no protocols, only the intro text remains.
            message.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.toThis(protocol.url, protocol.protocolName)
                }
            }, start, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage(message)
            .setPositiveButton("同意并继续") { _, _ -> onAgree() }
            .setNegativeButton("不同意", null)
            .show()
        // This must come after show(), because the message TextView exists only then; without
        // LinkMovementMethod, the spans do not respond to taps.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A vararg also compiles to an array parameter, so this overload needs its own JVM name to
     * avoid a signature clash.
     */
    @JvmName("showArray")
    fun show(context: Context, protocols: Array<ProtocolType>, onAgree: () -> Unit) =
        show(context, *protocols, onAgree = onAgree)
}
