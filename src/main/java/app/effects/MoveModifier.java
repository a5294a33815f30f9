package app.effects;

import k.a.c.e.d_2;

/**
 * The scene argument is not used; the call is a plain move with a listener.
 */
public class MoveModifier extends k.a.c.e.f_2 {

    public MoveModifier(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY,
                        d_2.a listener) {

        super(duration,fromX, toX, fromY, toY, listener );
    }

}
