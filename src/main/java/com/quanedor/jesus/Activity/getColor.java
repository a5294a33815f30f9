/*
 * Shows a fixed grid of twelve color swatches, four per row, and hands the tapped color back by
 * storing it in a static chosen by the type extra rather than through an activity result. Each
 * swatch carries its color as an eight-digit hex content description, so a swatch can be found by
 * its color.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.wallpaper.WallpaperHelper;

/**
 * Color picker. The caller passes int extra "type"; tapping a swatch writes its ARGB color to
 * the WallpaperHelper static that caller reads in its onResume, then closes:
 * 2-5 particleColor1-particleColor4 (particle slots 1-4),
 * 6 touchColorValue (touch tint), 12 messageColor (lock-screen message color).
 */
public class getColor extends Activity {
    /**
     * Twelve colors in row order; with COLUMNS at 4 they fill three full rows.
     */
    public static final int[] COLORS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            Color.RED, 0xFFFF8800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF8800FF, Color.MAGENTA,
    };
    public static final int COLUMNS = 4;

    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which pick treats as an unknown type.
        type = getIntent().getIntExtra("type", 0);
        // 64 dp converted to pixels: at density 2.0 a swatch is 128 px square with 16 px margins
        // (size / 8).
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        int margin = size / 8;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);
        TextView title = new TextView(this);
        title.setText("Choose a color");
        root.addView(title);

        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0, 4 and 8; index 0 always starts one, so row is set
            // before the first swatch is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(this);
                root.addView(row);
            }
            // Copied into a final local so each click lambda captures its own swatch's color.
            final int color = COLORS[i];
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // Example: Color.RED formats as #FFFF0000; %08X prints the int as unsigned hex, so the
            // alpha byte shows.
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setOnClickListener(v -> pick(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        setContentView(root);
    }

    /**
     * An unknown type stores nothing; the picker still closes.
     */
    public void pick(int color) {
        switch (type) {
            case 2:
                WallpaperHelper.particleColor1 = color;
                break;
            case 3:
                WallpaperHelper.particleColor2 = color;
                break;
            case 4:
                WallpaperHelper.particleColor3 = color;
                break;
            case 5:
                WallpaperHelper.particleColor4 = color;
                break;
            case 6:
                WallpaperHelper.touchColorValue = color;
                break;
            case 12:
                WallpaperHelper.messageColor = color;
                break;
            default:
                break;
        }
        // The caller reads the stored value when it resumes after this finish.
        finish();
    }
}
