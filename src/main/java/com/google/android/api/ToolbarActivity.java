/*
 * setupToolbar takes a toolbar from the laid-out view; setSupportActionBar runs first so
 * getSupportActionBar is non-null, and initBase then adds the home icon.
 */
package com.google.android.api;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen whose action bar is the toolbar of its layout, titled with the screen name.
 */
public class ToolbarActivity extends BaseActivity
{
    public void setupToolbar(Toolbar toolbar)
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getScreenName());
        initBase();
    }
}
