// Stand-in for AndEngine's BaseTextureAtlasSource / IBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.source): a bitmap's size and its place in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseTextureAtlasSource {
    public int mTextureX;
    public int mTextureY;
    public final int width;
    public final int height;

    protected BaseTextureAtlasSource(int[] size) {
        width = size[0];
        height = size[1];
    }

    /** Reads only the bitmap's bounds; a stream that cannot be opened gives 0 x 0. */
    static int[] decodeSize(String name, StreamOpener opener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = opener.open()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("AndEngine", "Failed loading bitmap " + name, e);
        }
        return new int[] {options.outWidth, options.outHeight};
    }

    interface StreamOpener {
        InputStream open() throws IOException;
    }
}
