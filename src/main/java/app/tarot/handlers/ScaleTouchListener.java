/*
 * Records a view's alpha and vertical scale on press, shrinks the view to 0.8 with alpha 0.5 while
 * keeping the sign of scaleY, and restores it on release or cancel. The two FloatRef holders come
 * from the caller and are overwritten on each ACTION_DOWN; ACTION_UP and ACTION_CANCEL read them
 * back. Other actions, such as moves, leave the view unchanged.
 */
package app.tarot.handlers;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

// Press feedback: shrinks and dims the view while touched, keeping a vertical flip.
public final class ScaleTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef savedAlpha;
    public final Ref.FloatRef savedScaleY;
    public ScaleTouchListener(Ref.FloatRef savedAlpha, Ref.FloatRef savedScaleY) {
        this.savedAlpha = savedAlpha;
        this.savedScaleY = savedScaleY;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                if (v.getScaleY() < 0F) {
                    v.setScaleY(-1F);
                } else {
                    v.setScaleY(1F);
                }
                v.setScaleX(1F);
                // This overwrites the sign-based scaleY set just above, so a cancel restores the
                // exact scaleY from before the press, for example -1.0 for a flipped view.
                v.setScaleY(savedScaleY.element);
                v.setAlpha(savedAlpha.element);
                break;
            case MotionEvent.ACTION_DOWN:
                savedAlpha.element = v.getAlpha();
                savedScaleY.element = v.getScaleY();
                if (v.getScaleY() < 0F) {
                    // A flipped view at scaleY -1 goes to -0.8 and keeps its flip; an upright view
                    // goes to 0.8.
                    v.setScaleY(-0.8F);
                } else {
                    v.setScaleY(0.8F);
                }
                v.setScaleX(0.8F);
                v.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_UP:
                // On release, scaleY snaps to 1 or -1 by sign instead of the saved value, so a
                // view pressed at scaleY 0.5 ends at 1.
                if (v.getScaleY() < 0F) {
                    v.setScaleY(-1F);
                } else {
                    v.setScaleY(1F);
                }
                v.setScaleX(1F);
                v.setAlpha(savedAlpha.element);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
