package app.effects;

import k.a.c.e.d_2;

/**
 * The holder argument is not used. It only ties the step to its chain.
 */
public class ModifierMove extends k.a.c.e.f_2 {
    public ModifierMove(ChainFinishListener holder, float duration, float fromX, float toX, float fromY, float toY,
                        d_2.a listener) {

        super(duration, fromX, toX, fromY, toY, listener);
    }

}
