/*
 * Lets the user drag the button inside its parent: down records the touch and the button's offset
 * from it, move starts a drag past the touch slop and follows the finger, and up ends the drag
 * without a click; other touches go to the normal button handling.
 */
package com.draranor.image_compressor.latest.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag within its parent; a touch that does not move it is
 * a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton {
    private final int touchSlop;
    private float downRawX, downRawY, offsetX, offsetY;
    private boolean dragging;

    public MovableFloatingActionButton(Context context) {
        this(context, null);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: button x 100 under touch rawX 150 gives offsetX -50, so a finger at 200
                // moves x to 150.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                dragging = false;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    // Once dragging, the long press and the pressed highlight begun at down are
                    // cancelled.
                    cancelLongPress();
                    setPressed(false);
                }
                if (dragging) {
                    // Assumes the parent is a View; its size bounds the drag.
                    View parent = (View) getParent();
                    setX(clamp(event.getRawX() + offsetX, parent.getWidth() - getWidth()));
                    setY(clamp(event.getRawY() + offsetY, parent.getHeight() - getHeight()));
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Consumed without super, so a finished drag never counts as a click.
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float max) {
        // A parent smaller than the button gives a negative max, which is pinned to 0; a parent
        // width of 300 and a button of 56 allow x from 0 to 244.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
