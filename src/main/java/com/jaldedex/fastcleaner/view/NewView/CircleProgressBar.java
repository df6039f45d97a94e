package com.jaldedex.fastcleaner.view.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc filled to a 0-100 value, with the value in its middle and a line of text under it. The
 * setters may be called from any thread.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private volatile int progress;
    private volatile String bottomContent = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
        postInvalidate();
    }

    /** The arc reads out as what it draws: its value and the line under it. */
    @Override
    public CharSequence getContentDescription() {
        return progress + "% " + bottomContent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arcBounds.set(stroke, stroke, size - stroke, size - stroke);
        arcBounds.offset((getWidth() - size) / 2f, 0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawArc(arcBounds, 135, 270 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 5f);
        canvas.drawText(progress + "%", arcBounds.centerX(), arcBounds.centerY() + size / 15f, paint);
        paint.setTextSize(size / 11f);
        canvas.drawText(bottomContent, arcBounds.centerX(), arcBounds.bottom, paint);
    }
}
