/*
 * Bridges download events to AsyncDataLoader: progress becomes a percentage pushed through the
 * loader, and completion marks the data as downloaded and finishes the loader by calling its
 * onPostExecute with 1. Errors, retries, pauses and warnings are ignored, so the loader is
 * finished only on success.
 */
package app.task;

import android.util.Log;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DataDownloadListener extends FileDownloadListener {

  public final AsyncDataLoader owner;

  public DataDownloadListener(AsyncDataLoader owner) {
    this.owner = owner;
  }

  @Override
  public void started(BaseDownloadTask task) {

  }

  @Override
  public void completed(BaseDownloadTask task) {
    Log.d("kyle debug", "Downloaded");
    // The static flags and the DOWNLOADED_DATA preference are all updated before the loader is
    // finished below.
    WallpaperHelper.isPaused = true;
    WallpaperHelper.isAnimated = false;
    PreferenceHelper.getInstance().putBoolean("DOWNLOADED_DATA", true);
    WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.DOWNLOADED_DATA);

    this.owner.onPostExecute(1);
  }

  @Override
  public void error(BaseDownloadTask task, Throwable throwable) {

  }

  @Override
  public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

  }

  @Override
  public void retry(BaseDownloadTask task, Throwable throwable, int retryingTimes, int soFarBytes) {

  }

  @Override
  public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

  }

  @Override
  public void blockComplete(BaseDownloadTask task) {

  }

  @Override
  public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    // Multiplying by the float 100.0F first keeps the fraction: for 512 of 2048 bytes this gives
    // 25.0 and then 25, where int division 512 / 2048 would give 0.
    int perc = (int) (100.0F * soFarBytes / totalBytes);
    Log.d("kyle debug", "Downloading data=> " + perc + "%");
    AsyncDataLoader.reportProgress(owner, new Integer[]{perc});
  }

  @Override
  public void warn(BaseDownloadTask task) {

  }

  @Override
  public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

  }
}
