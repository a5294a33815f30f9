// Stand-in for AndEngine's TiledTextureRegion (org.andengine.opengl.texture.region.TiledTextureRegion): columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/**
 * Tiles here have no current-tile index to select or step through, unlike AndEngine's tiled
 * regions.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
    private final Texture texture;
    private float mTextureX;
    private float mTextureY;
    private final float width;
    private final float height;
    private final int columns;
    private final int rows;

    public TiledTextureRegion(Texture texture, float x, float y, float width, float height, int columns, int rows) {
        this.texture = texture;
        this.mTextureX = x;
        this.mTextureY = y;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
    }

    public void setTexturePosition(float x, float y) {
        this.mTextureX = x;
        this.mTextureY = y;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(texture, mTextureX, mTextureY, width, height, columns, rows);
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
