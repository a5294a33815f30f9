package app.effects;

import k.a.c.i.e_2;

/**
 * Moves a sprite along x only and removes it from the scene when the move ends.
 */
public class ChildMoveEntity extends k.a.c.e.g_2 {
    public final ParticleScene scene;
    public final e_2 sprite;

    public ChildMoveEntity(ParticleScene scene, float duration, float fromX, float toX, e_2 sprite_child) {
        super(duration, fromX, toX);
        this.scene = scene;
        this.sprite = sprite_child;
    }

    @Override
    public void j(Object pItem) {
        super.j((k.a.c.b_2) pItem);
        scene.engine.l.a(sprite.p0_2());
        scene.removeEntity(sprite);
    }
}
