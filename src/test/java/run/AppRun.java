/*
 * Runs the app once in Robolectric with native graphics. It launches the main activity through
 * StartTest with a consent link and screenshots it. It then starts the wallpaper service, idles
 * five seconds, prints a summary of its scene and destroys it. Finally it sets up the lock screen
 * activity, idles three seconds, prints and screenshots its scene, and finishes it. Output goes to
 * standard out and to PNG files under target/screens.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.lockScreen.LockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import app.StartTest;
import app.TestHost;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/** The README's run command: the app started in its host, with screenshots and the scenes printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestHost.install();
        MainActivity main = StartTest.launch("consent://personalized");
        screenshot(main, "main_menu");

        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print("Live wallpaper scene after 5 s", service.scene.scene);
        service.onDestroy();

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print("Lock screen scene after 3 s", lock.scene);
        screenshot(lock, "lock_screen");
        lock.finish();
    }

    /**
     * Draws the window's decor view into an ARGB bitmap and saves it as a PNG. A view not yet laid
     * out has size zero, so each side is at least 1, which createBitmap needs. The path is
     * relative to the working directory, and the quality of 100 does not matter for lossless PNG.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screens/" + name + ".png");
    }

    /**
     * Prints the child count, then one line per label and class with how many children share it.
     * The TreeMap keeps those lines sorted. AnimatedSprite and ButtonSprite are tested before
     * Sprite because in AndEngine both extend Sprite, so the more specific label wins.
     */
    static void print(String title, Entity scene) {
        Map<String, Integer> counts = new TreeMap<>();
        System.out.println("== " + title + ": " + scene.mChildren.size() + " children");
        for (Object child : scene.mChildren) {
            String type = child.getClass().getName();
            String label = child instanceof BatchedSpriteParticleSystem ? "particle system" : child instanceof Text
                    ? "text" : child instanceof AnimatedSprite ? "animated sprite"
                    : child instanceof ButtonSprite ? "button" : child instanceof Sprite ? "sprite" : "entity";
            counts.merge(label + " (" + type + ")", 1, Integer::sum);
        }
        counts.forEach((type, n) -> System.out.println("   " + n + " x " + type));
    }
}
