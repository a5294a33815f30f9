/*
 * Lets the user switch automatic background change on or off and set its interval in minutes. The
 * state lives in the static WallpaperHelper fields isLoading and autoChangeMinutes. The checkbox,
 * the seek bar and a completed rewarded ad each write these fields, then notify WallpaperSettings
 * with IS_AUTO_CHANGE_BG and save isLoading through PreferenceHelper. Tapping the watch-video
 * button loads a rewarded ad when a network is available, onRewardedVideoAdLoaded shows it, and
 * onRewarded turns auto-change on. The ad object is created in onViewCreated and receives the
 * fragment's pause, resume and destroy calls.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;

public class AutoChangeBgFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, RewardedVideoAdListener {
    public CheckBox autoChangeCheckBox;
    public TextView timerText;
    public LinearLayout timerLayout;
    /**
     * Null until onViewCreated runs, which is why the lifecycle overrides check it before use.
     */
    public RewardedVideoAdImpl rewardedAd;

    /**
     * Sets context directly. onAttach later overwrites it with the host context. The framework
     * uses the public no-arg constructor below when it recreates the fragment.
     */
    public AutoChangeBgFragment(Context context) {
        this.context = context;
    }

    public AutoChangeBgFragment() {
    }

    /**
     * Drives both the timer row and the checkbox from the shared isLoading flag. setChecked calls
     * AutoChangeCheckListener only when the checked state actually changes.
     */
    public final void updateTimerVisibility() {
        if (WallpaperHelper.isLoading) {
            timerLayout.setVisibility(View.VISIBLE);
            autoChangeCheckBox.setChecked(true);
        } else {
            timerLayout.setVisibility(View.INVISIBLE);
            autoChangeCheckBox.setChecked(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because onViewCreated finds its views through rootView, not through its
        // view parameter.
        rootView = inflater.inflate(R.layout.auto_change_bg_fragment, container, false);
        return rootView;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Nothing happens unless rewardedAd.isLoaded() returns true.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onDestroy() {
        // rewardedAd is null if the view was never created. Any exception from the ad SDK is
        // printed and swallowed so that super.onDestroy() still runs.
        if (rewardedAd != null) {
            try {
                rewardedAd.destroy(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward amount is only logged. Any reward turns auto-change on, whatever the amount.
        Log.d("sam debug", "onRewarded" + rewardItem.getAmount());
        // Sets the flag first so that updateTimerVisibility shows the timer row, then notifies
        // listeners and stores the flag.
        WallpaperHelper.isLoading = true;
        updateTimerVisibility();
        WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_AUTO_CHANGE_BG);
        PreferenceHelper.getInstance().putBoolean("IS_AUTO_CHANGE_BG", WallpaperHelper.isLoading);
    }

    @Override
    public void onPause() {
        // Same null guard and swallow-and-continue as in onDestroy().
        if (rewardedAd != null) {
            try {
                rewardedAd.pause(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Same null guard and swallow-and-continue as in onDestroy().
        if (rewardedAd != null) {
            try {
                rewardedAd.resume(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Gets the rewarded ad instance for the host activity and registers this fragment for its
        // callbacks before any load can start.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedAd.setRewardedVideoAdListener(this);

        rootView.findViewById(R.id.bt_watch_video).setOnClickListener(this);
        timerLayout = (LinearLayout) rootView.findViewById(R.id.layout_timer);
        timerText = (TextView) rootView.findViewById(R.id.tv_timer);

        autoChangeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_auto_change_bg);
        // Attached before updateTimerVisibility below, so a state change made there also runs the
        // save-and-notify path.
        autoChangeCheckBox.setOnCheckedChangeListener(new AutoChangeCheckListener());

        SeekBar seekBarTimer = (SeekBar) rootView.findViewById(R.id.seekBar_timer);
        seekBarTimer.setOnSeekBarChangeListener(this);
        // The seek bar listener is already attached, so a progress change runs onProgressChanged
        // and writes autoChangeMinutes back. A progress of 0 becomes 1.
        seekBarTimer.setProgress(WallpaperHelper.autoChangeMinutes);

        String timerTitle = getResources().getString(R.string.timer);
        // Writes the label without the min suffix that onProgressChanged adds. It replaces any
        // label that the setProgress call above produced.
        timerText.setText(timerTitle + ": " + WallpaperHelper.autoChangeMinutes);
        // Repeats the earlier call with autoChangeMinutes, which may have been updated by then.
        // onProgressChanged runs again only if the progress actually differs.
        seekBarTimer.setProgress(WallpaperHelper.autoChangeMinutes);

        updateTimerVisibility();
        // Dark mode only recolors the checkbox and the main layout. The seek bar and timer text
        // keep their layout colors.
        if (AppConfig.isDarkMode) {
            autoChangeCheckBox.setTextColor(getResources().getColor(R.color.white));
            autoChangeCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.LayoutMain);
            layout.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_watch_video) {
            // Loads only when a network is available. The ad is shown later from
            // onRewardedVideoAdLoaded, not here.
            if (WallpaperHelper.isNetworkAvailable(context)) {
                // The ad unit id comes from string resources and the request from
                // WallpaperHelper.buildAdRequest().
                rewardedAd.loadAd(context.getString(R.string.rewarded_ads_id), WallpaperHelper.buildAdRequest());
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_timer:
                // Zero is clamped to 1 so the interval is never zero minutes. For example,
                // dragging to the left end stores 1 and shows "<timer>: 1min".
                progressValue = progressValue == 0 ? 1 : progressValue;
                // Written on every change, whether from the user or from code, and kept only in
                // the static field.
                WallpaperHelper.autoChangeMinutes = progressValue;
                String timerTitle = getResources().getString(R.string.timer);
                timerText.setText(timerTitle + ": " + progressValue + "min");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only isLoading is persisted here. autoChangeMinutes stays in the static field.
        PreferenceHelper.getInstance().putBoolean("IS_AUTO_CHANGE_BG", WallpaperHelper.isLoading);
        WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_AUTO_CHANGE_BG);
    }

    /**
     * A failed load does nothing: no message is shown and isLoading is unchanged. The other empty
     * ad callbacks below likewise change no state.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /* Inner Class */
    public class AutoChangeCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Tests the checkbox field rather than isChecked, and acts only for cb_auto_change_bg.
            // Both branches leave isLoading equal to the box's state.
            if (autoChangeCheckBox.isChecked() && buttonView.getId() == R.id.cb_auto_change_bg) {
                WallpaperHelper.isLoading = true;
                timerLayout.setVisibility(View.VISIBLE);
            } else if (buttonView.getId() == R.id.cb_auto_change_bg) {
                timerLayout.setVisibility(View.INVISIBLE);
                WallpaperHelper.isLoading = false;
            }

            // context is null when the no-arg constructor was used and onAttach has not run yet.
            // In that case isLoading still changes, but nothing is stored or broadcast.
            if (context != null) {
                PreferenceHelper.getInstance().putBoolean("IS_AUTO_CHANGE_BG", WallpaperHelper.isLoading);
                WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_AUTO_CHANGE_BG);
            }
            // isLoading already matches the box here, so the setChecked inside causes no second
            // callback.
            updateTimerVisibility();
        }
    }
}
