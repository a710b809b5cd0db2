// Stands in for RWidgetHelper's view helper: colours set from code go into a GradientDrawable background.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper {

    private final View mView;

    public RBaseHelper(View view) {
        mView = view;
    }

    /** Keeps the shape (corners, stroke) of a GradientDrawable background and changes its fill. */
    public RBaseHelper setBackgroundColorNormal(int color) {
        Drawable background = mView.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        drawable.setColor(color);
        mView.setBackground(drawable);
        return this;
    }
}
