package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.model.AppInfo;
import app.settings.WallpaperSettings;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.bumptech.glide.Glide;

/**
 * The <code>PromoAdapter</code> class is an adapter that manages the list of the promoted apps
 *
 */
public class PromoAdapter extends BaseAdapter implements Filterable {
	/**
	 * The current layout inflater
	 */
	public LayoutInflater inflater;
	public FirebaseAnalytics analytics;

	/**
	 * The promoted apps shown by this adapter
	 */
	public List<AppInfo> items;
	public Context context;

	/**
	 * The view holder class for the single promoted app view
	 */
	public static class ViewHolderPromo {
		public ImageView image;
		public ImageView hotBadge;
		public TextView title;

	}

	public PromoAdapter(Context context, ArrayList<AppInfo> items) {
		inflater = LayoutInflater.from(context);;
		analytics = FirebaseAnalytics.getInstance(QUANEDORApplication.appContext);

		this.context = context;
		this.items = items;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The apps listed in the settings are moved to the front, in that order
			int next = 0;
			// Each promo in the settings list that is present moves to the front, in settings
			// order; absent ones are skipped.
			for(AppInfo item : WallpaperSettings.getInstance().promoList) {
				// The match is found before removal so the instance kept is the one from items,
				// not the settings copy.
				Optional<AppInfo> p = this.items.stream().filter(n -> isSamePromo(item, n)).findAny();
				if(p.isPresent()) {
					// Removing every case-insensitive match also drops duplicates, leaving one
					// entry per package.
					this.items.removeIf(appInfo -> isPromoToRemove(item, appInfo));
					this.items.add(next, p.get());
					next++;
				}
			}

		}
	}

	public static boolean isSamePromo(AppInfo item, AppInfo n) {
		return n.packageId.equalsIgnoreCase(item.packageId);
	}

	public static boolean isPromoToRemove(AppInfo item, AppInfo n) {
		return n.packageId.equalsIgnoreCase(item.packageId);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Item and id are always 0; callers cannot look items up through these.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderPromo holder = null;
		if ((convertView == null)) {
			convertView = inflater.inflate(R.layout.my_simple_list_item, parent, false);
			holder = new ViewHolderPromo();
			holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.hotBadge = (ImageView) convertView.findViewById(R.id.imageViewhot);
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderPromo) convertView.getTag();
		}

		RequestManager requestManager = Glide.with(context);

		// Images are read from local promo files named by imgURL plus ".jpg".
		String file = "/data/data/com.quanedor.lightningstorm/files/promo/" + items.get(position).imgURL + ".jpg";
		RequestBuilder request = requestManager.asDrawable();
		request.requestModel = file;
		request.isModelSet = true;
		((RequestBuilder) ((RequestBuilder) request.skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);

		holder.title.setText(items.get(position).title);

		// The hot badge shows when adUnitId contains the package id as a substring.
		if (!WallpaperHelper.adUnitId.contains(items.get(position).packageId)) {
			holder.hotBadge.setVisibility(View.INVISIBLE);
		} else {
			holder.hotBadge.setVisibility(View.VISIBLE);
		}

		// Both listeners capture the bind position; a recycled row gets new listeners on each
		// getView.
		holder.image.setOnClickListener(v -> {
			openStoreLink(position, v);
		});
		holder.title.setOnClickListener(v -> {
			openStorePage(position, v);
		});
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return null;
	}

	/**
	 * Logs the selection and opens the promoted app in Google Play, falling back to the web page
	 *
	 * @param position of the promoted app in the list
	 * @param view the clicked view
	 */
	public void openStoreLink(int position, View view) {
		String storeUrl = "";
		String packageName = "";

		// All rows but the last build market and web links from the package id; the last row uses
		// packageId as a ready URI for both.
		if (position < getCount() - 1) {
			packageName = "market://details?id=" + items.get(position).packageId;
			storeUrl = "http://play.google.com/store/apps/details?id=" + items.get(position).packageId;
		} else if (position == getCount() -1) {
			packageName = items.get(position).packageId;
			storeUrl = packageName;
		}

		try {
			Bundle params = new Bundle();
			params.putString("item_name", items.get(position).packageId);
			params.putString("content_type", "PROMO");
			params.putString("item_id", items.get(position).packageId);
			// The analytics event is logged before launching, so it is recorded even if the market
			// link fails.
			analytics.measurementClient.logEventInternal(null, "select_content", params, false, true, null);

			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));
		} catch (ActivityNotFoundException exception) {
			exception.printStackTrace();
			// The web URL is the fallback when no app handles the market scheme; for the last row
			// it equals the first URI, so it fails the same way and the failure is only printed.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
			} catch (ActivityNotFoundException fallbackException) {
				fallbackException.printStackTrace();
			}
		}
	}

	/**
	 * Opens the Google Play at the app selected
	 *
	 * @param position of the promoted app in the list
	 * @param view the clicked view
	 */
	public void openStorePage(int position, View view) {
		String storeUrl = "";
		String packageName = "";

		if (position < getCount() - 1) {
			packageName = "market://details?id=" + items.get(position).packageId;
			storeUrl = "http://play.google.com/store/apps/details?id=" + items.get(position).packageId;
		} else if (position == getCount() -1) {
			packageName = items.get(position).packageId;
			storeUrl = packageName;
		}

		try {
			// This path opens the same link as openStoreLink but logs no analytics event.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));
		} catch (ActivityNotFoundException exception) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
			} catch (ActivityNotFoundException fallbackException) {
				fallbackException.printStackTrace();
			}
		}
	}
}
