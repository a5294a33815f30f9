// Stand-in for AndEngine's Texture (org.andengine.opengl.texture.Texture): a texture owned by a TextureManager.
package org.andengine.opengl.texture;

public abstract class Texture {
    public final TextureManager mTextureManager;
    /** The texture must be (re)uploaded before it is next drawn. */
    public boolean mUpdateOnHardwareNeeded;

    protected Texture(TextureManager textureManager) {
        mTextureManager = textureManager;
    }
}
