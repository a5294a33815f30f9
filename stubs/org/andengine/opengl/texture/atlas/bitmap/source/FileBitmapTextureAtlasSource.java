// Stand-in for AndEngine's FileBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource): a bitmap file.
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.File;
import java.io.FileInputStream;

public class FileBitmapTextureAtlasSource extends BaseTextureAtlasSource {
    private FileBitmapTextureAtlasSource(int[] size) {
        super(size);
    }

    public static FileBitmapTextureAtlasSource create(File file) {
        return new FileBitmapTextureAtlasSource(decodeSize(file.getPath(), () -> new FileInputStream(file)));
    }
}
