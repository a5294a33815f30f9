/*
 * Counts down on the splash screen and moves it on: each tick and the finish call Splash.proceed
 * unless splash.proceeded is already set, so the first callback that finds it unset starts the
 * move.
 */
package app.splash;

import android.os.CountDownTimer;
import android.util.Log;

import com.quanedor.jesus.Activity.Splash;

public class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    @Override
    public void onFinish() {
        if (!splash.proceeded) {
            Splash.proceed(splash);
        }
    }

    @Override
    public void onTick(long left) {
        Log.d("nils debug", "onTick -> " + left);
        if (!splash.proceeded) {
            Splash.proceed(splash);
        }
    }
}
