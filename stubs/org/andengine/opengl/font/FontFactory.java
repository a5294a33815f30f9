// Stand-in for AndEngine's FontFactory (org.andengine.opengl.font.FontFactory): fonts from font files in the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String basePath) {
        // Takes any path here; AndEngine's FontFactory throws IllegalArgumentException unless the
        // path is empty or ends with '/'.
        assetBasePath = basePath;
    }

    public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight,
            TextureOptions options, AssetManager assets, String assetPath, float size, boolean antiAlias, int color) {
        Typeface typeface = Typeface.createFromAsset(assets, assetBasePath + assetPath);
        BitmapTextureAtlas texture = new BitmapTextureAtlas(textureManager, textureWidth, textureHeight, options);
        return new Font(fontManager, texture, typeface, size, antiAlias, color);
    }
}
