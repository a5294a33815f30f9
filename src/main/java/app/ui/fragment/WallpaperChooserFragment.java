/*
 * Shows the wallpapers as cards in a vertical RecyclerView and unlocks locked ones after a wait.
 * onViewCreated starts a ProgressTask with this fragment as its LoadListener and registers it with
 * WallpaperSettings until onDestroyView. onResult rebuilds the cards on the UI thread, and
 * onRefresh unlocks, refreshes WallpaperHelper.pictures and rebuilds. onChanged redraws the
 * current adapter. The cards are found in the activity's layout, not in rootView.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.adapters.WallpaperAdapter;
import app.listener.LoadListener;
import app.model.BaseModel;
import app.model.ValueModel;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.settings.WallpaperSettings.SettingKey;
import app.task.ProgressTask;

import java.util.Arrays;

/**
 * LoadListener is used as a raw type, so onResult receives an Object.
 */
public class WallpaperChooserFragment extends BaseFragment implements LoadListener, WallpaperSettings.SettingsListener {
    public RecyclerView cardRecycler;

    // Once the configured wait time since the last exit has passed, adds locked wallpapers to the white list.
    public static void unlockWallpapers() {
        // A stored exit time of 0 means no exit was recorded, so nothing is unlocked.
        if (WallpaperSettings.getInstance().getLastTimeExit() == 0L) {
            return;
        }
        long lastTimeExit = WallpaperSettings.getInstance().getLastTimeExit();
        int unlockCount = 0;
        // With unlockTimeSeconds of 60, an exit 61,000 ms ago passes and one 59,000 ms ago does
        // not.
        if (System.currentTimeMillis() - lastTimeExit >= WallpaperSettings.getInstance().unlockTimeSeconds * 1000) {
            Log.d("mira debug", "check yes to unlock wallpaper");
            String listWhiteList = WallpaperSettings.getInstance().getWhiteList();
            for (BaseModel picture : WallpaperHelper.pictures) {
                if (picture instanceof ValueModel) {
                    ValueModel valueModel = (ValueModel) picture;
                    // Compares whole names of the comma list.
                    if (!Arrays.asList(listWhiteList.split(",")).contains(valueModel.text)) {
                        Log.d("mira debug", "add" + valueModel.text + " to white list");
                        listWhiteList = listWhiteList + "," + valueModel.text;
                        unlockCount++;
                        // && binds tighter than ||, so the list is saved at exactly the allowed
                        // count, or earlier once it holds as many names as pictures has entries.
                        // With an allowance of 2, white list "a" and value pictures a, b, c, d: b
                        // gives count 1, c gives 2 and saves "a,b,c", and d is added only in
                        // memory.
                        if (unlockCount == WallpaperSettings.getInstance().getNumberPictureAllowGrant()
                                || unlockCount <= WallpaperSettings.getInstance().getNumberPictureAllowGrant()
                                && listWhiteList.split(",").length == WallpaperHelper.pictures.size()) {
                            PreferenceHelper.getInstance().putString("WHITE_LIST", listWhiteList);
                            // Saving the current time restarts the wait for the next unlock.
                            PreferenceHelper.getInstance().putString("LAST_TIME_EXIT", "" + System.currentTimeMillis());
                            Log.d("mira debug", "new white list" + listWhiteList);
                            WallpaperHelper.wallpapersUnlocked = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the rebuild to the UI thread, so any thread that delivers the load result can call it.
     */
    public void refreshCards() {
        ((Activity) context).runOnUiThread(this::setupRecyclerView);
    }

    /**
     * Builds a new layout manager and adapter over the current pictures; without
     * card_recycler_view in the activity, cardRecycler becomes null and nothing is set.
     */
    public final void setupRecyclerView() {
        cardRecycler = (RecyclerView) ((Activity) context)
                .findViewById(R.id.card_recycler_view);
        if (cardRecycler != null) {
            cardRecycler.setHasFixedSize(true);
            cardRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(context, WallpaperHelper.pictures);
            cardRecycler.setAdapter(wallpaperAdapter);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_wallpaper, container, false);
        return rootView;
    }

    @Override
    public void onChanged(SettingKey key) {
        // cardRecycler holds an adapter once it is set; a settings change before the first load
        // has nothing to refresh.
        if (cardRecycler == null) {
            return;
        }
        RecyclerView.Adapter adapter = cardRecycler.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(Object data) {
        Boolean success = (Boolean) data;
        refreshCards();
    }

    @Override
    public void onRefresh() {
        // The white list changes before the refresh and the adapter is built after it; unlike
        // refreshCards this runs on the calling thread.
        unlockWallpapers();
        WallpaperHelper.refreshPictureList();
        cardRecycler = (RecyclerView) ((Activity) context)
                .findViewById(R.id.card_recycler_view);
        if (cardRecycler != null) {
            cardRecycler.setHasFixedSize(true);
            cardRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(context, WallpaperHelper.pictures);
            cardRecycler.setAdapter(wallpaperAdapter);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = this.context;
        if (context != null) {
            // The "from" extra defaults to 0 when absent; with no context it is not read and the
            // task gets a null context.
            WallpaperHelper.downloadCount = ((Activity) context).getIntent().getIntExtra("from", 0);
        }
        new ProgressTask(context, this).execute(new String[0]);
        // The contains check prevents a double registration, which would deliver each settings
        // change twice.
        if (!WallpaperSettings.getInstance().listeners.contains(this)) {
            WallpaperSettings.getInstance().listeners.add(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WallpaperSettings.getInstance().listeners.remove(this);
    }

}
