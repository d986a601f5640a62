/*
 * A RelativeLayout that builds blurred bitmaps of what lies under a view. captureView draws the
 * activity's decor view into a bitmap 0.4 times the view's size, lined up so the view's top-left
 * corner lands at the bitmap origin. blur scales a bitmap by a further factor and runs
 * RenderScript's intrinsic blur on it, with its own short-lived RenderScript context. blurAsync
 * posts a BlurTask built from its arguments to the UI thread. Each instance also holds a
 * RenderScript context that is created in the constructor and destroyed when the view is detached,
 * except in edit mode.
 */
package galmevo.tarotspread.tarotkawaii;

import handlers.BlurTask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import runtime.NullCheck;

public final class BlurView extends RelativeLayout {
    /**
     * Filled by casting the constructor's context, so inflating this view with a context that is
     * not an Activity throws ClassCastException.
     */
    public final Activity activity;
    /**
     * Created in the constructor even in edit mode, but destroyed on detach only outside edit
     * mode.
     */
    public final RenderScript renderScript;

    @Override
    public final void onDetachedFromWindow() {
        if (!isInEditMode()) {
            this.renderScript.destroy();
        }
        super.onDetachedFromWindow();
    }

    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        NullCheck.checkParameter(context, "context");
        this.activity = (Activity) context;
        this.renderScript = RenderScript.create(context);
        if (isInEditMode()) {
            setBackgroundResource(R.color.blur_edit_background);
        }
    }

    public static Bitmap blur(Context context, Bitmap bitmap, float radius, float downscaleFactor) {
        RenderScript renderScript = null;
        try {
            // Scaled size is rounded, so a 1000x600 bitmap at factor 0.25 gives 250x150. The false
            // flag turns off bilinear filtering.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * downscaleFactor), Math.round(bitmap.getHeight() * downscaleFactor), false);
            NullCheck.checkExpression(createScaledBitmap, "createScaledBitmap(...)");
            // A zero radius skips RenderScript entirely and returns the scaled, unblurred copy.
            if (radius == 0.0f) {
                return createScaledBitmap;
            }
            // A second bitmap gives the blur a separate output allocation, so the script never
            // reads and writes the same buffer.
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap);
            NullCheck.checkExpression(createBitmap, "createBitmap(...)");
            renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation createFromBitmap = Allocation.createFromBitmap(renderScript, createScaledBitmap);
            Allocation createFromBitmap2 = Allocation.createFromBitmap(renderScript, createBitmap);
            // The intrinsic blur accepts radii above 0 and up to 25. Other values throw, and the
            // catch below turns that into null.
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(createFromBitmap);
            scriptIntrinsicBlur.forEach(createFromBitmap2);
            createFromBitmap2.copyTo(createBitmap);
            return createBitmap;
        } catch (Exception e) {
            // Callers get null on any failure and must check for it.
            return null;
        } finally {
            // Destroying the context also releases the script and allocations made on it.
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    public static Bitmap captureView(BlurView blurView, View view) {
        try {
            View decorView = blurView.activity.getWindow().getDecorView();
            NullCheck.checkExpression(decorView, "getDecorView(...)");
            int width = view.getWidth();
            int height = view.getHeight();
            // Sizes are truncated: a 300x500 view gives a 120x200 bitmap. A zero-size view makes
            // createBitmap throw, so the result is null.
            Bitmap createBitmap = Bitmap.createBitmap((int) (width * 0.4f), (int) (height * 0.4f), Bitmap.Config.ARGB_8888);
            NullCheck.checkExpression(createBitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(createBitmap);
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            // Translating before scaling maps a decor point (x, y) to 0.4 times (x minus the
            // view's left, y minus its top). A view at (100, 200) therefore puts decor point (100,
            // 200) at the bitmap origin.
            canvas.translate((-iArr[0]) * 0.4f, (-iArr[1]) * 0.4f);
            canvas.scale(0.4f, 0.4f);
            decorView.draw(canvas);
            return createBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public final void blurAsync(Activity activity, View view, float radius, float downscaleFactor) {
        NullCheck.checkParameter(view, "view");
        // The passed activity, not the stored field, is used to post the task.
        activity.runOnUiThread(new BlurTask(this, view, radius, activity, downscaleFactor));
    }
}
