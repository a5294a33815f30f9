/*
 * Forwards to the library's RotationModifier along with the listener; the SequenceStepListener
 * argument is accepted but neither stored nor used.
 */
package app.effects;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;

public class RotateModifier extends RotationModifier {
    public RotateModifier(SequenceStepListener holder, float pDuration, float pRotationFrom, float pRotationTo,
                          IEntityModifier.IEntityModifierListener listener) {
        super(pDuration, pRotationFrom, pRotationTo, listener);
    }
}
