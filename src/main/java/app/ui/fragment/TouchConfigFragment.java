/*
 * Lets the user choose the particle drawn on touch and, for some particles, its color.
 * onViewCreated fills a looping wheel with the helper's particle items plus four fixed ones. Each
 * selection goes into WallpaperHelper.starIcon and is saved under "TOUCH_MODE". The color pad
 * opens the getColor activity, and onResume copies WallpaperHelper.touchColorValue into the pad
 * and WallpaperHelper.touchColor.
 */
package app.ui.fragment;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;
import com.wx.wheelview.widget.WheelView;

import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import app.wheel.view.adapter.WheelAdapter;
import app.wheel.view.model.WheelItem;

import java.util.ArrayList;

public class TouchConfigFragment extends BaseFragment implements View.OnClickListener {

    public ColorPanelView color_pad;

    public TouchConfigFragment(Context context) {
        this.context = context;
    }

    public TouchConfigFragment() {

    }

    /**
     * Receives the wheel position and item; a null item is ignored, otherwise the icon is saved at
     * once and a "Done" toast follows the guide toast shown with the pad.
     */
    public void onColorSelected(int i, WheelItem w) {
        if (w == null) {
            return;
        }
        // The color pad only applies to icons in colorParticleIds; for the rest it is hidden.
        if (WallpaperHelper.colorParticleIds.contains(w.iconResId)) {
            color_pad.setVisibility(View.VISIBLE);
            showToast(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
        } else {
            color_pad.setVisibility(View.GONE);
        }
        Log.d("mira debug", "selected:" + w.iconResId);
        WallpaperHelper.starIcon = w.iconResId;
        PreferenceHelper.getInstance().putInt("TOUCH_MODE", WallpaperHelper.starIcon);
        showToast("Done");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_touch_config, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        color_pad = rootView.findViewById(R.id.color_touch_pad);
        color_pad.setOnClickListener(this);
        // The four fixed entries are appended after the items the helper returns.
        ArrayList<WheelItem> list = WallpaperHelper.getParticleItems();
        WheelItem iStarRoRate = new WheelItem();
        iStarRoRate.iconResId = R.drawable.star_rorate;
        iStarRoRate.label = "Star Rotate";
        list.add(iStarRoRate);
        WheelItem butterflyReverse = new WheelItem();
        butterflyReverse.iconResId = R.drawable.butterfly;
        butterflyReverse.label = "Butterfly 1";
        list.add(butterflyReverse);
        WheelItem butterflyForward = new WheelItem();
        butterflyForward.iconResId = R.drawable.butterfly_2;
        butterflyForward.label = "Butterfly 2";
        list.add(butterflyForward);
        WheelItem iFirefly = new WheelItem();
        iFirefly.iconResId = R.drawable.firefly;
        iFirefly.label = "Fireflies";
        list.add(iFirefly);
        // Runs before setWheelData, so whatever order the helper leaves, given the saved icon, is
        // the order the wheel shows.
        WallpaperHelper.moveFlowerToFront(WallpaperHelper.starIcon, list);
        WheelView wheelView = rootView.findViewById(R.id.touch_wheel);
        wheelView.setWheelAdapter(new WheelAdapter(context));
        // One visible item, looping, with item clicks disabled, so the selection changes by
        // scrolling.
        wheelView.setWheelSize(1);
        wheelView.setWheelData(list);
        wheelView.setSkin(WheelView.Skin.Common);
        wheelView.setLoop(true);
        wheelView.setWheelClickable(false);
        // The cast types the method reference as a WheelItem listener, so onColorSelected receives
        // items without a cast.
        wheelView.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<WheelItem>) this::onColorSelected);

    }

    @Override
    public void onResume() {
        super.onResume();
        // color_pad is already bound here because onResume runs after onViewCreated; both values
        // are reread on every resume, including the return from the color activity.
        color_pad.setColor(WallpaperHelper.touchColorValue);
        WallpaperHelper.touchColor = null;
        WallpaperHelper.touchColor = WallpaperHelper.colorFromInt(WallpaperHelper.touchColorValue);
    }


    /**
     * color_pad is the only view given this listener, so any click opens the getColor activity
     * with type 6; requireActivity throws if the fragment is not attached.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(requireActivity(), getColor.class);
        mIntent.putExtra("type", 6);
        context.startActivity(mIntent);
    }
}
