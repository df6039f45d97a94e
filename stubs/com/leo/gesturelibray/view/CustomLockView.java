/*
 * Stand-in for the gesture-lock library com.leo.gesturelibray (not served here), under the names
 * this app calls it by: a 3x3 grid of dots joined with a finger. The joined dots, in order, are
 * the pattern; the mode says whether it is set (drawn twice), edited (old one first), verified or
 * cleared.
 */
package com.leo.gesturelibray.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomLockView extends View {

    /** What the view reports, in the order SecondActivity implements it. */
    public interface a {
        /** The mode's work is done with this pattern. */
        void a(String pin, int[] lockPointList);

        /** Wrong pattern; the text is the number of tries left. */
        void a(String triesLeft);

        /** The pattern joins fewer dots than the minimum. */
        void a(int passwordMinLength);

        /** First drawing of a new pattern taken: draw it again to confirm. */
        void a(com.leo.gesturelibray.c.a mode, String pin, int[] lockPointList);

        /** The old pattern is right: draw the new one. */
        void a();

        /** The two drawings of the new pattern differ. */
        void b();

        /** No tries left. */
        void c();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private boolean show = true;
    private int errorNumber;
    private int triesLeft;
    private int passwordMinLength = 1;
    private boolean savePin;
    private String saveLockKey;
    private a listener;
    private com.leo.gesturelibray.c.a mode = com.leo.gesturelibray.c.a.SETTING_PASSWORD;
    private String oldPassword;
    private boolean oldPasswordChecked;
    private String firstPin;

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
        triesLeft = errorNumber;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    public void setSavePin(boolean savePin) {
        this.savePin = savePin;
    }

    public void setSaveLockKey(String saveLockKey) {
        this.saveLockKey = saveLockKey;
    }

    public void setOnCompleteListener(a listener) {
        this.listener = listener;
    }

    public void setMode(com.leo.gesturelibray.c.a mode) {
        this.mode = mode;
        oldPasswordChecked = false;
        firstPin = null;
    }

    public com.leo.gesturelibray.c.a getMode() {
        return mode;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /** The dot under (x, y), or -1 when the point is not within a dot's radius. */
    private int dotAt(float x, float y) {
        float cell = cell();
        int column = (int) (x / cell), row = (int) (y / cell);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - (column + 0.5f) * cell, dy = y - (row + 0.5f) * cell;
        return dx * dx + dy * dy <= cell * cell / 9f ? row * 3 + column : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (errorNumber > 0 && triesLeft <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!path.isEmpty()) {
                    finishPattern();
                }
                path.clear();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishPattern() {
        int[] points = new int[path.size()];
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < points.length; i++) {
            points[i] = path.get(i);
            pin.append(points[i]);
        }
        if (listener == null) {
            return;
        }
        if (points.length < passwordMinLength) {
            listener.a(passwordMinLength);
            return;
        }
        String pattern = pin.toString();
        boolean setsNew = mode == com.leo.gesturelibray.c.a.SETTING_PASSWORD
                || (mode == com.leo.gesturelibray.c.a.EDIT_PASSWORD && oldPasswordChecked);
        if (setsNew) {
            takeNewPattern(pattern, points);
        } else if (!pattern.equals(oldPassword)) {
            triesLeft--;
            if (triesLeft <= 0) {
                listener.c();
            } else {
                listener.a(String.valueOf(triesLeft));
            }
        } else if (mode == com.leo.gesturelibray.c.a.EDIT_PASSWORD) {
            oldPasswordChecked = true;
            listener.a();
        } else {
            if (mode == com.leo.gesturelibray.c.a.CLEAR_PASSWORD) {
                save(null);
            }
            listener.a(pattern, points);
        }
    }

    private void takeNewPattern(String pattern, int[] points) {
        if (firstPin == null) {
            firstPin = pattern;
            listener.a(mode, pattern, points);
        } else if (firstPin.equals(pattern)) {
            if (savePin) {
                save(pattern);
            }
            listener.a(pattern, points);
        } else {
            firstPin = null;
            listener.b();
        }
    }

    private void save(String pattern) {
        if (saveLockKey != null) {
            com.leo.gesturelibray.d.a.a(getContext(), saveLockKey, pattern);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        paint.setStrokeWidth(cell / 12f);
        for (int i = 0; i < 9; i++) {
            paint.setColor(show && path.contains(i) ? Color.rgb(0x43, 0xA0, 0x47) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 6f, paint);
        }
        if (show) {
            paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
            for (int i = 1; i < path.size(); i++) {
                int from = path.get(i - 1), to = path.get(i);
                canvas.drawLine((from % 3 + 0.5f) * cell, (from / 3 + 0.5f) * cell,
                        (to % 3 + 0.5f) * cell, (to / 3 + 0.5f) * cell, paint);
            }
        }
    }
}
