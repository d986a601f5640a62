package com.sofakingforever.stars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

// Stand-in for the AnimatedStarsView library (not served): twinkling stars; onStart() starts the
// twinkle, onStop() stops it.
public class AnimatedStarsView extends View {
    /**
     * Star count, colour and size are fixed and the attrs are ignored, unlike the
     * AnimatedStarsView library, which reads its stars' settings from XML attributes.
     */
    private static final int STARS = 30;
    private final float[] x = new float[STARS];
    private final float[] y = new float[STARS];
    private final float[] phase = new float[STARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public AnimatedStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        Random random = new Random();
        // Positions are fractions of the view size, so they hold for any size.
        for (int i = 0; i < STARS; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            phase[i] = random.nextFloat() * 6.283f;
        }
    }

    public void onStart() {
        running = true;
        invalidate();
    }

    public void onStop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 1.5f * getResources().getDisplayMetrics().density;
        float t = SystemClock.uptimeMillis() / 400f;
        for (int i = 0; i < STARS; i++) {
            paint.setAlpha(running ? (int) (135 + 120 * Math.sin(t + phase[i])) : 200);
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), r, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
