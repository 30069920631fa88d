/*
 * Builds the screen from the intent that started it. The layout and toolbar are set first, so the
 * container exists before any fragment goes in. Then, only on a fresh start, one fragment is
 * chosen by an int id, created and added.
 */
package com.evdenia.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evdenia.motocrosswallpaper.R;
import com.google.android.api.ScreenNavigator;
import com.google.android.api.ToolbarActivity;

/**
 * Hosts the screen that ScreenNavigator.createFragment maps from BUNDLE_KEY_FRAGMENT_ID, under a
 * toolbar titled BUNDLE_KEY_SCREEN_TITLE. The extras are handed to the fragment as its arguments.
 */
public class ChildActivity extends ToolbarActivity {

    @Override
    public String getScreenName() {
        return getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);
        setupToolbar(findViewById(R.id.toolbar));
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // When the id extra is missing, the id reads as -1.
            Fragment fragment = ScreenNavigator.getInstance().createFragment(this, getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1), extras);
            // When createFragment gives null, nothing is added and the container stays empty.
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
