/*
 * Tracks a gesture of up to two pointers with paired id and position slots. reset frees the slots,
 * begin marks the gesture active and prepares the target's listener as a PanZoomHandler, and end
 * clears the flag. begin and end each act only on a state change, so repeated calls have no
 * further effect.
 */
package unnamed;

public final class GestureTracker {

    public final int[] pointerIds = new int[2];
    public int pointerCount;

    public final float[] downPos = new float[2];
    public final float[] movePos = new float[2];
    public final float[] bounds = new float[2];
    public final float[] lastPos = new float[2];

    public boolean active;

    public SerializedKey target = null;

    public GestureTracker() {
        reset();
    }

    public final void reset() {
        active = false;
        pointerCount = 0;
        // -1 marks a free pointer slot, and both slots are cleared.
        for (int i = 0; i < 2; i++) pointerIds[i] = -1;
    }

    public final void begin() {
        // A second begin while active does nothing, so the start rectangle is captured once per
        // gesture.
        if (!active) {
            if (target != null) {
                // The listener is cast to GestureHandler and then to PanZoomHandler, so a listener
                // of any other type throws ClassCastException.
                GestureHandler handler = (GestureHandler) target.listener;
                if (handler != null) {
                    PanZoomHandler panZoom = (PanZoomHandler) handler;
                    LogLevels.trace(PanZoomHandler.class, "onGestureBegin");
                    panZoom.update();
                    LogLevels.trace(GestureHandler.class, "onGestureBegin");
                    // update runs first, so the rectangle copied as the gesture's starting point
                    // is the refreshed current one.
                    panZoom.startRect.set(panZoom.currentRect);
                    if (panZoom.content != null) {
                        boolean vertical = panZoom.vertical;
                    }
                    float startX = panZoom.viewport.left;
                    float endX = panZoom.bounds.left;
                }
            }
            active = true;
        }
    }

    public final void end() {
        // Only a gesture opened by begin is closed. The trace is logged only when a target with a
        // listener exists.
        if (active) {
            active = false;
            if (target != null && ((GestureHandler) target.listener) != null) {
                LogLevels.trace(GestureHandler.class, "onGestureEnd");
            }
        }
    }
}
