// Stand-in for FileDownloader's DownloadTask (com.liulishuo.filedownloader.DownloadTask): an HTTP download to a file.
package e.d.a;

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

public class c_2 implements a, a.a_2 {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final int id = nextId.getAndIncrement();
    private final String url;
    private String path;
    private i_2 listener;
    /** 0 new, 1 pending, 6 started, 2 connected, 3 progress, -3 completed, -1 error */
    private volatile byte status;

    c_2(String url) {
        this.url = url;
    }

    public a setPath(String path) {
        this.path = path;
        return this;
    }

    public a setListener(i_2 listener) {
        this.listener = listener;
        return this;
    }

    public int start() {
        synchronized (h_2.b_2.a.a) {
            h_2.b_2.a.a.add(this);
        }
        status = 1;
        post(() -> listener.f(this, 0, 0));
        new Thread(this::download, "FileDownloader-" + id).start();
        return id;
    }

    public boolean a(int id) {
        return this.id == id;
    }

    public a j() {
        return this;
    }

    /** getStatus() */
    public byte n() {
        return status;
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            status = 6;
            post(() -> listener.i(this));
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            int total = connection.getContentLength();
            String etag = connection.getHeaderField("ETag");
            status = 2;
            post(() -> listener.c(this, etag, false, 0, total));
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
                    post(() -> listener.g(this, done, total));
                }
            }
            if (listener != null) {
                listener.a(this);
            }
            finish((byte) -3, () -> listener.b(this));
        } catch (Exception e) {
            finish((byte) -1, () -> listener.d(this, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(byte end, Runnable callback) {
        synchronized (h_2.b_2.a.a) {
            h_2.b_2.a.a.remove(this);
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
