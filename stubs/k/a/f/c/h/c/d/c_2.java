// Stand-in for AndEngine's FileBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource): a bitmap file.
package k.a.f.c.h.c.d;

import java.io.File;
import java.io.FileInputStream;

public class c_2 extends BaseTextureAtlasSource {
    private c_2(int[] size) {
        super(size);
    }

    public static c_2 h(File file) {
        return new c_2(decodeSize(file.getPath(), () -> new FileInputStream(file)));
    }
}
