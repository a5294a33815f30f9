// Stand-in for AndEngine's ITimerCallback (org.andengine.engine.handler.timer.ITimerCallback).
package k.a.b.c.g;

public interface a {
    void a(b_2 timerHandler);
}
