// Stand-in for AndEngine's RenderTexture (org.andengine.opengl.texture.render.RenderTexture): a texture with a framebuffer to draw into.
package k.a.f.c.k;

import android.opengl.GLES20;

public class a extends k.a.f.c.Texture {
    /** Width and height. */
    public final int h;
    public final int i;
    /** Framebuffer and viewport that were current before o(..). */
    public int k_3;
    public int l;
    public int m;
    public int n;
    public int o;
    private int framebufferId;

    public a(k.a.f.c.TextureManager textureManager, int width, int height, k.a.f.c.c_2 pixelFormat) {
        super(textureManager);
        h = width;
        i = height;
    }

    /** Creates the texture and its framebuffer object. */
    public void p(k.a.f.d.a gl) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, h, i, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Starts drawing into this texture; the caller restores the saved framebuffer, viewport and matrices. */
    public void o(k.a.f.d.a gl, boolean flipX, boolean flipY, k.a.h.f.a clearColor) {
        int[] values = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, values, 0);
        l = values[0];
        m = values[1];
        n = values[2];
        o = values[3];
        GLES20.glViewport(0, 0, h, i);
        gl.n.b();
        gl.i(flipX ? h : 0, flipX ? 0 : h, flipY ? i : 0, flipY ? 0 : i, -1, 1);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, values, 0);
        k_3 = values[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        gl.m.b();
        gl.m.glLoadIdentity();
        GLES20.glClearColor(clearColor.a_5, clearColor.b, clearColor.c, clearColor.d);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
