// Stand-in for AndEngine's RunnableHandler (org.andengine.engine.handler.runnable.RunnableHandler): runs the queued runnables on the next update.
package k.a.b.c.f;

import java.util.ArrayList;

public class a implements k.a.b.c.IUpdateHandler {
    public final ArrayList<Runnable> b = new ArrayList<>();

    @Override
    public void onUpdate(float secondsElapsed) {
        ArrayList<Runnable> due;
        synchronized (this) {
            due = new ArrayList<>(b);
            b.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
    }
}
