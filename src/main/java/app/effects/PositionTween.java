package app.effects;

import app.wallpaper.WallpaperHelper;
import k.a.c.i.e_2;

/**
 * When the tween finishes, the sprite is moved to a random point on the screen.
 */
public class PositionTween extends k.a.c.e.a {
    public final ParticleScene scene;
    public final e_2 sprite;

    public PositionTween(ParticleScene scene,float duration, float fromScale, float toScale, e_2 sprite) {
        super(duration, fromScale, toScale);
        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public void j(Object pItem) {
        super.j((k.a.c.b_2) pItem);

        int x = WallpaperHelper.randomInRange(0, (int) scene.screenWidth);
        int y = WallpaperHelper.randomInRange(0, (int) scene.screenHeight);
        sprite.p = x;
        sprite.C = true;
        sprite.D=true;
        sprite.G(y);


    }
}
