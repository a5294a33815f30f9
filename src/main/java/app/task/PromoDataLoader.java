/*
 * Queues the promo zip download in the background and returns at once; whatever must happen after
 * the file lands belongs to the listener attached to the download.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;

import java.io.File;
import java.lang.ref.WeakReference;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads the promo zip from DATA_PROMO_URL into files/promo; PromoDownloadListener unzips it.
 */
public class PromoDataLoader extends AsyncTask {
  public static final String PROMO_DIR = "/data/data/com.quanedor.lightningstorm/files/promo/";
  public WeakReference<Context> contextRef;

  public PromoDataLoader(Context context) {
    super();
    contextRef = new WeakReference<>(context);
  }

  @Override
  public Object doInBackground(Object[] params) {
    // The folder must exist before the downloader writes promo_data.zip into it.
    new File(PROMO_DIR).mkdirs();
    // Splash starts this task only when this stored URL is non-empty.
    String url = PreferenceHelper.getInstance().getString(WallpaperSettings.SettingKey.DATA_PROMO_URL.toString(), "");
    FileDownloader.getImpl().create(url).setPath(PROMO_DIR + "promo_data.zip").setListener(new PromoDownloadListener(this)).start();
    return 0;
  }
}
