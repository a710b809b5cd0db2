// Stands in for guideview's Component: a view placed next to the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Side of the target the view sits on: ANCHOR_*, anything else covers the target. */
    int getAnchor();

    /** Alignment along that side: FIT_*. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
