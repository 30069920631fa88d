package com.evdenia.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.api.AppComponent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android device that hosts the app (Robolectric plays it here). It starts the
 * content-server stand-in on 127.0.0.1 with a content file (-Dcontent.file), points the app at it,
 * launches the manifest's launcher activity as Android does, and follows every screen that then
 * opens: it prints the activity, its title and fragment id, and writes a PNG of each screen to
 * -Dout.dir. Run: mvn -q -DskipTests test-compile exec:exec@start [-Dcontent.file=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik"); // as on Android: Retrofit calls back on the main looper
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File(System.getProperty("content.file")), 0);
        try {
            AppComponent.getInstance().getPreferences().putString(RuntimeEnvironment.getApplication(), "PREFKEY_API_BASE_URL", server.baseUrl());
            System.out.println("content server: " + server.baseUrl());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            int screen = 0;
            while (intent != null && screen < 10) {
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                // the launcher waits for the startup requests; a later screen gets a second
                for (long end = System.currentTimeMillis() + (screen == 0 ? 20000 : 1000); intent == null && System.currentTimeMillis() < end; ) {
                    shadowOf(getMainLooper()).idle();
                    intent = shadowOf(activity).getNextStartedActivity();
                    if (intent == null) Thread.sleep(50);
                }
                show(++screen, activity);
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("  -> outside the app: " + intent);
                    intent = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        Bundle extras = activity.getIntent().getExtras();
        Fragment fragment = activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.evdenia.motocrosswallpaper.R.id.fragment_container) : null;
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + ", title \"" + activity.getTitle() + "\""
                + (extras != null && extras.containsKey("BUNDLE_KEY_FRAGMENT_ID") ? ", fragment id " + extras.getInt("BUNDLE_KEY_FRAGMENT_ID") : "")
                + (fragment != null ? " (" + fragment.getClass().getSimpleName() + ")" : "")
                + (activity.isFinishing() ? ", finished" : ""));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("out.dir", "target"), "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png);
    }
}
