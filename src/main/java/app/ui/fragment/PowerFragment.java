/*
 * Shows the current frame rate in a radio group and writes the user's choice back. onViewCreated
 * checks the button that matches WallpaperHelper.framesPerSecond. Its change listener then updates
 * the static value, saves it, and tells WallpaperSettings that POWER changed.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;

/**
 * Lets the user pick one of three levels stored in WallpaperHelper.framesPerSecond (25, 30, 35) and saved
 * under "POWER".
 */
public class PowerFragment extends BaseFragment {
    public RadioButton minRadio;
    public RadioButton mediumRadio;
    public RadioButton maxRadio;
    /**
     * Root layout, recolored only in dark mode.
     */
    public LinearLayout layoutMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        android.view.View rootView2 = inflater.inflate(R.layout.fragment_power, viewGroup, false);
        this.rootView = rootView2;
        return rootView2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sets context up front; onAttach replaces it with the host context.
     */
    public PowerFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RadioGroup group = (RadioGroup) this.rootView.findViewById(R.id.radio_power_config);
        this.minRadio = (RadioButton) group.findViewById(R.id.rd_min);
        this.mediumRadio = (RadioButton) group.findViewById(R.id.rd_medium);
        this.maxRadio = (RadioButton) group.findViewById(R.id.rd_max);
        this.layoutMain = (LinearLayout) this.rootView.findViewById(R.id.LayoutMain);

        if (AppConfig.isDarkMode) {
            this.minRadio.setTextColor(getResources().getColor(R.color.white));
            this.mediumRadio.setTextColor(getResources().getColor(R.color.white));
            this.maxRadio.setTextColor(getResources().getColor(R.color.white));
            this.layoutMain.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }
        // Any value other than 25, 30 or 35 leaves the checked state as the layout defines it.
        switch (WallpaperHelper.framesPerSecond) {
            case 25:
                this.minRadio.setChecked(true);
                break;
            case 30:
                this.mediumRadio.setChecked(true);
                break;
            case 35:
                this.maxRadio.setChecked(true);
                break;
        }
        // The listener is attached after the initial check, so showing the stored value does not
        // save it again or fire a POWER change.
        group.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) (radio, checkedId) -> {
            // Reads the group's checked id instead of checkedId; both give the new selection. An
            // id outside the three cases leaves framesPerSecond unchanged, but that value is still
            // saved and announced.
            switch (radio.getCheckedRadioButtonId()) {
                case R.id.rd_max:
                    WallpaperHelper.framesPerSecond = 35;
                    break;
                case R.id.rd_medium:
                    WallpaperHelper.framesPerSecond = 30;
                    break;
                case R.id.rd_min:
                    WallpaperHelper.framesPerSecond = 25;
                    break;
            }
            PreferenceHelper.getInstance().putInt("POWER", WallpaperHelper.framesPerSecond);
            WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.POWER);
        });
    }

    public PowerFragment() {
    }
}
