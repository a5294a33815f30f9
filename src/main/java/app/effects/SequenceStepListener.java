/*
 * First link of a spin-and-return chain. It keeps a sprite, its scene and a start point. When the
 * modifier it listens to finishes, it spins the sprite once over one second with a
 * ChainFinishListener attached, which then brings the sprite back to startX, startY.
 */
package app.effects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

import org.andengine.util.modifier.IModifier;

public class SequenceStepListener implements IEntityModifier.IEntityModifierListener {
    public final AnimatedSprite sprite;
    /**
     * The point the sprite returns to; ChainFinishListener reads it, and this class does not.
     */
    public final float startX;
    public final float startY;
    public final ParticleScene scene;


    public SequenceStepListener(ParticleScene scene, AnimatedSprite sprite, float startX, float startY) {
        this.scene = scene;
        this.sprite = sprite;
        this.startX = startX;
        this.startY = startY;
    }

   

    @Override
    public void onModifierFinished(IModifier pEntityModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;

        sprite.registerEntityModifier(new RotateModifier(this, 1, 0,360,
                new ChainFinishListener(this)));

    }



    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;

    }
}
