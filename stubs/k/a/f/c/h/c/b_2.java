// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory): regions from asset bitmaps.
package k.a.f.c.h.c;

import android.content.Context;

import k.a.f.c.j.TiledTextureRegion;

public class b_2 {
    private static String assetBasePath = "";

    public static void c(String basePath) {
        assetBasePath = basePath;
    }

    public static k.a.f.c.j.d_2 a(a atlas, Context context, String assetName, int x, int y) {
        k.a.f.c.h.c.d.a source = k.a.f.c.h.c.d.a.h(context.getAssets(), assetBasePath + assetName);
        return e.c.b.d.d0.d_2.A(atlas, source, x, y, false);
    }

    public static TiledTextureRegion b(c_2 atlas, Context context, String assetName, int columns, int rows) {
        k.a.f.c.h.c.d.a source = k.a.f.c.h.c.d.a.h(context.getAssets(), assetBasePath + assetName);
        TiledTextureRegion region = new TiledTextureRegion(atlas.a_5, 0, 0, source.width, source.height, columns, rows);
        atlas.add(source, region);
        return region;
    }
}
