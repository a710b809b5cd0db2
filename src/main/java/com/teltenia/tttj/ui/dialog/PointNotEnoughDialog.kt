/*
 * Shows a centered dialog telling the user their point balance cannot cover a video generation. It
 * can only be built through the companion show, which stores the confirm listener before showing.
 * Views and buttons are wired in init, and the text with the required points is filled in onCreate
 * when the dialog is first shown.
 */
package com.teltenia.tttj.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltenia.tttj.R

/**
 * The constructor is private, so the companion show is the only way to create the dialog.
 */
class PointNotEnoughDialog private constructor(context: Context, private val points: Int) :
    Dialog(context, R.style.full_screen_b_t_t) {

    companion object {
        /**
         * 显示点数不足提示弹窗
         *
         * @param context 上下文
         * @param points 所需点数
         * @param successListener 点击确认按钮回调
         */
        fun show(context: Context, points: Int,  successListener: () -> Unit) {
            val dialog = PointNotEnoughDialog(context, points)
            dialog.onConfirmCallback = successListener
            dialog.show()
        }
    }

    private var onConfirmCallback: (() -> Unit)? = null

    init {
        window?.setBackgroundDrawable(ColorDrawable())
        setContentView(R.layout.dialog_point_not_enough_layout)

        window!!.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Taps outside are ignored, but the back key can still cancel the dialog because
        // cancelable stays at its default, and it does so without calling the listener.
        setCanceledOnTouchOutside(false)
        val btnClose = findViewById<View>(R.id.close_iv)
        btnClose.setOnClickListener {
            // The close icon dismisses without calling the listener.
            dismiss()
        }

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            // The listener runs after dismiss, so it may open another screen.
            dismiss()
            onConfirmCallback?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupData()
    }

    @SuppressLint("SetTextI18n")
    private fun setupData() {
        // For points = 30 the text reads "本次生成视频消耗点数30积分，当前积分余额不足".
        val content = "本次生成视频消耗点数${points}积分，当前积分余额不足"
        findViewById<TextView>(R.id.content_tx).text = content
    }
}
