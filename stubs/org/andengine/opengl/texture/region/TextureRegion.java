// Stand-in for AndEngine's TextureRegion (org.andengine.opengl.texture.region.TextureRegion).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion implements ITextureRegion {
    private final Texture texture;
    private final float mTextureX;
    private final float mTextureY;
    private final float width;
    private final float height;
    private final boolean rotated;

    public TextureRegion(Texture texture, float x, float y, float width, float height, boolean rotated) {
        this.texture = texture;
        this.mTextureX = x;
        this.mTextureY = y;
        this.width = width;
        this.height = height;
        this.rotated = rotated;
    }

    @Override
    public TextureRegion deepCopy() {
        return new TextureRegion(texture, mTextureX, mTextureY, width, height, rotated);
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
