// Stand-in for AndEngine's IFont (org.andengine.opengl.font.IFont): measures text.
package k.a.f.a;

public interface d_2 {
    float measureText(String text);

    float getLineHeight();
}
