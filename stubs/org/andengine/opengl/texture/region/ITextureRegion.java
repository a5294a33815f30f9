// Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region.ITextureRegion): a rectangle of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    ITextureRegion deepCopy();

    float getWidth();

    float getHeight();
}
