/*
 * Refreshes the wallpaper picture list on a background thread while a non-cancellable spinner
 * dialog is shown, then dismisses the dialog and calls the listener's onRefresh.
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.listener.LoadListener;
import app.wallpaper.WallpaperHelper;

public class ProgressTask extends AsyncTask {

  public ProgressDialog dialog;
  public LoadListener<Boolean> callback;

  public ProgressTask(Context context, LoadListener<Boolean> callback) {
    this.callback = callback;
    dialog = new ProgressDialog(context);
  }

  @Override
  public Object doInBackground(Object[] params) {
    WallpaperHelper.refreshPictureList();
    return 0;
  }

  @Override
  public void onProgressUpdate(Object[] values) {
    Integer[] series = (Integer[]) values;
    super.onProgressUpdate(series);
    // Only the first published value is applied.
    dialog.setProgress(series[0]);
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    // A task cancelled before it starts shows no dialog.
    if (!this.isCancelled()) {
      if (dialog != null) {
        dialog.setIndeterminate(false);
        dialog.setTitle("Loading...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
      }
    }
  }

  @Override
  public void onPostExecute(Object val) {
    super.onPostExecute((Integer) val);
    if (dialog != null && dialog.isShowing()) {
      // Dismissing can throw if the dialog's window is already gone; the exception is logged so
      // onRefresh below still runs.
      try {
        dialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    callback.onRefresh();
  }
}
