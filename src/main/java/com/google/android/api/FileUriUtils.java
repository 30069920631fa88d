/*
 * Turns files into content URIs under the app's FileProvider authority; getUriForFile throws
 * IllegalArgumentException for a file outside the paths the provider is set up to share.
 * grantPermissions then opens such a URI to the apps an intent can reach.
 */
package com.google.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for the app's files, through its FileProvider.
 */
public class FileUriUtils
{
    private static final String AUTHORITY = "com.evdenia.motocrosswallpaper.fileprovider";

    public static Uri getUri(Context context, File file)
    {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /**
     * The file name a download of url is stored under: the last segment of its path.
     */
    public static String getFileName(Context context, String url)
    {
        // A url whose path is /a/b.jpg gives b.jpg, with any query left out; with no path segment,
        // the url's hash code is used, which may start with a minus sign.
        String name = Uri.parse(url).getLastPathSegment();
        return name != null ? name : String.valueOf(url.hashCode());
    }

    /**
     * Lets every app that can take the intent read and write uri.
     */
    public static void grantPermissions(Context context, Intent intent, Uri uri)
    {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))
        {
            // Only apps matched by MATCH_DEFAULT_ONLY resolution get the grant; if none match,
            // nothing is granted.
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
