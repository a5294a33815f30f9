// Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): a texture made of bitmap sources at their positions.
package k.a.f.c.h.c;

import java.util.ArrayList;

import k.a.f.c.h.c.d.BaseTextureAtlasSource;

public class a extends k.a.f.c.Texture {
    public final ArrayList<BaseTextureAtlasSource> i = new ArrayList<>();
    private final int width;
    private final int height;

    public a(k.a.f.c.TextureManager textureManager, int width, int height, k.a.f.c.f_2 options) {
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

    public void f() {
        a_5.a(this);
    }
}
