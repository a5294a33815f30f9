package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.os.Bundle;

import app.wallpaper.WallpaperHelper;

/** Launches the installed app whose package was handed over in WallpaperHelper.promoPackages. */
public class OpenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(getPackageManager().getLaunchIntentForPackage(WallpaperHelper.promoPackages));
        // Finishes right after the launch, so this screen never stays on the back stack.
        finish();
    }
}
