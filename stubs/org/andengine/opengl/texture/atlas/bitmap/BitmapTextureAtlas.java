// Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): a texture made of bitmap sources at their positions.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {
    public final ArrayList<BaseTextureAtlasSource> mTextureAtlasSources = new ArrayList<>();
    private final int width;
    private final int height;

    /**
     * Ignores the options; AndEngine's atlas keeps them and applies their filtering and wrapping
     * on upload.
     */
    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        super(textureManager);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void load() {
        mTextureManager.loadTexture(this);
    }
}
