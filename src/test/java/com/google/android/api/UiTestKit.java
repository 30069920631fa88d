/*
 * Builds fixtures for the app-infrastructure tests. storeApp turns JSON into an App with Gson and
 * inserts it through the AppComponent repository. png renders a blank RGB image to PNG bytes in
 * memory. serveImages base64-encodes such PNGs into a content JSON file, starts a ContentServer on
 * that file and saves the server's base URL in the app preferences, so it must run before the code
 * under test reads PREFKEY_API_BASE_URL. The caller owns the returned server, since nothing here
 * stops it.
 */
package com.google.android.api;

import android.content.Context;

import com.evdenia.dtos.entity.App;
import com.evdenia.host.ContentServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Helpers shared by the app-infrastructure tests. */
public final class UiTestKit {
    private UiTestKit() {
    }

    /** Stores the app record given as JSON, as the startup chain would. */
    public static void storeApp(Context context, String json) {
        AppComponent.getInstance().getRepository().insertApp(context, new Gson().fromJson(json, App.class));
    }

    /** A real PNG of the given size. */
    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has all pixels zero, so it is black; callers only care about
        // its size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Starts the content server with 4x3 PNGs under the given names and points the app at it. */
    public static ContentServer serveImages(Context context, String... names) throws Exception {
        JsonObject files = new JsonObject();
        for (String name : names) {
            JsonObject file = new JsonObject();
            // Every name gets the same 4x3 image bytes, so the served files differ only by name.
            file.addProperty("base64", Base64.getEncoder().encodeToString(png(4, 3)));
            files.add(name, file);
        }
        JsonObject content = new JsonObject();
        content.add("files", files);
        File contentFile = File.createTempFile("content", ".json");
        Files.write(contentFile.toPath(), content.toString().getBytes(StandardCharsets.UTF_8));
        ContentServer server = ContentServer.start(contentFile, 0);
        AppComponent.getInstance().getPreferences().putString(context, "PREFKEY_API_BASE_URL", server.baseUrl());
        return server;
    }
}
