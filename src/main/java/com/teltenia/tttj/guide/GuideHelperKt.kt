/*
 * Builds and shows a one-step highlight guide over a target view. The builder receives the target,
 * an alpha and the highlight corner and padding, a BasicGuideComponent supplies the image and its
 * placement, and the dismiss callback decides what happens afterwards. Calls made through
 * GuideHelper arrive here with overlayView null.
 */
@file:JvmName("GuideHelperKt")

package com.teltenia.tttj.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.binioter.guideview.GuideBuilder
import com.teltenia.tttj.guide.base.BasicGuideComponent
import com.teltenia.tttj.utils.dpToPx

/**
 * 展示基础介绍引导
 */
fun showBasicGuide(
    activity: Activity,
    targetView: View,
    @DrawableRes imgRes: Int,
    @Px highTargetCorner: Int = 0,
    overlayView: ViewGroup? = null,
    anchor: Int = 4,
    fitPosition: Int = 16,
    xOffset: Int = 0,
    yOffset: Int = 0,
    @Px highlightPaddingLeft: Int = 0,
    @Px highlightPaddingTop: Int = 0,
    @Px highlightPaddingRight: Int = 0,
    @Px highlightPaddingBottom: Int = 0,
    dismissListener: (() -> Unit)? = null
) {
    GuideBuilder().apply {
        setTargetView(targetView)
        setAlpha(150)
        setHighTargetCorner(highTargetCorner.dpToPx)
        setHighTargetPaddingLeft(highlightPaddingLeft.dpToPx)
        setHighTargetPaddingTop(highlightPaddingTop.dpToPx)
        setHighTargetPaddingRight(highlightPaddingRight.dpToPx)
        setHighTargetPaddingBottom(highlightPaddingBottom.dpToPx)
        setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
            }

            // Without a dismissListener, closing the guide forwards a click to targetView so the
            // tap passes through to it; with one, only the listener runs and the target gets no
            // click.
            override fun onDismiss() {
                if (dismissListener == null) {
                    targetView.performClick()
                }
                dismissListener?.invoke()
            }
        })
        addComponent(BasicGuideComponent(imgRes, anchor, fitPosition, xOffset, yOffset))
    }.createGuide().show(activity, overlayView)

}
