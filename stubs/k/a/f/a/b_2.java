// Stand-in for AndEngine's FontFactory (org.andengine.opengl.font.FontFactory): fonts from font files in the assets.
package k.a.f.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b_2 {
    private static String assetBasePath = "";

    public static void b(String basePath) {
        assetBasePath = basePath;
    }

    public static a a(FontManager fontManager, k.a.f.c.TextureManager textureManager, int textureWidth, int textureHeight,
            k.a.f.c.f_2 options, AssetManager assets, String assetPath, float size, boolean antiAlias, int color) {
        Typeface typeface = Typeface.createFromAsset(assets, assetBasePath + assetPath);
        k.a.f.c.h.c.a texture = new k.a.f.c.h.c.a(textureManager, textureWidth, textureHeight, options);
        return new a(fontManager, texture, typeface, size, antiAlias, color);
    }
}
