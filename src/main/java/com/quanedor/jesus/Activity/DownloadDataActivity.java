/*
 * Shows progress for a background data load and lets the user close the screen. onCreate starts
 * AsyncDataLoader with this activity, binds the progress bar and count text, then finds the
 * FileDownloader task whose id is WallpaperHelper.downloadId and queries its status.
 * updateProgress writes "label: n%" to the text and the bar, and switches to "Done" near the end.
 */
package com.quanedor.jesus.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanedor.lightningstorm.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import app.task.AsyncDataLoader;
import app.wallpaper.WallpaperHelper;

public class DownloadDataActivity extends Activity implements View.OnClickListener {

    public ProgressBar progressBar;
    public TextView countText;

    @SuppressLint("SetTextI18n")
    public void updateProgress(String message, Integer progress) {
        countText.setText(message + ": " + progress + "%");
        progressBar.setProgress(progress);
        // For example, 96 shows "Done" and sets the bar to 100, while 95 shows "label: 95%".
        if (progress > 95) {
            countText.setText("Done");
            progressBar.setProgress(100);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_data_activity_layout);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // countText and progressBar are assigned only further down, so updateProgress must not run
        // before onCreate reaches them.
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this);
        asyncDataLoader.execute();
        ImageView imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);
        countText = findViewById(R.id.tv_count);
        progressBar = findViewById(R.id.progressBar_data);
        progressBar.setProgress(0);
        // The returned instance is unused; the lookup below reads the list singleton directly.
        FileDownloader.getImpl();
        int downloadId = WallpaperHelper.downloadId;
        // look for a running task with this id among the downloader's tasks
        BaseDownloadTask.IRunningTask runningTask = null;
        FileDownloadList downloadList = FileDownloadList.HolderClass.INSTANCE;
        // The scan runs under the list's own monitor, so code locking the same list cannot change
        // it mid-iteration.
        synchronized (downloadList.mList) {
            for (BaseDownloadTask.IRunningTask task : downloadList.mList) {
                // The first task whose id matches is taken; any later duplicates are not looked
                // at.
                if (task.is(downloadId)) {
                    runningTask = task;
                    break;
                }
            }
        }
        // With no matching task, the service proxy is asked for the id's status. A matching task
        // is asked through its origin.
        if (runningTask == null) {
            FileDownloadServiceProxy.HolderClass.INSTANCE.proxyHandler.getStatus(downloadId);
        } else {
            ((DownloadTask) runningTask.getOrigin()).getStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
