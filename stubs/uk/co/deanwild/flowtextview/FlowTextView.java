/*
 * Keeps the text, a paint (black, 14sp by default) and a cached StaticLayout. A change of text,
 * typeface or size drops the cache, and measuring or drawing rebuilds it at the width inside the
 * padding. Measuring raises the height to fit the text.
 */
package uk.co.deanwild.flowtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

// Stand-in for the FlowTextView library (not served): a RelativeLayout that draws its text
// wrapped to its width (below any children, not flowed around them).
public class FlowTextView extends RelativeLayout {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private StaticLayout layout;

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        changed();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        changed();
    }

    // In pixels.
    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        changed();
    }

    private void changed() {
        layout = null;
        requestLayout();
        invalidate();
    }

    private StaticLayout layoutFor(int width) {
        int w = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (layout == null || layout.getWidth() != w) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, w)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int textHeight = layoutFor(width).getHeight() + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(Math.max(getMeasuredHeight(), textHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        layoutFor(getWidth()).draw(canvas);
        canvas.restore();
    }
}
