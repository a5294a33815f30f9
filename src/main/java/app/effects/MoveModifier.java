/*
 * Shares its name with the library's MoveModifier and only forwards to it; the ParticleScene
 * argument is ignored.
 */
package app.effects;

import org.andengine.entity.modifier.IEntityModifier;

public class MoveModifier extends org.andengine.entity.modifier.MoveModifier {

    public MoveModifier(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY,
                        IEntityModifier.IEntityModifierListener listener) {

        super(duration,fromX, toX, fromY, toY, listener );
    }

}
