/*
 * Trimming overlay for a video timeline: two white handles mark a selected range, and the areas
 * outside it are dimmed. The state is two pixel offsets, startMovedOffset from the left edge and
 * endMovedOffset from the right edge. The track width used for time mapping is the measured width
 * minus DP_10 on each side. init must be called first to set the duration and create the paints,
 * because drawing does nothing while they are null. cut maps start and end times to offsets, and
 * touch drags move one offset through cutVideo, which converts it back to time and reports through
 * CutVideoResult.
 */
package com.teltenia.tttj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.teltenia.tttj.bean.CutConfigBean;
import com.teltenia.tttj.utils.BigDecimalUtils;

public class VideoCropView extends View {

    public VideoCropView(Context context) {
        super(context);
    }

    public VideoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Pixel sizes converted from dp; DP_10 (24 dp) is both the handle width and the inset used for
     * the track width.
     */
    private final int DP_10 = SizeUtils.dp2px(24);
    private final int DP_10_NEW = SizeUtils.dp2px(10);
    private final int DP_22 = SizeUtils.dp2px(22);
    private final int DP_24 = SizeUtils.dp2px(22);
    private final int DP_8 = SizeUtils.dp2px(8);
    private final int DP_5 = SizeUtils.dp2px(4);
    private final int DP_2 = SizeUtils.dp2px(2);
    private final int DP_15 = SizeUtils.dp2px(15);

    /**
     * 裁剪的时间
     */
    private long cutTime = 0L;
    /**
     * 视频时长
     */
    private double maxDuration = 0;
    /**
     * 矩形边框的颜色
     */
    private final int colorRect = Color.WHITE;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * Fills the dimmed areas outside the selected range.
     */
    private Paint blackPaint;
    /**
     * 是否可以移动seekbar,-1:不移动；0：左；1：右
     */
    private int isCanMove = -1;
    /**
     * 上次的x坐标
     */
    private float lengthOld = 0;

    private CutVideoResult mCutVideoResult;

    /**
     * Both offsets are 0 when the whole width is selected.
     */
    private float startMovedOffset;// 左侧移动的距离
    private float endMovedOffset;// 右侧移动的距离

    /**
     * 初始化
     *
     * @param duration 视频时长
     */
    public void init(long duration) {
        maxDuration = duration;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        blackPaint = new Paint();
        blackPaint.setColor(Color.parseColor("#CC38383A"));
        blackPaint.setAntiAlias(true);
    }


