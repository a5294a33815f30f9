// Stand-in for AndEngine's BaseModifier (org.andengine.util.modifier.BaseModifier): the listeners and finished state of an entity modifier.
package org.andengine.util.modifier;

import java.util.ArrayList;
import org.andengine.entity.modifier.IEntityModifier;

public abstract class BaseModifier implements IEntityModifier {
    private final ArrayList<IEntityModifier.IEntityModifierListener> listeners = new ArrayList<>(1);
    private boolean finished;

    protected BaseModifier(IEntityModifier.IEntityModifierListener listener) {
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
        for (IEntityModifier.IEntityModifierListener listener : new ArrayList<>(listeners)) {
            listener.onModifierStarted(this, item);
        }
    }

    /** Marks the modifier finished, then calls j(item); a reset from inside j keeps it running. */
    protected void finish(Object item) {
        finished = true;
        onModifierFinished(item);
    }

    /** Called once each time the modifier finishes; tells the listeners. */
    public void onModifierFinished(Object item) {
        for (IEntityModifier.IEntityModifierListener listener : new ArrayList<>(listeners)) {
            listener.onModifierFinished(this, item);
        }
    }
}
