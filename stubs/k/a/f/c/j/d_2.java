// Stand-in for AndEngine's TextureRegion (org.andengine.opengl.texture.region.TextureRegion).
package k.a.f.c.j;

public class d_2 implements b_2 {
    private final k.a.f.c.Texture texture;
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final boolean rotated;

    public d_2(k.a.f.c.Texture texture, float x, float y, float width, float height, boolean rotated) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotated = rotated;
    }

    @Override
    public d_2 a() {
        return new d_2(texture, x, y, width, height, rotated);
    }

    @Override
    public float getWidth() {
        return rotated ? height : width;
    }

    @Override
    public float getHeight() {
        return rotated ? width : height;
    }
}
