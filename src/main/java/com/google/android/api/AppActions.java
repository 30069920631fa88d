/*
 * Groups actions an activity can trigger: file downloads through the system download manager, an
 * exit prompt, opening a store listing, sharing the app or an audio link with an image, loading a
 * downloadable font, and setting view backgrounds from remote images or fallback colours. Most
 * methods read the current app record or menu from the repository reached through
 * AppComponent.getInstance(). Actions that need external-storage write permission check it first.
 * When it is missing they ask the activity for it with request code 102 and re-run themselves from
 * the permission callback, so the first call does none of the work. setupSectionAdapter must run
 * before getSectionAdapter returns non-null.
 */
package com.google.android.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.base.callbacks.PermissionCallback;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.motocrosswallpaper.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppActions  extends BaseController
{
    /**
     * Simple class name, used as the log tag for the installer messages in isStoreVersion.
     */
    private final String tag = getClass().getSimpleName();


    /**
     * Null until setupSectionAdapter runs; each setup call replaces it with a new adapter
     * instance.
     */
    SectionPagerAdapter sectionAdapter;


    public AppActions(AppComponent vAppComponent)
    {
        super(vAppComponent);
    }


    /**
     * Handler for a background thread named "fonts", created on first use by getFontHandler and
     * reused by every later font request; nothing in this class stops that thread.
     */
    private Handler fontHandler = null;
    private Handler getFontHandler()
    {
        if (fontHandler == null)
        {
            HandlerThread handlerThread = new HandlerThread("fonts");
            // The thread must be started before getLooper() so that its looper exists when the
            // Handler is built on it.
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Enqueues url with the system DownloadManager into the public Downloads directory under
     * fileName, with title and description in a notification that stays after completion. Without
     * write permission it only asks for it and returns; a grant calls this method again with the
     * same arguments, and a refusal shows a toast.
     */
    @SuppressLint("Range")
    public void downloadFile(final BaseActivity activity, final String url, final String fileName, final String title, final String description)
    {
        boolean permit = true;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {

        }
        else
        {
            activity.requestPermission(102, "Please provide permission to download file.", new PermissionCallback()
            {
                @Override
                public void onPermissionResult(boolean onPerm, int requestCode)
                {
                    if (onPerm)
                        downloadFile(activity, url, fileName, title, description);
                    else
                        Toast.makeText(activity, "Please provide permission to download file.", Toast.LENGTH_LONG).show();
                }
            });
            permit = false;
        }

        if (!permit)
            return;

        // DownloadManager.Request rejects URIs whose scheme is not HTTP or HTTPS with an
        // IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Example: fileName "bike.jpg" is saved as bike.jpg inside the shared Download directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is captured by the receiver below so that it can tell this download's
        // completion apart from other downloads.
        final long downloadId = dm.enqueue(request);
        Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();

        // Each call registers its own receiver, which waits for this download to complete and
        // then unregisters itself.
        activity.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Every finished download sends this broadcast. For example, with ids 5 and 6 in
                // flight, the receiver for 5 returns early on 6's broadcast and stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId)
                    return;
                // Unregistering here makes the completion toast show once per download.
                activity.unregisterReceiver(this);
                Toast.makeText(activity, "File " + fileName + " Downloading Complete", Toast.LENGTH_SHORT).show();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Shows a two-button confirm dialog. Only the positive callback acts: it finishes the activity
     * and removes its task from recents, while the other callbacks leave the app running.
     */
    public void confirmExit(final BaseActivity activity)
    {
        DialogUtils.showConfirmDialog(activity, "Do you want to exit?", "No", "Yes", null, new DialogListener()
        {
            @Override
            public void onNeutral(DialogFragment vDialog)
            {

            }

            @Override
            public void onNegative(DialogFragment vDialog)
            {

            }

            @Override
            public void onPositive(DialogFragment vDialog)
            {
                activity.finishAndRemoveTask();
            }
        });
    }

    /**
     * Returns the app record's tiny URL when it is non-null and not blank after trimming;
     * otherwise it builds the store web listing from this app's package name. The repository is
     * queried up to four times, so each call must return the same record for the checks to hold.
     */
    public String getShareUrl(final BaseActivity activity)
    {
        if (AppComponent.getInstance().getRepository().getApp(activity) != null
                && AppComponent.getInstance().getRepository().getApp(activity).getTinyUrl() != null
                &&  AppComponent.getInstance().getRepository().getApp(activity).getTinyUrl().trim().length() > 0)
            return AppComponent.getInstance().getRepository().getApp(activity).getTinyUrl();
        else
            return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    /**
     * Splitting the fixed string on commas gives a one-element, fixed-size list; to add a
     * category, extend the comma-separated string.
     */
    public List<String> getWallpaperCategories()
    {
        return Arrays.asList("WALLPAPERS".split(","));
    }

    /**
     * Never returns null: a null menu or a null tag list gives an immutable empty list, so
     * hasMenuTag can call contains directly.
     */
    public List<String> getMenuTags(Menu menu)
    {
        if (menu != null && menu.getTags() != null)
            return menu.getTags();
        else
            return Collections.emptyList();
    }

    /**
     * Returns null until setupSectionAdapter has been called.
     */
    public SectionPagerAdapter getSectionAdapter()
    {
        return sectionAdapter;
    }

    /**
     * Same null handling as getMenuTags: the section's getTags result is returned when present,
     * otherwise an immutable empty list.
     */
    public List<String> getSectionTags(Section section)
    {
        if (section != null && section.getTags() != null)
            return section.getTags();
        else
            return Collections.emptyList();
    }

    /**
     * Replaces any earlier adapter; fm and maxItem go straight to the new adapter.
     */
    public void setupSectionAdapter(FragmentManager fm, int maxItem)
    {
        sectionAdapter = new SectionPagerAdapter(fm, maxItem);
    }

    /**
     * Liked means the section's tags contain the exact string "LIKES". The lookup goes through the
     * AppActions held by AppComponent, not through this instance.
     */
    public boolean isSectionLiked(Context ctx, Section vSection)
    {
        // A null section is reported as not liked without looking up its tags.
        return vSection != null && AppComponent.getInstance().getAppActions().hasSectionTag(vSection, "LIKES");
    }

    /**
     * Asks the PackageManager which package installed this app and reports a store install when
     * that name contains the store app's package as a substring. A null or empty installer yields
     * false. Any Throwable is swallowed and also yields false; both the installer and the result
     * are logged.
     */
    public boolean isStoreVersion(Context ctx)
    {
        boolean isStoreVersion = false;
        try
        {
            final PackageManager packageManager = ctx.getPackageManager();
            String installer = packageManager.getInstallerPackageName(ctx.getPackageName());
            AppComponent.getInstance().getLogger().log(tag, "installer:" + installer);
            if (!TextUtils.isEmpty(installer)
                    && installer.indexOf("com.android.vending") != -1)
            {
                isStoreVersion = true;
            }
        } catch (Throwable e)
        {
            // ignore
        }
        AppComponent.getInstance().getLogger().log(tag, "isStoreVersion:" + isStoreVersion);
        return isStoreVersion;
    }

    /**
     * Exact, case-sensitive match: "WALLPAPERS" gives true, while "wallpapers" or null gives
     * false.
     */
    public boolean isWallpaperCategory(String categoryCode)
    {
        return getWallpaperCategories().contains(categoryCode);
    }

    /**
     * Exact List.contains match on the menu's tags; a null menu has no tags, so the result is
     * false.
     */
    public boolean hasMenuTag(Menu menu, String tag)
    {
        return getMenuTags(menu).contains(tag);
    }

    /**
     * Exact List.contains match on the section's tags; a null section has no tags, so the result
     * is false.
     */
    public boolean hasSectionTag(Section section, String tag)
    {
        return getSectionTags(section).contains(tag);
    }

    /**
     * Must run before the activity sets its content view, because the platform throws if a window
     * feature is requested after content is added.
     */
    public void disableTitleBar(Activity mActivity)
    {
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Resolves a market-scheme view intent. If one of its handlers belongs to the store app's
     * package, it starts that exact activity; otherwise it opens the web listing with a plain view
     * intent that a browser can handle.
     */
    public void openStoreListing(final Context ctx, final String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager pm = ctx.getPackageManager();

        List<ResolveInfo> resList = pm.queryIntentActivities(intent, 0);
        boolean canGotoPlayStore = false;
        // Only the first activity from the store package is used; handlers from other packages are
        // skipped.
        for (ResolveInfo resInfo : resList)
        {
            if (!resInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending"))
            {
                continue;
            }
            else
            {
                ActivityInfo info = resInfo.activityInfo;
                ComponentName componentName = new ComponentName(info.applicationInfo.packageName, info.name);
                // NEW_TASK allows the start from a non-activity Context. RESET_TASK_IF_NEEDED and
                // CLEAR_TOP reuse an existing store task and clear activities above the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                ctx.startActivity(intent);
                canGotoPlayStore = true;
                break;
            }
        }
        if (!canGotoPlayStore)
        {
            // Unlike the store path, this intent carries no NEW_TASK flag, so callers pass an
            // activity context here.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens this app's own listing, in the store app when it can handle the intent.
     */
    public void rateApp(BaseActivity activity)
    {
        openStoreListing(activity, activity.getPackageName());
    }

    /**
     * Image sources, in order: the logo from app details, then the launcher icon, then plain text.
     * skipImage is read only on the logo path, after the bitmap has loaded, and shares the text.
     */
    public void shareApp(final BaseActivity activity, boolean skipImage)
    {
        // The event is logged on every call, including the call that only asks for permission and
        // the re-run after a grant.
        component().getAnalytics().logEvent(activity, "Home->share app", "Id=YOUR_APP_ID");
        boolean canContinue = true;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {

        }
        else
        {
            // A grant re-runs shareApp with the same skipImage; a refusal only shows a message,
            // and nothing is shared.
            activity.requestPermission(102, "Please provide permission to share Motocross Wallpaper: HD images, Free Pics download App details.", new PermissionCallback()
            {
                @Override
                public void onPermissionResult(boolean onPerm, int requestCode)
                {
                    if (onPerm)
                        shareApp(activity, skipImage);
                    else
                        activity.showMessage(16, "Please provide permission to share Motocross Wallpaper: HD images, Free Pics download App details.");
                }
            });
            canContinue = false;
        }

        if (canContinue)
        {
            // stays set unless an image share was started
            boolean shareTextOnly = true;
            // The URL comes from getShareUrl: the tiny URL when it is set, otherwise the store web
            // listing.
            final String shareText = "I just found this usefull app \"Motocross Wallpaper: HD images, Free Pics download\". You can download this app from here " + getShareUrl(activity);
            // Text-only share, used by the load-failure callback, by the skipImage or null-URI
            // case after loading, and by the final check below.
            final ShareContent textShare = new ShareContent("Share App:", "Motocross Wallpaper: HD images, Free Pics download", shareText, null, "text/plain", null, null);

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                try
                {
                    // shareTextOnly is cleared before the asynchronous logo load starts, so the
                    // text-only share below never runs on this path; the load's callback shares
                    // the text itself when the load fails or skipImage is set.
                    if (AppComponent.getInstance().getRepository().getApp(activity) != null && AppComponent.getInstance().getRepository().getApp(activity).getLogo() != null)
                    {
                        shareTextOnly = false;
                        // The progress shown here is hidden in both callbacks before anything is
                        // shared.
                        activity.showProgress(16);
                        // The bitmap is fetched asynchronously, so this method returns before
                        // either callback runs.
                        component().getUtils().loadBitmap(activity, AppComponent.getInstance().getUtils().getFullUrl(activity, AppComponent.getInstance().getRepository().getApp(activity).getLogo()), new BitmapLoadCallback<Bitmap>()
                        {
                            @Override
                            public void onFailed(String url, Throwable ex)
                            {
                                activity.hideProgress();
                                AppComponent.getInstance().getUtils().share(activity, textShare);
                            }

                            @Override
                            public void onLoaded(Bitmap loadedBitmap)
                            {
                                activity.hideProgress();
                                Uri bmpUri = component().getUtils().saveBitmap(activity, loadedBitmap, Bitmap.CompressFormat.PNG);
                                if (bmpUri != null && !skipImage)
                                {
                                    final ShareContent imageShare = new ShareContent("Share App", "Motocross Wallpaper: HD images, Free Pics download", shareText, bmpUri.toString(), "image/*", null, null);
                                    AppComponent.getInstance().getUtils().share(activity, imageShare);
                                }
                                else
                                    AppComponent.getInstance().getUtils().share(activity, textShare);
                            }
                        });
                    }
                    else
                    {
                        // Launcher-icon fallback, used when the app record or its logo is missing;
                        // the icon is decoded from resources, inserted into the device's image
                        // store and shared right away.
                        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.launcher);
                        // insertImage returns null on failure. Uri.parse then throws a
                        // NullPointerException, which the catch absorbs while shareTextOnly is
                        // still true, so the text share below runs.
                        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), icon, null, null));
                        if (bmpUri != null)
                        {
                            final ShareContent imageShare = new ShareContent("Share App", "Motocross Wallpaper: HD images, Free Pics download", shareText, bmpUri.toString(), "image/*", null, null);
                            AppComponent.getInstance().getUtils().share(activity, imageShare);
                            shareTextOnly = false;
                        }
                    }
                }
                catch (NullPointerException npe)
                {
                    // Only NullPointerException is caught; other exceptions from loading or
                    // inserting reach the caller.
                    npe.printStackTrace();
                }
            }
            // Reached when there is no logo and the icon insertion failed, or when a
            // NullPointerException was thrown before shareTextOnly was cleared.
            if(shareTextOnly)
            {
                AppComponent.getInstance().getUtils().share(activity, textShare);
            }
        }

    }

    /**
     * Builds a query from vFontName and asks the downloadable-fonts provider, named by the
     * authority and package strings and checked against the certificate array, to fetch it on the
     * shared fonts thread. Failure reports (false, null) and success reports (true, typeface); a
     * null vFontCallback drops the result.
     */
    public void loadGoogleFont(BaseActivity vActivity, String vFontName, FontRequestBuilder.FontCallback vFontCallback) {
        String query = new FontRequestBuilder(vFontName).getQuery();
        Handler handler=getFontHandler();
        // The certificate array resource must match the provider's signing certificate, otherwise
        // the request fails with an error code.
        FontRequest fontRequest =new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(vActivity, fontRequest, new FontsContractCompat.FontRequestCallback() {

            @Override
            public void onTypefaceRequestFailed(int error)
            {
                if(vFontCallback !=null)
                    vFontCallback.onResult(false,null);
            }

            @Override
            public void onTypefaceRetrieved(Typeface typeface)
            {
                if(vFontCallback !=null)
                    vFontCallback.onResult(true,typeface);
            }
        }, handler);
    }

    /**
     * Uses the app record's background image when its URL is non-blank, otherwise the menu-list
     * colour. Glide binds the load to the activity's lifecycle, and only onResourceReady touches
     * the view, so the view keeps its current background until the image arrives.
     */
    public void setMenuBackground(final View  view, BaseActivity activity)
    {
        if(AppComponent.getInstance().getRepository().getApp(activity) != null
                && AppComponent.getInstance().getRepository().getApp(activity).getBgImageUrl() != null
                && AppComponent.getInstance().getRepository().getApp(activity).getBgImageUrl().trim().length() > 0)
        {
            String imageUrl = AppComponent.getInstance().getUtils().getFullUrl(activity,  AppComponent.getInstance().getRepository().getApp(activity).getBgImageUrl());
            Glide.with(activity)
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>()
                    {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            view.setBackground(resource);
                        }

                        // Nothing is reset when Glide clears the target, so the drawable already
                        // set stays on the view.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
        else
            view.setBackgroundColor( activity.getResources().getColor(R.color.menus_list_bg_color));
    }

    /**
     * Same loading as setMenuBackground, but the URL comes from the caller and the fallback is the
     * section colour; a null or blank vImgUrl such as "  " selects the colour.
     */
    public void setSectionBackground(final View  view, BaseActivity activity, String vImgUrl)
    {
        if(vImgUrl != null && vImgUrl.trim().length() > 0)
        {
            String imageUrl = AppComponent.getInstance().getUtils().getFullUrl(activity,  vImgUrl);
            Glide.with(activity)
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>()
                    {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            view.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
        else
            view.setBackgroundColor( activity.getResources().getColor(R.color.section_bg_color));
    }

    /**
     * Same pattern with the repository's current menu as the source: its non-blank background URL
     * is loaded, otherwise the sections-list colour is applied.
     */
    public void setSectionsListBackground(final View  view, BaseActivity activity)
    {
        if(AppComponent.getInstance().getRepository().getCurrentMenu(activity) != null
                && AppComponent.getInstance().getRepository().getCurrentMenu(activity).getBgImageUrl() != null
                && AppComponent.getInstance().getRepository().getCurrentMenu(activity).getBgImageUrl().trim().length() > 0)
        {
            String imageUrl = AppComponent.getInstance().getUtils().getFullUrl(activity,  AppComponent.getInstance().getRepository().getCurrentMenu(activity).getBgImageUrl());
            Glide.with(activity)
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>()
                    {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            view.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
        else
            view.setBackgroundColor( activity.getResources().getColor(R.color.sections_list_bg_color));
    }

    /**
     * Image sources, in order: imageUrl, then the app logo, then the launcher icon, then plain
     * text. link is embedded in the title, the mail subject and the share text. All shares use the
     * eight-argument ShareContent form.
     */
    public void shareAudio(final BaseActivity activity, final String link, final String imageUrl)
    {
        // The link is appended to the logged event label, and the event is logged again on the
        // re-run after a permission grant.
        component().getAnalytics().logEvent(activity, "Home->share app", "Id=YOUR_APP_IDShare sound file" + link);
        boolean canContinue = true;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {

        }
        else
        {
            // The refusal message names the link; a grant restarts the method with the same link
            // and imageUrl.
            activity.requestPermission(102, "Please provide permission to share media " + link + " link.", new PermissionCallback()
            {
                @Override
                public void onPermissionResult(boolean onPerm, int requestCode)
                {
                    if (onPerm)
                        shareAudio(activity, link, imageUrl);
                    else
                        activity.showMessage(16, "Please provide permission to share media " + link + " link.");
                }
            });
            canContinue = false;
        }

        if (canContinue)
        {
            // stays set unless an image share was started
            boolean shareTextOnly = true;
            // Example: link "Engine" gives text starting "Hey! checkout Engine audio in mobile
            // app", followed by the app name and the share URL.
            final String shareText = "Hey! checkout " + link + " audio in mobile app Motocross Wallpaper: HD images, Free Pics download. You can download this app from here " + getShareUrl(activity);
            final String mailSubject = "Checkout " + link + " audio in Motocross Wallpaper: HD images, Free Pics download Mobile Application";
            final String title = "Share Audio " +link + " in Motocross Wallpaper: HD images, Free Pics download";
            // Text-only share, reused by the load-failure callbacks and by the final check below.
            final ShareContent textShare = new ShareContent(title, mailSubject, shareText, null, "text/plain", null, null, 1);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                try
                {
                    // shareTextOnly is cleared before the asynchronous load, as on the logo path,
                    // so the text is shared by the load's callback when the load fails.
                    if (imageUrl != null && imageUrl.trim().length() > 0)
                    {
                        shareTextOnly = false;
                        // The caller's image comes first; the load is asynchronous, and its
                        // callbacks do the sharing.
                        component().getUtils().loadBitmap(activity, AppComponent.getInstance().getUtils().getFullUrl(activity, imageUrl), new BitmapLoadCallback<Bitmap>()
                        {
                            @Override
                            public void onFailed(String url, Throwable ex)
                            {
                                activity.hideProgress();
                                AppComponent.getInstance().getUtils().share(activity, textShare);
                            }

                            @Override
                            public void onLoaded(Bitmap loadedBitmap)
                            {

                                Uri bmpUri = component().getUtils().saveBitmap(activity, loadedBitmap, Bitmap.CompressFormat.PNG);
                                if (bmpUri != null)
                                {
                                    final ShareContent imageShare = new ShareContent(title, mailSubject, shareText, bmpUri.toString(), "image/*", null, null, 1);
                                    AppComponent.getInstance().getUtils().share(activity, imageShare);
                                }
                                activity.hideProgress();
                            }
                        });
                    }
                    else if (AppComponent.getInstance().getRepository().getApp(activity) != null && AppComponent.getInstance().getRepository().getApp(activity).getLogo() != null)
                    {
                        // Reached only when imageUrl is null or blank; the app logo is then loaded
                        // as in shareApp, but with the audio title, subject and text.
                        shareTextOnly = false;
                        activity.showProgress(16);
                        component().getUtils().loadBitmap(activity, AppComponent.getInstance().getUtils().getFullUrl(activity, AppComponent.getInstance().getRepository().getApp(activity).getLogo()), new BitmapLoadCallback<Bitmap>()
                        {
                            @Override
                            public void onFailed(String url, Throwable ex)
                            {
                                activity.hideProgress();
                                AppComponent.getInstance().getUtils().share(activity, textShare);
                            }

                            @Override
                            public void onLoaded(Bitmap loadedBitmap)
                            {
                                activity.hideProgress();
                                Uri bmpUri = component().getUtils().saveBitmap(activity, loadedBitmap, Bitmap.CompressFormat.PNG);
                                if (bmpUri != null)
                                {
                                    final ShareContent imageShare = new ShareContent(title, mailSubject, shareText, bmpUri.toString(), "image/*", null, null, 1);
                                    AppComponent.getInstance().getUtils().share(activity, imageShare);
                                }
                            }
                        });
                    }
                    else
                    {
                        // Last image fallback: the launcher icon is inserted into the image store
                        // as in shareApp, and a failed insertion ends in the catch with
                        // shareTextOnly still true.
                        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.launcher);
                        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), icon, null, null));
                        if (bmpUri != null)
                        {
                            final ShareContent imageShare = new ShareContent(title, mailSubject, shareText, bmpUri.toString(), "image/*", null, null, 1);
                            AppComponent.getInstance().getUtils().share(activity, imageShare);
                            shareTextOnly = false;
                        }
                    }
                }
                catch (NullPointerException npe)
                {
                    // Only NullPointerException is absorbed; whether the text share below runs
                    // depends on whether shareTextOnly was cleared before it was thrown.
                    npe.printStackTrace();
                }
            }

            // Runs only when no image branch took over: there is no imageUrl and no logo, and the
            // icon insertion failed.
            if(shareTextOnly)
            {
                AppComponent.getInstance().getUtils().share(activity, textShare);
            }
        }
    }
}
