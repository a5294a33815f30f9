// Stand-in for AndEngine's BaseModifier (org.andengine.util.modifier.BaseModifier): the listeners and finished state of an entity modifier.
package k.a.c.e;

import java.util.ArrayList;

public abstract class BaseModifier implements d_2 {
    private final ArrayList<d_2.a> listeners = new ArrayList<>(1);
    private boolean finished;

    protected BaseModifier(d_2.a listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        finished = false;
    }

    protected void onModifierStarted(Object item) {
        for (d_2.a listener : new ArrayList<>(listeners)) {
            listener.f(this, item);
        }
    }

    /** Marks the modifier finished, then calls j(item); a reset from inside j keeps it running. */
    protected void finish(Object item) {
        finished = true;
        j(item);
    }

    /** Called once each time the modifier finishes; tells the listeners. */
    public void j(Object item) {
        for (d_2.a listener : new ArrayList<>(listeners)) {
            listener.a(this, item);
        }
    }
}
