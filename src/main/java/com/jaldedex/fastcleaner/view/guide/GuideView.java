/*
 * Covers the activity's decor view with a full-screen layer that paints a dimmed rectangle with a
 * hole over a target view, and places a caller-supplied view beside the hole. GuideBuilder sets
 * the target, custom view, shape, dim colour and dismiss listener, and build() adds the custom
 * view as a child, so those setters must run before build(). show() attaches the layer to the
 * decor view and hide() detaches it. Each layout and draw pass recomputes the target's position,
 * so the hole follows the target, and a click anywhere on the layer goes to the dismiss listener.
 */
package com.jaldedex.fastcleaner.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the whole activity: it dims the screen, leaves the target view clear in the given
 * shape, shows a custom view at the target's left-bottom, and reports a tap to its dismiss
 * listener.
 */
public class GuideView extends FrameLayout {

    public enum GuideGravity {
        LEFT_BOTTOM
    }

    public enum GuideShape {
        ELLIPSE, CIRCULAR
    }

    public interface GuideDismissListener {
        void onDismiss();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimmed = new Path();
    private final RectF targetBounds = new RectF();
    /**
     * This scratch array is reused for every getLocationInWindow call, so locating the target
     * allocates nothing per frame.
     */
    private final int[] location = new int[2];
    private View targetView;
    private View customGuideView;
    private GuideShape shape = GuideShape.CIRCULAR;
    private GuideDismissListener dismissListener;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default. Without this line the dim layer and its hole would
        // never be painted.
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void show() {
        // The guard stops the view being added twice; a view can have only one parent, so a second
        // addView would throw.
        if (getParent() == null) {
            // The context passed to the builder must be an Activity, because it is cast here to
            // reach the window.
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** The target's bounds in this view's coordinates. */
    private void locateTarget() {
        targetView.getLocationInWindow(location);
        float left = location[0], top = location[1];
        getLocationInWindow(location);
        // Subtracting this view's own window position turns the target's window coordinates into
        // coordinates inside this view, which is what the canvas and setX/setY use.
        left -= location[0];
        top -= location[1];
        targetBounds.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs before the custom view is positioned, because the positioning reads the
        // freshly computed targetBounds.
        locateTarget();
        // LEFT_BOTTOM: the custom view's right edge on the target's left, its top on the target's
        // bottom.
        customGuideView.setX(Math.max(0, targetBounds.left - customGuideView.getWidth()));
        customGuideView.setY(targetBounds.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locateTarget();
        dimmed.reset();
        // With EVEN_ODD, the area covered by both the full rectangle and the inner shape is left
        // unfilled, and that is what cuts the hole.
        dimmed.setFillType(Path.FillType.EVEN_ODD);
        dimmed.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == GuideShape.CIRCULAR) {
            // The radius is half the larger side. For example, a 120x80 target gets a circle of
            // radius 60 around its centre.
            float radius = Math.max(targetBounds.width(), targetBounds.height()) / 2f;
            dimmed.addCircle(targetBounds.centerX(), targetBounds.centerY(), radius, Path.Direction.CW);
        } else {
            // ELLIPSE fits the oval exactly within the target's bounds.
            dimmed.addOval(targetBounds, Path.Direction.CW);
        }
        canvas.drawPath(dimmed, paint);
    }

    public static class GuideBuilder {
        private final GuideView guideView;

        private GuideBuilder(Context context) {
            guideView = new GuideView(context);
        }

        public static GuideBuilder newInstance(Context context) {
            return new GuideBuilder(context);
        }

        public GuideBuilder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public GuideBuilder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public GuideBuilder setDirection(GuideGravity direction) {
            return this;
        }

        public GuideBuilder setShape(GuideShape shape) {
            guideView.shape = shape;
            return this;
        }

        public GuideBuilder setBackgroundColor(int color) {
            guideView.paint.setColor(color);
            return this;
        }

        public GuideBuilder setOnDismissListener(GuideDismissListener listener) {
            guideView.dismissListener = listener;
            return this;
        }

        public GuideView build() {
            // The custom view is added as a child only here, so setCustomGuideView must be called
            // before build().
            guideView.addView(guideView.customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            return guideView;
        }
    }
}
