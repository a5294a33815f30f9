// Stand-in for AndEngine's Camera (org.andengine.engine.camera.Camera): the visible scene rectangle and the surface size.
package k.a.b.b;

public class a {
    /** Scene bounds: b = xMin, c = xMax, d = yMin, e = yMax. */
    public float b;
    public float c;
    public float d;
    public float e;
    /** Surface width and height in pixels. */
    public int k;
    public int l;
    /** Rescale the bounds when the surface size changes. */
    public boolean m;

    public a(float x, float y, float width, float height) {
        b = x;
        c = x + width;
        d = y;
        e = y + height;
    }

    public void f(float centerX, float centerY) {
        float dx = centerX - (b + c) * 0.5f;
        float dy = centerY - (d + e) * 0.5f;
        b += dx;
        c += dx;
        d += dy;
        e += dy;
    }

    public void setSurfaceSize(int width, int height) {
        if (m && k > 0 && l > 0) {
            c = b + (c - b) * width / k;
            e = d + (e - d) * height / l;
        }
        k = width;
        l = height;
    }
}
