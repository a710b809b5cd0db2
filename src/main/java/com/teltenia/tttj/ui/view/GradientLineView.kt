/*
 * Draws a thin line with a fading gradient band beneath it, and sweeps the whole view upward
 * across its parent in a repeating loop. startSweepAnimation posts its work so the parent has been
 * measured, then slides translationY from near the parent's bottom to near its top over 2000 ms.
 * When a sweep ends, the view resets to the bottom and the animation is started again 300 ms
 * later, while isRunning stays true. stopSweepAnimation clears that flag before cancelling, so the
 * end callback that cancel triggers does not restart the loop.
 */
package com.teltenia.tttj.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class GradientLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var animatorSet: AnimatorSet? = null
    /**
     * This flag is checked both in the end listener and in the delayed restart, so stopping during
     * the 300 ms gap also ends the loop.
     */
    private var isRunning = false

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This is scaled by screen density; at density 3, 20 dp becomes 60 px.
     */
    private val marginDp = 20f.dpToPx() // 距边距

    // 颜色配置
    private val lineColor = Color.parseColor("#757FFD")       // 直线颜色
    private val startColor = Color.parseColor("#80757FFD")    // 渐变起始颜色
    private val endColor = Color.TRANSPARENT             // 渐变结束颜色

    // 尺寸配置（转换为px）
    private val lineHeight = 2f.dpToPx()                   // 直线高度
    private val gradientHeight = 56f.dpToPx()              // 渐变区域高度

    init {
        linePaint.color = lineColor
    }

    /**
     * 启动扫描动画：直线跟随渐变从容器底部往上飞，无缝衔接
     */
    fun startSweepAnimation(container: FrameLayout) {
        isRunning = true
        post {
            // The height comes from the view's parent, not from the container argument; without a
            // ViewGroup parent, no animation starts.
            val containerHeight = (parent as? ViewGroup)?.height ?: return@post
            val viewHeight = this.height

            // 起始位置为容器底部减去边距
            // 结束位置为顶部边距
            val startTranslation = containerHeight - marginDp
            val endTranslation = marginDp

            // 位移动画：从容器底部向上移动
            val translationAnim = ObjectAnimator.ofFloat(
                this, "translationY", startTranslation, endTranslation
            ).apply { duration = 2000 }

            // 透明度动画：全程保持不变
            val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f).apply {
                duration = 1500
                startDelay = 500
            }

            animatorSet = AnimatorSet().apply {
                playTogether(translationAnim, alphaAnim)
            }

            animatorSet?.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isRunning) return
                    // 循环逻辑：每次从底部开始
                    translationY = startTranslation
                    alpha = 1f
                    // Each restart builds a new AnimatorSet and replaces the stored one.
                    postDelayed({ if (isRunning) startSweepAnimation(container) }, 300)
                }
            })
            animatorSet?.start()
        }
    }

    /**
     * 停止动画并重置状态
     */
    fun stopSweepAnimation() {
        isRunning = false
        animatorSet?.cancel()
        animatorSet = null
        alpha = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制细直线（高度为lineHeight）
        canvas.drawRect(0f, 0f, width.toFloat(), lineHeight.toFloat(), linePaint)

        // 绘制渐变扩散区域（紧接直线下方，高度为gradientHeight）
        val gradient = LinearGradient(
            0f, lineHeight.toFloat(),
            0f, (lineHeight + gradientHeight).toFloat(),
            startColor, endColor, Shader.TileMode.CLAMP
        )
        gradientPaint.shader = gradient
        canvas.drawRect(0f, lineHeight.toFloat(), width.toFloat(), (lineHeight + gradientHeight).toFloat(), gradientPaint)
    }

    /**
     * 扩展函数：dp转px
     */
    private fun Float.dpToPx(): Float {
        return this * resources.displayMetrics.density
    }
}
