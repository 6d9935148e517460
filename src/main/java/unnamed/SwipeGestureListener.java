/*
 * Turns a fling into a direction code and an estimated duration, and reports it to the callback
 * only when that direction equals the one the callback currently expects. Taps, presses, scrolls
 * and downs are ignored, and every handler returns false, so no event is consumed here.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {

    public final SwipeCallback callback;
    public final SwipeTarget target;

    public SwipeGestureListener(SwipeCallback callback, SwipeTarget target) {
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final synchronized boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final synchronized boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling handler and onSingleTapUp lock this listener, so two flings are not processed
        // at the same time.
        if (callback != null) {
            // time the fling takes, in milliseconds
            int duration;
            // Codes are 1 right, 2 left, 4 up and 8 down; -1 stays when both velocities are zero.
            int direction = -1;
            // Horizontal wins only when its speed is strictly greater, so equal speeds are treated
            // as vertical.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    // right
                    direction = 1;
                    // Distance over velocity gives seconds, times 1000 gives milliseconds; a 300
                    // px move at 1500 px/s gives 200 ms.
                    duration = (int) (((e2.getX() - e1.getX()) / velocityX) * 1000);
                } else if (velocityX < 0) {
                    // left
                    direction = 2;
                    duration = (int) (((e2.getX() - e1.getX()) / velocityX) * 1000);
                } else {
                    duration = 0;
                }
            } else if (velocityY > 0) {
                // down
                direction = 8;
                // The vertical cases use the same formula on y; a 150 px drop at 600 px/s gives
                // 250 ms.
                duration = (int) (((e2.getY() - e1.getY()) / velocityY) * 1000);
            } else if (velocityY < 0) {
                // up
                direction = 4;
                duration = (int) (((e2.getY() - e1.getY()) / velocityY) * 1000);
            } else {
                // With both velocities zero the duration is 0 and the direction stays -1.
                duration = 0;
            }
            // A match reports the target's position together with the computed duration; any other
            // direction is dropped.
            if (direction == callback.currentDirection()) {
                callback.onSwipe(target.position, duration);
            }
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }
}
