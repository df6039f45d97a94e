/*
 * Draws a battery outline with a green fill whose width follows level. startAnim animates level
 * from 0 to 1 over animDuration milliseconds, and each frame stores the new level and invalidates,
 * so onDraw repaints the fill at the new width.
 */
package com.jaldedex.fastcleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery that fills from empty to full while it is being optimized.
 */
public class BatterySaveDemo extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int animDuration = 1000;
    private float level;

    public BatterySaveDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only affects animations started after the call, since startAnim reads the value when it
     * builds the animator.
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body is at most twice as wide as it is tall and is centred horizontally, and the
        // stroke is a tenth of the height. For example, a 400x100 view gives width 200, left 100
        // and stroke 10.
        float height = getHeight(), width = Math.min(getWidth(), height * 2);
        float left = (getWidth() - width) / 2f, stroke = height / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(left + stroke, stroke, left + width - 3 * stroke, height - stroke, paint);
        canvas.drawRect(left + width - 3 * stroke, height / 3f, left + width - stroke, height * 2 / 3f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        // The fill sits one stroke inside the outline and spans width minus six strokes at level
        // 1. With the numbers above it runs from x = 120 to 260, which is 140 px.
        canvas.drawRect(left + 2 * stroke, 2 * stroke, left + 2 * stroke + (width - 6 * stroke) * level,
                height - 2 * stroke, paint);
    }
}
