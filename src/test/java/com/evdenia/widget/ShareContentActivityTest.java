/*
 * Robolectric tests of ShareContentActivity, which is opened with a ShareContent passed as the
 * PAYLOAD extra. setUp drops the component and stores an app whose tinyUrl the screen appends to
 * shared text. Each test then presses the screen's buttons and checks the chooser intent it starts
 * or the download it enqueues.
 */
package com.evdenia.widget;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.api.ShareContent;
import com.google.android.api.UiTestKit;

import com.google.android.tz.ContentServerSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareContentActivityTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        ContentServerSupport.dropComponent();
        app = RuntimeEnvironment.getApplication();
        // Only tinyUrl is given, so the stored app has just the value the sharing text relies on.
        UiTestKit.storeApp(app, "{\"tinyUrl\":\"https://t.ly/m\"}");
    }

    private ShareContentActivity open(ShareContent payload) {
        Intent intent = new Intent(app, ShareContentActivity.class).putExtra("PAYLOAD", payload);
        // setup() takes the activity through create, start and resume, so its views are set before
        // the assertions run.
        return Robolectric.buildActivity(ShareContentActivity.class, intent).setup().get();
    }

    private Intent sharedIntent(ShareContentActivity screen) {
        // Takes the next intent from the shadow's queue of started activities. Each call consumes
        // one, so a second share needs a second call.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent inside EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void hidesButtonsOfMissingAppsAndSendsToChosenPackage() {
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Main";
        // Only this one package gets a launcher entry in the shadow package manager, so only its
        // button may be visible; the other two apps resolve to nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsapp);
        ShareContentActivity screen = open(new ShareContent("Pic", "Sub", "Nice pic", null, "text/plain", null, null));
        assertEquals(View.VISIBLE, screen.fabWhataapp.getVisibility());
        assertEquals(View.GONE, screen.fabFacebook.getVisibility());
        assertEquals(View.GONE, screen.fabInstagram.getVisibility());

        // Clicking this button must address the inner share intent to that package and pass the
        // subject through unchanged.
        screen.fabWhataapp.performClick();
        Intent sent = sharedIntent(screen);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Sub", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void appendsTinyUrlOnceAndFallsBackToTextPreview() {
        // With no image, the text preview shows the message, the image preview is hidden but keeps
        // its space, and the download button is gone.
        ShareContentActivity screen = open(new ShareContent("Pic", null, "Nice pic", null, "text/plain", null, null));
        assertEquals(View.VISIBLE, screen.TextView_preview.getVisibility());
        assertEquals("Nice pic", screen.TextView_preview.getText().toString());
        assertEquals(View.INVISIBLE, screen.ImageView_preview.getVisibility());
        assertEquals(View.GONE, screen.fabDownload.getVisibility());

        // Two clicks start two choosers; the first is discarded so the second can be checked for a
        // link that is still added only once.
        screen.fabShare.performClick();
        screen.fabShare.performClick();
        sharedIntent(screen);
        // The expected text is the message, then CRLF, then the label and the stored tinyUrl.
        assertEquals("Nice pic\r\nTo more https://t.ly/m", sharedIntent(screen).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadButtonEnqueuesTheWebUrl() {
        // The download path runs with WRITE_EXTERNAL_STORAGE already granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Nothing is fetched: the shadow DownloadManager only records the requests made to it.
        String url = "http://127.0.0.1:9/files/pic.png";
        ShareContentActivity screen = open(new ShareContent("Pic", null, "Nice pic", null, "image/*", url, null));
        assertEquals(View.VISIBLE, screen.fabDownload.getVisibility());
        screen.fabDownload.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // Exactly one request was recorded, and it must target the shared URL unchanged.
        assertEquals(Uri.parse(url), shadowOf(downloads.getRequest(0)).getUri());
    }
}
