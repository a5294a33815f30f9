// Stand-in for AndEngine's RunnableHandler (org.andengine.engine.handler.runnable.RunnableHandler): runs the queued runnables on the next update.
package org.andengine.engine.handler.runnable;

import java.util.ArrayList;
import org.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
    public final ArrayList<Runnable> mRunnables = new ArrayList<>();

    @Override
    public void onUpdate(float secondsElapsed) {
        ArrayList<Runnable> due;
        synchronized (this) {
            due = new ArrayList<>(mRunnables);
            mRunnables.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
    }
}
