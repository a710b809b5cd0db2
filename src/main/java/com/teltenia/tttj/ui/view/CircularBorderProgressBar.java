/*
 * Draws a stroked rounded-rectangle outline that is traced only partly, in proportion to a 0–100
 * progress value. onSizeChanged stores the size and a fixed corner radius, and setProgress clamps
 * the value and requests a redraw. onDraw insets the rectangle by half the stroke, computes its
 * perimeter, and rebuilds one reused Path clockwise from the left end of the top edge up to the
 * matching length.
 */
package com.teltenia.tttj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularBorderProgressBar extends View {
    private Paint borderPaint;
    /**
     * Percent of the perimeter to trace, held in 0..100 by setProgress.
     */
    private int progress = 50; // 进度值，默认为50%

    private float borderWidthPx;

    private static final int DEFAULT_BORDER_COLOR = 0xFF8A80FF;
    private static final float DEFAULT_BORDER_WIDTH_DP = 4;

    private int width, height;
    /**
     * Set to 50 px in onSizeChanged; it stays 0 until the first size change.
     */
    private float cornerRadius; // 圆角半径50px
    /**
     * Reused across draws; createProgressPath resets it before each rebuild.
     */
    private Path progressPath = new Path();

    public CircularBorderProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CircularBorderProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Example: at a display density of 2.0, the 4 dp default gives an 8 px stroke.
        borderWidthPx = dpToPx(context, DEFAULT_BORDER_WIDTH_DP);

        // 初始化边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(DEFAULT_BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidthPx);
        // Round caps give the open ends of a partial outline a rounded finish.
        borderPaint.setStrokeCap(Paint.Cap.ROUND); // 设置线条端点的样式为圆形
    }

    private float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算视图的宽度和高度
        width = w;
        height = h;

        // 设置圆角半径
        cornerRadius = 50.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 创建圆角矩形
        RectF rect = new RectF(borderWidthPx / 2, borderWidthPx / 2, width - borderWidthPx / 2, height - borderWidthPx / 2);

        // 根据当前进度计算需要绘制的长度，并绘制在指定的路径上
        float totalLength = calculatePathLength(rect);
        // Dividing by 100f keeps float math, since integer division would give 0 below 100.
        // Example: for 292×192 and radius 50, the perimeter is 2·(292+192−200) + 2π·50 ≈ 882.16,
        // so progress 50 gives ≈441.08.
        float currentLength = totalLength * (progress / 100f); // 当前进度的长度

        createProgressPath(rect, currentLength);

        // 绘制进度路径
        canvas.drawPath(progressPath, borderPaint);
    }

    private float calculatePathLength(RectF rect) {
        // 根据圆角矩形的周长计算总长度
        // 周长 = 2*(宽度 + 高度 - 4*角的半径) + 2*角的半径 * Math.PI
        return 2 * (rect.width() + rect.height() - 4 * cornerRadius) + (float) (Math.PI * 2 * cornerRadius);
    }

    private void createProgressPath(RectF rect, float currentLength) {
        // Without the reset, segments from earlier draws would pile up in the reused path.
        progressPath.reset(); // 清除上一次的路径
        // 从上边左端开始，drawn 表示已画的长度，依次为上边，右上圆角，右边，右下圆角，下边，左下圆角，左边，左上圆角
        float drawn = 0;

        // Start point: left end of the top edge
        float x = rect.left + cornerRadius;
        float y = rect.top;
        // Each block draws the smaller of its segment and the remaining length, and later blocks
        // are skipped once drawn reaches currentLength. Tracing 441.08 on the 292×192 rectangle:
        // top 192, arc 78.54, right 92, arc 78.54. It ends exactly at the bottom-right corner.
        // Progress 0 leaves the path empty.
        if (drawn < currentLength) {
            float lineLength = Math.min(rect.width() - 2 * cornerRadius, currentLength - drawn);
            progressPath.moveTo(x, y); // Start point
            progressPath.lineTo(x + lineLength, y); // Top edge
            drawn += lineLength;
        }

        // Top-right corner
        if (drawn < currentLength) {
            float arcLength = Math.min((float) (Math.PI * cornerRadius / 2), currentLength - drawn);
            // Converts arc length to degrees: length / (π·r) × 180, so a full quarter arc of 78.54
            // px sweeps 90°.
            float sweepAngle = 180 * arcLength / (float) (Math.PI * cornerRadius); // Proportional angle
            RectF cornerRect = new RectF(rect.right - 2 * cornerRadius, rect.top, rect.right, rect.top + 2 * cornerRadius);
            // At −90° the arc starts at the top of the corner oval and sweeps clockwise. addArc
            // starts a new contour, and the next lineTo continues from the arc's end point.
            progressPath.addArc(cornerRect, -90, sweepAngle);
            drawn += arcLength;
        }

        // Right edge
        if (drawn < currentLength) {
            float verticalLength = Math.min(rect.height() - 2 * cornerRadius, currentLength - drawn);
            // Moves down the right edge by verticalLength below where the top-right arc ends.
            progressPath.lineTo(rect.right, rect.top + cornerRadius + verticalLength);
            drawn += verticalLength;
        }

        // Bottom-right corner
        if (drawn < currentLength) {
            float arcLength = Math.min((float) (Math.PI * cornerRadius / 2), currentLength - drawn);
            float sweepAngle = 180 * arcLength / (float) (Math.PI * cornerRadius); // Proportional angle
            RectF cornerRect = new RectF(rect.right - 2 * cornerRadius, rect.bottom - 2 * cornerRadius, rect.right, rect.bottom);
            // 0° is the oval's rightmost point, so the sweep runs clockwise toward the bottom
            // edge.
            progressPath.addArc(cornerRect, 0, sweepAngle);
            drawn += arcLength;
        }

        // Bottom edge
        if (drawn < currentLength) {
            float lineLength = Math.min(rect.width() - 2 * cornerRadius, currentLength - drawn);
            // The bottom edge runs leftward from where the bottom-right arc ends.
            progressPath.lineTo(rect.right - cornerRadius - lineLength, rect.bottom);
            drawn += lineLength;
        }

        // Bottom-left corner
        if (drawn < currentLength) {
            float arcLength = Math.min((float) (Math.PI * cornerRadius / 2), currentLength - drawn);
            float sweepAngle = 180 * arcLength / (float) (Math.PI * cornerRadius); // Proportional angle
            RectF cornerRect = new RectF(rect.left, rect.bottom - 2 * cornerRadius, rect.left + 2 * cornerRadius, rect.bottom);
            // 90° is the oval's lowest point, so the sweep turns up toward the left edge.
            progressPath.addArc(cornerRect, 90, sweepAngle);
            drawn += arcLength;
        }

        // Left edge
        if (drawn < currentLength) {
            float verticalLength = Math.min(rect.height() - 2 * cornerRadius, currentLength - drawn);
            // The left edge runs upward, closing in on the top-left corner.
            progressPath.lineTo(rect.left, rect.bottom - cornerRadius - verticalLength);
            drawn += verticalLength;
        }

        // Top-left corner
        if (drawn < currentLength) {
            float arcLength = Math.min((float) (Math.PI * cornerRadius / 2), currentLength - drawn);
            float sweepAngle = 180 * arcLength / (float) (Math.PI * cornerRadius); // Proportional angle
            RectF cornerRect = new RectF(rect.left, rect.top, rect.left + 2 * cornerRadius, rect.top + 2 * cornerRadius);
            // 180° is the oval's leftmost point. As the last segment, it needs no drawn update,
            // and at progress 100 it ends where the top edge began.
            progressPath.addArc(cornerRect, 180, sweepAngle);
        }
    }

    public void setProgress(int progress) {
        // 确保进度值在0到100之间
        this.progress = Math.max(0, Math.min(progress, 100));
        // invalidate, unlike postInvalidate, has to be called on the UI thread.
        invalidate(); // 触发重绘
    }

}
