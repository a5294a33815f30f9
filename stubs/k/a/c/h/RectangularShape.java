// Stand-in for AndEngine's RectangularShape (org.andengine.entity.shape.RectangularShape): an entity with a width, a height, a shader program and a blend function.
package k.a.c.h;

public abstract class RectangularShape extends k.a.c.a {
    private static final k.a.f.e.f.c_2 ATTRIBUTES = new k.a.f.e.f.c_2();

    /** Shader program bound before drawing, if any. */
    public k.a.f.b.g_2 O;
    /** Width and height. */
    public float P;
    public float Q;

    protected RectangularShape(float x, float y, float width, float height) {
        p = x;
        q = y;
        P = width;
        Q = height;
    }

    public void setBlendFunction(int source, int destination) {
    }

    @Override
    public void i0(k.a.f.d.a gl, k.a.b.b.a camera) {
        if (O != null) {
            O.a(gl, ATTRIBUTES);
        }
    }

    @Override
    protected void postDraw(k.a.f.d.a gl, k.a.b.b.a camera) {
        if (O != null) {
            O.e(gl);
        }
    }

    @Override
    protected float width() {
        return P;
    }

    @Override
    protected float height() {
        return Q;
    }
}
