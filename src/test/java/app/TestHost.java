package app;

import android.app.Application;
import android.preference.PreferenceManager;

import com.quanedor.jesus.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

/** The part of the device the tests play: a freshly installed app directory and per-test statics. */
public final class TestHost {
    /**
     * The package's data directory, which the code under test reads and writes.
     */
    public static final String DATA = "/data/data/com.quanedor.lightningstorm";

    private TestHost() {
    }

    /** Empties the app's directory as at install, runs AsyncTasks in place and drops cached singletons. */
    public static Application install() {
        // Files.walk throws when the start path is missing, so a directory that does not exist yet
        // gives an empty stream.
        try (Stream<Path> walk = Files.exists(Path.of(DATA)) ? Files.walk(Path.of(DATA)) : Stream.empty()) {
            // Reverse order lists children before their parents, so each directory is already
            // empty when it is deleted.
            walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A fresh install has the files and cache directories, and the picture copy writes under
        // files.
        new File(DATA + "/files").mkdirs();
        new File(DATA + "/cache").mkdirs();
        // Tasks then finish before execute() returns, so assertions right after a start see their
        // results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test, so they are pointed at this run's preferences and
        // cleared for getInstance() to rebuild.
        PreferenceHelper.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        PreferenceHelper.instance = null;
        WallpaperSettings.instance = null;
        WallpaperService.instance = null;
        WallpaperHelper.pictures.clear();
        return app;
    }
}
