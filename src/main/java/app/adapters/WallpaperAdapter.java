/*
 * Shows wallpaper thumbnails in a RecyclerView, mixed with native ad slots and an optional "more"
 * tile. The constructor moves downloaded hot wallpapers to the front of the given list, then, when
 * online, appends a "more" entry or inserts DefaultRecord ad placeholders. Item count and view
 * types come from WallpaperHelper.pictures. Ad rows get a NativeAdViewHolder that loads its own
 * ad. Taps on a thumbnail or its radio button go through selectWallpaper, which keeps the single
 * checked button in selectedRadio and selectedPosition, saves the choice and reloads the running
 * wallpaper service.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.quanedor.jesus.Activity.DownloadDataActivity;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.model.BaseModel;
import app.model.DefaultRecord;
import app.model.TextModel;
import app.model.ValueModel;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.util.client.ClientAdLogger;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.ClientApiBroker;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.UnifiedNativeAdLoadedListenerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The <code>WallpaperAdapter</code> class is an adapter that manages the native ads and list of the wallpapers.
 *
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor, reordered and padded there; it is the caller's own list
     * object, so the caller sees these changes.
     */
    public List<BaseModel> items;
    /**
     * The radio button now showing the selection, or null; selectWallpaper unchecks it before
     * another is checked, so only one looks checked.
     */
    public RadioButton selectedRadio;
    /**
     * Adapter position of the selected wallpaper, -1 before any selection; binding uses it to
     * restore the checked state on recycled rows.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<NativeAdViewHolder> viewHolders = new ArrayList<>();

    public WallpaperAdapter(Context context, List<BaseModel> items) {
        selectedRadio = null;
        this.context = context;
        this.items = items;
        // Reordering uses removeIf, which needs API 24; on older versions the list keeps its given
        // order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Downloaded hot wallpapers are moved to the front of the list
            int next = 0;
            // Example: items [A, B, C] and hot list [C, B], both downloaded, give C removed and
            // put at 0, then B at 1, so [C, B, A]; the inserted objects are the hot-list entries,
            // and a hot entry not found in items is still inserted.
            for(ValueModel item : WallpaperSettings.getInstance().wallpaperHotList) {
                // Only entries whose file exists in the app's data directory are moved; the rest
                // keep their place.
                if( WallpaperHelper.fileExists("/data/data/com.quanedor.lightningstorm/files/data/" + item.text) ) {
                    try {
                        this.items.removeIf(n -> isSameWallpaper(item, n));
                        this.items.add(next, item);
                        next ++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Ad slots and the "more" tile are only added while a network connection is available.
        if (WallpaperHelper.isNetworkAvailable(context)) {
            // Exactly five wallpapers get a "more" tile, making six, which is not above six, so no
            // ad slots follow; other sizes get no tile.
            if (items.size() == 5) {
                this.items.add(new TextModel("more"));
            }
            if (this.items.size() > 6) {
                // An ad placeholder every maxDrawCount positions
                int count = WallpaperHelper.maxDrawCount;
                // Positions count in the growing list: with maxDrawCount 4 and 10 items,
                // placeholders go in at 4, 8 and 12 (by then the size is 12, so the last is
                // appended), giving 13 entries; 16 then ends the loop.
                while (count <= this.items.size()) {
                    DefaultRecord adsRecord = new DefaultRecord();
                    this.items.add(count, adsRecord);
                    count += WallpaperHelper.maxDrawCount;
                }
            }
        }
    }

    /**
     * Matches by file name, ignoring case; n is cast to ValueModel, so any other model type makes
     * the cast throw.
     */
    public static boolean isSameWallpaper(ValueModel item, BaseModel n) {
        return ((ValueModel) n).text.equalsIgnoreCase(item.text);
    }

    @Override
    public int getItemCount() {
        // Size and view types are read from WallpaperHelper.pictures rather than from items.
        return WallpaperHelper.pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks an ad placeholder, 2 the "more" tile, and 1 any other entry, which is bound as a
        // wallpaper.
        if( WallpaperHelper.pictures.get(position) instanceof DefaultRecord)
            return 0;
        else if( WallpaperHelper.pictures.get(position) instanceof TextModel)
            return 2;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Ad rows need no binding; their holder fills itself when its ad arrives.
            case 0:
                break;
            case 1:
                try {
                    WallpaperViewHolder adapterViewHolder = (WallpaperViewHolder)holder;
                    // The position stored as the tag is what selectWallpaper reads back as the
                    // clicked position.
                    adapterViewHolder.radioButton.setTag(position);
                    final String lastDisplayed = WallpaperHelper.lastDisplayed;
                    final ValueModel wallpaper = (ValueModel) WallpaperHelper.pictures.get(position);
                    final String fileName = wallpaper.text;
                    // The lock shows when animation is on, the entry is enabled and a last exit
                    // time is recorded; selectWallpaper uses the same test to send taps to the
                    // unlock screen.
                    if (WallpaperHelper.isAnimated && wallpaper.enabled && WallpaperSettings.getInstance().getLastTimeExit() != 0) {
                        adapterViewHolder.lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        adapterViewHolder.lockIcon.setVisibility(View.INVISIBLE);
                    }
                    RequestManager requestManager = Glide.with(context);
                    Uri read = Uri.fromFile(new File("/data/data/com.quanedor.lightningstorm/files/data/" + wallpaper.text));
                    // The model is set straight on the builder's fields rather than through
                    // load(); skipMemoryCache keeps this thumbnail out of Glide's memory cache.
                    RequestBuilder request = requestManager.asDrawable();
                    request.requestModel = read;
                    request.isModelSet = true;
                    ((RequestBuilder) request.skipMemoryCache(true)).into(adapterViewHolder.thumbnail);
                    adapterViewHolder.radioButton.setText("");
                    // Checking the button first lets selectWallpaper see it as checked and take
                    // the selection branch.
                    adapterViewHolder.thumbnail.setOnClickListener(v -> {
                        adapterViewHolder.radioButton.setChecked(true);
                        selectWallpaper(adapterViewHolder.radioButton, wallpaper);
                    });
                    adapterViewHolder.radioButton.setOnClickListener(v -> selectWallpaper((RadioButton) v, wallpaper));
                    // Passes the same "img_name" extra as the locked branch of selectWallpaper.
                    adapterViewHolder.lockIcon.setOnClickListener(v -> openUnlockActivity(wallpaper, v));

                    // Recycled holders keep their old checked state, so it is reset from
                    // selectedPosition on every bind; the button showing the selection becomes
                    // selectedRadio.
                    if(selectedPosition == position) {
                        adapterViewHolder.radioButton.setChecked(true);
                        selectedRadio = adapterViewHolder.radioButton;
                    } else {
                        adapterViewHolder.radioButton.setChecked(false);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                // The "more" tile reuses the wallpaper row with its radio button hidden; its
                // thumbnail opens DownloadDataActivity.
                WallpaperViewHolder moreAdapterViewHolder = (WallpaperViewHolder)holder;
                TextModel more = (TextModel) this.items.get(position);
                moreAdapterViewHolder.radioButton.setVisibility(View.GONE);
                moreAdapterViewHolder.thumbnail.setOnClickListener(v -> {
                    Intent intent = new Intent(context, DownloadDataActivity.class);
                    context.startActivity(intent);
                });
                RequestManager requestManager1 = Glide.with(context);
                Integer more_icon = R.drawable.more;
                // The app-version signature keys the cached icon to the installed version code, so
                // an app update loads it anew.
                RequestBuilder moreRequest = requestManager1.asDrawable();
                moreRequest.requestModel = more_icon;
                moreRequest.isModelSet = true;
                ((RequestBuilder) moreRequest.apply((RequestOptions) new RequestOptions().signature(ApplicationVersionSignature.obtain(moreRequest.requestContext))).skipMemoryCache(true)).into(moreAdapterViewHolder.thumbnail);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only placeholders get the ad layout; wallpaper and "more" types both get row_layout and
        // a WallpaperViewHolder.
        if(viewType == 0) { // Ads View
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycle_item, parent, false);
            NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(itemView);
            viewHolders.add(nativeAdViewHolder);
            return nativeAdViewHolder;
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
            return new WallpaperViewHolder(itemView);
        }
    }

    public void openUnlockActivity(ValueModel wallpaper, View view) {
        Intent intent = new Intent(context, UnlockWallpaperActivity.class);
        intent.putExtra("img_name", wallpaper.text);
        context.startActivity(intent);
    }

    /**
     * A <code>NativeAdViewHolder</code> class is a view holder that manages the layout of the single
     * view for the native ads inserted in the list of the wallpapers
     *
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView ;

        /**
         * Each holder starts its own ad request while it is built, so every ad row the
         * RecyclerView creates loads one ad, and the listener fills the template when it arrives.
         */
        public NativeAdViewHolder(View v) {
            super(v);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = ad -> {
                bindNativeAd(v, ad);
            };

            String adUnitId = context.getString(R.string.native_ads_id);
            String AD_TEST_DEVICE_HASH = "B3EEABB8EE11C2BE770B684D95219ECB";

            MobileAds.checkNotNull(context, "context cannot be null");
            ClientApiBroker clientFactory = ClientSingletons.INSTANCE.clientApiBroker;
            AdapterCreator adapterCreator = new AdapterCreator();
            AdLoader adLoader = null;
            // The loader is built from the ads SDK's builder classes with the unit id from
            // resources; if attaching the listener or building fails, it is logged and the row
            // gets no ad.
            AdLoaderBuilder loaderBuilder = new AdLoaderBuilderCreator(clientFactory, context, adUnitId, adapterCreator).createAdLoaderBuilder(context, false);
            try {
                loaderBuilder.forUnifiedNativeAd(new UnifiedNativeAdLoadedListenerWrapper(unifiedNativeAdLoadedListener));
            } catch (RemoteException e) {
                ClientAdLogger.logWarning("Failed to add google native ad listener", e);
            }
            try {
                adLoader = new AdLoader(context, loaderBuilder.build());
            } catch (RemoteException e) {
                ClientAdLogger.logError("Failed to build AdLoader.", e);
            }

            InternalAdRequestBuilder builder = new InternalAdRequestBuilder();
            builder.testDevices.add(AD_TEST_DEVICE_HASH);
            InternalAdRequest adRequest  = new InternalAdRequest(builder);
            try {
                // adLoader stays null if building failed above; no ad is requested then.
                if (adLoader != null)
                    adLoader.internalAdLoader.loadAd(AdRequestParcelFactory.createAdRequestParcel(adLoader.adLoaderContext, adRequest));
            } catch (RemoteException e) {
                ClientAdLogger.logError("Failed to load ad.", e);
            }
        }

        /**
         * Called from the load listener with the row's root view; sets a transparent background
         * style and hands the ad to the template view.
         */
        public void bindNativeAd(View v, UnifiedNativeAd unifiedNativeAd) {
            NativeTemplateStyle styles = new NativeTemplateStyle();

            styles.mainBackgroundColor = new ColorDrawable(); // Color set to transparent

            // Locate the template
            templateView = (TemplateView) v.findViewById(R.id.my_template);

            // Set the styles for the template
            templateView.setStyles(styles);

            // Set the native ad for the template.
            templateView.setNativeAd(unifiedNativeAd);
        }
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public ImageView thumbnail;
        public ImageView lockIcon;
        public WallpaperViewHolder(View v) {
            super(v);
            radioButton = (RadioButton) v.findViewById(R.id.radioButtonChooseNew);
            thumbnail = (ImageView) v.findViewById(R.id.img_android);
            lockIcon = (ImageView) v.findViewById(R.id.img_lock);
        }
    }

    /**
     * The radio button's tag must hold its adapter position, as set during binding.
     */
    public final void selectWallpaper(RadioButton radioButton, ValueModel wallpaper) {
        if (WallpaperHelper.isAnimated && wallpaper.enabled && WallpaperSettings.getInstance().getLastTimeExit() != 0) {
            // A locked wallpaper is never selected: the button is unchecked again and the unlock
            // screen opens with the file name.
            radioButton.setChecked(false);
            Intent intent = new Intent(context, UnlockWallpaperActivity.class);
            intent.putExtra("img_name", wallpaper.text);
            context.startActivity(intent);
        } else {
            int clickedPos = (Integer) radioButton.getTag();
            final String fileName = wallpaper.text;
            if (selectedPosition != clickedPos) {
                if(radioButton.isChecked()) {
                    if (selectedRadio != null) {
                        selectedRadio.setChecked(false);
                    }
                    selectedRadio = radioButton;
                    selectedPosition = clickedPos;
                    // With downloadCount 1 the choice is saved as the lock-screen picture under
                    // "LOCKSCREENIMAGE"; otherwise it becomes the displayed wallpaper under
                    // "WALLPAPERIMAGE".
                    if (WallpaperHelper.downloadCount == 1) {
                        WallpaperHelper.defaultPicture = fileName;
                        PreferenceHelper.getInstance().putString("LOCKSCREENIMAGE", WallpaperHelper.defaultPicture);
                    } else {
                        WallpaperHelper.lastDisplayed = fileName;
                        PreferenceHelper.getInstance().putString("WALLPAPERIMAGE", WallpaperHelper.lastDisplayed);
                    }
                    Toast toast = Toast.makeText(context, "Done", Toast.LENGTH_SHORT);
                    toast.show();
                    // The Handler runs on the calling thread's looper and cancels the toast after
                    // 400 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(toast::cancel, 400);
                    try {
                        // The running service, if there is one, reloads
                        // WallpaperHelper.lastDisplayed; an error there is printed and does not
                        // undo the saved choice.
                        if(WallpaperService.instance != null) {
                            WallpaperService.instance.scene.background.loadImage(WallpaperHelper.lastDisplayed);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                } else  {
                    // An unchecked button only clears selectedRadio; selectedPosition keeps its
                    // old value.
                    selectedRadio = null;
                }
            }
        }
    }

}
