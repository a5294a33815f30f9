/*
 * Shows three promotional images and three buttons, both driven by static fields in
 * WallpaperHelper. onCreate splits promoDataUrl on ";" for the images and promoPackages on ";" for
 * the button targets. A button click passes the matching package name to openAppOrStore. If that
 * package is installed, openAppOrStore stores the name back into promoPackages and starts
 * OpenActivity. Otherwise it opens the Play Store page for the package, using the market: link
 * first and the web link if nothing handles it.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.lightningstorm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.wallpaper.WallpaperHelper;

public class AutoPlayActivity extends Activity implements View.OnClickListener {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public Button shopButton1;
    public Button shopButton2;
    public Button shopButton3;
    public TextView messageText;
    public String[] packageNames;

    /**
     * Installation is judged only by whether getPackageInfo throws NameNotFoundException. The
     * exception is caught, so a missing package simply takes the store branch.
     */
    public final void openAppOrStore(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }

        if (installed) {
            // Replaces the shared semicolon list with the single chosen name before OpenActivity
            // starts. This activity's packageNames still holds the array split in onCreate.
            WallpaperHelper.promoPackages = packageName;
            Intent intent = new Intent(AutoPlayActivity.this, OpenActivity.class);
            // NO_HISTORY keeps OpenActivity off the back stack once the user leaves it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            String playStoreUrl = "market://details?id=" + packageName;
            String googlePlayWeb = "http://play.google.com/store/apps/details?id=" + packageName;
            try {
                // The market: scheme is tried first. If no installed activity resolves it, the
                // ActivityNotFoundException sends the same package to the web URL instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(googlePlayWeb)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks act only when promoPackages split into exactly three parts. For example, "a;b"
        // gives length 2, so every button is ignored. Button n uses index n-1, trimmed so that "a;
        // b ;c" still works.
        if (packageNames.length == 3) {
            switch (v.getId()) {
                case R.id.bt_shop_1:
                    openAppOrStore(packageNames[0].trim());
                    break;
                case R.id.bt_shop_2:
                    openAppOrStore(packageNames[1].trim());
                    break;
                case R.id.bt_shop_3:
                    openAppOrStore(packageNames[2].trim());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity);
        messageText = findViewById(R.id.tb_message);
        firstImage = findViewById(R.id.img_1);
        secondImage = findViewById(R.id.img_2);
        thirdImage = findViewById(R.id.img_3);
        shopButton1 = findViewById(R.id.bt_shop_1);
        shopButton1.setOnClickListener(this);
        shopButton2 = findViewById(R.id.bt_shop_2);
        shopButton2.setOnClickListener(this);
        shopButton3 = findViewById(R.id.bt_shop_3);
        shopButton3.setOnClickListener(this);
        // Only on API 26 is orientation left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // An empty promoMessage leaves the layout's own text in tb_message.
        if (!WallpaperHelper.promoMessage.equals(""))
            messageText.setText(WallpaperHelper.promoMessage);
        // "u1; u2 ;u3" splits into three URLs, each trimmed before loading. Two or four pieces
        // load no image at all.
        String[] urls = WallpaperHelper.promoDataUrl.split(";");
        if (urls.length == 3) {
            // Each request uses the application context, so Glide ties it to the application's
            // lifecycle rather than this activity's.
            RequestBuilder<Bitmap> firstRequest = Glide.with(getApplicationContext()).asBitmap();
            firstRequest.load(urls[0].trim());
            firstRequest.into(firstImage);
            RequestBuilder<Bitmap> secondRequest = Glide.with(getApplicationContext()).asBitmap();
            secondRequest.load(urls[1].trim());
            secondRequest.into(secondImage);
            RequestBuilder<Bitmap> thirdRequest = Glide.with(getApplicationContext()).asBitmap();
            thirdRequest.load(urls[2].trim());
            thirdRequest.into(thirdImage);
        }

        // The list is captured once here. Later clicks use it as it stood at creation, even after
        // openAppOrStore overwrites promoPackages.
        packageNames = WallpaperHelper.promoPackages.split(";");

        Log.d("mira debug", "Image url " + WallpaperHelper.promoDataUrl);
    }
}
