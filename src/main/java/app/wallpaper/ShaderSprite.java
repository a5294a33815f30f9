/*
 * Sprite that draws the off-screen frame texture and, after the base preDraw binds its shader
 * program, feeds that program the current ripple time and the ripple centre as screen fractions.
 */
package app.wallpaper;

import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import app.effects.RippleShader;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.engine.camera.Camera;

public class ShaderSprite extends UncoloredSprite {
    public final WallpaperService wallpaperService;
    /**
     * The renderer creates it at 0,0 with a region covering the whole render texture.
     */
    public ShaderSprite(WallpaperService wallpaperService,float x, float y, ITextureRegion region,VertexBufferObjectManager vertexBuffer) {
        super(x, y, region, vertexBuffer);
        this.wallpaperService = wallpaperService;
    }

    @Override
    public void preDraw(GLState gl,Camera camera) {
        super.preDraw(gl, camera);
        // Same rippleTime window as the renderer; outside it the shader uniforms keep their last
        // values.
        if(wallpaperService.scene.rippleTime >=0 && wallpaperService.scene.rippleTime < 100000f){
            GLES20.glUniform1f(wallpaperService.scene.rippleShader.timeLocation,wallpaperService.scene.rippleTime);
            // background position normalized to the screen, y flipped for GL
            GLES20.glUniform2f(RippleShader.centerLocation,
                    wallpaperService.scene.background.rippleCenterX / WallpaperService.screenWidth,
                    1.0f - wallpaperService.scene.background.rippleCenterY / WallpaperService.screenHeight);
        }
    }
}
