package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// Stand-in for the EasyFlipView library (not served): child 0 is the card back (shown first),
// child 1 the card front; flipTheView() flips between them.
public class EasyFlipView extends FrameLayout {
    /**
     * Attributes such as flip duration and flip on touch are ignored.
     */
    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(getChildCount() == 1 ? VISIBLE : GONE);
    }

    public void flipTheView() {
        if (getChildCount() < 2) {
            return;
        }
        View back = getChildAt(0);
        View front = getChildAt(1);
        View shown = back.getVisibility() == VISIBLE ? front : back;
        View hidden = shown == front ? back : front;
        hidden.setVisibility(GONE);
        shown.setVisibility(VISIBLE);
        // The visibility change is immediate; the scale only makes it look like a turn.
        shown.setScaleX(0f);
        shown.animate().scaleX(1f).setDuration(200L);
    }
}
