// Stand-in for AndEngine's TimerHandler (org.andengine.engine.handler.timer.TimerHandler): calls back after a time, once or repeatedly.
package k.a.b.c.g;

public class b_2 implements k.a.b.c.IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean done;

    public b_2(float seconds, boolean autoReset, a callback) {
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
                done = true;
                callback.a(this);
                return;
            }
            elapsed -= seconds;
            callback.a(this);
            if (seconds <= 0) {
                return;
            }
        }
    }
}
