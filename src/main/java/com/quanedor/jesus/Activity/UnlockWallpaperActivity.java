package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.lightningstorm.R;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

import e.c.b.c.a.q;
import e.c.b.c.a.i0.b_2;
import e.c.b.c.f.a.ei;
import e.c.b.c.f.a.li;

/**
 * Unlocks one locked picture (extra "img_name") behind a rewarded video: once the video grants
 * its reward the name is appended to the WHITE_LIST preference and the screen closes.
 */
public class UnlockWallpaperActivity extends Activity implements View.OnClickListener, b_2 {
    public String imageName;
    public TextView messageText;
    public Button watchButton;
    public li rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageName = getIntent().getStringExtra("img_name");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageText = new TextView(this);
        messageText.setText("Watch a video to unlock " + imageName);
        watchButton = new Button(this);
        watchButton.setText("Watch video");
        watchButton.setOnClickListener(this);
        layout.addView(messageText);
        layout.addView(watchButton);
        setContentView(layout);
        rewardedAd = q.o(this);
        rewardedAd.f(this);
    }

    @Override
    public void onClick(View v) {
        if (v == watchButton) {
            if (WallpaperHelper.isNetworkAvailable(this)) {
                // The video is shown from T0 once it has loaded.
                rewardedAd.c(getString(R.string.rewarded_ads_id), WallpaperHelper.buildAdRequest());
            } else {
                Toast.makeText(this, getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void T0() {
        if (rewardedAd.b()) {
            rewardedAd.g();
        }
    }

    @Override
    public void U0(ei rewardItem) {
        Log.d("mira debug", "onRewarded" + rewardItem.a());
        String whiteList = WallpaperSettings.getInstance().getWhiteList();
        if (imageName != null && !("," + whiteList + ",").contains("," + imageName + ",")) {
            PreferenceHelper.getInstance().putString("WHITE_LIST", whiteList + "," + imageName);
        }
        // Makes the picture chooser reload its list when it resumes.
        WallpaperHelper.isPaused = true;
        finish();
    }

    @Override
    public void I0() {}

    @Override
    public void C0(int i) {}

    @Override
    public void J0() {}

    @Override
    public void K() {}

    @Override
    public void K0() {}

    @Override
    public void M() {}

    @Override
    public void onResume() {
        super.onResume();
        rewardedAd.e(this);
    }

    @Override
    public void onPause() {
        rewardedAd.d(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedAd.a(this);
        super.onDestroy();
    }
}
