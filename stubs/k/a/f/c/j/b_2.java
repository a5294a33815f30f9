// Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region.ITextureRegion): a rectangle of a texture.
package k.a.f.c.j;

public interface b_2 {
    b_2 a();

    float getWidth();

    float getHeight();
}
