package app.effects;

import k.a.c.b_2;
import k.a.c.e.d_2;
import k.a.c.i.a;

import org.andengine.util.modifier.IModifier;

/**
 * First link of the chain: when a step ends, the sprite spins a full turn, then
 * ChainFinishListener returns it to its start.
 */
public class SequenceStepListener implements d_2.a {
    public final a sprite;
    public final float startX;
    public final float startY;
    public final ParticleScene scene;


    public SequenceStepListener(ParticleScene scene, a sprite, float startX, float startY) {
        this.scene = scene;
        this.sprite = sprite;
        this.startX = startX;
        this.startY = startY;
    }

   

    @Override
    public void a(IModifier pEntityModifier, Object pItem) {
        b_2 entity = (b_2)pItem;

        sprite.j0(new RotateModifier(this, 1, 0,360,
                new ChainFinishListener(this)));

    }



    @Override
    public void f(IModifier pModifier, Object pItem) {
        b_2 entity = (b_2)pItem;

    }
}
