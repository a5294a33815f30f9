/*
 * Settings screen for four falling-particle slots. Each slot has a looping image wheel and a color
 * panel; the screen also has an enable checkbox and a count seek bar. Every change is written to
 * WallpaperHelper's static fields and saved through PreferenceHelper. The running
 * WallpaperService, found through its static instance when non-null, is then told to refresh the
 * affected slot. Picking a color goes through a separate activity: onClick records the tapped
 * panel in pendingColorId, and onResume copies the new color into that panel when the fragment
 * returns.
 */
package app.ui.fragment;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;
import com.wx.wheelview.widget.WheelView;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wheel.view.adapter.WheelAdapter;
import app.wheel.view.model.WheelItem;

import java.util.ArrayList;

public class ParticleConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Wheel N chooses the image for slot N; the four wheels are set up identically in
     * onViewCreated.
     */
    public WheelView<WheelItem> particleImg1;
    public WheelView<WheelItem> particleImg2;
    public WheelView<WheelItem> particleImg3;
    public WheelView<WheelItem> particleImg4;
    /**
     * Panel N shows WallpaperHelper.particleColorN. Its visibility is switched in
     * onImageNSelected, depending on whether the chosen image id is in colorParticleIds.
     */
    public ColorPanelView colorPanel1;
    public ColorPanelView colorPanel2;
    public ColorPanelView colorPanel3;
    public ColorPanelView colorPanel4;
    /**
     * Shows the localized title followed by ": " and the current count.
     */
    public TextView countLabel;
    /**
     * Holds the id of the color panel that opened the color picker, or 0 when none is pending. onResume
     * reads it on return.
     */
    public int pendingColorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_particle_config, viewGroup, false);
        this.rootView = layout;
        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sets context up front; onAttach replaces it with the host context.
     */
    public ParticleConfigFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apply the color picked for the panel that opened the color picker
        int id = this.pendingColorId;
        // Example: a tap on panel 2 sets review_2 and opens the picker. On return this branch
        // shows particleColor2, refreshes slot 2 and resets the id to 0, so a later resume does
        // nothing.
        if (id != 0) {
            switch (id) {
                case R.id.review_1:
                    this.colorPanel1.setColor(WallpaperHelper.particleColor1);
                    this.pendingColorId = 0;
                    WallpaperService service = WallpaperService.instance;
                    if (service != null) {
                        // Slot 1 clears pendingColorId before the refresh and returns early; the
                        // other slots clear it after the refresh. Either way the id is 0 when the
                        // branch ends.
                        service.scene.refreshFallingSlot1();
                        return;
                    }
                    return;
                case R.id.review_2:
                    this.colorPanel2.setColor(WallpaperHelper.particleColor2);
                    WallpaperService service2 = WallpaperService.instance;
                    if (service2 != null) {
                        service2.scene.refreshFallingSlot2();
                    }
                    this.pendingColorId = 0;
                    return;
                case R.id.review_3:
                    this.colorPanel3.setColor(WallpaperHelper.particleColor3);
                    WallpaperService service3 = WallpaperService.instance;
                    if (service3 != null) {
                        service3.scene.refreshFallingSlot3();
                    }
                    this.pendingColorId = 0;
                    return;
                case R.id.review_4:
                    WallpaperService service4 = WallpaperService.instance;
                    if (service4 != null) {
                        service4.scene.refreshFallingSlot4();
                    }
                    this.colorPanel4.setColor(WallpaperHelper.particleColor4);
                    this.pendingColorId = 0;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One skin is shared by all four wheels.
        WheelView.Skin style = WheelView.Skin.Common;
        View view2 = this.rootView;
        this.particleImg1 = (WheelView) view2.findViewById(R.id.particle_img_1);
        this.particleImg2 = (WheelView) view2.findViewById(R.id.particle_img_2);
        this.particleImg3 = (WheelView) view2.findViewById(R.id.particle_img_3);
        this.particleImg4 = (WheelView) view2.findViewById(R.id.particle_img_4);
        this.colorPanel1 = (ColorPanelView) view2.findViewById(R.id.review_1);
        this.colorPanel2 = (ColorPanelView) view2.findViewById(R.id.review_2);
        this.colorPanel3 = (ColorPanelView) view2.findViewById(R.id.review_3);
        this.colorPanel4 = (ColorPanelView) view2.findViewById(R.id.review_4);
        this.colorPanel1.setOnClickListener(this);
        this.colorPanel2.setOnClickListener(this);
        this.colorPanel3.setOnClickListener(this);
        this.colorPanel4.setOnClickListener(this);
        // Panels start with the stored colors; onResume updates them after the picker returns.
        this.colorPanel1.setColor(WallpaperHelper.particleColor1);
        this.colorPanel2.setColor(WallpaperHelper.particleColor2);
        this.colorPanel3.setColor(WallpaperHelper.particleColor3);
        this.colorPanel4.setColor(WallpaperHelper.particleColor4);
        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.cb_enable_particle);
        // The listener is attached before the checkbox is set from isUseParticle. If that value
        // differs from the layout's initial state, the listener fires here and saves the same
        // value again.
        checkBox.setOnCheckedChangeListener(new EnableParticleListener());
        ArrayList<WheelItem> wheelData1 = WallpaperHelper.getParticleItems();
        // Receives slot 1's saved image id and this wheel's list before the wheel gets its data.
        WallpaperHelper.moveFlowerToFront(WallpaperHelper.particleMode.image1, wheelData1);

        this.particleImg1.setWheelAdapter(new WheelAdapter(this.context));
        // Shows one item at a time. With looping on and item clicks off, the choice changes only
        // by scrolling, which calls onImage1Selected.
        this.particleImg1.setWheelSize(1);
        this.particleImg1.setWheelData(wheelData1);
        this.particleImg1.setSkin(style);
        this.particleImg1.setLoop(true);
        this.particleImg1.setWheelClickable(false);
        this.particleImg1.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<WheelItem>) this::onImage1Selected);

        ArrayList<WheelItem> wheelData2 = WallpaperHelper.getParticleItems();
        WallpaperHelper.moveFlowerToFront(WallpaperHelper.particleMode.image2, wheelData2);

        this.particleImg2.setWheelAdapter(new WheelAdapter(this.context));
        this.particleImg2.setWheelSize(1);
        this.particleImg2.setWheelData(wheelData2);
        this.particleImg2.setSkin(style);
        this.particleImg2.setLoop(true);
        this.particleImg2.setWheelClickable(false);
        this.particleImg2.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<WheelItem>) this::onImage2Selected);

        ArrayList<WheelItem> wheelData3 = WallpaperHelper.getParticleItems();
        WallpaperHelper.moveFlowerToFront(WallpaperHelper.particleMode.image3, wheelData3);

        this.particleImg3.setWheelAdapter(new WheelAdapter(this.context));
        this.particleImg3.setWheelSize(1);
        this.particleImg3.setWheelData(wheelData3);
        this.particleImg3.setSkin(style);
        this.particleImg3.setLoop(true);
        this.particleImg3.setWheelClickable(false);
        this.particleImg3.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<WheelItem>) this::onImage3Selected);

        ArrayList<WheelItem> wheelData4 = WallpaperHelper.getParticleItems();
        WallpaperHelper.moveFlowerToFront(WallpaperHelper.particleMode.image4, wheelData4);

        this.particleImg4.setWheelAdapter(new WheelAdapter(this.context));
        this.particleImg4.setWheelSize(1);
        this.particleImg4.setWheelData(wheelData4);
        this.particleImg4.setSkin(style);
        this.particleImg4.setLoop(true);
        this.particleImg4.setWheelClickable(false);
        this.particleImg4.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<WheelItem>) this::onImage4Selected);

        this.countLabel = (TextView) view2.findViewById(R.id.tvNumberofPaticle);
        TextView textView = this.countLabel;
        StringBuilder sb = new StringBuilder();
        // Built from the application context's resources rather than the fragment's.
        sb.append(QUANEDORApplication.appContext.getResources().getString(R.string.str_title_Number_Of_Particle));
        sb.append(": ");
        sb.append(WallpaperHelper.particleCount);
        textView.setText(sb.toString());
        SeekBar seekBar = (SeekBar) view2.findViewById(R.id.seekBarparticle);
        seekBar.setOnSeekBarChangeListener(this);
        // Set after the listener is attached, so onProgressChanged runs whenever this value
        // differs from the bar's current progress, refreshing the count and the label.
        seekBar.setProgress(WallpaperHelper.particleCount);
        // Dark mode recolors only the checkbox and the root layout; the wheels and the label keep
        // the layout's colors.
        if (AppConfig.isDarkMode) {
            checkBox.setTextColor(QUANEDORApplication.appContext.getResources().getColor(R.color.white));
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            LinearLayout linear_layout = (LinearLayout) view2.findViewById(R.id.layout_goc);
            linear_layout.setBackgroundColor(QUANEDORApplication.appContext.getResources().getColor(R.color.background_layout_color_black));
        }
        if (WallpaperHelper.isUseParticle) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Null selections are ignored. The method stores the icon id in slot 1 and shows the panel
     * plus a guide toast only for color-capable ids. It then saves the whole particleMode and
     * refreshes slot 1 in the running service.
     */
    public void onImage1Selected(int index, WheelItem data) {
        if (data == null) {
            return;
        }
        Log.d("robin debug", new StringBuilder("selected:").append(data.iconResId).toString());
        WallpaperHelper.particleMode.image1 = data.iconResId;
        if (WallpaperHelper.colorParticleIds.contains(Integer.valueOf(data.iconResId))) {
            this.colorPanel1.setVisibility(View.VISIBLE);
            showToast(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
        } else {
            this.colorPanel1.setVisibility(View.GONE);
        }
        // All four slots are saved together as particleMode's string under one key, so each
        // selection rewrites every slot's value.
        PreferenceHelper.getInstance().putString("PARTICLE_MODE", WallpaperHelper.particleMode.toString());
        WallpaperService service = WallpaperService.instance;
        if (service != null) {
            service.scene.refreshFallingSlot1();
        }
    }

    /**
     * Same steps as slot 1. The image id is stored after the visibility check, which makes no
     * difference because the check reads data rather than particleMode.
     */
    public void onImage2Selected(int index, WheelItem data) {
        if (data == null) {
            return;
        }
        Log.d("robin debug", new StringBuilder("selected:").append(data.iconResId).toString());
        if (WallpaperHelper.colorParticleIds.contains(Integer.valueOf(data.iconResId))) {
            showToast(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
            this.colorPanel2.setVisibility(View.VISIBLE);
        } else {
            this.colorPanel2.setVisibility(View.GONE);
        }
        WallpaperHelper.particleMode.image2 = data.iconResId;
        PreferenceHelper.getInstance().putString("PARTICLE_MODE", WallpaperHelper.particleMode.toString());
        WallpaperService service = WallpaperService.instance;
        if (service != null) {
            service.scene.refreshFallingSlot2();
        }
    }

    /**
     * Same steps as slot 1, applied to slot 3 and panel 3.
     */
    public void onImage3Selected(int index, WheelItem data) {
        if (data == null) {
            return;
        }
        Log.d("robin debug", new StringBuilder("selected:").append(data.iconResId).toString());
        WallpaperHelper.particleMode.image3 = data.iconResId;
        if (WallpaperHelper.colorParticleIds.contains(Integer.valueOf(data.iconResId))) {
            this.colorPanel3.setVisibility(View.VISIBLE);
            showToast(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
        } else {
            this.colorPanel3.setVisibility(View.GONE);
        }
        PreferenceHelper.getInstance().putString("PARTICLE_MODE", WallpaperHelper.particleMode.toString());
        WallpaperService service = WallpaperService.instance;
        if (service != null) {
            service.scene.refreshFallingSlot3();
        }
    }

    /**
     * Same steps as slot 1, applied to slot 4 and panel 4; as in slot 2, the id is stored after
     * the visibility check.
     */
    public void onImage4Selected(int index, WheelItem data) {
        if (data == null) {
            return;
        }
        Log.d("robin debug", new StringBuilder("selected:").append(data.iconResId).toString());
        if (WallpaperHelper.colorParticleIds.contains(Integer.valueOf(data.iconResId))) {
            this.colorPanel4.setVisibility(View.VISIBLE);
            showToast(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
        } else {
            this.colorPanel4.setVisibility(View.GONE);
        }
        WallpaperHelper.particleMode.image4 = data.iconResId;
        PreferenceHelper.getInstance().putString("PARTICLE_MODE", WallpaperHelper.particleMode.toString());
        WallpaperService service = WallpaperService.instance;
        if (service != null) {
            service.scene.refreshFallingSlot4();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The panel id is recorded before the picker starts, so onResume knows which panel to
        // update. Panels 1 to 4 send type extras 2 to 5. The activity is started through
        // this.context, which after onAttach is the host context.
        switch (v.getId()) {
            case R.id.review_1:
                this.pendingColorId = R.id.review_1;
                Intent intent = new Intent(getActivity(), getColor.class);
                intent.putExtra("type", 2);
                this.context.startActivity(intent);
                return;
            case R.id.review_2:
                this.pendingColorId = R.id.review_2;
                Intent intent2 = new Intent(getActivity(), getColor.class);
                intent2.putExtra("type", 3);
                this.context.startActivity(intent2);
                return;
            case R.id.review_3:
                this.pendingColorId = R.id.review_3;
                Intent intent3 = new Intent(getActivity(), getColor.class);
                intent3.putExtra("type", 4);
                this.context.startActivity(intent3);
                return;
            case R.id.review_4:
                this.pendingColorId = R.id.review_4;
                Intent intent4 = new Intent(getActivity(), getColor.class);
                intent4.putExtra("type", 5);
                this.context.startActivity(intent4);
                return;
            default:
                return;
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        if (seek.getId() == R.id.seekBarparticle) {
            // A progress of 0 is stored as 1, so the count never drops below 1. Example: dragging
            // to 0 sets particleCount to 1 and the label to ": 1". Only the static value and the
            // label change here; the count is not written to PreferenceHelper in this method.
            if (progress == 0) {
                progress = 1;
            }
            WallpaperHelper.particleCount = progress;
            this.countLabel.setText(QUANEDORApplication.appContext.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seek) {
        // The scene is refreshed once, when the drag ends, rather than on every progress step, and
        // all four slots are refreshed because they share one count.
        WallpaperService service = WallpaperService.instance;
        if (service != null) {
            service.scene.refreshFallingSlot1();
            WallpaperService.instance.scene.refreshFallingSlot2();
            WallpaperService.instance.scene.refreshFallingSlot3();
            WallpaperService.instance.scene.refreshFallingSlot4();
        }
    }

    public class EnableParticleListener implements CompoundButton.OnCheckedChangeListener {
        public EnableParticleListener() {
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton button, boolean flag) {
            // Only cb_enable_particle changes isUseParticle. For any other button the flag keeps
            // its value but is still saved and announced.
            if (flag && button.getId() == R.id.cb_enable_particle) {
                WallpaperHelper.isUseParticle = true;
            } else if (button.getId() == R.id.cb_enable_particle) {
                WallpaperHelper.isUseParticle = false;
            }
            // With no context nothing is saved or announced, although isUseParticle has already
            // changed in memory.
            if (ParticleConfigFragment.this.context != null) {
                PreferenceHelper.getInstance().putBoolean("IS_USE_PARTICLE", WallpaperHelper.isUseParticle);
                WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.IS_USE_PARTICLE);
            }
        }
    }

    /**
     * The framework uses this constructor when it re-creates the fragment; onAttach then sets
     * context.
     */
    public ParticleConfigFragment() {
    }
}
