package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.quanedor.jesus.Activity.DownloadDataActivity;

import app.wallpaper.WallpaperHelper;

import java.lang.ref.WeakReference;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads the picture zip from DATA_URL (WallpaperHelper.pictureDataUrl) into files/data and
 * unzips it there once DataDownloadListener reports the download complete.
 */
public class AsyncDataLoader extends AsyncTask {
  /**
   * Absolute path into the app's files folder. The zip is saved inside the same folder it is later
   * unzipped into.
   */
  public static final String DATA_DIR = "/data/data/com.quanedor.lightningstorm/files/data/";
  public static final String ZIP_PATH = DATA_DIR + "data.zip";
  /**
   * A weak reference, so a running download does not keep the activity alive. get() returns null
   * once the activity has been collected.
   */
  public WeakReference<Context> contextRef;

  public AsyncDataLoader(Context context) {
    super();
    contextRef = new WeakReference<>(context);
  }

  /**
   * Only starts the download; DataDownloadListener calls onPostExecute(1) when it completes.
   */
  @Override
  public Object doInBackground(Object[] params) {
    // The task id is what DownloadDataActivity looks up as WallpaperHelper.downloadId.
    WallpaperHelper.downloadId = FileDownloader.getImpl().create(WallpaperHelper.pictureDataUrl).setPath(ZIP_PATH).setListener(new DataDownloadListener(this)).start();
    // This 0 also reaches onPostExecute, which starts nothing. Only the 1 sent by the listener
    // leads to the unzip.
    return 0;
  }

  /**
   * Entry point the download listener uses to publish progress. onProgressUpdate then runs on the
   * UI thread.
   */
  public static void reportProgress(AsyncDataLoader loader, Integer[] values) {
    loader.publishProgress((Object[]) values);
  }

  @Override
  public void onProgressUpdate(Object[] values) {
    super.onProgressUpdate(values);
    try {
      // Any other kind of context, or a cleared reference, ends up in the catch, and that progress
      // value is dropped.
      DownloadDataActivity activity = (DownloadDataActivity) contextRef.get();
      activity.updateProgress("Download", (Integer) values[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPostExecute(Object result) {
    super.onPostExecute(result);
    // 1 means the zip is on disk.
    if ((Integer) result == 1) {
      new UnzipTask(contextRef.get(), ZIP_PATH, DATA_DIR, null, false).execute();
    }
  }
}
