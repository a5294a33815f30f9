// Stand-in for AndEngine's RenderTexture (org.andengine.opengl.texture.render.RenderTexture): a texture with a framebuffer to draw into.
package org.andengine.opengl.texture.render;

import android.opengl.GLES20;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * init ignores the pixelFormat argument and always makes an RGB 565 texture with no alpha, unlike
 * AndEngine, which uses the format given; there is also no end() to unbind, so callers restore the
 * framebuffer, viewport and both matrix stacks themselves.
 */
public class RenderTexture extends Texture {
    /** Width and height. */
    public final int mWidth;
    public final int mHeight;
    /** Framebuffer and viewport that were current before o(..). */
    public int mPreviousFramebufferObjectID;
    public int mPreviousViewPortX;
    public int mPreviousViewPortY;
    public int mPreviousViewPortWidth;
    public int mPreviousViewPortHeight;
    private int framebufferId;

    public RenderTexture(TextureManager textureManager, int width, int height, PixelFormat pixelFormat) {
        super(textureManager);
        mWidth = width;
        mHeight = height;
    }

    /** Creates the texture and its framebuffer object. */
    public void init(GLState gl) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, mWidth, mHeight, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Starts drawing into this texture; the caller restores the saved framebuffer, viewport and matrices. */
    public void begin(GLState gl, boolean flipX, boolean flipY, Color clearColor) {
        int[] values = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, values, 0);
        mPreviousViewPortX = values[0];
        mPreviousViewPortY = values[1];
        mPreviousViewPortWidth = values[2];
        mPreviousViewPortHeight = values[3];
        GLES20.glViewport(0, 0, mWidth, mHeight);
        gl.mProjectionGLMatrixStack.glPushMatrix();
        gl.orthoProjectionGLMatrixf(flipX ? mWidth : 0, flipX ? 0 : mWidth, flipY ? mHeight : 0, flipY ? 0 : mHeight, -1, 1);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, values, 0);
        mPreviousFramebufferObjectID = values[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        gl.mModelViewGLMatrixStack.glPushMatrix();
        gl.mModelViewGLMatrixStack.glLoadIdentity();
        GLES20.glClearColor(clearColor.mRed, clearColor.mGreen, clearColor.mBlue, clearColor.mAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
