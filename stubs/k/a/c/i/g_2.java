// Stand-in for AndEngine's UncoloredSprite (org.andengine.entity.sprite.UncoloredSprite): a sprite drawn without vertex colors.
package k.a.c.i;

public class g_2 extends e_2 {
    public g_2(float x, float y, k.a.f.c.j.b_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
