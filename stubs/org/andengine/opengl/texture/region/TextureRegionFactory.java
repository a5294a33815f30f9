// Stand-in for AndEngine's TextureRegionFactory.createFromSource (org.andengine.opengl.texture.region.TextureRegionFactory), which the build moved into this class.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionFactory {
    public static TextureRegion createFromSource(BitmapTextureAtlas atlas, BaseTextureAtlasSource source, int x, int y, boolean rotated) {
        source.mTextureX = x;
        source.mTextureY = y;
        // Added with no bounds check here; AndEngine's atlas throws IllegalArgumentException for a
        // source that lies outside it.
        atlas.mTextureAtlasSources.add(source);
        return new TextureRegion(atlas, x, y, source.width, source.height, rotated);
    }
}
