/*
 * A straight-line move with no listener; once it finishes, it unloads the constructor's sprite's
 * vertex buffer and removes that sprite from the scene.
 */
package app.effects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.IEntity;

public class PositionMoveEntity extends org.andengine.entity.modifier.MoveModifier {
    public final ParticleScene scene;
    public final Sprite sprite;

    public PositionMoveEntity(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY,
                              Sprite sprite) {
        super(duration, fromX, toX, fromY, toY);
        this.scene = scene;
        this.sprite = sprite;

    }

    @Override
    public void onModifierFinished(Object pItem) {
        // The superclass finish runs first, so its handling happens before the sprite is freed and
        // detached.
        super.onModifierFinished((IEntity) pItem);

        scene.engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(sprite.getVertexBufferObject());
        scene.removeEntity(sprite);



    }
}
