/*
 * Gates one picture behind a rewarded video on a screen built in code from a message and a button.
 * A click loads the video only when the network is up, the load callback shows it, and the reward
 * callback records the unlock and closes the screen. The ad instance follows the activity through
 * resume, pause and destroy.
 */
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

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;

/**
 * Unlocks one locked picture (extra "img_name") behind a rewarded video: once the video grants
 * its reward the name is appended to the WHITE_LIST preference and the screen closes.
 */
public class UnlockWallpaperActivity extends Activity implements View.OnClickListener, RewardedVideoAdListener {
    /**
     * Null when the caller passes no img_name extra; the reward step then records nothing.
     */
    public String imageName;
    public TextView messageText;
    public Button watchButton;
    public RewardedVideoAdImpl rewardedAd;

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
        // Created in onCreate, so the lifecycle methods below have an instance to forward to.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == watchButton) {
            // Without a connection the user gets a toast and no load is attempted.
            if (WallpaperHelper.isNetworkAvailable(this)) {
                // The video is shown from onRewardedVideoAdLoaded once it has loaded.
                rewardedAd.loadAd(getString(R.string.rewarded_ads_id), WallpaperHelper.buildAdRequest());
            } else {
                Toast.makeText(this, getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // show needs a loaded ad, so the state is checked before calling it.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("mira debug", "onRewarded" + rewardItem.getAmount());
        String whiteList = WallpaperSettings.getInstance().getWhiteList();
        // Wrapping both sides in commas matches whole names only: with whiteList "a,bc", looking
        // for "b" tests ",a,bc," against ",b," and finds nothing, so b is added; a name already
        // present is not appended twice.
        if (imageName != null && !("," + whiteList + ",").contains("," + imageName + ",")) {
            // With an empty list this stores ",name"; the next check wraps it to ",,name,", which
            // still contains ",name,", so the name is not added again.
            PreferenceHelper.getInstance().putString("WHITE_LIST", whiteList + "," + imageName);
        }
        // Makes the picture chooser reload its list when it resumes.
        WallpaperHelper.isPaused = true;
        // The screen closes on every reward, whether or not the name was new.
        finish();
    }

    /**
     * The remaining callbacks do nothing here, so a failed load or a video closed without a reward
     * leaves this screen open for another try.
     */
    @Override
    public void onRewardedVideoAdClosed() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onResume() {
        super.onResume();
        // The ad instance is told of each lifecycle change, so it resumes, pauses and releases its
        // resources together with the activity.
        rewardedAd.resume(this);
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the ad before super, while resume reaches it after super.
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy(this);
        super.onDestroy();
    }
}
