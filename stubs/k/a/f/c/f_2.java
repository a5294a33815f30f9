// Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture.TextureOptions): texture filter presets.
package k.a.f.c;

public class f_2 {
    public static final f_2 g = new f_2();
    public static final f_2 h = new f_2();

    private f_2() {
    }
}
