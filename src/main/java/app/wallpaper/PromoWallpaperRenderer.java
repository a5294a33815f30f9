package app.wallpaper;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import k.a.c.i.g_2;
import k.a.f.c.j.d_2;
import k.a.f.d.a;

public class PromoWallpaperRenderer extends k.a.b.a {

  public final WallpaperService wallpaperService;
  public k.a.f.c.k.a offscreenTarget;
  public g_2 sprite;
  public PromoWallpaperRenderer(WallpaperService wallpaperService, k.a.b.d.b_2 glAttributes, int i) {
    super(glAttributes, i);
    this.wallpaperService = wallpaperService;
  }

  @SuppressLint("WrongCall")
  @Override
  public void b(a gl) {
    // Only used while shakeTime is in [0, 100000); otherwise the scene is drawn straight to the
    // screen.
    if(WallpaperHelper.isWaterEffect && wallpaperService.scene.shakeTime >=0f && wallpaperService.scene.shakeTime < 100000f) {
        if (!wallpaperService.scene.paused) {
            // The render target is built once per pause; paused is set true below so later frames
            // reuse it instead of allocating new ones.
            k.a.f.c.k.a offscreenTarget = new k.a.f.c.k.a(wallpaperService.c.m,wallpaperService.camera.k,wallpaperService.camera.l,k.a.f.c.c_2.RGB_565);
            try {
                offscreenTarget.p(gl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.offscreenTarget = offscreenTarget;
            d_2 region = new d_2(offscreenTarget,0f,0f,offscreenTarget.h,offscreenTarget.i,false);
            sprite = new ShaderSprite(wallpaperService,0,0,region,wallpaperService.c.l);
            sprite.O = wallpaperService.scene.entityPool;
            wallpaperService.scene.paused = true;

        }
        try {
            // Redirects the scene draw into the offscreen texture.
            offscreenTarget.o(gl, false, true, k.a.h.f.a.o);
            super.b(gl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // switch back to the previous framebuffer and viewport, then draw the texture through the shader sprite
        gl.j();
        // Restores the framebuffer and viewport saved in the target so the sprite draws onto the
        // screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenTarget.k_3);
        gl.k();
        GLES20.glViewport(offscreenTarget.l, offscreenTarget.m, offscreenTarget.n, offscreenTarget.o);
        gl.n.b();
        // Orthographic projection in screen pixels, matching the sprite placed at 0,0.
        gl.i(0f, WallpaperService.screenWidth,0f,WallpaperService.screenHeight,-1f,1f);
        sprite.l(gl, j);
        gl.k();
    }
    else{
        try {
            super.b(gl);
        } catch (Exception e) {
            // A failed draw falls back to picture p1 and re-applies the effect.
            e.printStackTrace();
            WallpaperHelper.lastDisplayed = "p1";
            wallpaperService.scene.onEffectChanged(WallpaperHelper.lastDisplayed);
        }
    }
  }
}
