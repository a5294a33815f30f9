/*
 * Second link of a spin-and-return chain. When the rotation that SequenceStepListener registers
 * finishes, this moves the same sprite back to that listener's start point over one second, and
 * ModifierListener does the cleanup afterwards.
 */
package app.effects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

import org.andengine.util.modifier.IModifier;

public class ChainFinishListener implements IEntityModifier.IEntityModifierListener {
    public final SequenceStepListener holder;

    public ChainFinishListener(SequenceStepListener holder) {
        this.holder = holder;
    }

    @Override
    public void onModifierFinished(IModifier pEntityModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;
        // The move starts from mX/mY rather than from a stored point, so the return begins exactly
        // where the rotation left the sprite.
        holder.sprite.registerEntityModifier(new ModifierMove(this, 1,

                holder.sprite.mX, this.holder.startX,
                holder.sprite.mY, this.holder.startY,
                new ModifierListener(this)
        ));

    }

    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;

    }
}
