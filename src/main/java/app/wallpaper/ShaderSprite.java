package app.wallpaper;

import android.opengl.GLES20;

import com.quanedor.jesus.WallpaperService;

import app.effects.RippleShader;

import k.a.c.i.g_2;
import k.a.f.c.j.b_2;
import k.a.f.d.a;
import k.a.f.e.e_2;

public class ShaderSprite extends g_2 {
    public final WallpaperService wallpaperService;
    public ShaderSprite(WallpaperService wallpaperService,float x, float y, b_2 region,e_2 vertexBuffer) {
        super(x, y, region, vertexBuffer);
        this.wallpaperService = wallpaperService;
    }

    @Override
    public void i0(a gl,k.a.b.b.a camera) {
        super.i0(gl, camera);
        // Same shakeTime window as the renderer; outside it the shader uniforms keep their last
        // values.
        if(wallpaperService.scene.shakeTime >=0 && wallpaperService.scene.shakeTime < 100000f){
            // Sets the time uniform in the entity pool's shader program, bound by the base call
            // above.
            GLES20.glUniform1f(wallpaperService.scene.entityPool.timeLocation,wallpaperService.scene.shakeTime);
            // background position normalized to the screen, y flipped for GL
            GLES20.glUniform2f(RippleShader.centerLocation,
                    wallpaperService.scene.background.shiftX / WallpaperService.screenWidth,
                    1.0f - wallpaperService.scene.background.shiftY / WallpaperService.screenHeight);
        }
    }
}
