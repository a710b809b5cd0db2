// Stands in for guideview's Guide: dims the screen except the target, shows the components beside
// it, and goes away on a tap.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder mConfig;
    private ViewGroup mParent;
    private MaskView mMask;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    public void show(Activity activity, ViewGroup overlay) {
        mParent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        mMask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mMask.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mMask.setOnClickListener(v -> dismiss());
        mParent.addView(mMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mConfig.listener != null) mConfig.listener.onShown();
    }

    public void dismiss() {
        if (mMask == null) return;
        mParent.removeView(mMask);
        mMask = null;
        if (mConfig.listener != null) mConfig.listener.onDismiss();
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF mTarget = new RectF();
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(Color.argb(mConfig.alpha, 0, 0, 0));
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int[] target = new int[2];
            int[] self = new int[2];
            mConfig.targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            float l = target[0] - self[0], t = target[1] - self[1];
            mTarget.set(l - mConfig.paddingLeft, t - mConfig.paddingTop,
                    l + mConfig.targetView.getWidth() + mConfig.paddingRight,
                    t + mConfig.targetView.getHeight() + mConfig.paddingBottom);
            for (int i = 0; i < getChildCount(); i++) place(getChildAt(i), (Component) getChildAt(i).getTag());
        }

        private void place(View view, Component c) {
            int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
            boolean side = c.getAnchor() == Component.ANCHOR_LEFT || c.getAnchor() == Component.ANCHOR_RIGHT;
            float start = side ? mTarget.top : mTarget.left;
            float length = side ? mTarget.height() : mTarget.width();
            int size = side ? h : w;
            float along = c.getFitPosition() == Component.FIT_END ? start + length - size
                    : c.getFitPosition() == Component.FIT_CENTER ? start + (length - size) / 2 : start;
            float x, y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT: x = mTarget.left - w; y = along; break;
                case Component.ANCHOR_RIGHT: x = mTarget.right; y = along; break;
                case Component.ANCHOR_TOP: x = along; y = mTarget.top - h; break;
                case Component.ANCHOR_BOTTOM: x = along; y = mTarget.bottom; break;
                default: x = along; y = mTarget.top;
            }
            int left = (int) x + c.getXOffset(), top = (int) y + c.getYOffset();
            view.layout(left, top, left + w, top + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The hole is always a rounded rectangle in this stub, while the library's guide can
            // also cut a circular hole, chosen by its builder's graph style.
            mPath.addRoundRect(mTarget, mConfig.corner, mConfig.corner, Path.Direction.CW);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
