// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource): a bitmap in the assets.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource {
    private AssetBitmapTextureAtlasSource(int[] size) {
        super(size);
    }

    public static AssetBitmapTextureAtlasSource create(AssetManager assets, String assetPath) {
        return new AssetBitmapTextureAtlasSource(decodeSize(assetPath, () -> assets.open(assetPath)));
    }
}
