/*
 * Lets the user turn the sensor feature on, either by checking a box or by watching a rewarded
 * video. The choice is kept in the static WallpaperHelper.promoLoaded and saved under the "SENSOR"
 * key. onViewCreated creates the ad and binds the views. A click on the watch button starts a
 * load, onRewardedVideoAdLoaded shows the ad, and onRewarded sets, displays and saves the flag.
 * The checkbox listener writes the same flag and key, so both paths keep the box, the flag and the
 * stored value in step.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;

public class SensorConfigFragment extends BaseFragment implements View.OnClickListener , RewardedVideoAdListener {
    public TextView sensorDescription;
    public CheckBox checkBox;
    /**
     * Created in onViewCreated and null before that, which is why the lifecycle methods check it.
     */
    public RewardedVideoAdImpl rewardedAd;

    public LinearLayout mainLayout;

    /**
     * Stores the given context up front; onAttach later replaces it with the attaching context.
     */
    public SensorConfigFragment(Context context) {
        this.context = context;
    }

    public SensorConfigFragment() {}

    /**
     * Dark-mode colors are applied only when AppConfig.isDarkMode is set, with no branch that
     * restores light ones; the checkbox always mirrors WallpaperHelper.promoLoaded.
     */
    public final void updateViews() {
        if (AppConfig.isDarkMode) {
            sensorDescription.setTextColor(getResources().getColor(R.color.white));
            checkBox.setTextColor(getResources().getColor(R.color.white));
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }
        // setChecked fires SensorCheckListener only when the state actually changes, so the call
        // from that listener ends after one extra pass.
        if (WallpaperHelper.promoLoaded) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sensor_config_fragment, container, false);
        return rootView;
    }

    // Shows the rewarded video as soon as it has loaded.
    @Override
    public void onRewardedVideoAdLoaded() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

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

    /**
     * Destroys the current ad instance, if any; exceptions are printed and swallowed so
     * super.onStart still runs.
     */
    @Override

    public void onStart() {
        try {
            if (rewardedAd != null) {
                rewardedAd.destroy(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();


    }

    /**
     * updateViews checks the box, which makes SensorCheckListener save the flag too; the explicit
     * save still covers a box that was already checked, where the listener does not fire.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("mira debug", "onRewarded" + rewardItem.getAmount());
        WallpaperHelper.promoLoaded = true;
        updateViews();
        PreferenceHelper.getInstance().putBoolean("SENSOR", WallpaperHelper.promoLoaded);
    }

    /**
     * A failure in the ad call is printed and does not stop super.onPause; onResume follows the
     * same pattern.
     */
    @Override
    public void onPause() {
        try {
            if (rewardedAd != null ) {
                rewardedAd.pause(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (rewardedAd != null) {
                rewardedAd.resume(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ad needs this listener before the button can be clicked, since onClick calls loadAd
        // and the result comes back through the callbacks here.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedAd.setRewardedVideoAdListener(this);
        rootView.findViewById(R.id.bt_watch_video).setOnClickListener(this);
        mainLayout=rootView.findViewById(R.id.LayoutMain);
        sensorDescription = (TextView) rootView.findViewById(R.id.tv_des_sensor);
        checkBox = (CheckBox) rootView.findViewById(R.id.cb_sensor);
        checkBox.setOnCheckedChangeListener(new SensorCheckListener());
        // Runs after the listener is attached, so a stored flag that differs from the box goes
        // through SensorCheckListener and is saved.
        updateViews();

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_watch_video) {
            // Without a network no load is started and a short toast reports the missing
            // connection.
            if (WallpaperHelper.isNetworkAvailable(context)) {
                // The ad load is only started here; it is shown later from onRewardedVideoAdLoaded once loading
                // completes.
                rewardedAd.loadAd(context.getString(R.string.rewarded_ads_id), WallpaperHelper.buildAdRequest());
            } else {
                final Context context = SensorConfigFragment.this.context;
                Toast.makeText(context, context.getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reads the box's own state rather than the isChecked argument; for another id the flag keeps
     * its value but is still saved and the views refreshed.
     */
    public class SensorCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkBox.isChecked() && buttonView.getId() == R.id.cb_sensor) {
                WallpaperHelper.promoLoaded = true;
            } else if (buttonView.getId()== R.id.cb_sensor) {
                WallpaperHelper.promoLoaded = false;
            }
            // Saving is skipped until a context has been set.
            if (context != null) {
                PreferenceHelper.getInstance().putBoolean("SENSOR", WallpaperHelper.promoLoaded);
            }
            updateViews();
        }
    }
}
