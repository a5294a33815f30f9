/*
 * On each timer tick, sends the sprite on a two-second move from wherever it is now to a random
 * point, and turns it every frame to face the way it moved in that frame. The scene supplies the
 * screen size. The modifier is registered on the sprite, which then advances it during its own
 * updates.
 */
package app.effects;

import app.wallpaper.WallpaperHelper;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;

import org.andengine.util.modifier.IModifier;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;

public class BurstSpawner implements ITimerCallback {

    public final ParticleScene scene;
    public final Sprite sprite;

    public BurstSpawner(ParticleScene scene, Sprite sprite){
        this.scene = scene;
        this.sprite = sprite;
    }
    @Override
    public void onTimePassed(TimerHandler pSprite) {

        // Subtracting 100 keeps the target away from the right and bottom edges; for example, a
        // 1080-wide screen gives x from randomInRange(0, 980).
        int x = WallpaperHelper.randomInRange(0, (int) (scene.screenWidth-100));

        int y = WallpaperHelper.randomInRange(0, (int) (scene.screenHeight-100));




        org.andengine.entity.modifier.MoveModifier track = new org.andengine.entity.modifier.MoveModifier(
                2f,sprite.mX,x,sprite.mY,y,
                new IEntityModifier.IEntityModifierListener(){

                @Override
                public void onModifierFinished(IModifier pEntityModifier, Object pItem) {
                    IEntity entity = (IEntity)pItem;

                }


                @Override
                public void onModifierStarted(IModifier pModifier, Object pItem) {
                    IEntity entity = (IEntity)pItem;


                }
            })




        {

            @Override
            public void onManagedUpdate(float pSecondsElapsed, Object pItem) {
                IEntity entity = (IEntity)pItem;
                float fromX = entity.getX();
                float fromY = entity.getY();
                // Reading the position before and after the superclass step gives this frame's
                // movement vector.
                super.onManagedUpdate(pSecondsElapsed, entity);
                float toX = entity.getX();
                float toY = entity.getY();

                // atan2 returns radians, and multiplying by 180 then dividing by 3.14 turns them
                // into roughly degrees before 270 is subtracted. A step straight right gives 0, so
                // the rotation is -270. A step straight down gives about 90.05, so the rotation is
                // about -179.95. A frame with no movement also gives -270.
                float angle = (float) Math.atan2(toY - fromY, toX - fromX);
                double angleInDegrees = angle * 180;
                float t = (float) (angleInDegrees / 3.14 - 270);
                entity.setRotation(t);
            }
        };
        sprite.registerEntityModifier(track);
    }
}
