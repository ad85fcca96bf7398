package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SpinKit's animated spinner (the library is not served): a plain indeterminate
 * ProgressBar, as the main screen's layout uses it.
 */
public class SpinKitView extends ProgressBar {
    /**
     * Ignores the SpinKit_Style and SpinKit_Color attributes, which SpinKit reads to pick and tint
     * its animation.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
