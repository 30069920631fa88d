/*
 * Keeps the example content in a temporary JSON file served by one ContentServer. It resets the
 * process-wide AppComponent and ApiClient's Retrofit client by nulling their static fields through
 * reflection, then writes the server's base URL into the new component's preferences. Tests change
 * what the server returns by calling write, and wait for asynchronous callbacks with idleUntil.
 */
package com.google.android.tz;

import android.content.Context;

import com.evdenia.host.ContentServer;
import com.google.android.api.AppComponent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the example content on a content server, and a fresh AppComponent pointed at it. */
public class ContentServerSupport {
    public final File contentFile;
    public final ContentServer server;

    public ContentServerSupport() throws IOException {
        contentFile = File.createTempFile("content", ".json");
        contentFile.deleteOnExit();
        write(example());
        server = ContentServer.start(contentFile, 0);
    }

    public static JsonObject example() throws IOException {
        // The path is relative to the working directory, so tests must run from the directory that
        // holds stubs/content.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/content/example.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void write(JsonObject content) throws IOException {
        Files.write(contentFile.toPath(), content.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Drops the process-wide AppComponent and Retrofit client, and points the next one at baseUrl. */
    public static void reset(Context context, String baseUrl) throws Exception {
        dropComponent();
        // Cleared too, so a Retrofit client built for an earlier base URL is not reused.
        setStatic(ApiClient.class, "retrofitClient");
        AppComponent.getInstance().getPreferences().putString(context, "PREFKEY_API_BASE_URL", baseUrl);
    }

    /** Drops the process-wide AppComponent, so a test starts without another test's cached data. */
    public static void dropComponent() throws Exception {
        setStatic(AppComponent.class, "instance");
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until done holds (responses arrive on other threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Idling before each check lets callbacks posted to the main looper run first; 1000 rounds
        // with a 10 ms sleep give the bound.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
