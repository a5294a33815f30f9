/*
 * Holds process-wide mutable static state read and written by the wallpaper, settings and ad code,
 * plus file, network and consent helpers. Bundled pictures named p1 to p5 are copied into the
 * app's data folder, and the picture list is rebuilt from that folder together with the
 * comma-separated white list kept in settings. nextPictureName and nextPromoImage walk pictures by
 * their numeric suffix, checking the white list and whether the file exists. Downloaded bitmaps
 * are cached as PNG files under cacheDir. Only downloadBitmap is synchronized; every other field
 * and method is used without locking.
 */
package app.wallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.quanedor.lightningstorm.R;

import com.google.android.gms.ads.AdRequest;
import app.wheel.view.model.WheelItem;

import app.listener.Refreshable;
import app.model.BaseModel;
import app.model.ParticleMode;
import app.model.ValueModel;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class WallpaperHelper {

    /**
     * -1 as an ARGB int is opaque white, the starting value for each of these colours.
     */
    public static int particleColor3 = -1, particleColor1 = -1, particleColor4 = -1 , touchColorValue = -1, particleColor2 = -1;
    public static org.andengine.util.color.Color touchColor = org.andengine.util.color.Color.WHITE;
    public static int maxPictures = 5;
    public static float baseWidth = 480,scale = 1.0f;
    public static String dataDir = "/data/data/com.quanedor.lightningstorm",cacheDir = dataDir + "/cache/";
    public static boolean isUseButterfly = true;
    public static int particleCount = 3,butterflyCount = 2,maxItems = 8;
    public static String notificationText = "";
    public static int messageColor = 0,downloadCount;
    public static String defaultPicture = "p1";
    public static int downloadId = 0,errorCount = 0,tapCount = 0;
    public static String lockMessage = "";
    public static String dataUrlKey =  "data_url";
    public static String privacyPolicyUrl = "";
    public static String privacyUrlKey =  "privacy_url";
    public static String promoDataUrlKey =  "promo_data_url";
    public static String promoDataUrl = "",privacyUrl,previousPicture,adUnitId = "",lastRunKey = "";
    public static String lastDisplayed = "p1";
    public static int promoPictureIndex = 1;
    public static boolean isTablet,isDataLoaded = false,promoLoaded = false;
    public static String pictureDataUrl = "";
    public static int maxDrawCount = 100,starIcon = R.drawable.star,pictureCount = 3;
    public static boolean isShowStar = false;
    /**
     * Replaced wholesale by refreshPictureList; its size bounds the index walk in nextPictureName.
     */
    public static List<BaseModel> pictures = new ArrayList<>();
    public static boolean isWaterEffect;
    public static long pollInterval = 80;
    public static int effectLevel = 1,lockScreenStatus,effectMode = 1;
    public static String promoApps = "",statusMessage = "";
    public static Boolean consentGiven = false;
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public static int framesPerSecond = 35;
    public static boolean isAdLoaded;
    public  static  String limitNativeKey = "limit_native_in_list",defaultDropKey = "default_drop";
    public static ParticleMode particleMode = new ParticleMode(1,1,1,1);
    public static int messageTextSize = 1;
    public static boolean isPaused,isShowFireflies,isAnimated = true;
    public static int launchCount;
    public static boolean isCircleActive,isCacheNotChecked = true;
    public static boolean isLoading,isUseParticle = true,imageSizeChanged,resetShakeTime,wallpapersUnlocked;
    public static int autoChangeMinutes = 1,loadedCount,columns;
    public static String promoMessage = "",promoPackages = "";
    public static Refreshable consentCallback;
    public static ConsentForm consentForm;

    /**
     * Filled once at class load through an anonymous ArrayList subclass initializer.
     */
    public static List<Integer> colorParticleIds = new ArrayList<Integer>(){{
        add(R.drawable.tim2);
        add(R.drawable.snow);
        add(R.drawable.star_rorate);
        add(R.drawable.star);
    }};

    /**
     * Alpha is always 1 whatever the input's alpha; e.g. 0xFF8000 gives (1.0, about 0.502, 0.0,
     * 1).
     */
    public static org.andengine.util.color.Color colorFromInt(int colorInt) {
        float r = (float) Color.red(colorInt);
        float g = (float) Color.green(colorInt);
        float b = (float) Color.blue(colorInt);
        return new org.andengine.util.color.Color(r / 255f, g / 255f, b / 255f, 1);
    }

    /**
     * Makes sure the data folder exists and records how many files it held before copying into
     * pictureCount. It then copies the bundled assets p1 to p5 into it, overwriting any earlier
     * copies.
     */
    public static void copyAssets(Context context) {
        File folder = new File(dataDir + "/files/data/");
        if(!folder.exists()) {
            try {
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        folder = new File(dataDir + "/files/data/");
        File[] listFile = folder.listFiles();
        if( listFile !=null){
            WallpaperHelper.pictureCount = listFile.length;
        }
        AssetManager assetManager = context.getAssets();
        String [] files = null;
        try {
            // If listing fails, files stays null and the loop below throws into the outer catch,
            // so neither preference is written.
            files = assetManager.list("picture");
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            for(int i = 0; i < files.length; i++){
                // Only the exact names p1 to p5 are copied; any other asset in the folder is
                // ignored.
                if(!files[i].equals("p1")&&!files[i].equals("p2")&&!files[i].equals("p3")&&!files[i].equals("p4")&&!files[i].equals("p5"))continue;
                in = assetManager.open("picture/"+files[i]);
                out = new FileOutputStream(dataDir + "/files/data/"+files[i]);
                byte[] buffer = new byte[1024];
                int read;
                while((read = in.read(buffer)) != -1){
                    out.write(buffer, 0, read);
                }
                // Each stream pair is closed before the next picture is opened.
                in.close();
                out.flush();
                out.close();
            }
            // Reached only after every copy succeeded; resets the white list to the five bundled
            // pictures.
            PreferenceHelper.getInstance().putString("LAST_TIME_EXIT","" + System.currentTimeMillis());
            PreferenceHelper.getInstance().putString("WHITE_LIST","p1,p2,p3,p4,p5"); // default white list
        }  catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves a bitmap from the PNG cache when present, otherwise downloads, decodes and writes it
     * to the cache at quality 100. The synchronized lock keeps two callers from writing the same
     * cache file at once. Any failure deletes the cache file so a half-written PNG is never served
     * later, and returns whatever was decoded: null if decoding returned null, since compress then
     * throws.
     */
    public synchronized static Bitmap downloadBitmap(String assetPath, String key) {
        key += ".png";
        Bitmap bitmap = null;
        try {
            File cacheFile = new File(cacheDir + "/" + key);
            if(cacheFile.exists()) {
                // key already carries the .png suffix here, which readCachedBitmap expects.
                return readCachedBitmap(key);
            } else {
                URL url = new URL(assetPath);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                FileOutputStream fos = new FileOutputStream(cacheDir + "/" + key);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                connection.disconnect();
            }
        } catch(Exception e) {
            e.printStackTrace();
            File cacheFile = new File(cacheDir + "/" + key);
            if(cacheFile.exists()) cacheFile.delete();
        }
        return bitmap;
    }

    /**
     * Expects the full file name including extension; returns null when the file is missing or
     * cannot be decoded.
     */
    public static Bitmap readCachedBitmap(String key) {
        Bitmap bitmap = null;
        try {
            File cacheFile = new File(cacheDir + "/" + key);
            if(cacheFile.exists()) bitmap = BitmapFactory.decodeFile(cacheDir + "/" + key);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rebuilds pictures with white-listed names first, in white-list order, flagged false, whether
     * or not their files exist. Files found in the data folder but not white-listed follow,
     * flagged true. Example: files p1, p2 and p6 with white list "p1,p2" give p1(false),
     * p2(false), p6(true).
     */
    public static void refreshPictureList() {
        ArrayList<String> availables = new ArrayList<>();
        pictures = new ArrayList<>();
        File folder = new File(dataDir + "/files/data/");
        File[] listFile = folder.listFiles();
        if( listFile !=null && listFile.length !=0){
            for(File file:listFile){
                // Keeps names containing "p" but neither "zip" nor "txt", dropping archives and
                // text files.
                if(file.getName().contains("p") && !file.getName().contains("zip") && !file.getName().contains("txt")) {
                    availables.add(file.getName());
                }
            }
        }
        pictureCount = availables.size();
        // An empty white list still splits into one empty name, which becomes an item here.
        for(String name: WallpaperSettings.getInstance().getWhiteList().split(",")) {
            ValueModel item = new ValueModel(name,false,false);
            pictures.add(item);
        }
        // Order follows File.listFiles, which guarantees no ordering.
        for(int i = 0 ; i < pictureCount; i++){
            String name = availables.get(i);
            // Whole names of the comma list are compared, so "p1" does not match "p10".
            if( !Arrays.asList(WallpaperSettings.getInstance().getWhiteList().split(",")).contains(name)) {
                ValueModel item = new ValueModel(name,true,false);
                pictures.add(item);
            }
        }
    }

    /**
     * Copies src to dst in 1 KB chunks, replacing dst's contents; failures are only logged.
     */
    public static void copyFile(String src,String dst){
        try {
            File savedFile = new File(dst);
            savedFile.createNewFile();
            InputStream input = new FileInputStream(src);
            OutputStream  output = new FileOutputStream(savedFile);
            byte[] buffer = new byte[1024];
            int read;
            while((read = input.read(buffer)) != -1){
                output.write(buffer, 0, read);
            }
            input.close();
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list on each call with eleven items in fixed order; callers may reorder it
     * with moveFlowerToFront.
     */
    public static ArrayList<WheelItem> getParticleItems(){
        ArrayList<WheelItem> mPlants = new ArrayList<WheelItem>();
        WheelItem item = new WheelItem();
        item.iconResId = R.drawable.flower_orchid;
        item.label = "Orchid";
        mPlants.add(item);

        item = new WheelItem();
        item.iconResId = R.drawable.flower_lotus;
        item.label = "Lotus";
        mPlants.add(item);


        item = new WheelItem();
        item.iconResId = R.drawable.flower_apricot;
        item.label = "Apricot blossom";
        mPlants.add(item);


        item = new WheelItem();
        item.iconResId = R.drawable.flower_daisy;
        item.label = "Daisy";
        mPlants.add(item);


        item = new WheelItem();
        item.iconResId = R.drawable.flower_sakura;
        item.label = "Sakura";
        mPlants.add(item);

        item = new WheelItem();
        item.iconResId = R.drawable.star;
        item.label = "Star";
        mPlants.add(item);

        item = new WheelItem();
        item.iconResId = R.drawable.redtim;
        item.label = "Heart";
        mPlants.add(item);
        item = new WheelItem();
        item.iconResId = R.drawable.snow;
        item.label = "Snow";
        mPlants.add(item);
        item = new WheelItem();
        item.iconResId = R.drawable.tim2;
        item.label = "Dynamic color Heart";
        mPlants.add(item);
        item = new WheelItem();
        item.iconResId = R.drawable.leaf;
        item.label = "Leaf";
        mPlants.add(item);
        item = new WheelItem();
        item.iconResId = R.drawable.bell;
        item.label = "Christmas";
        mPlants.add(item);

        return mPlants;
    }

    /**
     * NotificationChannel needs Android 8.0 (API 26) or later. The channel id is fixed, so
     * repeated registration with the system refers to the same channel.
     */
    public static NotificationChannel createNotificationChannel() {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel("1234", "Wallpaper Studio", importance);
        notificationChannel.setDescription("Wallpaper Studio");
        // Configure the notification channel.
        notificationChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(true);
        notificationChannel.enableVibration(true);
        // Android reads the first value as the delay before vibrating, then alternating on and off
        // durations in milliseconds.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        return  notificationChannel;
    }

    /**
     * Parses the index after stripping every "p", so a name without digits throws
     * NumberFormatException. An index at or past pictures.size() wraps to "p1". Otherwise the next
     * name is skipped, by recursing from it, when it is not white-listed; returned when it is
     * listed and exists; and replaced by "p1" when it is listed but missing. The index grows on
     * each recursion, so the walk ends. Example: size 5, white list "p1,p2,p4", current "p2": p3
     * is skipped and "p4" is returned if its file exists.
     */
    public static String nextPictureName(String current) {
        int currentPictureIndex = Integer.parseInt(current.replace("p","").trim());
        int max_index = pictures.size();
        if(currentPictureIndex >= max_index) return "p1";
        int nextPictureIndex = currentPictureIndex  + 1;
        String name = "p"  + nextPictureIndex;
        File test = new File(dataDir + "/files/data/" + name);
        if(!Arrays.asList(WallpaperSettings.getInstance().getWhiteList().split(",")).contains(name)) {
            return nextPictureName(name);
        } else if(test.exists()) {
            return  name;
        }
        else{
            return  "p1";
        }
    }

    /**
     * Advances promoPictureIndex and returns that picture if its file exists, persisting the index
     * and adding the name to the white list when absent. Example: index 2, p3 present, list
     * "p1,p2" becomes "p1,p2,p3" and "p3" is returned. A missing file resets the index to 1 and
     * returns "p1" without checking that p1 exists.
     */
    public static String nextPromoImage(){
        WallpaperSettings.getInstance().applyCurrentPromoImage();
        Log.d("wp debug","privious  promo image " + promoPictureIndex);
        promoPictureIndex++;
        File file  = new File(dataDir + "/files/data/"  + "p"+ promoPictureIndex);
        if(file.exists()){
            PreferenceHelper.getInstance().putInt("CURRENTPROMOIMAGE",promoPictureIndex);
            String whitetList = WallpaperSettings.getInstance().getWhiteList();
            if(!Arrays.asList(whitetList.split(",")).contains("p"+promoPictureIndex)){
                whitetList  += ",p"+promoPictureIndex;
                PreferenceHelper.getInstance().putString("WHITE_LIST",whitetList);
            }
            return "p" + promoPictureIndex;
        }
        else{
            promoPictureIndex = 1;
            PreferenceHelper.getInstance().putInt("CURRENTPROMOIMAGE",promoPictureIndex);
            return "p1";
        }
    }

    public static int randomInRange(int min, int max){
        // Both ends are inclusive: for min 2 and max 4, Math.random() times 3 truncates to 0 to 2,
        // giving 2 to 4.
        return  (int)(Math.random() * (max - min + 1)) + min;
    }
    /**
     * True only if a package with that name is found and flagged as a system or updated system
     * app; an unknown name gives false.
     */
    public static boolean isWallpaperServiceAvailable(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("android.service.wallpaper.WallpaperService", PackageManager.GET_ACTIVITIES);
            boolean installed;
            if (info != null && (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0)
                installed = true;
            else
                installed = false;

            return installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public  static  boolean fileExists(String path){
        return  new File(path).exists();
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device lacks, so that case lands
            // in the catch and yields false.
            if(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() || manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
                isAvailable = true;
        } catch(Exception e) {
            isAvailable = false;
            e.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Stores the callback, then builds and loads the consent form from the bundled asset page. A
     * malformed privacyPolicyUrl leaves the URL null, which is still passed to the builder. The
     * form is kept in consentForm before loading starts so the loaded callback can show it. Load
     * state and web view are driven directly, with the three states handled the way the branch
     * below shows.
     */
    public static void showConsentForm(Context context, Refreshable refreshable){
        consentCallback = refreshable;
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(WallpaperHelper.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(context ,privacyUrl);
        builder.listener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                Log.d("wp debug", "Consent form is loaded ");
                try {
                    consentForm.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            @Override
            public void onConsentFormError(String s) {
                Log.d("wp debug",s);
            }
            @Override
            public void onConsentFormOpened() {
                Log.d("wp debug", "Consent form is opened");
            }
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus,Boolean b) {
                // When this flag is true, neither the stored status nor the callback is touched.
                if(b) return;
                WallpaperHelper.consentStatus = consentStatus;
                consentCallback.refresh();
                Log.d("wp debug", "Consent from is close with status " + consentStatus.toString());
            }
        };
        builder.personalizedAdsOption = true;
        builder.nonPersonalizedAdsOption = true;
        ConsentForm form = new ConsentForm(builder, null);
        consentForm = form;
        // load the bundled consent page unless a load is already running or done
        try {
            ConsentForm.LoadState loadState = form.loadState;
            if (loadState == ConsentForm.LoadState.LOADING) {
                form.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
            } else if (loadState == ConsentForm.LoadState.LOADED) {
                form.listener.onConsentFormLoaded();
            } else {
                form.loadState = ConsentForm.LoadState.LOADING;
                form.webView.loadUrl("file:///android_asset/consentform.html");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdRequest buildAdRequest(){
        // Only explicit consent to non-personalized ads attaches the AdMob extras bundle with
        // "npa" set to "1"; an UNKNOWN or PERSONALIZED status, or no consent, gives a plain
        // request.
        if (WallpaperHelper.consentGiven && WallpaperHelper.consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            Log.d("wp debug", "Request npa ads");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            return new AdRequest(requestBuilder);
        }
        else {
            Log.d("wp debug", "Request personalized ads");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            return new AdRequest(requestBuilder);
        }
    }

    /**
     * Moves the first item whose icon id matches to index 0 and leaves the list unchanged if none
     * does. The break is needed because removing during a for-each makes the next iteration throw
     * ConcurrentModificationException. Example: with getParticleItems, the Star item moves from
     * position 5 to 0 and the five items before it shift down by one.
     */
    public static void moveFlowerToFront(int resId,ArrayList<WheelItem> wheelItems){
        for(WheelItem item : wheelItems){
            try{
                if(item.iconResId == resId){
                    wheelItems.remove(item);
                    wheelItems.add(0,item);
                    break;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }}
}
