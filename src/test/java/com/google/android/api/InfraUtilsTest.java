/*
 * Robolectric tests for small utility types: the marquee toolbar, the square views, bundle
 * comparison, the stream bitmap decoder, the ServiceLocator singleton and PageParcel parcelling.
 * Each test builds what it needs directly, with no server and no shared state. Views are built in
 * an activity given an AppCompat theme so their AppCompat attributes resolve.
 */
package com.google.android.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.R;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.evdenia.utils.SquareConstraintLayout;
import com.evdenia.utils.SquaredImageView;
import com.evdenia.widget.MarqueeToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InfraUtilsTest {

    /**
     * The activity is built but not set up; setting the theme is enough for the views to inflate
     * their AppCompat styles.
     */
    private Activity themedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return activity;
    }

    @Test
    public void marqueeToolbarTitleScrollsAndIsSelected() {
        MarqueeToolbar toolbar = new MarqueeToolbar(themedActivity(), null);
        toolbar.setTitle("A title far too long to fit in the toolbar at once");
        TextView title = null;
        // Keeps the last TextView child as the title; if the toolbar had none, title would stay
        // null and the asserts would throw.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        }
        assertEquals(TextUtils.TruncateAt.MARQUEE, title.getEllipsize());
        // A marquee scrolls only while its view is selected, so the title must be both set to
        // MARQUEE and selected.
        assertTrue(title.isSelected());
    }

    @Test
    public void squareViewsTakeTheirWidthAsHeight() {
        Activity activity = themedActivity();
        // Both specs are EXACTLY, 320 wide and 500 high; the square views are expected to ignore
        // the 500 and take 320 for both sides.
        int width = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        for (View view : new View[]{new SquaredImageView(activity, null), new SquareConstraintLayout(activity, null)}) {
            view.measure(width, height);
            assertEquals(320, view.getMeasuredWidth());
            assertEquals(320, view.getMeasuredHeight());
        }
    }

    /**
     * Takes keys and values alternately, so ("a", x, "b", y) stores two entries; an odd count
     * would read past the end of the array.
     */
    private static Bundle bundle(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            // A null value is not an instance of either type, so it is stored with putString as a
            // null string.
            if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else if (value instanceof int[]) bundle.putIntArray(key, (int[]) value);
            else bundle.putString(key, (String) value);
        }
        return bundle;
    }

    @Test
    public void bundlesEqualComparesNestedBundlesArraysNullsAndSizes() {
        // Nested bundles holding equal int arrays and a null under the same key compare equal.
        assertTrue(BundleUtils.bundlesEqual(bundle("n", bundle("a", new int[]{1, 2}), "x", null),
                bundle("n", bundle("a", new int[]{1, 2}), "x", null)));
        assertFalse(BundleUtils.bundlesEqual(bundle("n", bundle("a", new int[]{1, 2})), bundle("n", bundle("a", new int[]{1, 3}))));
        // Arrays that differ only in length, [1, 2] against [1, 2, 3], are unequal.
        assertFalse(BundleUtils.bundlesEqual(bundle("a", new int[]{1, 2}), bundle("a", new int[]{1, 2, 3})));
        assertFalse(BundleUtils.bundlesEqual(bundle("x", null), bundle("x", "v")));
        // One extra key makes the bundles unequal even though the shared key matches.
        assertFalse(BundleUtils.bundlesEqual(bundle("x", "v"), bundle("x", "v", "y", "w")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void streamBitmapDecoderDecodesPngToItsSize() throws Exception {
        // Native graphics are needed so a real 7 by 5 PNG decodes to a bitmap of that size.
        Resource<Bitmap> resource = new StreamBitmapDecoder().decode(new ByteArrayInputStream(UiTestKit.png(7, 5)), 7, 5, new Options());
        assertEquals(7, resource.get().getWidth());
        assertEquals(5, resource.get().getHeight());
    }

    @Test
    public void serviceLocatorKeepsTheFirstInstance() {
        // A second getInstance call with a new ServiceConfig still returns the first object, so
        // later configs have no effect once the instance exists.
        ServiceLocator first = ServiceLocator.getInstance(RuntimeEnvironment.getApplication(), new ServiceConfig());
        assertSame(first, ServiceLocator.getInstance(RuntimeEnvironment.getApplication(), new ServiceConfig()));
        assertNotNull(first.getDataStore());
    }

    @Test
    public void pageParcelSurvivesParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // The first instance is read from an empty parcel, then written into that same parcel.
        PageParcel page = (PageParcel) PageParcel.CREATOR.createFromParcel(parcel);
        page.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertTrue(PageParcel.CREATOR.createFromParcel(parcel) instanceof PageParcel);
        // After rewinding, reading back must consume exactly what was written: the position ends
        // at the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
