/*
 * Drives the picture chooser, the Wallpapers menu screen, the unlock screen, the crop flow and the
 * data download through Robolectric, then checks the preferences, files and running wallpaper
 * scene they change. Each test first calls start(), which launches MainActivity with a consent
 * answer and creates WallpaperService. Helpers then write one-color PNG pictures into the data
 * directory, open the chooser from the main screen button and find list tiles by picture name
 * through WallpaperHelper.pictures. Work is posted to the main looper, so helpers call idle()
 * after clicks and lifecycle steps. While real threads serve or unpack downloads, waitFor() polls
 * and keeps the looper running.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanedor.jesus.Activity.DownloadDataActivity;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;
import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.adapters.WallpaperAdapter;
import app.listener.LoadListener;
import app.model.BaseModel;
import app.model.DefaultRecord;
import app.model.TextModel;
import app.model.ValueModel;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.task.UnzipTask;
import app.ui.fragment.WallpaperChooserFragment;
import app.wallpaper.WallpaperHelper;
import com.liulishuo.filedownloader.FileDownloadList;

/** The picture chooser, Wallpapers screen, unlock, custom crop and download of more pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
    /**
     * Directory the app keeps pictures in; the trailing slash lets helpers append a bare file name
     * such as "p6".
     */
    static final String DATA = TestHost.DATA + "/files/data/";
    MainActivity main;
    /**
     * The live wallpaper whose scene background name shows which picture the app has applied.
     */
    WallpaperService service;

    @Before
    public void install() {
        // WallpaperHelper.isPaused is a static field, so it is cleared here to keep one test's
        // value from reaching the next.
        TestHost.install();
        WallpaperHelper.isPaused = false;
    }

    /** First start, with this live wallpaper running (it copies p1..p5 into files/data). */
    void start() {
        // Launches MainActivity through StartTest with the non-personalized consent answer.
        main = StartTest.launch("consent://non_personalized");
        service = Robolectric.buildService(WallpaperService.class).create().get();
        // Lets the service's posted start-up work finish before any test looks at the data
        // directory or the scene.
        idle();
    }

    /**
     * Runs every task queued on the main looper; Robolectric's paused looper runs nothing on its
     * own.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Encodes a 40x60 bitmap filled with one color as PNG, so the pixel at (5,5) of a thumbnail
     * later shows which file it came from.
     */
    static byte[] png(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void picture(String path, int color) throws Exception {
        Files.write(new File(path).toPath(), png(color));
    }

    /**
     * Builds a zip with one entry per name. Names ending in "/" become directory entries with no
     * data. Entry i gets color rgb(10*i,200,30), so in zip("p6","p7","p8") the third entry, p8, is
     * rgb(20,200,30), which the download test checks.
     */
    static byte[] zip(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                if (!names[i].endsWith("/")) zip.write(png(Color.rgb(10 * i, 200, 30)));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Robolectric only records the intent a click starts, so the chooser is built from that same
     * intent and taken through setup by hand.
     */
    ActivityController<Imagerchooser> openChooser() {
        main.findViewById(R.id.bt_choose_lwp).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Imagerchooser.class.getName(), intent.getComponent().getClassName());
        ActivityController<Imagerchooser> chooser = Robolectric.buildActivity(Imagerchooser.class, intent).setup();
        idle();
        return chooser;
    }

    /**
     * Index of the named picture in WallpaperHelper.pictures, skipping entries that are not
     * ValueModel; fails the test when the name is absent.
     */
    static int position(String name) {
        List<BaseModel> pictures = WallpaperHelper.pictures;
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i) instanceof ValueModel && ((ValueModel) pictures.get(i)).text.equals(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that has not
     * been laid out.
     */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    static WallpaperAdapter.WallpaperViewHolder tile(RecyclerView list, String name) {
        return (WallpaperAdapter.WallpaperViewHolder) holder(list, position(name));
    }

    /**
     * Reads pixel (5,5) of the shown bitmap; with the one-color pictures written above, it equals
     * the fill color.
     */
    static int thumbColor(WallpaperAdapter.WallpaperViewHolder tile) {
        return ((BitmapDrawable) tile.thumbnail.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /**
     * Reads one of the app's preference strings, null when unset.
     */
    static String pref(String key) {
        return PreferenceHelper.getInstance().getString(key, null);
    }

    /**
     * Polls up to 200 times, 25 ms apart (about five seconds), running the main looper each round
     * so that callbacks posted from worker threads are delivered; fails with "timed out" if the
     * condition never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void chooserFromMenuListsPicturesAndTheChoiceReachesTheRunningWallpaper() throws Exception {
        start();
        // Written after start, so p6 is not among the pictures already allowed and is listed with
        // a lock.
        picture(DATA + "p6", Color.RED);
        RecyclerView list = openChooser().get().recyclerView;
        assertEquals(6, list.getAdapter().getItemCount());

        WallpaperAdapter.WallpaperViewHolder mine = tile(list, "p6");
        assertEquals(Color.RED, thumbColor(mine));
        assertEquals(View.VISIBLE, mine.lockIcon.getVisibility());
        WallpaperAdapter.WallpaperViewHolder p2 = tile(list, "p2");
        assertNotNull(p2.thumbnail.getDrawable());
        assertEquals(View.INVISIBLE, p2.lockIcon.getVisibility());

        // Choosing an unlocked tile checks its radio button, stores the name under WALLPAPERIMAGE
        // and changes the running service's scene.
        p2.thumbnail.performClick();
        assertTrue(p2.radioButton.isChecked());
        assertEquals("p2", pref("WALLPAPERIMAGE"));
        assertEquals("p2", service.scene.background.imageName);

        // off the white list: the lock screen opens instead of a choice
        tile(list, "p6").thumbnail.performClick();
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(UnlockWallpaperActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("p6", unlock.getStringExtra("img_name"));
        // The earlier choice stays in both places until p6 is unlocked.
        assertEquals("p2", pref("WALLPAPERIMAGE"));
        assertEquals("p2", service.scene.background.imageName);
    }

    @Test
    public void wallpapersScreenUnlocksUpToTheGrantOnceTheTimeHasPassedAndShowsAdRows() throws Exception {
        start();
        for (int i = 6; i <= 8; i++) picture(DATA + "p" + i, Color.BLUE);
        // A grant of 2, with the last exit 3601 s (just over an hour) ago, makes opening the
        // Wallpapers screen unlock two of the three new pictures and reset LAST_TIME_EXIT to the
        // present.
        PreferenceHelper.getInstance().putString("NUMBER_PICTURE_ALLOW_GRANT", "2");
        PreferenceHelper.getInstance().putString("LAST_TIME_EXIT", "" + (System.currentTimeMillis() - 3601_000L));

        assertTrue(shadowOf(main).clickMenuItem(MainActivity.MENU_WALLPAPERS));
        idle();
        List<String> white = Arrays.asList(pref("WHITE_LIST").split(","));
        assertEquals(7, white.size());
        assertTrue(System.currentTimeMillis() - Long.parseLong(pref("LAST_TIME_EXIT")) < 60_000);

        RecyclerView list = main.findViewById(R.id.card_recycler_view);
        // Nine rows: the eight pictures plus the ad row at index 6.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(WallpaperHelper.pictures.get(6) instanceof DefaultRecord);
        assertNotNull(((WallpaperAdapter.NativeAdViewHolder) holder(list, 6)).templateView);
        // The test takes white list entry 6, the one after the five starting names, as a granted
        // picture; the loop then finds which of p6..p8 was left off the list.
        String granted = white.get(6), locked = null;
        for (int i = 6; i <= 8; i++) if (!white.contains("p" + i)) locked = "p" + i;
        assertEquals(View.VISIBLE, tile(list, locked).lockIcon.getVisibility());
        WallpaperAdapter.WallpaperViewHolder tile = tile(list, granted);
        assertEquals(View.INVISIBLE, tile.lockIcon.getVisibility());
        assertEquals(Color.BLUE, thumbColor(tile));

        tile.thumbnail.performClick();
        assertEquals(granted, pref("WALLPAPERIMAGE"));
        assertEquals(granted, service.scene.background.imageName);

        main.getSupportFragmentManager().popBackStackImmediate(); // the screen no longer hears settings
        assertTrue(WallpaperSettings.getInstance().listeners.stream().noneMatch(l -> l instanceof WallpaperChooserFragment));
    }

    @Test
    public void lockedPictureUnlocksOnlyThroughTheRewardedVideo() throws Exception {
        start();
        picture(DATA + "p6", Color.RED);
        ActivityController<Imagerchooser> chooser = openChooser();
        RecyclerView list = chooser.get().recyclerView;
        tile(list, "p6").lockIcon.performClick();
        Intent intent = shadowOf(chooser.get()).getNextStartedActivity();
        // Pausing and stopping the chooser puts it behind the unlock screen, so it can be brought
        // back to the front later.
        chooser.pause().stop();
        UnlockWallpaperActivity unlock = Robolectric.buildActivity(UnlockWallpaperActivity.class, intent).setup().get();

        // Tapping watch by itself grants nothing and keeps the unlock screen open.
        unlock.watchButton.performClick();
        idle();
        assertFalse(pref("WHITE_LIST").contains("p6"));
        assertFalse(unlock.isFinishing());

        unlock.rewardedAd.grantReward(1); // throws unless the video is showing
        // Only the reward appends p6 to the white list and finishes the unlock screen.
        assertEquals("p1,p2,p3,p4,p5,p6", pref("WHITE_LIST"));
        assertTrue(unlock.isFinishing());

        // Only after the chooser returns to the front does the test expect p6's lock icon to be
        // hidden.
        chooser.restart().start().resume();
        idle();
        WallpaperAdapter.WallpaperViewHolder p6 = tile(list, "p6");
        assertEquals(View.INVISIBLE, p6.lockIcon.getVisibility());
        p6.thumbnail.performClick();
        assertEquals("p6", pref("WALLPAPERIMAGE"));
        assertEquals("p6", service.scene.background.imageName);
    }

    @Test
    public void customCropIsCopiedInAsTheNextPictureAndListed() throws Exception {
        start();
        ActivityController<Imagerchooser> chooser = openChooser();
        assertEquals(6, chooser.get().recyclerView.getAdapter().getItemCount()); // p1..p5 and "more"
        chooser.get().customButton.performClick();
        // The custom button starts CropImageActivity for a result; the test plays both sides of
        // that exchange itself.
        IntentForResult crop = shadowOf(chooser.get()).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        chooser.pause().stop();

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // On setup, the cropper asks for a picture with ACTION_GET_CONTENT; answering it with a
        // file URI to a magenta PNG makes the cropper finish with its result.
        IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File mine = new File(TestHost.DATA + "/cache/mine.png");
        picture(mine.getPath(), Color.MAGENTA);
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
        assertTrue(cropper.isFinishing());

        chooser.restart().start();
        // The cropper's result code and intent are handed to the chooser between start and resume,
        // the point at which a returning activity receives onActivityResult.
        shadowOf(chooser.get()).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        chooser.resume();
        idle();
        // The picked file is stored unchanged, byte for byte, under the name p6, after the
        // existing p1..p5.
        assertArrayEquals(Files.readAllBytes(mine.toPath()), Files.readAllBytes(new File(DATA + "p6").toPath()));
        RecyclerView list = chooser.get().recyclerView;
        assertEquals(6, list.getAdapter().getItemCount()); // p1..p6
        assertEquals(Color.MAGENTA, thumbColor(tile(list, "p6")));
    }

    @Test
    public void moreTileDownloadsTheZipWithProgressAndItsPicturesAreListed() throws Exception {
        byte[] data = zip("p6", "p7", "p8");
        // The server sends the first half and then blocks on gate, so the screen has to show
        // progress at exactly that point before the test releases the rest.
        int half = data.length / 2;
        CountDownLatch gate = new CountDownLatch(1);
        // Port 0 binds any free port; it is read back to build DATA_URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data.zip", exchange -> {
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(data, 0, half);
                body.flush();
                gate.await(10, TimeUnit.SECONDS);
                body.write(data, half, data.length - half);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        boolean locks = WallpaperHelper.isAnimated; // a finished download turns the locks off for this run
        try {
            start();
            // The new URL is written and then announced to the settings listeners as a DATA_URL
            // change.
            PreferenceHelper.getInstance().putString("DATA_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/data.zip");
            WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.DATA_URL);
            ActivityController<Imagerchooser> chooser = openChooser();
            RecyclerView list = chooser.get().recyclerView;
            // With five pictures, index 5 holds the TextModel tile, and tapping it starts the
            // download screen.
            assertTrue(WallpaperHelper.pictures.get(5) instanceof TextModel);
            ((WallpaperAdapter.WallpaperViewHolder) holder(list, 5)).thumbnail.performClick();
            Intent intent = shadowOf(chooser.get()).getNextStartedActivity();
            assertEquals(DownloadDataActivity.class.getName(), intent.getComponent().getClassName());
            chooser.pause().stop();
            DownloadDataActivity download = Robolectric.buildActivity(DownloadDataActivity.class, intent).setup().get();

            // The integer percent of bytes received at the pause: for a 1000-byte zip, half is 500
            // and the text reads "Download: 50%".
            String midway = "Download: " + (100 * half / data.length) + "%";
            waitFor(() -> download.countText.getText().toString().equals(midway));
            assertEquals(100 * half / data.length, download.progressBar.getProgress());
            assertTrue(FileDownloadList.HolderClass.INSTANCE.mList.get(0).is(WallpaperHelper.downloadId)); // the id the screen looks up
            // Releasing the gate lets the server finish; once DOWNLOADED_DATA is stored as true,
            // the three entries are expected as files in the data directory.
            gate.countDown();
            waitFor(() -> PreferenceHelper.getInstance().getBoolean("DOWNLOADED_DATA", false));
            assertEquals("Done", download.countText.getText().toString());
            assertEquals(100, download.progressBar.getProgress());
            for (String name : new String[]{"p6", "p7", "p8"}) assertTrue(name, new File(DATA + name).isFile());

            download.findViewById(R.id.img_close).performClick();
            assertTrue(download.isFinishing());
            chooser.restart().start().resume();
            idle();
            assertEquals(9, list.getAdapter().getItemCount()); // p1..p8 and an ad row at 6
            assertEquals(Color.rgb(20, 200, 30), thumbColor(tile(list, "p8")));
            WallpaperAdapter adapter = (WallpaperAdapter) list.getAdapter();
            assertTrue(adapter.viewHolders.contains(holder(list, 6)));
            chooser.pause().stop().destroy();
            assertTrue(adapter.viewHolders.isEmpty()); // its native ad destroyed, then the holders dropped
        } finally {
            // Restores the static flag and frees the port even when an assertion fails.
            WallpaperHelper.isAnimated = locks;
            server.stop(0);
        }
    }

    @Test
    public void zipEntriesOutsideTheDataDirectoryAreRefused() throws Exception {
        start();
        List<Boolean> results = new ArrayList<>();
        // Records each task's result in the order the results arrive.
        LoadListener<Boolean> callback = new LoadListener<Boolean>() {
            @Override
            public void onResult(Boolean ok) {
                results.add(ok);
            }

            @Override
            public void onRefresh() {
            }
        };
        File evil = new File(DATA + "evil.zip"), good = new File(DATA + "good.zip"), cut = new File(DATA + "cut.zip");
        // evil has an entry that climbs out of the data directory between two plain ones, good has
        // a directory entry and a nested file, and cut keeps only the first 20 bytes.
        Files.write(evil.toPath(), zip("p6", "../p9", "p7"));
        Files.write(good.toPath(), zip("p10", "sub/", "sub/p11"));
        Files.write(cut.toPath(), Arrays.copyOf(zip("p12"), 20)); // a truncated download
        // Expected results are false, true, false. An entry leading outside the directory stops
        // extraction there, so p6 stays and p7 is never written. The nested entry lands under
        // sub/. The cut archive fails.
        new UnzipTask(main, evil.getPath(), DATA, callback, true).execute();
        new UnzipTask(main, good.getPath(), DATA, callback, true).execute();
        new UnzipTask(main, cut.getPath(), DATA, callback, true).execute();
        idle();
        assertEquals(Arrays.asList(false, true, false), results);
        // The "../p9" entry would land in files/, one level above data/, if it were followed.
        assertFalse(new File(TestHost.DATA + "/files/p9").exists());
        assertTrue(new File(DATA + "p6").exists()); // extracted before the bad entry
        assertFalse(new File(DATA + "p7").exists());
        assertTrue(new File(DATA + "p10").exists());
        assertTrue(new File(DATA + "sub/p11").exists());
    }

    @Test
    public void chooserGrantsLockedPicturesOnlyAfterTheUnlockTime() throws Exception {
        start();
        for (int i = 6; i <= 8; i++) picture(DATA + "p" + i, Color.BLUE);
        // 3000 s ago, under the hour, so opening the chooser grants nothing and leaves
        // LAST_TIME_EXIT as it was.
        long recent = System.currentTimeMillis() - 3000_000L;
        PreferenceHelper.getInstance().putString("LAST_TIME_EXIT", "" + recent);
        openChooser().pause().stop().destroy(); // this list also held an ad row
        assertEquals("p1,p2,p3,p4,p5", pref("WHITE_LIST"));
        assertEquals("" + recent, pref("LAST_TIME_EXIT"));

        // an hour later: fewer than the grant (5) are locked, so all of them are listed at once
        PreferenceHelper.getInstance().putString("LAST_TIME_EXIT", "" + (System.currentTimeMillis() - 3601_000L));
        RecyclerView list = openChooser().get().recyclerView;
        List<String> white = Arrays.asList(pref("WHITE_LIST").split(","));
        // 5 + 3 names: all three locked pictures were granted in one step.
        assertEquals(8, white.size());
        assertTrue(white.containsAll(Arrays.asList("p6", "p7", "p8")));
        assertEquals(View.INVISIBLE, tile(list, "p7").lockIcon.getVisibility());

        // the wait starts again
        picture(DATA + "p9", Color.BLUE);
        // p9 appears just after the grant reset LAST_TIME_EXIT to the present, so it stays locked.
        openChooser();
        assertFalse(pref("WHITE_LIST").contains("p9"));
    }
}
