// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.bumptech.glide.request.BaseRequestOptions;

public class RequestBuilder<T> extends BaseRequestOptions {
    /** context */
    public Context requestContext;
    /** model */
    public Object requestModel;
    public boolean isModelSet;

    public RequestBuilder(Context context) {
        requestContext = context;
    }

    public RequestBuilder<T> load(String model) {
        requestModel = model;
        isModelSet = true;
        return this;
    }

    public RequestBuilder<T> apply(BaseRequestOptions options) {
        // Ignores the options, where Glide merges them into the request.
        return this;
    }

    /** into(ImageView): decodes the model and sets it on the view (URLs are fetched off the main thread). */
    public void into(ImageView view) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        Object model = requestModel;
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof String && ((String) model).matches("(?i)^https?://.*")) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap bitmap = fetch((String) model);
                main.post(() -> show(view, bitmap));
            }).start();
        } else {
            String path = model instanceof Uri ? ((Uri) model).getPath()
                    : model instanceof File ? ((File) model).getPath() : String.valueOf(model);
            // Decodes the file at once on the calling thread, with no cache or downsampling,
            // whereas Glide loads off the main thread.
            show(view, BitmapFactory.decodeFile(path));
        }
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("Glide", "Load failed for " + url, e);
            return null;
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        view.setImageDrawable(bitmap == null ? null : new BitmapDrawable(requestContext.getResources(), bitmap));
    }
}
