// Stand-in for AndEngine's AnimatedSprite (org.andengine.entity.sprite.AnimatedSprite): a tiled sprite that cycles through its tiles.
package k.a.c.i;

public class a extends TiledSprite {
    public a(float x, float y, k.a.f.c.j.c_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }

    /** animate(frameDurationMillis): nothing draws the tiles here, so there is nothing to cycle. */
    public void s0(long frameDurationMillis) {
    }
}
