// Stand-in for AndEngine's TiledSprite (org.andengine.entity.sprite.TiledSprite): a sprite showing one tile of a tiled region.
package k.a.c.i;

public class TiledSprite extends e_2 {
    public TiledSprite(float x, float y, k.a.f.c.j.c_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
