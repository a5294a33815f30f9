// Stand-in for AndEngine's TextureRegionFactory.createFromSource (org.andengine.opengl.texture.region.TextureRegionFactory), which the build moved into this class.
package e.c.b.d.d0;

import k.a.f.c.h.c.d.BaseTextureAtlasSource;

public class d_2 {
    public static k.a.f.c.j.d_2 A(k.a.f.c.h.c.a atlas, BaseTextureAtlasSource source, int x, int y, boolean rotated) {
        source.x = x;
        source.y = y;
        atlas.i.add(source);
        return new k.a.f.c.j.d_2(atlas, x, y, source.width, source.height, rotated);
    }
}
