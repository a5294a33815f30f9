// Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier.IEntityModifier) and its listener.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier {
    interface IEntityModifierListener {
        /** The modifier finished. */
        void onModifierFinished(IModifier modifier, Object item);

        /** The modifier started. */
        void onModifierStarted(IModifier modifier, Object item);
    }
}
