// Stands in for zhpan's IndicatorView: a row of rounded bars, the selected one in the checked colour and width.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor, checkedColor, normalWidth, checkedWidth, sliderHeight, gap, pageSize, current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public void setSliderColor(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
    }

    public void setSliderWidth(int normal, int checked) {
        normalWidth = normal;
        checkedWidth = checked;
    }

    public void setSliderHeight(int height) {
        sliderHeight = height;
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
    }

    /** Only the plain slide is drawn. */
    public void setSlideMode(int mode) {
    }

    /** Every style is drawn as round-ended bars. */
    public void setIndicatorStyle(int style) {
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize > 0 ? (pageSize - 1) * (normalWidth + gap) + checkedWidth : 0;
        setMeasuredDimension(w, sliderHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, r = sliderHeight / 2f;
        for (int i = 0; i < pageSize; i++) {
            int w = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(x, 0, x + w, sliderHeight, r, r, paint);
            x += w + gap;
        }
    }
}
