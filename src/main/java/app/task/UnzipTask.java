/*
 * Extracts a zip archive into a directory on a background thread and returns 1 for success or 0
 * for failure, which onPostExecute turns into callback.onResult(true) or onResult(false). Each
 * entry path is checked by resolveEntry before anything is written. Unless silent, progress goes
 * to the context, which must then be a DownloadDataActivity; cast failures there are caught and
 * logged.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.quanedor.jesus.Activity.DownloadDataActivity;

import app.listener.LoadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UnzipTask extends AsyncTask {
  public String destDir;
  public String zipPath;
  public LoadListener<Boolean> callback = null;
  public boolean silent;
  public WeakReference<Context> contextRef;

  public UnzipTask(Context context, String zipPath, String destDir, LoadListener<Boolean> callback, boolean silent) {
    super();
    this.callback = callback;
    this.zipPath = zipPath;
    this.destDir = destDir;
    this.silent = silent;
    contextRef = new WeakReference<>(context);
  }

  @Override
  public Object doInBackground(Object[] unused) {
    int counter = 0;
    // An empty path or missing file skips extraction and returns 0, so the callback gets false.
    if (!zipPath.isEmpty() && new File(zipPath).exists()) {
      try {
        ZipFile zipFile = new ZipFile(zipPath);
        try {

          FileInputStream fis = new FileInputStream(zipPath);

          Log.d("kyle debug", "file size" + zipFile.size());

          ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

          ZipEntry entry;

          int size;
          byte[] buffer = new byte[4096];

          while ((entry = zis.getNextEntry()) != null) {
            String fileName = entry.getName();

            // Throws for an entry outside destDir; the inner catch then returns 0, leaving files
            // already extracted in place.
            File target = resolveEntry(fileName);

            if (entry.isDirectory()) {
              File tmp = target;

              tmp.mkdirs();
            } else {
              FileOutputStream fos = new FileOutputStream(target);
              while ((size = zis.read(buffer)) != -1)
                fos.write(buffer, 0, size);

              Log.d("kyle debug extract file", "" + counter);
              // The percentage is computed against zipFile.size(), which counts directory entries
              // too: with 4 file entries the first gives (0 + 1) * 100 / 4 = 25, while with 3
              // files and 1 directory the last file gives 75.
              publishProgress(new Integer[]{(counter + 1) * 100 / zipFile.size()});

              fos.close();
              zis.closeEntry();
              counter++;
            }
          }

          zis.close();
        } catch (IOException e) {
          e.printStackTrace();
          return 0;
        } finally {
          zipFile.close();
        }
      } catch (IOException e) {
        // The archive could not be opened, e.g. a corrupt or truncated download.
        e.printStackTrace();
        return 0;
      }
      // Reaching here means every entry was extracted; this reports success as 1.
      counter = 1;
    }
    return counter;
  }

  /**
   * Compares canonical paths, so .. segments and symbolic links are resolved before the check. The
   * target is built by plain concatenation, so destDir must end with a separator; an entry
   * resolving to the base dir itself is allowed.
   */
  private File resolveEntry(String fileName) throws IOException {
    String basePath = new File(destDir).getCanonicalPath();
    File target = new File(destDir + fileName);
    String targetPath = target.getCanonicalPath();
    if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
      throw new IOException("Entry is outside of the target dir: " + fileName);
    }
    return target;
  }

  @Override
  public void onProgressUpdate(Object[] series) {
    super.onProgressUpdate((Integer[]) series);
    if (!silent) {
      try {
	      DownloadDataActivity activity = (DownloadDataActivity) contextRef.get();
	      activity.updateProgress("Process", ((Integer[]) series)[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (!silent) {
      try {
	      DownloadDataActivity activity = (DownloadDataActivity) contextRef.get();
	      activity.updateProgress("Process", 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onPostExecute(Object result) {
    super.onPostExecute((Integer) result);
    // Only exactly 1 counts as success; with a null callback the result is dropped.
    if ((Integer) result == 1) {
      if (callback != null) {
        callback.onResult(true);
      }
    } else {
      if (callback != null) {
        callback.onResult(false);
      }
    }
  }
}
