package app.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;

import d.n.d.z;

import app.wallpaper.WallpaperHelper;
import app.ads.InterstitialAdManager;
import app.listener.LoadListener;
import app.task.ProgressTask;

/**
 * Home screen fragment whose buttons either open a system or app activity, or swap a settings
 * fragment into R.id.flContent on the back stack.
 */
public class MasterFragment extends BaseFragment implements View.OnClickListener, LoadListener {
    public Button applyButton;
    public Button lockscreenButton;
    public android.view.View rootView2;
    public InterstitialAdManager adHelper;

    public MasterFragment() {
    }

    @Override
    public void N(Context context) {
        super.N(context);
        this.context = context;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_master, viewGroup, false);
        this.rootView2 = view;
        return view;
    }

    /**
     * Stores the application context rather than the given activity, so only the ad manager holds
     * the activity.
     */
    public MasterFragment(Activity activity) {
        this.context = QUANEDORApplication.appContext;
        this.adHelper = new InterstitialAdManager(activity);
    }

    public void refreshButtons() {
    }

    @Override // app.listener.LoadListener
    public void onTaskDone(Object result) {
        refreshButtons();
    }

    @Override
    public void V() {
        E = true;
    }

    /**
     * Adjusts the two buttons each time the fragment resumes: the lockscreen button is hidden on
     * API 27 and above while no WallpaperService instance exists, and is shown below API 27.
     */
    @Override
    public void g0() {
        E = true;
        if (Build.VERSION.SDK_INT >= 27) {
            WallpaperService service = WallpaperService.instance;
            if (service == null) {
                this.lockscreenButton.setVisibility(8);
            }
        } else {
            this.lockscreenButton.setVisibility(0);
        }
        // This check runs after the API branch and wins over it: when it passes, the lockscreen
        // button is shown and labelled "Start" and the apply button is hidden.
        if (WallpaperHelper.isWallpaperServiceAvailable(this.context)) {
            this.lockscreenButton.setVisibility(0);
            this.lockscreenButton.setText("Start");
            this.applyButton.setVisibility(8);
        }
    }

    /**
     * Wires every button to this fragment's onClick. Views are looked up on the view stored in T,
     * not on the view argument.
     */
    @Override
    public void k0(View view, Bundle savedInstanceState) {
        android.view.View view2 = this.rootView2;
        this.applyButton = (Button) view2.findViewById(R.id.btApply);
        this.applyButton.setOnClickListener(this);

        ((Button) view2.findViewById(R.id.bt_choose_lwp)).setOnClickListener(this);

        this.lockscreenButton = (Button) view2.findViewById(R.id.btLockscreen);
        this.lockscreenButton.setOnClickListener(this);

        ((Button) view2.findViewById(R.id.btTouch)).setOnClickListener(this);
        ((Button) view2.findViewById(R.id.btEffect)).setOnClickListener(this);
        ((Button) view2.findViewById(R.id.btParticle)).setOnClickListener(this);
        ((Button) view2.findViewById(R.id.btSensor)).setOnClickListener(this);
        ((Button) view2.findViewById(R.id.btAuto)).setOnClickListener(this);
        ((Button) view2.findViewById(R.id.btMore)).setOnClickListener(this);

        // Only loads the picture list when it is empty, so returning to this screen does not start
        // the task again. onTaskDone is called back when it finishes.
        if (WallpaperHelper.pictures.size() == 0) {
            new ProgressTask(this.context, this).execute(new String[0]);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        // The custom animations are set on the transaction before the switch, so every branch that
        // commits a fragment uses the same slide in and slide out pair.
        d.n.d.r m = q0().m();
        z transaction = new d.n.d.a(m);
        transaction.b = R.anim.slide_in_left;
        transaction.c = R.anim.slide_out_left;
        transaction.d_5 = R.anim.slide_out_right;
        transaction.e_4 = R.anim.slide_in_right;
        switch (v.getId()) {
            case R.id.btApply:
                // The wallpaper service's component is passed as an extra under the chooser
                // action's name, and a toast tells the user which entry to pick.
                Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                intent.putExtra("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", new ComponentName(this.context, WallpaperService.class));
                Toast.makeText(r(), new StringBuilder("Choose ").append(z().getString(R.string.app_name)).toString(), 0).show();
                // Starting the chooser can throw when no activity handles the action. The error is
                // only printed, and the ad is still shown.
                try {
                    A0(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.adHelper.show();
                break;
            case R.id.btAuto:
                transaction.f(R.id.flContent, new AutoChangeBgFragment(this.context));
                // Each settings fragment goes on the back stack under its class name, so Back
                // returns here.
                transaction.c(AutoChangeBgFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            case R.id.btEffect:
                transaction.f(R.id.flContent, new EffectConfigFragment(this.context));
                transaction.c(EffectConfigFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            case R.id.btLockscreen:
                transaction.f(R.id.flContent, new LockScreenFragment(this.context));
                transaction.c(LockScreenFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            // This branch is the only one that shows no interstitial ad.
            case R.id.btMore:
                transaction.f(R.id.flContent, new MoreAppsFragment(this.context));
                transaction.c(MoreAppsFragment.class.getName());
                transaction.d();
                break;
            case R.id.btParticle:
                transaction.f(R.id.flContent, new ParticleConfigFragment(this.context));
                transaction.c(ParticleConfigFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            case R.id.btSensor:
                transaction.f(R.id.flContent, new SensorConfigFragment(this.context));
                transaction.c(SensorConfigFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            case R.id.btTouch:
                transaction.f(R.id.flContent, new TouchConfigFragment(this.context));
                transaction.c(TouchConfigFragment.class.getName());
                transaction.d();
                this.adHelper.show();
                break;
            case R.id.bt_choose_lwp:
                Intent temp = new Intent(r(), Imagerchooser.class);
                // "from" = 0 is passed to the image chooser activity.
                temp.putExtra("from", 0);
                A0(temp);
                this.adHelper.show();
                break;
            default:
                break;
        }
    }

    @Override // app.listener.LoadListener
    public void onRefresh() {
    }
}
