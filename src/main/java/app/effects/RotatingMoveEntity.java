/*
 * Moves an animated shape in a straight line and turns it each frame to face its heading. When
 * done, it unloads the shape's vertex buffer and removes it from the scene.
 */
package app.effects;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;

public class RotatingMoveEntity extends org.andengine.entity.modifier.MoveModifier {
    public final ParticleScene scene;
    public final AnimatedSprite shape;

    public RotatingMoveEntity(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY,
                              AnimatedSprite shape) {
        super(duration, fromX, toX, fromY, toY);
        this.scene = scene;
        this.shape = shape;
    }

    @Override
    public void onModifierFinished(Object pItem) {
        super.onModifierFinished((IEntity) pItem);

        // Cleanup acts on the shape given to the constructor, not on pItem.
        scene.engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(shape.mSpriteVertexBufferObject);
        scene.removeEntity(shape);

    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed, Object pItem) {
        IEntity entity = (IEntity)pItem;
        float fromX = entity.getX();
        float fromY = entity.getY();
        super.onManagedUpdate(pSecondsElapsed, entity);
        float toX = entity.getX();
        float toY = entity.getY();

        // Same conversion as in BurstSpawner: radians times 180 over 3.14, minus 270. A step to
        // the right gives -270, and an upward step (negative y) gives about -90.05 - 270 =
        // -360.05.
        float angle = (float) Math.atan2(toY - fromY, toX - fromX);
        double angleInDegrees = angle * 180;
        float t = (float) (angleInDegrees / 3.14 - 270);
        entity.setRotation(t);
    }
}
