/*
 * Copies bundled assets off the UI thread using the weakly held context, then, back on the UI
 * thread, records in preferences that the copy happened and notifies the wallpaper settings of
 * that key.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

import java.lang.ref.WeakReference;

public class AssetCopyTask extends AsyncTask {
  public WeakReference<Context> contextRef;

  public AssetCopyTask(Context context) {
    super();
    contextRef = new WeakReference<>(context);
  }

  public Object doInBackground(Object[] params) {
    WallpaperHelper.copyAssets(contextRef.get());
    return 0;
  }

  public void onProgressUpdate(Object[] series) {
    super.onProgressUpdate((Integer[]) series);
  }

  public void onPreExecute() {
    super.onPreExecute();
  }

  /**
   * Runs after doInBackground returns; the flag is written before the change notification is sent.
   */
  public void onPostExecute(Object changes) {
    super.onPostExecute((Integer) changes);
    PreferenceHelper.getInstance().putBoolean("IS_COPIED_ASSETS", true);
    WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_COPIED_ASSETS);
  }
}
