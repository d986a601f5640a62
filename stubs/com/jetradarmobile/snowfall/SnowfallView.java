package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

// Stand-in for the Snowfall library (not served): white flakes falling down the view, one step per frame.
public class SnowfallView extends View {
    /**
     * Flake count, colour, sizes and speeds are fixed and the attrs are ignored, unlike the
     * Snowfall library, which reads them from XML attributes.
     */
    private static final int FLAKES = 40;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final float[] radius = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            speed[i] = (1 + random.nextFloat() * 2) * density;
            radius[i] = (1 + random.nextFloat() * 3) * density;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        if (h == 0) {
            return;
        }
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i], y[i], radius[i], paint);
            y[i] += speed[i];
            if (y[i] - radius[i] > h) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * getWidth();
            }
        }
        postInvalidateOnAnimation();
    }
}
