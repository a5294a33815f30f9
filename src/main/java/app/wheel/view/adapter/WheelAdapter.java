/*
 * Supplies wheel rows built without a layout file: each row is a vertical, centered LinearLayout
 * whose first child is the icon and whose second is the label, and recycled rows are rebound
 * rather than rebuilt.
 */
package app.wheel.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import app.wheel.view.model.WheelItem;

/**
 * Builds a wheel row in code: the item's icon above its label.
 */
public class WheelAdapter extends BaseWheelAdapter<WheelItem> {
    public final Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        // Only a fresh row gets its two children; a recycled row already has them at indices 0 and
        // 1, which the binding below relies on.
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER);
            row.addView(new ImageView(context));
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            row.addView(label);
        }
        // Binding runs for new and reused rows alike, so a recycled view never keeps the previous
        // item's icon or text.
        WheelItem item = getItem(position);
        ((ImageView) row.getChildAt(0)).setImageResource(item.iconResId);
        ((TextView) row.getChildAt(1)).setText(item.label);
        return row;
    }
}
