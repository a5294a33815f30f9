/*
 * Configures a lock screen. Enabling it starts LockscreenService and opens LockScreenActivity;
 * disabling it stops the service. The on or off state is stored as LOCK_SCREEN_STATUS 1 or 0,
 * while the checkbox shows whether the service is actually running. The message text, color and
 * size live in static WallpaperHelper fields. lockMessage is copied from the edit box only on
 * enable or preview, and messageTextSize follows the seek bar. Buttons open an image chooser, the
 * preview activity and a color picker activity.
 */
package app.ui.fragment;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;

public class LockScreenFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public EditText messageEdit;
    public ColorPanelView colorPanel;
    /**
     * Set in onViewCreated and used by the disable path to cancel a notification.
     */
    public NotificationManager notificationManager = null;

    public LockScreenFragment(Context context) {
        this.context = context;
    }

    public LockScreenFragment() {
    }

    /**
     * Returns true at the first running service whose class name equals LockscreenService's.
     * Returns false when no ActivityManager is available or nothing matches.
     */
    public final boolean isLockServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for as many running services as the system will report.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LockscreenService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the view only for its window token. A null view or a missing input manager does
     * nothing.
     */
    public final void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public final void openLockScreen() {
        // Built from the attached context and started through the fragment.
        Intent intent = new Intent(context, LockScreenActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lockscreen, container, false);
        return rootView;
    }

    /**
     * Each time this runs, the stored messageColor is pushed into the color panel and saved as
     * COLOR_MSG.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (colorPanel != null)
            colorPanel.setColor(WallpaperHelper.messageColor);
        PreferenceHelper.getInstance().putInt("COLOR_MSG", WallpaperHelper.messageColor);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Fetched here because the enable checkbox listener below needs it to cancel on disable.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SeekBar textSizeSeekBar = (SeekBar) rootView.findViewById(R.id.seek_msg_size);
        // Progress is set before the listener is attached, so messageTextSize is not rescaled by this
        // call; the stored size is scaled back to the slider position it came from.
        textSizeSeekBar.setProgress(Math.round(WallpaperHelper.messageTextSize / 0.8f));
        textSizeSeekBar.setOnSeekBarChangeListener(this);

        CheckBox checkboxEnable = (CheckBox) rootView.findViewById(R.id.checkBox_ls);
        Button btEditBg = (Button) rootView.findViewById(R.id.Button_st_lss);
        btEditBg.setOnClickListener(this);

        messageEdit = (EditText) rootView.findViewById(R.id.editTextls);
        Button btReview = (Button) rootView.findViewById(R.id.Button_review);
        btReview.setOnClickListener(this);

        Button button_change_color = (Button) rootView.findViewById(R.id.button_change_color_ls);
        button_change_color.setOnClickListener(this);

        colorPanel = (ColorPanelView) rootView.findViewById(R.id.review_1);
        colorPanel.setOnClickListener(this);
        // A click listener, not a checked-change listener, so the programmatic setChecked below
        // does not start the service a second time.
        checkboxEnable.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                // If the service is already running, nothing happens, so neither lockMessage nor
                // LOCK_SCREEN_STATUS is written.
                if (!isLockServiceRunning()) {
                    // Captures the trimmed text and hides the keyboard before starting the service
                    // and opening the lock screen.
                    WallpaperHelper.lockMessage = messageEdit.getText().toString().trim();
                    hideKeyboard(rootView);
                    Intent it = new Intent(context, LockscreenService.class);
                    context.startService(it);
                    openLockScreen();
                    PreferenceHelper.getInstance().putInt("LOCK_SCREEN_STATUS", 1);
                }
            } else {
                // The disable path runs whether or not the service is running, and always stores
                // 0.
                Intent it = new Intent(context, LockscreenService.class);
                context.stopService(it);
                notificationManager.cancel(9999);
                PreferenceHelper.getInstance().putInt("LOCK_SCREEN_STATUS", 0);
            }
        });
        // Reflects the live service state, not the stored LOCK_SCREEN_STATUS.
        if (isLockServiceRunning()) {
            checkboxEnable.setChecked(true);
        }
        // Restored after the listener setup. Editing the text alone changes lockMessage only on
        // review or enable.
        messageEdit.setText(WallpaperHelper.lockMessage);

        // Dark mode keeps the edit box white with black text while darkening the surrounding rows.
        if (AppConfig.isDarkMode) {
            LinearLayout layout_enable = (LinearLayout) rootView.findViewById(R.id.layout_enable);
            LinearLayout layout_size = (LinearLayout) rootView.findViewById(R.id.layout_size);
            checkboxEnable.setTextColor(getResources().getColor(R.color.white));
            checkboxEnable.setButtonDrawable(R.drawable.checkbox_selector);

            messageEdit.setTextColor(getResources().getColor(R.color.black));
            messageEdit.setHintTextColor(getResources().getColor(R.color.background_layout_color_black));

            layout_enable.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
            messageEdit.setBackgroundColor(getResources().getColor(R.color.white));

            layout_size.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));

            TextView tv_txtTextSize = (TextView) rootView.findViewById(R.id.txtTextSize);
            tv_txtTextSize.setTextColor(getResources().getColor(R.color.white));

            textSizeSeekBar.setBackgroundColor(getResources().getColor(R.color.white_3));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_st_lss:
                Intent intent = new Intent(context, Imagerchooser.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.Button_review:
                // Copies the trimmed text into lockMessage before starting the preview activity.
                hideKeyboard(getView());
                WallpaperHelper.lockMessage = messageEdit.getText().toString().trim();
                Intent mainIntent = new Intent(context, LockScreenActivity.class);
                startActivity(mainIntent);
                break;
            // The button and the color panel both open the color picker with an int extra type set
            // to 12.
            case R.id.button_change_color_ls:
            case R.id.review_1:
                hideKeyboard(getView());
                Intent getColorIntent = new Intent(getActivity(), getColor.class);
                getColorIntent.putExtra("type", 12);
                // Started through the context rather than through the fragment, unlike the other
                // two buttons.
                context.startActivity(getColorIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_msg_size:
                progressValue = progressValue == 0 ? 1 : progressValue;
                // Scaled by 0.8 and truncated (progress 10 gives 8), but never below 1, so the
                // smallest size still shows the message.
                WallpaperHelper.messageTextSize = Math.max(1, (int) (0.8 * progressValue));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Nothing is saved when the user releases the slider. messageTextSize stays only in the static
     * field.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
