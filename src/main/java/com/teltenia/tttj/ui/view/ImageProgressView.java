/*
 * Covers the view with a half-transparent black fill from a boundary line down to the bottom. The
 * line sits at currentProgress × calibration, where calibration is the view height divided by
 * maxProgress. setProgress sets these directly. startAutoIncrement instead posts a Runnable that
 * adds 10 every 100 ms after a start delay, then stops and resets to 0 once the next step would
 * pass maxProgress. Until calibration is set, the boundary is at 0 and the fill covers the whole
 * view.
 */
package com.teltenia.tttj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.teltenia.tttj.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图片控件
 */
public class ImageProgressView extends View {

    /**
     * A maxProgress of 0 makes div throw ArithmeticException when calibration is computed.
     */
    public int maxProgress=100;
    public int currentProgress=0;

    private Paint firstPaint;
    private Paint secondPaint;
    private Paint linePaint;
    private int w,h;
    private int firstColor;
    private int secondColor;
    private int lineColor;
    /**
     * Pixels per progress unit, e.g. a 400 px height with maxProgress 100 gives 4.0.
     */
    private float calibration ;
    private Handler handler;
    private Runnable autoIncrementRunnable;
    private boolean isAutoIncrementing = false;
    public ImageProgressView(Context context){
        super(context);
        init();
    }
    /**
     * Going through Float.toString makes BigDecimal use the float's short decimal form. The result
     * is rounded HALF_UP to scale places, e.g. div(333, 100, 2) = 3.33.
     */
    public float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).floatValue();
    }
    /**
     * The start delay is 220 ms per unit of size, e.g. size 3 waits 660 ms before the first step.
     */
    public void startAutoIncrement(int size) {
        if (handler == null) {
            handler = new Handler();
        }

        // The Runnable is built once and reused, so removeCallbacks in stopAutoIncrement can match
        // it.
        if (autoIncrementRunnable == null) {
            autoIncrementRunnable = new Runnable() {
                @Override
                public void run() {

                    // With maxProgress 100 and a start at 0, ten ticks reach 100. The eleventh
                    // finds 110 > 100 and stops, which also resets currentProgress to 0.
                    if (currentProgress+10<=maxProgress) {
                        currentProgress+=10;

                        // Recomputed each tick from the current height, so a height change is
                        // picked up.
                        calibration = div(getHeight(), maxProgress, 5);
                        postInvalidate();
                        handler.postDelayed(this, 100); // Delay for 100 ms
                    }else{
                        stopAutoIncrement();
                    }
                }
            };
        }

        // Keeps a second call from posting the Runnable again while a run is active.
        if (!isAutoIncrementing) {
            isAutoIncrementing = true;
            handler.postDelayed(autoIncrementRunnable, 220L*size);
        }
    }

    public void stopAutoIncrement() {
        if (handler != null && autoIncrementRunnable != null) {
            handler.removeCallbacks(autoIncrementRunnable);
            isAutoIncrementing = false;
            currentProgress=0;
        }
    }
    public ImageProgressView(Context context, AttributeSet attrs){
        super(context,attrs);
        // init runs after the attributes are read because linePaint takes lineColor. The
        // one-argument constructor leaves lineColor at 0.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        firstColor=typedArray.getColor(R.styleable.ProgressView_firstColor, getResources().getColor(R.color.clip_color_80000000));
        secondColor=typedArray.getColor(R.styleable.ProgressView_secondColor,getResources().getColor(R.color.white));
        lineColor=typedArray.getColor(R.styleable.ProgressView_lineColor,getResources().getColor(R.color.price_select));
        typedArray.recycle();
        init();
    }


    private void init(){
          firstPaint=new Paint();
          firstPaint.setColor(Color.TRANSPARENT);
          firstPaint.setStrokeWidth(5);
          firstPaint.setStyle(Paint.Style.FILL_AND_STROKE);
          firstPaint.setAntiAlias(true);
          secondPaint=new Paint();
          secondPaint.setColor(Color.TRANSPARENT);
          secondPaint.setStrokeWidth(5);
          secondPaint.setStyle(Paint.Style.FILL_AND_STROKE);
          secondPaint.setAntiAlias(true);

          linePaint=new Paint();
          linePaint.setColor(lineColor);
          linePaint.setStrokeWidth(2);
          linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
          linePaint.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        paint.setColor(0x80000000);
        paint.setStyle(Paint.Style.FILL);
        // Example: with calibration 4.0 and progress 30, v = 120, so the fill spans y 120 to the
        // bottom and the line is drawn at y 120.
        float v = calibration * currentProgress;
        RectF firstRect=new RectF(0,v,getWidth(),getHeight());
        canvas.drawRect(firstRect,paint);
        RectF secondRect=new RectF(0,0,getWidth(),v);
        canvas.drawRect(secondRect,secondPaint);
        // At full progress v equals the height, so the line is left out.
        if (currentProgress<maxProgress){
            canvas.drawLine(0,v,getWidth(),v,linePaint);
        }
    }
    public int getProgress(){
        return currentProgress;
    }

    public void setProgress(int maxProgress, int p){
        this.maxProgress=maxProgress;
        this.currentProgress=p;
        // Uses the height at call time; before layout getHeight() is 0, so calibration is 0 and
        // the fill covers the whole view.
        calibration = div(getHeight(),maxProgress,5);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w=MeasureSpec.getSize(widthMeasureSpec);
        h=MeasureSpec.getSize(heightMeasureSpec);
        // The size from each spec is used as is, whatever its mode.
        setMeasuredDimension(w,h);

    }

    public void setHeightByVideoHeight(){
        requestLayout();
        postInvalidate();
    }

}
