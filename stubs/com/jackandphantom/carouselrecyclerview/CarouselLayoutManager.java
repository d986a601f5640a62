package com.jackandphantom.carouselrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import carousel.anim.CarouselAnimationListener;

// Stand-in for the carouselrecyclerview library (not served): a horizontal carousel, items spaced by
// intervalRatio * item width, the centred one drawn on top. offset is the scroll offset, lastRecycler and
// lastState the recycler and state of the last pass, layoutItems lays the items out for offset (names used by
// CarouselAnimationListener). No 3D or infinite mode. The select listener hears of the centred item when a
// scroll ends.
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public interface OnSelected {
        void onItemSelected(int position);
    }

    private static final int FALLBACK_ITEM_WIDTH = 100;
    public int offset;
    public RecyclerView.Recycler lastRecycler;
    public RecyclerView.State lastState;
    boolean alpha;
    boolean flat;
    float intervalRatio = 0.5f;
    boolean scrollEnabled = true;
    OnSelected listener;
    private int itemWidth = FALLBACK_ITEM_WIDTH;
    private int itemHeight;
    private int reported = -1;
    private ValueAnimator animator;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        offset = 0;
        reported = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastRecycler = recycler;
        lastState = state;
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            reported = -1;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View sample = recycler.getViewForPosition(0);
        addView(sample);
        measureChildWithMargins(sample, 0, 0);
        int w = getDecoratedMeasuredWidth(sample);
        itemWidth = w > 0 ? w : FALLBACK_ITEM_WIDTH;
        itemHeight = getDecoratedMeasuredHeight(sample);
        detachAndScrapView(sample, recycler);
        offset = Math.max(0, Math.min(offset, maxOffset()));
        layoutItems(0, recycler, state);
    }

    // The carousel places its items by offset: a focused item must not scroll it.
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible) {
        return false;
    }

    private int interval() {
        return Math.max(1, Math.round(itemWidth * intervalRatio));
    }

    private int maxOffset() {
        return lastState == null ? 0 : Math.max(0, lastState.getItemCount() - 1) * interval();
    }

    private int selected() {
        int count = lastState == null ? 0 : lastState.getItemCount();
        return Math.max(0, Math.min(count - 1, Math.round(offset / (float) interval())));
    }

    // direction (1 towards later items, 2 towards earlier, 0 none) is kept for the callers; the
    // layout depends on offset only.
    public void layoutItems(int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recycler == null || state == null || state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int centre = selected();
        // Added from the outside in, so the centred item is drawn last, above its neighbours.
        for (int i = 0; i < centre; i++) {
            layoutItem(i, recycler);
        }
        for (int i = count - 1; i > centre; i--) {
            layoutItem(i, recycler);
        }
        if (count > 0) {
            layoutItem(centre, recycler);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutItem(int position, RecyclerView.Recycler recycler) {
        int width = getWidth();
        int start = width > 0 ? (width - itemWidth) / 2 : 0;
        int left = start + position * interval() - offset;
        // With no width yet (not measured) every item is laid out.
        if (width > 0 && (left + itemWidth <= 0 || left >= width)) {
            return;
        }
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        int top = Math.max(0, (getHeight() - itemHeight) / 2);
        layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        float distance = Math.min(1f, Math.abs(left - start) / (float) interval());
        float scale = flat ? 1f : 1f - 0.2f * distance;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha ? 1f - 0.5f * distance : 1f);
    }

    private void report() {
        int position = selected();
        if (listener != null && lastState != null && lastState.getItemCount() > 0 && position != reported) {
            reported = position;
            listener.onItemSelected(position);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        stopAnimation();
        lastRecycler = recycler;
        lastState = state;
        int target = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = target - offset;
        offset = target;
        layoutItems(dx > 0 ? 1 : 2, recycler, state);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            startScroll(selected() * interval());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position * interval();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = state.getItemCount();
        if (count > 0) {
            startScroll(Math.max(0, Math.min(position, count - 1)) * interval());
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void startScroll(int to) {
        stopAnimation();
        if (to == offset) {
            report();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new CarouselAnimationListener(this, to > offset ? 1 : 2));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                report();
            }
        });
        animator.start();
    }
}
