/*
 * A title bar view for dialogs that inflates its layout into itself and configures it from XML
 * attributes. Every constructor chains down to the four-argument one, which reads the title,
 * right-hand text, a hide-back flag and a title color, applies them to the bound views, then
 * recycles the attribute array. Click handlers are attached afterwards through the two listener
 * setters.
 */
package com.teltenia.tttj.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltenia.tttj.R
import com.teltenia.tttj.databinding.ViewTitleBarDialogBinding

class TitleViewDialog : FrameLayout {

    /**
     * Property initializers run before the constructor body, so the views already exist when the
     * attributes are applied there.
     */
    private val binding: ViewTitleBarDialogBinding =
        ViewTitleBarDialogBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * this获取右边控件
     */
    val rightTv: TextView
        get() = binding.rightTv

    /**
     * this构造方法
     *
     * @param context
     */
    constructor(context: Context) : this(context, null)

    /**
     * this构造方法
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * this构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * this构造方法
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) { // 获取自定义属性，给view相应的赋值
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleViewDialog)
        // An absent title becomes an empty string, which clears any title text from the layout.
        val title = ta.getString(R.styleable.TitleViewDialog_title) ?: ""
        val right = ta.getString(R.styleable.TitleViewDialog_right_text) ?: ""
        val hideBack = ta.getBoolean(R.styleable.TitleViewDialog_hide_back, false)
        // When no title color is set, the title is black.
        val color = ta.getColor(R.styleable.TitleViewDialog_title_color, Color.BLACK)
        if (hideBack) {
            binding.backTv.visibility = View.GONE
        }
        binding.titleTv.text = title
        binding.titleTv.setTextColor(color)
        // With empty right text, rightTv keeps the text its layout gives it.
        if (right.isNotEmpty()) {
            binding.rightTv.text = right
        }
        // Recycle only after all reads, since the array must not be used after recycling.
        ta.recycle()
    }

    /**
     * Each call replaces the click listener set by an earlier call.
     */
    fun setBackListener(listener: () -> Unit) {
        binding.backIv.setOnClickListener {
            listener.invoke()
        }
    }

    fun setConfirmListener(listener: () -> Unit) {
        binding.rightIv.setOnClickListener {
            listener.invoke()
        }
    }
}
