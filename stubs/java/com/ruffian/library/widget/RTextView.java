// Stands in for RWidgetHelper's RTextView: a TextView whose helper sets its background colour.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends AppCompatTextView {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
