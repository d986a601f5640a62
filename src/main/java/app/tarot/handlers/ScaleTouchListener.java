package app.tarot.handlers;

import android.view.MotionEvent;
import android.view.View;

// Press feedback: shrinks and dims the view while touched, keeping a vertical flip.
public final class ScaleTouchListener implements View.OnTouchListener {
    public final c3.l_2 savedAlpha;
    public final c3.l_2 savedScaleY;
    public ScaleTouchListener(c3.l_2 savedAlpha, c3.l_2 savedScaleY) {
        this.savedAlpha = savedAlpha;
        this.savedScaleY = savedScaleY;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only cancel, down and up are handled; moves fall through and keep the pressed look.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // The sign of scaleY is kept so a flipped view stays flipped when it is restored.
                if (v.getScaleY() < 0F) {
                    v.setScaleY(-1F);
                } else {
                    v.setScaleY(1F);
                }
                v.setScaleX(1F);
                // Cancel then restores the scaleY saved on down, replacing the value just set.
                v.setScaleY(savedScaleY.h);
                v.setAlpha(savedAlpha.h);
                break;
            case MotionEvent.ACTION_DOWN:
                // Alpha and scaleY are saved on down so up and cancel can restore them.
                savedAlpha.h = v.getAlpha();
                savedScaleY.h = v.getScaleY();
                if (v.getScaleY() < 0F) {
                    v.setScaleY(-0.8F);
                } else {
                    v.setScaleY(0.8F);
                }
                v.setScaleX(0.8F);
                v.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_UP:
                if (v.getScaleY() < 0F) {
                    v.setScaleY(-1F);
                } else {
                    v.setScaleY(1F);
                }
                v.setScaleX(1F);
                // Up restores only the alpha; scaleY returns to ±1, not to the saved value.
                v.setAlpha(savedAlpha.h);
                break;
        }
        // Returns false so the click listeners still receive the event.
        return false;
    }
}
