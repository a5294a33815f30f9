// Stand-in for AndEngine's PixelFormat (org.andengine.opengl.texture.PixelFormat).
package k.a.f.c;

public enum c_2 {
    RGB_565
}
