// Stands in for the RNMeshGradient view: its colours are drawn as a still two-row gradient (the
// original's animation, set by frequency and speed, is not reproduced).
package com.rnmeshgradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class RNMeshGradient(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var colors: IntArray = intArrayOf()
        set(value) {
            field = value
            paint.shader = null
            invalidate()
        }
    var frequency = 0f
    var speed = 0f
    private val paint = Paint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.shader = null
    }

    override fun onDraw(canvas: Canvas) {
        if (colors.isEmpty()) return
        if (paint.shader == null) paint.shader = meshShader()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /** The first half of the colours runs across the top, the rest across the bottom, blended downwards. */
    private fun meshShader(): Shader {
        val half = (colors.size + 1) / 2
        val top = row(colors.take(half))
        val bottom = row(colors.drop(half).ifEmpty { colors.take(half) })
        val fade = LinearGradient(0f, 0f, 0f, height.toFloat(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        return ComposeShader(top, ComposeShader(bottom, fade, PorterDuff.Mode.DST_IN), PorterDuff.Mode.SRC_OVER)
    }

    private fun row(colors: List<Int>) = LinearGradient(
        0f, 0f, width.toFloat(), 0f,
        (if (colors.size < 2) colors + colors else colors).toIntArray(), null, Shader.TileMode.CLAMP
    )
}
