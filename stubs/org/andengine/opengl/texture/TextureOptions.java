// Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture.TextureOptions): texture filter presets.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions REPEATING_NEAREST = new TextureOptions();

    private TextureOptions() {
    }
}
