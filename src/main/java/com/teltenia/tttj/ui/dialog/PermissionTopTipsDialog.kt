/*
 * Shows a full-width dialog at the top of the screen with the given permission message. The layout
 * is built in onCreate, so the text comes from msg when the dialog is first shown.
 */
package com.teltenia.tttj.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teltenia.tttj.R

class PermissionTopTipsDialog(context: Context, var msg: String) :
    AlertDialog(context, R.style.AnimUpToBottom) {
    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Setting msg after the first show does not update the TextView, because it is written only
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate: View
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_permission_top_tips_layout, null)
        window?.setBackgroundDrawable(ColorDrawable())
        setContentView(inflate)

        window!!.let { window ->
            window.setGravity(Gravity.TOP)
            // The dialog is full width with wrap-content height, and it is pinned to the top.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        inflate.findViewById<TextView>(R.id.dialog_permission_top_tips_tx).text = msg
    }
}
