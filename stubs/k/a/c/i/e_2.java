// Stand-in for AndEngine's Sprite (org.andengine.entity.sprite.Sprite): a rectangle showing a texture region.
package k.a.c.i;

public class e_2 extends k.a.c.h.RectangularShape {
    /** The vertex buffer; without GL it keeps no vertex data, so updating it changes nothing. */
    public final k.a.c.i.i.e_2 S = sprite -> { };

    public e_2(float x, float y, k.a.f.c.j.b_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, region.getWidth(), region.getHeight());
    }

    public e_2(float x, float y, float width, float height, k.a.f.c.j.d_2 region, k.a.f.e.e_2 vertexBufferObjectManager,
            k.a.f.e.a drawType) {
        super(x, y, width, height);
    }

    /** Called after P or Q changed. */
    public void n0() {
        S.B(this);
    }

    public k.a.c.i.i.e_2 p0_2() {
        return S;
    }
}
