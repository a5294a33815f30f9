// Stand-in for AndEngine's BuildableBitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas): sources are placed by a builder.
package k.a.f.c.h.c;

import java.util.ArrayList;

import k.a.f.c.h.c.d.BaseTextureAtlasSource;
import k.a.f.c.j.TiledTextureRegion;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class c_2 {
    public final a a_5;
    private final ArrayList<BaseTextureAtlasSource> pendingSources = new ArrayList<>();
    private final ArrayList<TiledTextureRegion> pendingRegions = new ArrayList<>();

    public c_2(k.a.f.c.TextureManager textureManager, int width, int height, k.a.f.c.f_2 options) {
        a_5 = new a(textureManager, width, height, options);
    }

    void add(BaseTextureAtlasSource source, TiledTextureRegion region) {
        pendingSources.add(source);
        pendingRegions.add(region);
    }

    public void n(ITextureAtlasBuilder<BaseTextureAtlasSource, a> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(a_5, pendingSources);
        for (int index = 0; index < pendingSources.size(); index++) {
            BaseTextureAtlasSource source = pendingSources.get(index);
            pendingRegions.get(index).setTexturePosition(source.x, source.y);
            a_5.i.add(source);
        }
        pendingSources.clear();
        pendingRegions.clear();
    }
}
