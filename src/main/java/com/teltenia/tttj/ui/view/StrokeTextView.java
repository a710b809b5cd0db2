/*
 * Draws outlined text by painting the same text twice: a private TextView built from the same
 * attributes is drawn first with a stroked paint in the border color, then this view draws its
 * normal text on top. Layout params, measure specs, layout bounds and typeface are passed on to
 * the inner view so both layers line up. Before each draw, init copies gravity and text size and
 * applies the stroke width (in dp) and the border color string, parsed by Color.parseColor.
 */
package com.teltenia.tttj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * @Description 带边框的文本
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * Never attached to a parent; it is measured, laid out and drawn by hand onto this view's
     * canvas.
     */
    private TextView backGroundText = null;
    private String borderColor;
    public int borderWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backGroundText = new TextView(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the inner text in step with this view's text, copying it when it differs or is
        // null and scheduling a redraw.
        CharSequence tt = backGroundText.getText();
        if (tt != null) {
            if (!tt.equals(this.getText())) {
                backGroundText.setText(getText());
                this.postInvalidate();
            }
        } else {
            backGroundText.setText(getText());
            this.postInvalidate();
        }
        // Uses the same specs so the stroke layer gets the same size as this view.
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every draw, so a new width, color, gravity or size shows without a separate sync
        // step.
        init();
        // Order matters: the stroke layer goes first and the normal text then covers the inner
        // part of the stroke, leaving only an outline around the glyphs.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint tp = backGroundText.getPaint();
        // borderWidth is in dp; for example, 2 becomes dp2px(2) pixels, and the stroke is centered
        // on the glyph outline.
        tp.setStrokeWidth(SizeUtils.dp2px(borderWidth));
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(Color.parseColor(borderColor));
        backGroundText.setGravity(getGravity());
        // Copied in pixels so the size is not converted a second time.
        backGroundText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize());
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
        // postInvalidate also works when called off the UI thread.
        this.postInvalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.postInvalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // The superclass constructor can call setTypeface before backGroundText is assigned, so
        // the field may still be null here.
        if (backGroundText != null) {
            backGroundText.setTypeface(tf);
        }
    }
}
