/*
 * Shows an about screen with a fixed version label, an underlined privacy-policy link and a
 * consent button that is hidden unless WallpaperHelper.consentGiven is true. The fragment is its
 * own click listener: onClick routes both taps by view id, and the consent tap hands the context
 * saved in onAttach, along with the fragment itself as a Refreshable, to
 * WallpaperHelper.showConsentForm. refresh() is empty, so nothing on this screen is redrawn after
 * the form.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.listener.Refreshable;

public class AboutFragment extends BaseFragment implements View.OnClickListener, Refreshable {
    public AboutFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved in the BaseFragment field because onClick passes it to showConsentForm. The no-arg
        // constructor leaves it null until attach.
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_apps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvVersion.setText("Version:175.GG");

        TextView tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
        // ORs in the underline bit so that the paint flags already on the view are kept.
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.setOnClickListener(this);

        Button bt_consent = (Button) view.findViewById(R.id.bt_consent);
        bt_consent.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (!WallpaperHelper.consentGiven) {
            bt_consent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy:
                // Opens privacyPolicyUrl with whatever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WallpaperHelper.privacyPolicyUrl)));
                break;
            case R.id.bt_consent:
                // Passes this fragment as the Refreshable argument, and its refresh() does
                // nothing.
                WallpaperHelper.showConsentForm(context, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {

    }
}
