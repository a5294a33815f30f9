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

import e.d.a.a;
import e.d.a.c_2;
import e.d.a.h_2;
import e.d.a.l;
import e.d.a.p;
import app.task.AsyncDataLoader;
import app.wallpaper.WallpaperHelper;

public class DownloadDataActivity extends Activity implements View.OnClickListener {

    public ProgressBar progressBar;
    public TextView countText;

    /**
     * Any progress above 95 is shown as "Done" and the bar snaps to 100. Values from 0 to 95 are
     * shown as reported.
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(String message, Integer progress) {
        countText.setText(message + ": " + progress + "%");
        progressBar.setProgress(progress);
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
        // The loader starts before countText and progressBar are assigned. Progress callbacks that
        // arrive that early would find them null.
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this);
        asyncDataLoader.execute();
        ImageView imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);
        countText = findViewById(R.id.tv_count);
        progressBar = findViewById(R.id.progressBar_data);
        progressBar.setProgress(0);
        p.b();
        // retryCount is used as the download id to look up.
        int downloadId = WallpaperHelper.retryCount;
        // look for a running task with this id among the downloader's tasks
        a.a_2 runningTask = null;
        h_2 downloadList = h_2.b_2.a;
        // The list is scanned while holding its own lock, so tasks added or removed concurrently
        // do not break the iteration.
        synchronized (downloadList.a) {
            for (a.a_2 task : downloadList.a) {
                if (task.a(downloadId)) {
                    runningTask = task;
                    break;
                }
            }
        }
        // With no matching task, the id is handed to o0. A matching task is instead resumed
        // through its j() handle.
        if (runningTask == null) {
            l.b_2.a.a.o0(downloadId);
        } else {
            ((c_2) runningTask.j()).n();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
