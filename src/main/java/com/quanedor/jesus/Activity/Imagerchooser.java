/*
 * Lists the wallpaper pictures from WallpaperHelper.pictures in a vertical RecyclerView through
 * WallpaperAdapter. It also lets the user crop a custom image, which is added as the next picture,
 * and grants pictures to a white list once a wait has passed since the last exit. As a
 * WallpaperSettings listener it redraws on any setting change, and as a LoadListener it rebuilds
 * the list when a ProgressTask reports true. onCreate refreshes the pictures, may extend the white
 * list, then builds the UI. onDestroy destroys the adapter's native ads and unregisters the
 * listener.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.quanedor.lightningstorm.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.google.android.gms.ads.internal.util.client.ClientAdLogger;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import app.adapters.WallpaperAdapter;
import app.listener.LoadListener;
import app.task.ProgressTask;
import app.settings.WallpaperSettings;
import app.settings.PreferenceHelper;
import app.wallpaper.WallpaperHelper;
import app.model.BaseModel;
import app.model.ValueModel;
import com.theartofdev.edmodo.cropper.CropImageActivityResult;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.util.Arrays;
import com.bumptech.glide.Glide;

public class Imagerchooser extends Activity implements LoadListener, View.OnClickListener, WallpaperSettings.SettingsListener {

    public RecyclerView recyclerView;
    public Button customButton, okButton;

    /**
     * A fresh adapter is built over the current static pictures list each time, so callers refresh
     * that list first. The 1 passed to LinearLayoutManager is the vertical orientation.
     */
    public final void setupList() {
        recyclerView.setHasFixedSize(true);
        getApplicationContext();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new WallpaperAdapter(this, WallpaperHelper.pictures));
    }

    @Override
    public void onChanged(WallpaperSettings.SettingKey key) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(Object dataLoad) {
        if (((Boolean) dataLoad).booleanValue()) {
            runOnUiThread(this::setupList);
        }
    }

    @Override
    public void onRefresh() {
        setupList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 matches the request code that onClick uses to start the cropper.
        if (requestCode == 203) {
            CropImageView.CropResult result = data == null ? null : (CropImageActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            if (resultCode == RESULT_OK) {
                try {
                    String url = result.mUri.getPath();
                    if (url != null) {
                        // The cropped file the cropper returned is copied into files/data
                        // under the next index. With 4 pictures the target is "p5"; the count is of
                        // picture files, since the shown list also holds the "more" tile and ad rows.
                        WallpaperHelper.copyFile(url, "/data/data/com.quanedor.lightningstorm/files/data/p" + (WallpaperHelper.pictureCount + 1));
                        File file = new File(url);
                        // deleteOnExit only schedules deletion for when the JVM ends; the cropped
                        // file stays until then.
                        file.deleteOnExit();
                        // Reloads with this activity as listener, so onResult rebuilds the list
                        // once the copy is included.
                        new ProgressTask(Imagerchooser.this, this).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_custom:
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.validate();
                cropOptions.validate();
                Intent intent = new Intent();
                intent.setClass(Imagerchooser.this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS",
                        cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The crop result returns through onActivityResult under the same code, 203.
                startActivityForResult(intent, 203);
                break;
            case R.id.bt_ok:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Rebuilt first so the count below is of pictures, not of tiles a former list added.
        WallpaperHelper.refreshPictureList();
        // once enough time has passed since the last exit, add pictures to the white list
        long lastTimeExit = WallpaperSettings.getInstance().getLastTimeExit();
        // A stored exit time of 0 means none is recorded, so no unlocking happens.
        if (lastTimeExit != 0) {
            long timeExit = WallpaperSettings.getInstance().getLastTimeExit();
            // unlockTimeSeconds is converted to milliseconds. For example, 60 requires at least
            // 60000 ms since the last exit.
            if (System.currentTimeMillis() - timeExit >= WallpaperSettings.getInstance().unlockTimeSeconds * 1000) {
                Log.d("mira debug", "check yes to unlock wallpaper");
                String whiteList = WallpaperSettings.getInstance().getWhiteList();
                // Counts names newly added during this pass.
                int count = 0;
                for (BaseModel wallpaperModel : WallpaperHelper.pictures) {
                    if (wallpaperModel instanceof ValueModel) {
                        // Compares whole names of the comma-joined list.
                        if (!Arrays.asList(whiteList.split(",")).contains(((ValueModel) wallpaperModel).text)) {
                            Log.d("mira debug", "add" + ((ValueModel) wallpaperModel).text + " to white list");
                            // An empty starting list gives ",p1", whose split yields ["", "p1"]
                            // with a length of 2.
                            whiteList = whiteList + "," + ((ValueModel) wallpaperModel).text;
                            count++;
                            // Saves when the new count reaches the grant number, or earlier if the
                            // list length matches the picture count. With a grant of 2, the second
                            // new name saves. After that, count exceeds 2, so names appended later
                            // only grow the local string. Saving also resets LAST_TIME_EXIT, which
                            // restarts the wait.
                            if (count == WallpaperSettings.getInstance().getNumberPictureAllowGrant() ||
                                    (count <= WallpaperSettings.getInstance().getNumberPictureAllowGrant() && whiteList.split(",").length == WallpaperHelper.pictures.size())) {
                                PreferenceHelper.getInstance().putString("WHITE_LIST", whiteList);
                                PreferenceHelper.getInstance().putString("LAST_TIME_EXIT", System.currentTimeMillis() + "");
                                Log.d("mira debug", "new white list" + whiteList);
                            }
                        }
                    }
                }
            }
        }
        // The unlock work above touches only static and settings state, so it can run before the
        // views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagechoosernew);
        recyclerView = findViewById(R.id.card_recycler_view);
        customButton = findViewById(R.id.bt_custom);
        okButton = findViewById(R.id.bt_ok);
        customButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The "from" extra defaults to 0 when it is absent.
        WallpaperHelper.downloadCount = getIntent().getIntExtra("from", 0);
        // Prevents this instance from appearing twice in the shared listener list.
        if (!WallpaperSettings.getInstance().listeners.contains(this))
            WallpaperSettings.getInstance().listeners.add(this);
        // Rebuilt so pictures just added to the white list above show unlocked.
        WallpaperHelper.refreshPictureList();
        setupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's memory cache; Glide requires this call on the main thread.
        Glide.get(this).clearMemory();
        if (recyclerView.getAdapter() != null) {
            WallpaperAdapter recyclerViewAdapter =
                    (WallpaperAdapter) recyclerView.getAdapter();
            // Each native ad held by the adapter's ad rows is destroyed. The holders are then
            // cleared so the adapter drops its references to them.
            for (WallpaperAdapter.NativeAdViewHolder nativeAdViewHolder : recyclerViewAdapter.viewHolders) {
                TemplateView templateView = nativeAdViewHolder.templateView;
                if (templateView != null) {
                    UnifiedNativeAdImpl ad = (UnifiedNativeAdImpl) templateView.currentNativeAd;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ad.nativeAdDelegate.destroy();
                    } catch (RemoteException e) {
                        ClientAdLogger.logError("", e);
                    }
                }
            }
            recyclerViewAdapter.viewHolders.clear();
        }
        // Unregisters so settings changes no longer reach this destroyed activity.
        WallpaperSettings.getInstance().listeners.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the static isPaused flag is set, the list is reloaded through ProgressTask. Errors
        // from starting that task are only printed.
        if (WallpaperHelper.isPaused) {
            try {
                new ProgressTask(Imagerchooser.this, Imagerchooser.this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
