package app.effects;

import k.a.c.e.d_2;

/**
 * The holder argument is not used; only the listener is passed on.
 */
public class RotateModifier extends k.a.c.e.i_2 {
    public RotateModifier(SequenceStepListener holder, float pDuration, float pRotationFrom, float pRotationTo,
                          d_2.a listener) {
        super(pDuration, pRotationFrom, pRotationTo, listener);
    }
}
