/*
 * Main settings menu for the live wallpaper. It inflates a layout of buttons and wires all of them
 * to one click handler. A click opens the system live-wallpaper chooser, starts the image chooser
 * activity, or swaps a settings fragment into flContent on the back stack. Most clicks also show
 * an interstitial through adHelper, which comes from the Activity constructor or, failing that,
 * from onAttach. onViewCreated assigns the button fields that onResume dereferences, and it loads
 * the picture list once through ProgressTask, which reports back to onResult.
 */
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.wallpaper.WallpaperHelper;
import app.ads.InterstitialAdManager;
import app.listener.LoadListener;
import app.task.ProgressTask;

public class MasterFragment extends BaseFragment implements View.OnClickListener, LoadListener {
    public Button applyButton;
    public Button lockscreenButton;
    public android.view.View rootView2;
    /**
     * Shows an interstitial after every action except btMore. It is set by the Activity
     * constructor, or by onAttach when it is still null.
     */
    public InterstitialAdManager adHelper;

    /**
     * The framework re-creates fragments through this no-argument constructor, which leaves
     * adHelper null so onAttach must build it.
     */
    public MasterFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A menu restored by the host after a re-creation was built without the ad manager.
        if (this.adHelper == null) {
            // The cast requires the host context to be an Activity; any other Context throws
            // ClassCastException here.
            this.adHelper = new InterstitialAdManager((Activity) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_master, viewGroup, false);
        // Stored so onViewCreated can look up the buttons on this view.
        this.rootView2 = view;
        return view;
    }

    /**
     * Sets context to the application context while tying the ad manager to the given activity;
     * onAttach later replaces context with the host's.
     */
    public MasterFragment(Activity activity) {
        this.context = QUANEDORApplication.appContext;
        this.adHelper = new InterstitialAdManager(activity);
    }

    /**
     * Has an empty body, so when the picture load finishes and onResult calls this, no button
     * changes.
     */
    public void refreshButtons() {
    }

    @Override // app.listener.LoadListener
    public void onResult(Object result) {
        refreshButtons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 27 (O_MR1) and above, the lockscreen button is hidden only when no service
        // instance exists, and otherwise keeps its visibility. Below 27 it is always shown.
        // Example: API 30 with no running service and the helper check false leaves lockscreen
        // GONE and apply as the layout set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WallpaperService service = WallpaperService.instance;
            if (service == null) {
                this.lockscreenButton.setVisibility(View.GONE);
            }
        } else {
            this.lockscreenButton.setVisibility(View.VISIBLE);
        }
        // Runs last, so when the helper reports the service available it overrides the steps
        // above: lockscreen shows with the text "Start" and apply is hidden.
        if (WallpaperHelper.isWallpaperServiceAvailable(this.context)) {
            this.lockscreenButton.setVisibility(View.VISIBLE);
            this.lockscreenButton.setText("Start");
            this.applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every button to this fragment's onClick. Views are looked up on the view stored in
     * onCreateView, not on the view argument.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        // the task again. onResult is called back when it finishes.
        if (WallpaperHelper.pictures.size() == 0) {
            // Passes no string arguments; the fragment itself is the task's listener.
            new ProgressTask(this.context, this).execute(new String[0]);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        // requireActivity throws if the fragment is detached. A transaction is begun for every
        // click, but only the fragment branches commit it.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The order is enter, exit, pop-enter, pop-exit, so returning with Back plays
        // slide_out_right on the menu and slide_in_right on the leaving screen.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_out_right, R.anim.slide_in_right);
        switch (v.getId()) {
            case R.id.btApply:
                Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                // Names this app's WallpaperService as a ComponentName extra whose key equals the
                // action string.
                intent.putExtra("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", new ComponentName(this.context, WallpaperService.class));
                // Duration 0 is Toast.LENGTH_SHORT; the text is "Choose " followed by the app
                // name.
                Toast.makeText(getActivity(), new StringBuilder("Choose ").append(getResources().getString(R.string.app_name)).toString(), 0).show();
                // If no activity handles the action, startActivity throws; the exception is logged
                // and the ad is still shown.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.adHelper.show();
                break;
            case R.id.btAuto:
                // Each settings screen replaces the menu in flContent and is pushed on the back
                // stack under its class name, so Back returns here.
                transaction.replace(R.id.flContent, new AutoChangeBgFragment(this.context));
                transaction.addToBackStack(AutoChangeBgFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            case R.id.btEffect:
                transaction.replace(R.id.flContent, new EffectConfigFragment(this.context));
                transaction.addToBackStack(EffectConfigFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            case R.id.btLockscreen:
                transaction.replace(R.id.flContent, new LockScreenFragment(this.context));
                transaction.addToBackStack(LockScreenFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            // The only navigation branch that shows no interstitial.
            case R.id.btMore:
                transaction.replace(R.id.flContent, new MoreAppsFragment(this.context));
                transaction.addToBackStack(MoreAppsFragment.class.getName());
                transaction.commit();
                break;
            case R.id.btParticle:
                transaction.replace(R.id.flContent, new ParticleConfigFragment(this.context));
                transaction.addToBackStack(ParticleConfigFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            case R.id.btSensor:
                transaction.replace(R.id.flContent, new SensorConfigFragment(this.context));
                transaction.addToBackStack(SensorConfigFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            case R.id.btTouch:
                transaction.replace(R.id.flContent, new TouchConfigFragment(this.context));
                transaction.addToBackStack(TouchConfigFragment.class.getName());
                transaction.commit();
                this.adHelper.show();
                break;
            case R.id.bt_choose_lwp:
                // Opens the image chooser with the "from" extra set to 0.
                Intent temp = new Intent(getActivity(), Imagerchooser.class);
                temp.putExtra("from", 0);
                startActivity(temp);
                this.adHelper.show();
                break;
            default:
                break;
        }
    }

    /**
     * Empty; nothing happens on a refresh callback.
     */
    @Override // app.listener.LoadListener
    public void onRefresh() {
    }
}
