package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the FadingEdgeLayout library (not served): a plain container, edges not faded.
public class FadingEdgeLayout extends FrameLayout {
    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
