/*
 * Gives callers an object-scoped entry point for the basic introduction guide, passing every
 * argument on to the top-level showBasicGuide with no overlay view.
 */
package com.teltenia.tttj.guide

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.Px

object GuideHelper {

    /**
     * 展示基础介绍引导
     */
    fun showBasicGuide(
        activity: Activity,
        targetView: View,
        @DrawableRes imgRes: Int,
        @Px highTargetCorner: Int = 0,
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
        // With fourteen arguments this call matches the top-level showBasicGuide in the same
        // package instead of this member, and the literal null fills its overlayView slot.
        showBasicGuide(
            activity,
            targetView,
            imgRes,
            highTargetCorner,
            null,
            anchor,
            fitPosition,
            xOffset,
            yOffset,
            highlightPaddingLeft,
            highlightPaddingTop,
            highlightPaddingRight,
            highlightPaddingBottom,
            dismissListener
        )
    }

}
