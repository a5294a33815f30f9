// Stand-in for AndEngine's AnimatedSprite (org.andengine.entity.sprite.AnimatedSprite): a tiled sprite that cycles through its tiles.
package k.a.c.i;

public class a extends TiledSprite {
    private float frameSeconds;
    private float animationSeconds;

    public a(float x, float y, k.a.f.c.j.c_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }

    /** Shows every tile for the given time, looping forever. */
    public void s0(long frameDurationMillis) {
        frameSeconds = frameDurationMillis / 1000f;
        animationSeconds = 0;
        tile = 0;
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        if (frameSeconds > 0 && tileCount > 0) {
            animationSeconds = (animationSeconds + seconds) % (frameSeconds * tileCount);
            tile = Math.min((int) (animationSeconds / frameSeconds), tileCount - 1);
        }
    }
}