    public void cut(CutConfigBean bean) {
        if (null == bean) return;
        // Posted so that the measured width is known after layout.
        this.post(() -> {
            // Example: width 1000 px, DP_10 72 px (24 dp at density 3), usable width 856, duration
            // 10000 and start 2000 give 856 * 2000 / 10000 = 171.2 px.
            startMovedOffset = (float) ((getMeasuredWidth() - DP_10 * 2) * bean.getStart() / maxDuration);
            endMovedOffset = (float) ((getMeasuredWidth() - DP_10 * 2) * (maxDuration - bean.getEnd()) / maxDuration);
            VideoCropView.this.postInvalidate();
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
    }

    private void drawRect(Canvas canvas) {
        if (canvas == null || paint == null || blackPaint == null) {
            return;
        }

        // end equals the measured width minus endMovedOffset.
        float start = this.startMovedOffset;
        float end = this.startMovedOffset + getRealWidth();
        float height = getMeasuredHeight();

        // The dim areas reach DP_5 under each handle, so no gap shows at the handle edge.
        RectF rect = new RectF(0, 0, start + DP_5, height);
        RectF rect1 = new RectF(end - DP_5, 0, getMeasuredWidth(), height);
        canvas.drawRect(rect, blackPaint);
        canvas.drawRect(rect1, blackPaint);

        //左边框位置
        RectF rectangleOne = new RectF(start, 0, start + DP_10, height);
        //右边框位置
        RectF rectangleTwo = new RectF(end - DP_10, 0, end, height);
        //开始画
        canvas.drawRect(rectangleOne, paint);
        canvas.drawRect(rectangleTwo, paint);


        //左边框移动seekbar
        RectF rectangleThree = new RectF(start + DP_10_NEW, DP_22, start + DP_10_NEW + DP_2, DP_22 + DP_24);
        RectF rectangleFour = new RectF(end - DP_10_NEW - DP_2, DP_22, end - DP_10_NEW, DP_22 + DP_24);
        //开始画
        paint.setColor(Color.parseColor("#FFDDDDDD"));
        canvas.drawRoundRect(rectangleThree, DP_22, DP_22, paint);
        canvas.drawRoundRect(rectangleFour, DP_22, DP_22, paint);


        //上边框
        RectF rectangleFive = new RectF(start + DP_15, 0, start + getRealWidth() - DP_15, DP_5);
        //内边框
        paint.setColor(Color.WHITE);
        canvas.drawRect(rectangleFive, paint);
        //下边框
        RectF rectangleSix = new RectF(start + DP_15, height - DP_5, start + getRealWidth() - DP_15, height);
        canvas.drawRect(rectangleSix, paint);
    }


    /**
     * 是否可以移动seekbar，左边？右边？
     */
    private boolean checkActionLocation(float touchX) {
        // 左边内边框
        if (touchX < this.startMovedOffset + DP_10 * 2
                && (touchX > this.startMovedOffset - DP_10)) {
            isCanMove = 0;
            return true;
        } else if (touchX > this.startMovedOffset + getRealWidth()
                - DP_10 * 2
                && touchX < this.startMovedOffset + getRealWidth() + DP_10) {
            isCanMove = 1;
            return true;
        }
        return false;
    }


    /**
     * @Description 获取裁剪的宽度
     */
    public float getRealWidth() {
        // The width between the outer edges of both handles.
        return getMeasuredWidth() - startMovedOffset - endMovedOffset;
    }


    /**
     * 裁剪视频移动边框
     */
    protected void cutVideo(int length, int firstOrLast) {
        // 边界范围
        if (this.startMovedOffset + length + this.endMovedOffset >= getMeasuredWidth() - DP_10 * 2 - DP_5) {
            return;
        }
        if (firstOrLast == 0) {
            //左边位置移动到头部
            if (this.startMovedOffset + length < 0) {
                return;
            }
            this.startMovedOffset += length;
            cutTime = (long) BigDecimalUtils.mul(maxDuration, BigDecimalUtils.div(this.startMovedOffset, getMeasuredWidth() - DP_10 * 2));
        } else {
            //右边位置移动到尾部
            if (this.endMovedOffset + length < 0) {
                return;
            }
            this.endMovedOffset += length;
            cutTime = (long) BigDecimalUtils.mul(maxDuration, BigDecimalUtils.div(this.endMovedOffset, getMeasuredWidth() - DP_10 * 2));
        }
        if (this.mCutVideoResult != null) {
            this.mCutVideoResult.cut(cutTime, firstOrLast);
        }
        post(() -> VideoCropView.this.invalidate());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A grab only starts with a single pointer on a handle hit zone; returning true keeps
            // the following move events coming here.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:// 多点
                if (event.getPointerCount() == 1) {
                    if (checkActionLocation(event.getX(0))) {
                        // 禁止父布局拦截触摸事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // 裁剪开始的回调
                        if (mCutVideoResult != null) {
                            mCutVideoResult.isInCut();
                        }
                        lengthOld = event.getX();
                        return true;
                    } else {
                        // 允许父布局滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        lengthOld = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // On ACTION_POINTER_UP the count still includes the lifting pointer, so only the
                // final ACTION_UP resets the drag. A release with no handle grabbed reports side
                // -1.
                if (event.getPointerCount() == 1) {
                    //裁剪完成时的回调
                    if (mCutVideoResult != null) {
                        mCutVideoResult.cutResult(cutTime, isCanMove);
                    }
                    isCanMove = -1;
                    lengthOld = 0;
                    // 允许父布局滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isCanMove == 0) {
                    // 左边Bar,往右移动
                    float curr1 = event.getX();
                    // The left handle grows inward as x increases, and the right handle grows
                    // inward as x decreases, hence the reversed difference.
                    cutVideo((int) (curr1 - lengthOld), isCanMove);
                    lengthOld = curr1;
                    return true;
                } else if (isCanMove == 1) {
                    // 右边Bar,往左移动
                    float curr2 = event.getX();
                    cutVideo((int) (lengthOld - curr2), isCanMove);
                    lengthOld = curr2;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCutVideoListener(CutVideoResult mCutVideoResult) {
        this.mCutVideoResult = mCutVideoResult;
    }

    /**
     * 裁剪时的返回
     */
    public interface CutVideoResult {
        /**
         * isInCut is called when a handle is grabbed, cut on each accepted move, and cutResult on
         * release.
         */
        void isInCut();

        //左:0 右:1
        void cut(long cutTime, int cutSide);

        void cutResult(long cutTime, int cutSide);
    }

}
