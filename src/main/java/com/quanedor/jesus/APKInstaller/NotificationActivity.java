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

import e.b.a.b_2;
import e.b.a.g_2;
import e.b.a.l.o.c.l;
import e.b.a.l.o.c.q;
import app.wallpaper.WallpaperHelper;

import java.io.File;

public class NotificationActivity extends Activity implements View.OnClickListener {

    public ImageView splashImage;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgview_dowloading_dialog_splash) {
            Intent intent = new Intent(NotificationActivity.this, OpenActivity.class);
            // Overwrites the shared value before launching, so later readers of consentUrl get
            // this package name instead of the earlier list.
            WallpaperHelper.consentUrl = "com.quanedor.lightningstorm";
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        // Same orientation rule as the other screens: unspecified only on API level O, portrait
        // otherwise.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView message = findViewById(R.id.tv_thank_you);
        message.setText(WallpaperHelper.promoUrl);
        splashImage = findViewById(R.id.imgview_dowloading_dialog_splash);
        // The image comes from the app's private files/data directory. The file name is taken from
        // WallpaperHelper.nextPromoImage() on every creation.
        String URL = "/data/data/com.quanedor.lightningstorm/files/data/" + WallpaperHelper.nextPromoImage();
        Uri uri_ver = Uri.fromFile(new File(URL));
        g_2 requestBuilder = b_2.d(NotificationActivity.this)
                .c(NotificationActivity.this)
                .j();
        // The builder's fields are set directly instead of through chained calls, so the model is
        // assigned before the transform and target are applied.
        requestBuilder.G = uri_ver;
        requestBuilder.J = true;
        e.b.a.p.a requestOptions = requestBuilder.o(l.a, new q());
        requestOptions.z = true;
        ((g_2) requestOptions).v(splashImage);
        splashImage.setOnClickListener(this);
    }
}
