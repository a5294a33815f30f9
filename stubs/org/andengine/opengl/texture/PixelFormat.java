// Stand-in for AndEngine's PixelFormat (org.andengine.opengl.texture.PixelFormat).
package org.andengine.opengl.texture;

public enum PixelFormat {
    RGB_565
}
