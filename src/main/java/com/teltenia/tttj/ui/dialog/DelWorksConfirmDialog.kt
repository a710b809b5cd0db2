/*
 * A centered confirmation dialog with a transparent window background shows a given message in
 * dark text and offers two buttons. Each button dismisses the dialog and then runs its own
 * optional callback: cancel for the close button, agree for the OK button.
 */
package com.teltenia.tttj.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teltenia.tttj.R

class DelWorksConfirmDialog(
    context: Context,
    private val contentStr: String,
    private val titleStr: String
) : AlertDialog(context, R.style.full_screen_b_t_t) {

    private lateinit var mTxContent: TextView
    /**
     * Set by the caller after construction; when left null, the matching button only closes the
     * dialog.
     */
    var onAgree: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout's root size is not applied; the window size is
        // set below instead.
        val contentView: View = inflater.inflate(R.layout.dialog_del_works_confirm, null)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(contentView)
        window!!.setGravity(Gravity.CENTER)
        // Wrap-content in both directions, so the window is only as large as the inflated layout.
        window!!.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)

        mTxContent = contentView.findViewById<View>(R.id.tx_content) as TextView
        mTxContent.text = contentStr

        val s: String = mTxContent.getText().toString()
        val string = SpannableString(s)
        mTxContent.text = string
        // The text colour is set in code, so it overrides whatever the layout declares.
        mTxContent.setTextColor(Color.parseColor("#222222"))

        contentView.findViewById<TextView>(R.id.btn_close).setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback runs while the
            // dialog is already closing.
            dismiss()
            onCancel?.invoke()
        }

        contentView.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            dismiss()
            onAgree?.invoke()
        }
    }

}
