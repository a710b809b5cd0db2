/*
 * A title bar that inflates its layout into itself, reads title, right text, back visibility and
 * colours from XML attributes once at construction, then exposes the right text and back icon and
 * lets callers change the title or hide back. Tapping back finishes the topmost activity.
 */
package com.teltenia.tttj.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.databinding.ViewTitleBarBinding

class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        // Missing string attributes fall back to empty strings, and both colours default to black.
        val title = typedArray.getString(R.styleable.TitleView_title) ?: ""
        val rightText = typedArray.getString(R.styleable.TitleView_right_text) ?: ""
        val hideBack = typedArray.getBoolean(R.styleable.TitleView_hide_back, false)
        val titleColor = typedArray.getColor(R.styleable.TitleView_title_color, Color.BLACK)
        val backColor = typedArray.getColor(R.styleable.TitleView_back_color, Color.BLACK)
        if (hideBack) {
            binding.backIv.visibility = GONE
        }
        binding.backIv.imageTintList = ColorStateList.valueOf(backColor)
        binding.titleTv.text = title
        binding.titleTv.setTextColor(titleColor)
        // An empty right text leaves rightTv with whatever text the inflated layout already gives
        // it.
        if (rightText.isNotEmpty()) {
            binding.rightTv.text = rightText
        }
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        typedArray.recycle()

        binding.backIv.setOnClickListener {
            // Finishes the activity ActivityUtils reports as topmost, which need not be the one
            // hosting this view.
            ActivityUtils.getTopActivity().finish()
        }
    }

    val rightTv: TextView
        get() = binding.rightTv

    val backIcon: ImageView
        get() = binding.backIv

    fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    fun hideBack() {
        binding.backIv.visibility = View.GONE
    }

}
