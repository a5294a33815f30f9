/*
 * Switches four wallpaper effects (water, butterflies, fireflies and floating stars) on or off and
 * sets the butterfly count. Each checkbox mirrors a static WallpaperHelper flag. On a change,
 * EffectCheckListener writes that flag, saves it with PreferenceHelper under its own key and
 * notifies WallpaperSettings with the matching SettingKey. The seek bar writes butterflyCount
 * directly and only notifies when the user releases it. onViewCreated attaches the listeners
 * before it restores the checkbox states, so a restore that changes a box goes through the same
 * listener path.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;

public class EffectConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    public CheckBox waterCheckBox, bufCheckBox, firefliesCheckBox, floatStarCheckBox;
    public TextView timerText;
    /**
     * Row holding the butterfly-count controls. It is visible only while bufCheckBox is checked.
     */
    public LinearLayout bufNumberLayout;

    public EffectConfigFragment(Context context) {
        this.context = context;
    }

    public EffectConfigFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_effect_config, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.LayoutMain);
        bufNumberLayout = (LinearLayout) rootView.findViewById(R.id.layoutNumberBuf);

        waterCheckBox = (CheckBox) rootView.findViewById(R.id.cb_water);
        bufCheckBox = (CheckBox) rootView.findViewById(R.id.cb_use_buf);
        timerText = (TextView) rootView.findViewById(R.id.tvBuffterflyNumber);
        firefliesCheckBox = (CheckBox) rootView.findViewById(R.id.cb_use_fireflies);
        floatStarCheckBox = (CheckBox) rootView.findViewById(R.id.cb_show_float_star);

        // Each box gets its own listener instance. The listener holds no state and branches on the
        // view id.
        bufCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        waterCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        firefliesCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        floatStarCheckBox.setOnCheckedChangeListener(new EffectCheckListener());

        SeekBar numberBufSeekbar = (SeekBar) rootView.findViewById(R.id.seekBar_buf_number);
        numberBufSeekbar.setOnSeekBarChangeListener(this);
        // Listener already attached, so onProgressChanged clamps 0 to 1 and writes butterflyCount
        // back.
        numberBufSeekbar.setProgress(WallpaperHelper.butterflyCount);

        String timerTitle = getResources().getString(R.string.str_title_Butterfly_Number);
        // Shows the stored value doubled, as onProgressChanged does.
        timerText.setText(timerTitle + ": " + WallpaperHelper.butterflyCount * 2);
        // Repeats the earlier call. onProgressChanged runs only if the progress actually differs.
        numberBufSeekbar.setProgress(WallpaperHelper.butterflyCount);

        // Reads the checkbox before it is restored from isUseButterfly. If restoring changes it, the
        // listener corrects the visibility.
        if (bufCheckBox.isChecked()) {
            bufNumberLayout.setVisibility(View.VISIBLE);
        } else {
            bufNumberLayout.setVisibility(View.INVISIBLE);
        }
        // setChecked runs EffectCheckListener only on a real state change. In that case the water
        // branch sees the flag already equal to the box and skips the save and the notify.
        if (WallpaperHelper.isWaterEffect) {
            waterCheckBox.setChecked(true);
        } else {
            waterCheckBox.setChecked(false);
        }
        // A change here runs the butterfly branch, which saves IS_USE_BUTTERFLY again with the
        // same value, notifies, and sets the count row's visibility.
        if (WallpaperHelper.isUseButterfly) {
            bufCheckBox.setChecked(true);
        } else {
            bufCheckBox.setChecked(false);
        }
        // For fireflies and stars, a change here saves the value the flag already holds and
        // notifies once.
        if (WallpaperHelper.isShowFireflies) {
            firefliesCheckBox.setChecked(true);
        } else {
            firefliesCheckBox.setChecked(false);
        }
        if (WallpaperHelper.isShowStar) {
            floatStarCheckBox.setChecked(true);
        } else {
            floatStarCheckBox.setChecked(false);
        }

        // Dark mode gives all four boxes white text and the shared checkbox drawable, and darkens
        // the main layout.
        if (AppConfig.isDarkMode) {
            bufCheckBox.setTextColor(getResources().getColor(R.color.white));
            bufCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

            waterCheckBox.setTextColor(getResources().getColor(R.color.white));
            waterCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

            firefliesCheckBox.setTextColor(getResources().getColor(R.color.white));
            firefliesCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

            floatStarCheckBox.setTextColor(getResources().getColor(R.color.white));
            floatStarCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

            layout.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_buf_number:
                // Zero is clamped to 1. The label shows twice the stored count: progress 0 shows 2
                // and progress 5 shows 10.
                progressValue = progressValue == 0 ? 1 : progressValue;
                // Kept only in the static field. Nothing in this class writes it to preferences.
                WallpaperHelper.butterflyCount = progressValue;
                String timerTitle = getResources().getString(R.string.str_title_Butterfly_Number);
                timerText.setText(timerTitle + ": " + progressValue * 2);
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
        // Only notifies listeners. butterflyCount is not written to preferences here.
        WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_USE_BUTTERFLY);
    }


    /* Inner Class */
    public class EffectCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A local variable reused by both butterfly branches. Despite its type-like name, it
            // holds IS_USE_BUTTERFLY.
            WallpaperSettings.SettingKey SettingKey = WallpaperSettings.SettingKey.IS_USE_BUTTERFLY;
            // Acts only when the flag differs from the box, so a matching restore neither saves
            // nor notifies.
            if (buttonView.getId() == R.id.cb_water && WallpaperHelper.isWaterEffect != waterCheckBox.isChecked()) {
                WallpaperHelper.isWaterEffect = waterCheckBox.isChecked();
                PreferenceHelper.getInstance().putBoolean("IS_WATER_EFFECT", WallpaperHelper.isWaterEffect);
                WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_WATER_EFFECT);
            }

            // Reads bufCheckBox rather than isChecked. Both branches save and notify even when the
            // value is unchanged, and set the count row's visibility.
            if (bufCheckBox.isChecked() && buttonView.getId() == R.id.cb_use_buf) {
                WallpaperHelper.isUseButterfly = true;
                bufNumberLayout.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putBoolean("IS_USE_BUTTERFLY", WallpaperHelper.isUseButterfly);
                WallpaperSettings.getInstance().onSettingChanged(SettingKey);
            } else if (buttonView.getId() == R.id.cb_use_buf) {
                WallpaperHelper.isUseButterfly = false;
                bufNumberLayout.setVisibility(View.INVISIBLE);
                PreferenceHelper.getInstance().putBoolean("IS_USE_BUTTERFLY", WallpaperHelper.isUseButterfly);
                WallpaperSettings.getInstance().onSettingChanged(SettingKey);
            }
            // Fireflies and stars take isChecked directly with no difference check. Each branch
            // tests its own view id, so one tap runs one branch only.
            if (buttonView.getId() == R.id.cb_use_fireflies) {
                WallpaperHelper.isShowFireflies = isChecked;
                PreferenceHelper.getInstance().putBoolean("IS_SHOW_FIREFLIES", WallpaperHelper.isShowFireflies);
                WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_SHOW_FIREFLIES);
            }
            if (buttonView.getId() == R.id.cb_show_float_star) {
                WallpaperHelper.isShowStar = isChecked;
                PreferenceHelper.getInstance().putBoolean("IS_SHOW_STAR", WallpaperHelper.isShowStar);
                WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_SHOW_STAR);
            }
        }
    }
}
