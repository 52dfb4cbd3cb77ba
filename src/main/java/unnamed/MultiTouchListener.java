package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two. Finger positions are
 * mapped through the view's own matrix into its parent's coordinates, which the view's moves do
 * not change.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), 0, 0};
        if (event.getPointerCount() > 1) {
            points[2] = event.getX(1);
            points[3] = event.getY(1);
        }
        view.getMatrix().mapPoints(points);
        // A finger put down or lifted starts the gesture anew from the fingers now down.
        boolean moving = event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getPointerCount() == lastCount;
        lastCount = event.getPointerCount();
        if (event.getPointerCount() == 1) {
            if (moving) {
                view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                view.setTranslationY(view.getTranslationY() + points[1] - lastY);
            }
            lastX = points[0];
            lastY = points[1];
        } else {
            float dx = points[2] - points[0], dy = points[3] - points[1];
            float span = (float) Math.hypot(dx, dy);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (moving && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            lastSpan = span;
            lastAngle = angle;
        }
        return true;
    }
}
