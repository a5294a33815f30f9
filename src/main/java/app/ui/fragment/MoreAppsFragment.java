/*
 * Builds the "more apps" list. onViewCreated clears apps, splits the promo string into entries and
 * fields, and turns each entry with at least three fields into an AppInfo. The list then goes to a
 * PromoAdapter on the ListView. AppInfo receives the first two fields swapped, as (second, first,
 * package).
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.adapters.PromoAdapter;
import app.model.AppInfo;

import java.util.ArrayList;

/**
 * Lists other apps parsed from the string held in WallpaperHelper.promoApps.
 */
public class MoreAppsFragment extends BaseFragment {
    public ListView listView;
    /**
     * Cleared at the start of onViewCreated, so re-creating the view does not duplicate entries.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();

    public MoreAppsFragment(Context context) {
        this.context = context;
    }

    public MoreAppsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.listView = (ListView) this.rootView.findViewById(R.id.listView1);
        this.apps.clear();
        try {
            // Entries are separated by "<>", their fields by "-"
            String[] list = WallpaperHelper.promoApps.split("<>");
            for (String str2 : list) {
                // Example: "A-B-pkg" gives first "A", second "B", package "pkg". "A-B" has only
                // two fields and is skipped. A name containing "-" shifts the later fields, and
                // any fields past the third are ignored.
                String[] arg_array = str2.split("-");
                if (arg_array.length >= 3) {
                    String first = arg_array[0].trim();
                    String second = arg_array[1].trim();
                    String packageName = arg_array[2].trim();
                    // Drops the entry whose package equals this app's own R package, so the app
                    // never promotes itself.
                    if (!packageName.equals("com.quanedor.lightningstorm")) {
                        AppInfo appInfo = new AppInfo(second, first, packageName);
                        this.apps.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PromoAdapter promoAdapter = new PromoAdapter(this.context, this.apps);
        this.listView.setAdapter(promoAdapter);
    }
}
