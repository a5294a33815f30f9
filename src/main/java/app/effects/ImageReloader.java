package app.effects;

import android.util.Log;

import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import com.quanedor.jesus.WallpaperService;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class ImageReloader{
	public Scene timerScene ;

	public TimerHandler autoChangeTimer;
    public ParticleScene owner;
	public ImageReloader(Scene res, ParticleScene scene)
    {
        timerScene = res;
        owner = scene;
    }

	/**
	 * Moves on to the next picture after the given one, stores it under the key, and tells the
	 * settings so listeners reload it.
	 */
	public final void saveImage(String currentPicture , WallpaperSettings.SettingKey key){
		
		WallpaperSettings.SettingKey settings = key;
		String id = WallpaperHelper.nextPictureName(currentPicture);
        PreferenceHelper.getInstance().putString(settings.toString(), id);
        WallpaperSettings.getInstance().onSettingChanged(settings);
		Log.i("lena debug", "new image"+WallpaperHelper.lastDisplayed);
	}

	/**
	 * Saves and loads the wallpaper image. With a frame count of 1 (lock screen on), it also moves
	 * the lock screen image on to the next picture, and loads it only when this scene is the lock
	 * screen's.
	 */
	public void finishReload(TimerHandler timerHandler) {
			saveImage( WallpaperHelper.lastDisplayed, WallpaperSettings.SettingKey.WALLPAPERIMAGE);
			owner.background.loadImage(WallpaperHelper.lastDisplayed);
		 	if(WallpaperHelper.lockScreenStatus == 1) {
		 		saveImage( WallpaperHelper.defaultPicture, WallpaperSettings.SettingKey.LOCKSCREENIMAGE);
		 		if (!(owner.host instanceof WallpaperService))
		 			owner.background.loadImage(WallpaperHelper.defaultPicture);
		 	}
			Log.i("lena debug", "Finish reload");
		
	}
}
