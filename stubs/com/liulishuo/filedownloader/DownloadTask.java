// Stand-in for FileDownloader's DownloadTask (com.liulishuo.filedownloader.DownloadTask): an HTTP download to a file.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask implements BaseDownloadTask, BaseDownloadTask.IRunningTask {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Ids count up from 1 in this stub; FileDownloader derives a task's id from its URL and path.
     */
    private final int id = nextId.getAndIncrement();
    private final String url;
    private String path;
    private FileDownloadListener listener;
    /** 0 new, 1 pending, 6 started, 2 connected, 3 progress, -3 completed, -1 error */
    private volatile byte status;

    DownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int start() {
        synchronized (FileDownloadList.HolderClass.INSTANCE.mList) {
            FileDownloadList.HolderClass.INSTANCE.mList.add(this);
        }
        status = 1;
        post(() -> listener.pending(this, 0, 0));
        new Thread(this::download, "FileDownloader-" + id).start();
        return id;
    }

    public boolean is(int id) {
        return this.id == id;
    }

    public BaseDownloadTask getOrigin() {
        return this;
    }

    public byte getStatus() {
        return status;
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            status = 6;
            post(() -> listener.started(this));
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            int total = connection.getContentLength();
            String etag = connection.getHeaderField("ETag");
            status = 2;
            // Always reports a fresh start with nothing resumed (false, 0), unlike FileDownloader,
            // which can continue a partial file.
            post(() -> listener.connected(this, etag, false, 0, total));
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            int soFar = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    int done = soFar;
                    status = 3;
                    // A progress callback is posted after every read; FileDownloader limits how
                    // often progress is reported.
                    post(() -> listener.progress(this, done, total));
                }
            }
            if (listener != null) {
                // Status 4 (block complete), which FileDownloader sets at this point, is never set
                // here.
                listener.blockComplete(this);
            }
            finish((byte) -3, () -> listener.completed(this));
        } catch (Exception e) {
            finish((byte) -1, () -> listener.error(this, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(byte end, Runnable callback) {
        synchronized (FileDownloadList.HolderClass.INSTANCE.mList) {
            FileDownloadList.HolderClass.INSTANCE.mList.remove(this);
        }
        status = end;
        post(callback);
    }

    private void post(Runnable callback) {
        if (listener != null) {
            main.post(callback);
        }
    }
}
