/*
 * Holds no state; each method takes the Context it needs and reaches the API client and logger
 * through AppComponent. Network downloads and Glide loads report back through BitmapLoadCallback,
 * while saveBitmap and share finish before they return.
 */
package com.google.android.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.widget.ShareContentActivity;
import com.google.android.tz.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * File and image helpers: where files live, full URLs, downloads, bitmap load and save, and the
 * share screen.
 */
public class Utils
{
    /**
     * The folder that holds the user's own creations.
     */
    public File getRootDir(Context context)
    {
        // May return null when shared storage is not available.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * A path that already starts with http is kept; any other is taken relative to the API base URL.
     */
    public String getFullUrl(Context context, String path)
    {
        // The check is a plain prefix test, so https URLs are kept too; a relative path such as
        // img/a.jpg is appended to the base URL as it is, with no slash added, and null passes
        // through.
        if (path == null || path.startsWith("http"))
            return path;
        return AppComponent.getInstance().getNetworkProvider().getBaseUrl(context) + path;
    }

    /**
     * Downloads url into the cache folder and reports the file.
     */
    public void downloadFile(final Context context, String url, final BitmapLoadCallback<File> callback)
    {
        // The name is worked out once, before the request, and used both for the request and for
        // the cache file.
        final String fileName = FileUriUtils.getFileName(context, url);
        AppComponent.getInstance().getNetworkProvider().downloadFile(context, url, fileName, new ApiClient.ResultCallback<ResponseBody>()
        {
            @Override
            public void onResult(boolean isSuccess, ResponseBody body, String errorMsg)
            {
                if (!isSuccess || body == null)
                {
                    callback.onFailed(errorMsg, null);
                    return;
                }
                // Written into the cache folder under that name, so a later download with the same
                // name overwrites it.
                File file = new File(context.getCacheDir(), fileName);
                // try-with-resources closes both streams even on failure; an IOException is
                // reported and onLoaded is then skipped.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file))
                {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                }
                catch (IOException e)
                {
                    callback.onFailed(e.getMessage(), e);
                    return;
                }
                callback.onLoaded(file);
            }
        });
    }

    public void loadBitmap(Context context, final String url, final BitmapLoadCallback<Bitmap> callback)
    {
        // A CustomTarget made without a size asks Glide for the image at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
            {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable)
            {
                // Reports the url as the message, with no throwable.
                callback.onFailed(url, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder)
            {
            }
        });
    }

    /**
     * Writes the bitmap to a new file in the cache folder; null when it cannot be written.
     */
    public Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format)
    {
        File dir = new File(context.getCacheDir(), "shared");
        dir.mkdirs();
        // Named by the current time in milliseconds, so two saves in the same millisecond write
        // the same file; the extension follows the format, and any format other than PNG is named
        // .jpg.
        File file = new File(dir, "image_" + System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file))
        {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(format, 100, out);
        }
        catch (IOException e)
        {
            AppComponent.getInstance().getLogger().error("Utils", "saveBitmap:" + e.getMessage(), e);
            return null;
        }
        return FileUriUtils.getUri(context, file);
    }

    public void share(BaseActivity activity, ShareContent content)
    {
        Intent intent = new Intent(activity, ShareContentActivity.class);
        // Passed as a Parcelable extra under PAYLOAD.
        intent.putExtra("PAYLOAD", content);
        activity.startActivity(intent);
    }
}
