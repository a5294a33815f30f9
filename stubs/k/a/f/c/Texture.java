// Stand-in for AndEngine's Texture (org.andengine.opengl.texture.Texture): a texture owned by a TextureManager.
package k.a.f.c;

public abstract class Texture {
    public final TextureManager a_5;
    /** The texture must be (re)uploaded before it is next drawn. */
    public boolean e;

    protected Texture(TextureManager textureManager) {
        a_5 = textureManager;
    }
}
