// Stand-in for AndEngine's TimerHandler (org.andengine.engine.handler.timer.TimerHandler): calls back after a time, once or repeatedly.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float elapsed;
    private boolean done;

    public TimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (done) {
            return;
        }
        elapsed += secondsElapsed;
        while (elapsed >= seconds) {
            if (!autoReset) {
                // Once fired, a one-shot timer stays done; this stub has no reset(), which
                // AndEngine's timer offers to rearm it.
                done = true;
                callback.onTimePassed(this);
                return;
            }
            elapsed -= seconds;
            callback.onTimePassed(this);
            if (seconds <= 0) {
                return;
            }
        }
    }
}
