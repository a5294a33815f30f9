package app.effects;

import k.a.c.b_2;
import k.a.c.e.d_2;

import org.andengine.util.modifier.IModifier;

/**
 * After the spin, moves the sprite back to its start point over one second.
 */
public class ChainFinishListener implements d_2.a {
    public final SequenceStepListener holder;

    public ChainFinishListener(SequenceStepListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(IModifier pEntityModifier, Object pItem) {
        b_2 entity = (b_2)pItem;
        holder.sprite.j0(new ModifierMove(this, 1,

                holder.sprite.p, this.holder.startX,
                holder.sprite.q, this.holder.startY,
                new ModifierListener(this)
        ));

    }

    @Override
    public void f(IModifier pModifier, Object pItem) {
        b_2 entity = (b_2)pItem;

    }
}
