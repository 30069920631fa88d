package com.evdenia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

/**
 * A toolbar whose title scrolls as a marquee when it is too long to fit, rather than being cut
 * off.
 */
public class MarqueeToolbar extends Toolbar {

    TextView titleView;
    boolean marqueeInitialized = false;

    public MarqueeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*This is the reflect-y bit that grabs the Field corresponding to the Toolbar's
    internal TextView instance. Then, we get the value of that Field, and save a reference
    to it for later */
    private boolean setupMarquee() {
        // Non-public API may change in Support library
        try {
            // Reads the Toolbar's declared field "mTitleTextView" by reflection. If that field is renamed or
            // retyped, this lookup fails and the title simply stays static.
            Field f = Toolbar.class.getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            // The field is null while the title is empty. The resulting NullPointerException is
            // caught, so setup returns false and is tried again on the next setTitle.
            titleView = (TextView) f.get(this);
            // Configures TextView to scroll marquee.
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee repeat forever.
            titleView.setMarqueeRepeatLimit(-1);
            return true;
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            // Returns false so marqueeInitialized stays false and the next setTitle call retries
            // the setup.
            return false;
        }
    }

    public void startMarquee() {
        if (titleView != null) {
            // A TextView runs its marquee only while selected or focused. Selecting it starts the
            // scroll without taking focus.
            titleView.setSelected(true);
        }
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        if (!marqueeInitialized) {
            // Setup runs after super.setTitle, which creates the title view on the first title.
            marqueeInitialized = setupMarquee();
        }
        startMarquee();     // Title is now set, so we can start the marquee

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (!marqueeInitialized) {
            marqueeInitialized = setupMarquee();
        }
        startMarquee();
    }
}
