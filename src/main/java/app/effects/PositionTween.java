/*
 * Fades the sprite's alpha from the first value to the second; the values go to AlphaModifier
 * despite their names. On finish, the sprite jumps to a random point on the screen.
 */
package app.effects;

import app.wallpaper.WallpaperHelper;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class PositionTween extends AlphaModifier {
    public final ParticleScene scene;
    public final Sprite sprite;

    public PositionTween(ParticleScene scene,float duration, float fromScale, float toScale, Sprite sprite) {
        super(duration, fromScale, toScale);
        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public void onModifierFinished(Object pItem) {
        super.onModifierFinished((IEntity) pItem);

        // The full screen size is used here, so the sprite's origin can land right at an edge.
        int x = WallpaperHelper.randomInRange(0, (int) scene.screenWidth);
        int y = WallpaperHelper.randomInRange(0, (int) scene.screenHeight);
        // Writing mX directly skips the setter, so both transformation caches are marked dirty by
        // hand; setY then goes through the normal path.
        sprite.mX = x;
        sprite.mLocalToParentTransformationDirty = true;
        sprite.mParentToLocalTransformationDirty=true;
        sprite.setY(y);


    }
}
