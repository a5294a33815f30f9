// Stand-in for AndEngine's BaseGameActivity (org.andengine.ui.activity.BaseGameActivity): runs the game hooks and hands the content view's touches to the engine.
package k.a.g.d;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

public abstract class b_2 extends Activity {
    public org.andengine.engine.Engine b;

    /** Engine options. */
    public abstract k.a.b.d.b_2 j();

    /** Resources; ends with callback.a(). */
    public abstract void k(k.a.g.a callback);

    /** Scene; ends with callback.a(scene). */
    public abstract void l(k.a.g.b_2 callback);

    public org.andengine.engine.Engine onCreateEngine(k.a.b.d.b_2 options) {
        return new org.andengine.engine.Engine(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = onCreateEngine(j());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        b.j.setSurfaceSize(metrics.widthPixels, metrics.heightPixels);
        View view = new View(this);
        view.setOnTouchListener((touched, event) -> {
            b.onTouchEvent(event);
            return true;
        });
        setContentView(view);
        k(new b_2$c(this));
    }

    /** After the resources: the scene, then start the engine. */
    void onCreateResourcesFinished() {
        l(scene -> {
            b.setScene(scene);
            b.f();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.f();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.stop();
    }
}
