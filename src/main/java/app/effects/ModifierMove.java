/*
 * A plain library MoveModifier used for the sprite's return trip; the ChainFinishListener argument
 * is accepted but neither stored nor used.
 */
package app.effects;

import org.andengine.entity.modifier.IEntityModifier;

public class ModifierMove extends org.andengine.entity.modifier.MoveModifier {
    public ModifierMove(ChainFinishListener holder, float duration, float fromX, float toX, float fromY, float toY,
                        IEntityModifier.IEntityModifierListener listener) {

        super(duration, fromX, toX, fromY, toY, listener);
    }

}
