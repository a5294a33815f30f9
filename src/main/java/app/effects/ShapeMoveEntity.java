/*
 * An eased straight-line move that passes its Easing straight to the library. When it finishes,
 * the constructor's sprite has its vertex buffer unloaded and is removed from the scene.
 */
package app.effects;

import org.andengine.entity.sprite.Sprite;
import easing.Easing;
import org.andengine.entity.IEntity;

    public class ShapeMoveEntity extends org.andengine.entity.modifier.MoveModifier {
        public final ParticleScene scene;
        public final Sprite sprite;

        public ShapeMoveEntity(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY, Easing easing,
                               Sprite sprite) {
            super(duration, fromX, toX, fromY, toY, easing);
            this.scene = scene;
            this.sprite = sprite;

        }

        @Override
        public void onModifierFinished(Object pItem) {
            super.onModifierFinished((IEntity) pItem);

            // The buffer goes back through the engine's manager before removeEntity, in the same
            // order as the other one-shot movers here.
            scene.engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(sprite.getVertexBufferObject());
            scene.removeEntity(sprite);

        }
    }
