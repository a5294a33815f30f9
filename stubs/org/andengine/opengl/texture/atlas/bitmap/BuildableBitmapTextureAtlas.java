// Stand-in for AndEngine's BuildableBitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas): sources are placed by a builder.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BuildableBitmapTextureAtlas {
    public final BitmapTextureAtlas mTextureAtlas;
    private final ArrayList<BaseTextureAtlasSource> pendingSources = new ArrayList<>();
    private final ArrayList<TiledTextureRegion> pendingRegions = new ArrayList<>();

    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        mTextureAtlas = new BitmapTextureAtlas(textureManager, width, height, options);
    }

    void add(BaseTextureAtlasSource source, TiledTextureRegion region) {
        pendingSources.add(source);
        pendingRegions.add(region);
    }

    /**
     * Returns nothing here; AndEngine's build returns the atlas itself, so a call to load() can
     * follow directly.
     */
    public void build(ITextureAtlasBuilder<BaseTextureAtlasSource, BitmapTextureAtlas> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(mTextureAtlas, pendingSources);
        for (int index = 0; index < pendingSources.size(); index++) {
            BaseTextureAtlasSource source = pendingSources.get(index);
            pendingRegions.get(index).setTexturePosition(source.mTextureX, source.mTextureY);
            mTextureAtlas.mTextureAtlasSources.add(source);
        }
        pendingSources.clear();
        pendingRegions.clear();
    }
}
