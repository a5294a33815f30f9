// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource): a bitmap in the assets.
package k.a.f.c.h.c.d;

import android.content.res.AssetManager;

public class a extends BaseTextureAtlasSource {
    private a(int[] size) {
        super(size);
    }

    public static a h(AssetManager assets, String assetPath) {
        return new a(decodeSize(assetPath, () -> assets.open(assetPath)));
    }
}
