// Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture.TextureOptions): texture filter presets.
package k.a.f.c;

import android.opengl.GLES20;

public class f_2 {
    public static final f_2 g = new f_2(GLES20.GL_LINEAR);
    public static final f_2 h = new f_2(GLES20.GL_NEAREST);

    private final int filter;

    private f_2(int filter) {
        this.filter = filter;
    }
}
