/*
 * A horizontal-only move; once it finishes, it frees the given sprite's vertex buffer and removes
 * that sprite from the scene.
 */
package app.effects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;

public class ChildMoveEntity extends MoveXModifier {
    public final ParticleScene scene;
    public final Sprite sprite;

    public ChildMoveEntity(ParticleScene scene, float duration, float fromX, float toX, Sprite sprite_child) {
        super(duration, fromX, toX);
        this.scene = scene;
        this.sprite = sprite_child;
    }

    @Override
    public void onModifierFinished(Object pItem) {
        // The sprite that gets unloaded and removed is the one passed to the constructor,
        // whichever entity pItem is.
        super.onModifierFinished((IEntity) pItem);
        scene.engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(sprite.getVertexBufferObject());
        scene.removeEntity(sprite);
    }
}
