/*
 * Displays promoMessage and a promo image read from the app's files/data directory, using the file
 * name returned by WallpaperHelper.nextPromoImage(). The Glide request's model fields are set
 * directly, a fit-center transform is applied, and the result is loaded into the splash view.
 * Tapping that image points promoPackages at the app's own package and opens OpenActivity.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.lightningstorm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import app.wallpaper.WallpaperHelper;

import java.io.File;
import com.bumptech.glide.request.BaseRequestOptions;

public class NotificationActivity extends Activity implements View.OnClickListener {

    public ImageView splashImage;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgview_dowloading_dialog_splash) {
            Intent intent = new Intent(NotificationActivity.this, OpenActivity.class);
            // Overwrites the shared value before launching, so later readers of promoPackages get
            // this package name instead of the earlier list.
            WallpaperHelper.promoPackages = "com.quanedor.lightningstorm";
            // With NO_HISTORY, OpenActivity does not stay on the back stack after the user leaves
            // it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView message = findViewById(R.id.tv_thank_you);
        message.setText(WallpaperHelper.promoMessage);
        splashImage = findViewById(R.id.imgview_dowloading_dialog_splash);
        // nextPromoImage() is called once per creation, and its result is appended as a file name
        // under files/data.
        String imagePath = "/data/data/com.quanedor.lightningstorm/files/data/" + WallpaperHelper.nextPromoImage();
        Uri uri_ver = Uri.fromFile(new File(imagePath));
        RequestBuilder requestBuilder = Glide.getRetriever(NotificationActivity.this)
                .get(NotificationActivity.this)
                .asDrawable();
        // The file Uri is set as the request's model through its fields rather than a load call.
        // isModelSet marks that a model is present.
        requestBuilder.requestModel = uri_ver;
        requestBuilder.isModelSet = true;
        // FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio.
        BaseRequestOptions requestOptions = requestBuilder.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
        requestOptions.isScaleOnlyOrNoTransform = true;
        ((RequestBuilder) requestOptions).into(splashImage);
        // The listener is attached after the load starts. onClick's id check means only this image
        // reacts.
        splashImage.setOnClickListener(this);
    }
}
