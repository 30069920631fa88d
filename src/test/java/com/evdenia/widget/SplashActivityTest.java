/*
 * Robolectric tests for the splash screen's first start against a local content server. The shared
 * server is started once per class and stopped at the end. Before each launch,
 * ContentServerSupport.reset points the app at a base URL. The first test checks that the app,
 * menus and sections are stored and that the drawer home opens. The second points the app at a
 * dead address and checks the fallback logging, the error dialog and that only its OK button
 * closes the splash.
 */
package com.evdenia.widget;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evdenia.dtos.entity.App;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.host.ContentServer;
import com.evdenia.motocrosswallpaper.R;
import com.google.android.api.AppComponent;
import com.google.android.api.HomeLayoutType;
import com.google.android.tz.ContentServerSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Shared by both tests and created once in startServer; its server must be stopped in
     * stopServer or it keeps running after the class.
     */
    private static ContentServerSupport support;

    @BeforeClass
    public static void startServer() throws Exception {
        support = new ContentServerSupport();
    }

    @AfterClass
    public static void stopServer() {
        support.server.stop();
    }

    @Test
    public void firstLaunchStoresAppMenusAndSectionsAndOpensTheDrawerHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reset before building the activity, so the splash reads from this server and the
        // assertions below see only what this launch stored.
        ContentServerSupport.reset(context, support.server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself after starting the home screen, so waiting for isFinishing
        // also waits for the content fetch and the stores it triggers.
        ContentServerSupport.idleUntil(splash::isFinishing);

        App app = AppComponent.getInstance().getRepository().getApp(context);
        assertEquals("YOUR_APP_UUID", app.getUuid());
        assertEquals(HomeLayoutType.DRAWER, app.getHomeLayoutType());
        assertEquals(2, AppComponent.getInstance().getRepository().getAllMenus(context).size());
        // The counts come from the server's content, which holds two menus and six sections in
        // all.
        assertEquals(6, AppComponent.getInstance().getRepository().getAllSections(context).size());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DrawerMenuActivity.class.getName(), next.getComponent().getClassName());
        // A DRAWER home is expected to be opened with fragment id 101; any other layout would
        // carry a different id.
        assertEquals(101, next.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
    }

    @Test
    public void serverDownFallsBackToFetchAppThenTheErrorDialogWhoseOkClosesTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starting a server and stopping it at once leaves a base URL that no longer answers, so
        // every request the splash makes fails.
        ContentServer down = ContentServer.start(support.contentFile, 0);
        down.stop();
        ContentServerSupport.reset(context, down.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is added as a fragment tagged "MessageDialog" only after the failure comes
        // back, so the test waits for that tag rather than for finishing.
        ContentServerSupport.idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);

        boolean fetchedApp = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            // OR-ing over every ApiClient log line means the fallback counts as seen if any line
            // matches, wherever it falls in the log.
            fetchedApp |= item.msg.equals("ACS:getApp()");
        }
        assertTrue(fetchedApp);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals(context.getString(R.string.error_check_internet_restart_app),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The splash must stay open while the dialog shows; only the positive button may finish
        // it.
        assertFalse(splash.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper is drained before checking
        // isFinishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
