// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory): regions from asset bitmaps.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String basePath) {
        // Takes any path here; AndEngine's factory throws IllegalArgumentException unless the path
        // is empty or ends with '/'.
        assetBasePath = basePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetName, int x, int y) {
        AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(context.getAssets(), assetBasePath + assetName);
        return TextureRegionFactory.createFromSource(atlas, source, x, y, false);
    }

    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String assetName, int columns, int rows) {
        AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(context.getAssets(), assetBasePath + assetName);
        TiledTextureRegion region = new TiledTextureRegion(atlas.mTextureAtlas, 0, 0, source.width, source.height, columns, rows);
        atlas.add(source, region);
        return region;
    }
}
