/*
 * Single-activity shell that swaps full-screen fragments in one container. The main menu fragment
 * is added only on first creation. Each options menu pick replaces the current fragment and is
 * pushed on the back stack, so Back returns to the screen that was showing before.
 */
package com.quanedor.jesus.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanedor.lightningstorm.R;

import app.ui.fragment.AboutFragment;
import app.ui.fragment.MasterFragment;
import app.ui.fragment.PowerFragment;
import app.ui.fragment.WallpaperChooserFragment;

/**
 * Hosts the main menu (MasterFragment) in R.id.flContent. The options menu opens the screens the
 * main menu has no button for: About, Power and Wallpapers.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Item ids for the options menu, matched in onOptionsItemSelected; they only need to be
     * distinct within this menu.
     */
    public static final int MENU_ABOUT = 1;
    public static final int MENU_POWER = 2;
    public static final int MENU_WALLPAPERS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, new MasterFragment(this))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, "About");
        menu.add(Menu.NONE, MENU_POWER, Menu.NONE, "Power");
        menu.add(Menu.NONE, MENU_WALLPAPERS, Menu.NONE, "Wallpapers");
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id sets fragment; any other id goes to the default handling, and no
        // transaction is made.
        Fragment fragment;
        switch (item.getItemId()) {
            case MENU_ABOUT:
                fragment = new AboutFragment();
                break;
            case MENU_POWER:
                fragment = new PowerFragment(this);
                break;
            case MENU_WALLPAPERS:
                fragment = new WallpaperChooserFragment();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // replace removes whatever the container holds, and addToBackStack records that so popping
        // the stack restores it; the entry is named after the fragment's class.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
        // true tells the framework the item was handled here.
        return true;
    }
}
