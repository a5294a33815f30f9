package app.effects;

import app.wallpaper.WallpaperHelper;
import k.a.c.e.d_2;
import k.a.c.i.e_2;

import org.andengine.util.modifier.IModifier;

/**
 * Each call sends the sprite on a two second move to a random point, kept 100 pixels from the
 * right and bottom edges.
 */
public class BurstSpawner implements k.a.b.c.g.a {

    public final ParticleScene scene;
    public final e_2 sprite;

    public BurstSpawner(ParticleScene scene, e_2 sprite){
        this.scene = scene;
        this.sprite = sprite;
    }
    @Override
    public void a(k.a.b.c.g.b_2 pSprite) {

        // A screen of 100 pixels or less makes this range empty or negative.
        int x = WallpaperHelper.randomInRange(0, (int) (scene.screenWidth-100));

        int y = WallpaperHelper.randomInRange(0, (int) (scene.screenHeight-100));




        k.a.c.e.f_2 track = new k.a.c.e.f_2(
                2f,sprite.p,x,sprite.q,y,
                new d_2.a(){

                @Override
                public void a(IModifier pEntityModifier, Object pItem) {
                    k.a.c.b_2 entity = (k.a.c.b_2)pItem;

                }


                @Override
                public void f(IModifier pModifier, Object pItem) {
                    k.a.c.b_2 entity = (k.a.c.b_2)pItem;


                }
            })




        {

            @Override
            public void l(float pSecondsElapsed, Object pItem) {
                k.a.c.b_2 entity = (k.a.c.b_2)pItem;
                float fromX = entity.X();
                float fromY = entity.f0();
                super.l(pSecondsElapsed, entity);
                float toX = entity.X();
                float toY = entity.f0();

                // Turns the sprite toward its heading on each update, in the same way as
                // RotatingMoveEntity.
                float angle = (float) Math.atan2(toY - fromY, toX - fromX);
                double angleInDegrees = angle * 180;
                float t = (float) (angleInDegrees / 3.14 - 270);
                entity.p(t);
            }
        };
        sprite.j0(track);
    }
}
