package app.task;

import android.util.Log;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

import e.d.a.a;

public class DataDownloadListener extends e.d.a.i_2 {

  public final AsyncDataLoader owner;

  public DataDownloadListener(AsyncDataLoader owner) {
    this.owner = owner;
  }

  @Override
  public void i(a listenerRegistry) {

  }

  @Override
  public void b(a listenerRegistry) {
    Log.d("kyle debug", "Downloaded");
    WallpaperHelper.isPaused = true;
    WallpaperHelper.isAnimated = false;
    PreferenceHelper.getInstance().putBoolean("DOWNLOADED_DATA", true);
    WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.DOWNLOADED_DATA);

    // Calls the owner's onPostExecute directly, because completion comes from the listener rather
    // than from doInBackground.
    this.owner.onPostExecute(1);
  }

  @Override
  public void d(a listenerRegistry, Throwable throwable) {

  }

  @Override
  public void f(a listenerRegistry, int i, int i1) {

  }

  @Override
  public void h(a listenerRegistry, Throwable throwable, int i, int i1) {

  }

  @Override
  public void e(a listenerRegistry, int i, int i1) {

  }

  @Override
  public void a(a listenerRegistry) {

  }

  @Override
  public void g(a listenerRegistry, int blocks, int blockSize) {
    // The float arithmetic avoids integer truncation before scaling; the result is truncated
    // afterwards.
    int perc = (int) (100.0F * blocks / blockSize);
    Log.d("kyle debug", "Downloading data=> " + perc + "%");
    AsyncDataLoader.reportProgress(owner, new Integer[]{perc});
  }

  @Override
  public void j(a listenerRegistry) {

  }

  @Override
  public void c(a listenerRegistry, String s, boolean b, int i, int i1) {

  }
}
