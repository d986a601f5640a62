package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in for the carouselrecyclerview library (not served): a RecyclerView that sets up its own
// CarouselLayoutManager; the setters configure it, smoothScrollToPosition goes through it.
public class CarouselRecyclerview extends RecyclerView {
    private final CarouselLayoutManager manager = new CarouselLayoutManager();

    public CarouselRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(manager);
    }

    // No 3D or infinite mode here.
    public void set3DItem(boolean value) {
    }

    public void setInfinite(boolean value) {
    }

    public void setAlpha(boolean value) {
        manager.alpha = value;
        requestLayout();
    }

    public void setFlat(boolean value) {
        manager.flat = value;
        requestLayout();
    }

    public void setIntervalRatio(float ratio) {
        manager.intervalRatio = ratio;
        requestLayout();
    }

    public void setIsScrollingEnabled(boolean enabled) {
        manager.scrollEnabled = enabled;
    }

    public void setItemSelectListener(CarouselLayoutManager.OnSelected listener) {
        manager.listener = listener;
    }
}
