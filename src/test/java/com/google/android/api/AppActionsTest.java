/*
 * Robolectric tests for AppActions, the shared helper for sharing, downloads, exit confirmation,
 * store links, backgrounds and fonts. Each test gets a fresh BaseActivity as host and the
 * AppActions instance from AppComponent. Work that runs in the background is observed through the
 * activities it starts, the toasts, dialogs and download requests it leaves, or a callback. A
 * ContentServer is started only by tests that serve images, and tearDown stops it. Storage
 * permission is either granted up front, or granted and then reported back through
 * onRequestPermissionsResult to mimic the user's answer.
 */
package com.google.android.api;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evdenia.host.ContentServer;
import com.evdenia.host.FontProviderStandIn;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.widget.ShareContentActivity;

import com.google.android.tz.ContentServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {
    /**
     * Store listing prefix; the expected share and store URLs append a package name to it.
     */
    private static final String LISTING = "https://play.google.com/store/apps/details?id=";
    private BaseActivity activity;
    private AppActions actions;
    /**
     * Null unless a test serves images; tearDown checks for that.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // ContentServerSupport.dropComponent runs before the activity is built and before
        // AppComponent.getInstance is read below.
        ContentServerSupport.dropComponent();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        actions = AppComponent.getInstance().getAppActions();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The permission is granted before the callback runs, so code that checks the permission again
     * inside the callback finds it granted.
     */
    private void answerPermission(int requestCode) {
        grantStorage();
        activity.onRequestPermissionsResult(requestCode, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * A lambda cannot assign a local variable, so the started intent is caught in a one-element
     * array.
     */
    private Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        ContentServerSupport.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Fails unless the next started screen is ShareContentActivity; the shared content travels in
     * its "PAYLOAD" extra.
     */
    private ShareContent awaitShared() throws Exception {
        Intent intent = awaitStarted();
        assertEquals(ShareContentActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("PAYLOAD");
    }

    @Test
    public void shareAppSharesSavedLogoElseLauncherIconAndTextWhenSkippingImage() throws Exception {
        // Granted up front so shareApp goes straight to sharing instead of asking first.
        grantStorage();
        server = UiTestKit.serveImages(activity, "logo.png");
        UiTestKit.storeApp(activity, "{\"logo\":\"logo.png\"}");
        actions.shareApp(activity, false);
        ShareContent logo = awaitShared();
        assertEquals("image/*", logo.getMimeType());
        Uri saved = Uri.parse(logo.getLocalUri());
        // The logo is saved and shared through the app's FileProvider authority, and reading at
        // least one byte back proves the file was written.
        assertEquals("com.evdenia.motocrosswallpaper.fileprovider", saved.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            assertTrue(in.read() != -1);
        }
        // No tinyUrl is stored, so the text ends with the store listing for this package.
        assertTrue(logo.getText().endsWith(LISTING + activity.getPackageName()));
        actions.shareApp(activity, true);
        // Passing true skips the image, so only text is shared.
        assertEquals("text/plain", awaitShared().getMimeType());

        UiTestKit.storeApp(activity, "{}");
        actions.shareApp(activity, false);
        ShareContent icon = awaitShared();
        assertEquals("image/*", icon.getMimeType());
        assertTrue(icon.getLocalUri(), icon.getLocalUri().startsWith("content://media/"));
    }

    @Test
    public void shareAppAsksForStorageFirst() throws Exception {
        // Storage is not granted here, so nothing is shared until the user answers.
        actions.shareApp(activity, false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records the platform's permission request as a started activity carrying
        // this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        answerPermission(102);
        // Answering with request code 102 resumes the share that was waiting.
        assertEquals("Share App", awaitShared().getTitle());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareAudioUsesImageUrlAndItsPayloadHidesDownloadAndSetAs() throws Exception {
        grantStorage();
        server = UiTestKit.serveImages(activity, "art.png");
        actions.shareAudio(activity, "Engine", "art.png");
        Intent intent = awaitStarted();
        ShareContent payload = intent.getParcelableExtra("PAYLOAD");
        // The payload's type is expected to be 1 for audio shares; ShareContentActivity reads it
        // to pick its buttons, as the checks below show.
        assertEquals(1, payload.getType());
        assertEquals("com.evdenia.motocrosswallpaper.fileprovider", Uri.parse(payload.getLocalUri()).getAuthority());

        // The share screen is built from the same intent, so its buttons reflect this payload.
        ShareContentActivity screen = Robolectric.buildActivity(ShareContentActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.fabDownload).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fabSetAs).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fabShare).getVisibility());
    }

    @Test
    public void downloadFileAsksThenEnqueuesOnceGrantedAndToastsItsCompletionOnce() {
        // Nothing is fetched from this address; the test checks only the request handed to
        // DownloadManager.
        String url = "http://127.0.0.1:9/files/a.png";
        actions.downloadFile(activity, url, "a.png", "A", "an image");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Without the permission, nothing is enqueued yet.
        assertEquals(0, downloads.getRequestCount());

        // Replies with whatever request code downloadFile used, so the test does not depend on its
        // value.
        answerPermission(shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(url), shadowOf(downloads.getRequest(0)).getUri());

        // The same completion broadcast is sent twice; the toast count taken between the two sends
        // proves the second one shows nothing new.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        activity.sendBroadcast(complete);
        shadowOf(getMainLooper()).idle();
        assertEquals("File a.png Downloading Complete", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        activity.sendBroadcast(complete);
        shadowOf(getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Each call shows a new dialog, and the latest dialog is the one just shown.
     */
    private AlertDialog showExitDialog() {
        actions.confirmExit(activity);
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmExitFinishesOnlyOnYes() {
        // The negative button only dismisses; the activity must stay open.
        showExitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        AlertDialog dialog = showExitDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getShareUrlUsesNonBlankTinyUrlElseStoreListing() {
        // With no tinyUrl stored, the store listing for this package is the share URL.
        String listing = LISTING + activity.getPackageName();
        assertEquals(listing, actions.getShareUrl(activity));
        // A tinyUrl of only spaces counts as blank and also falls back to the listing.
        UiTestKit.storeApp(activity, "{\"tinyUrl\":\"  \"}");
        assertEquals(listing, actions.getShareUrl(activity));
        UiTestKit.storeApp(activity, "{\"tinyUrl\":\"https://t.ly/m\"}");
        assertEquals("https://t.ly/m", actions.getShareUrl(activity));
    }

    @Test
    public void openStoreListingPrefersStoreAppElseWebPage() {
        // With nothing resolving the market: intent, the listing opens as an implicit web-page
        // intent with no component set.
        actions.openStoreListing(activity, "com.x");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LISTING + "com.x", web.getDataString());
        assertNull(web.getComponent());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering an activity that resolves the market: intent makes openStoreListing target
        // that activity explicitly with the market: URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.x")), store);
        actions.openStoreListing(activity, "com.x");
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "StoreActivity"), app.getComponent());
        assertEquals("market://details?id=com.x", app.getDataString());
    }

    @Test
    public void backgroundsUseColourWithoutImageUrlAndImageOnceLoaded() throws Exception {
        View view = new View(activity);
        actions.setMenuBackground(view, activity);
        assertEquals(activity.getColor(R.color.menus_list_bg_color), ((ColorDrawable) view.getBackground()).getColor());
        // A single space counts as no image, so the section colour is used.
        actions.setSectionBackground(view, activity, " ");
        assertEquals(activity.getColor(R.color.section_bg_color), ((ColorDrawable) view.getBackground()).getColor());

        server = UiTestKit.serveImages(activity, "bg.png");
        actions.setSectionBackground(view, activity, "bg.png");
        // The served image loads in the background, so the test waits until it replaces the colour
        // with a BitmapDrawable.
        ContentServerSupport.idleUntil(() -> view.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void loadGoogleFontReportsTypefaceFromProviderElseFalse() throws Exception {
        Object[] result = new Object[2];
        // The callback's two arguments are caught in an array because the lambda cannot assign
        // locals.
        actions.loadGoogleFont(activity, "Pacifico", (ok, typeface) -> { result[0] = ok; result[1] = typeface; });
        ContentServerSupport.idleUntil(() -> result[0] != null);
        // With no provider installed yet, the callback still runs, reporting false.
        assertEquals(false, result[0]);

        FontProviderStandIn.install(activity);
        // Cleared before each load so idleUntil waits for this call's callback and not the
        // previous one.
        result[0] = null;
        actions.loadGoogleFont(activity, FontProviderStandIn.FAMILY, (ok, typeface) -> { result[0] = ok; result[1] = typeface; });
        ContentServerSupport.idleUntil(() -> result[0] != null);
        // After FontProviderStandIn.install, its FAMILY loads and a typeface is delivered.
        assertEquals(true, result[0]);
        assertNotNull(result[1]);

        result[0] = null;
        // A family other than FAMILY still reports false with the same setup installed.
        actions.loadGoogleFont(activity, "Lobster", (ok, typeface) -> { result[0] = ok; result[1] = typeface; });
        ContentServerSupport.idleUntil(() -> result[0] != null);
        assertEquals(false, result[0]);
    }
}
