/*
 * Draws each engine frame either straight to the screen or, when the water effect is on and the
 * scene's rippleTime is in range, into an off-screen RGB_565 render texture. That texture is then
 * drawn full-screen through a ShaderSprite carrying the scene's ripple shader. The texture and
 * sprite are built on the first such frame and reused while the scene's renderTargetReady flag
 * stays true, so clearing that flag makes the next frame rebuild both.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.util.color.Color;

public class RippleEngine extends LimitedFPSEngine {

  public final WallpaperService wallpaperService;
  public RenderTexture offscreenTarget;
  public UncoloredSprite sprite;
  /**
   * The int goes to LimitedFPSEngine as its frames-per-second cap.
   */
  public RippleEngine(WallpaperService wallpaperService, EngineOptions glAttributes, int i) {
    super(glAttributes, i);
    this.wallpaperService = wallpaperService;
  }

  /**
   * WrongCall is suppressed because sprite.onDraw is called directly below, outside the usual
   * entity draw path.
   */
  @SuppressLint("WrongCall")
  @Override
  public void onDrawFrame(GLState gl) {
    // Only used while rippleTime is in [0, 100000); otherwise the scene is drawn straight to the
    // screen.
    if(WallpaperHelper.isWaterEffect && wallpaperService.scene.rippleTime >=0f && wallpaperService.scene.rippleTime < 100000f) {
        if (!wallpaperService.scene.renderTargetReady) {
            // The render target is built once per pause; renderTargetReady is set true below so later frames
            // reuse it instead of allocating new ones.
            RenderTexture offscreenTarget = new RenderTexture(wallpaperService.mEngine.mTextureManager,wallpaperService.camera.mSurfaceWidth,wallpaperService.camera.mSurfaceHeight,PixelFormat.RGB_565);
            try {
                // A failed init is only logged; the target is still stored and used on this and
                // later frames.
                offscreenTarget.init(gl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.offscreenTarget = offscreenTarget;
            TextureRegion region = new TextureRegion(offscreenTarget,0f,0f,offscreenTarget.mWidth,offscreenTarget.mHeight,false);
            sprite = new ShaderSprite(wallpaperService,0,0,region,wallpaperService.mEngine.mVertexBufferObjectManager);
            sprite.mShaderProgram = wallpaperService.scene.rippleShader;
            wallpaperService.scene.renderTargetReady = true;

        }
        try {
            // Clears the texture to transparent, then lets the engine draw the whole scene into it
            // instead of the screen.
            offscreenTarget.begin(gl, false, true, Color.TRANSPARENT);
            super.onDrawFrame(gl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // switch back to the previous framebuffer and viewport, then draw the texture through the shader sprite
        gl.popModelViewGLMatrix();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenTarget.mPreviousFramebufferObjectID);
        gl.popProjectionGLMatrix();
        GLES20.glViewport(offscreenTarget.mPreviousViewPortX, offscreenTarget.mPreviousViewPortY, offscreenTarget.mPreviousViewPortWidth, offscreenTarget.mPreviousViewPortHeight);
        gl.mProjectionGLMatrixStack.glPushMatrix();
        // Pixel-space projection over the whole screen, so the sprite at 0,0 with the texture's
        // size covers it; it is popped right after the draw to keep the projection stack balanced.
        gl.orthoProjectionGLMatrixf(0f, WallpaperService.screenWidth,0f,WallpaperService.screenHeight,-1f,1f);
        sprite.onDraw(gl, mCamera);
        gl.popProjectionGLMatrix();
    }
    else{
        try {
            super.onDrawFrame(gl);
        } catch (Exception e) {
            e.printStackTrace();
            WallpaperHelper.lastDisplayed = "p1";
            wallpaperService.scene.onEffectChanged(WallpaperHelper.lastDisplayed);
        }
    }
  }
}
