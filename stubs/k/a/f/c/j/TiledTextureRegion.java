// Stand-in for AndEngine's TiledTextureRegion (org.andengine.opengl.texture.region.TiledTextureRegion): columns x rows equal tiles.
package k.a.f.c.j;

public class TiledTextureRegion implements c_2 {
    private final k.a.f.c.Texture texture;
    private float x;
    private float y;
    private final float width;
    private final float height;
    private final int columns;
    private final int rows;

    public TiledTextureRegion(k.a.f.c.Texture texture, float x, float y, float width, float height, int columns, int rows) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
    }

    public void setTexturePosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public TiledTextureRegion a() {
        return new TiledTextureRegion(texture, x, y, width, height, columns, rows);
    }

    @Override
    public float getWidth() {
        return width / columns;
    }

    @Override
    public float getHeight() {
        return height / rows;
    }
}
