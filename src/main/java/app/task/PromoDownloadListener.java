/*
 * Logs promo download progress and, when the download completes, extracts the promo archive in
 * place with a silent UnzipTask. Unzipping starts only while the promo directory holds at most one
 * entry, so after an extraction later completions leave the files as they are.
 */
package app.task;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import com.liulishuo.filedownloader.FileDownloadListener;

public class PromoDownloadListener extends FileDownloadListener {

  public final PromoDataLoader owner;

  public PromoDownloadListener(PromoDataLoader owner) {
    this.owner = owner;
  }

  @Override
  public void started(BaseDownloadTask task) {

  }

  @Override
  public void completed(BaseDownloadTask task) {
    Log.d("kyle debug", "Downloaded");
    File dir = new File("/data/data/com.quanedor.lightningstorm/files/promo/");
    File[] files = dir.listFiles();
    // A directory holding only promo_data.zip has length 1 and is unzipped; once extracted files
    // sit beside it the count exceeds 1 and this is skipped.
    if (files.length <= 1){
      // silent is true and the callback null, so no activity is cast and the unzip result is not
      // reported anywhere.
      new UnzipTask(owner.contextRef.get(), "/data/data/com.quanedor.lightningstorm/files/promo/" + "promo_data.zip", "/data/data/com.quanedor.lightningstorm/files/promo/", null, true).execute();
    }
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
    int perc = (int) (100.0F * soFarBytes / totalBytes);
    Log.d("kyle debug", "Downloading promo data => " + perc + "%");
  }

  @Override
  public void warn(BaseDownloadTask task) {

  }

  @Override
  public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

  }
}
