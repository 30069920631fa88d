/*
 * Shows a preview of content passed in as a ShareContent parcel and offers floating buttons to
 * share it through chosen apps, share generally, download it, or set it as an attachment via
 * ACTION_ATTACH_DATA. onCreate binds the views and calls setupShareOptions, which checks which
 * target packages are installed, hides buttons that cannot work, reads the payload and loads the
 * preview and a native ad. onClick maps each button to a numeric type, and shareContent builds the
 * intent from the payload. Leaving the screen may reopen the local gallery and requests an
 * interstitial ad.
 */
package com.evdenia.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.api.AppComponent;
import com.google.android.api.FileUriUtils;
import com.google.android.api.ScreenNavigator;
import com.google.android.api.ShareContent;
import com.google.android.api.ToolbarActivity;
import com.evdenia.dtos.entity.App;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.flow.SectionType;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

public class ShareContentActivity extends ToolbarActivity implements View.OnClickListener {
    private final String className = this.getClass().getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ImageView_preview)
    ImageView ImageView_preview;
    @BindView(R.id.TextView_preview)
    TextView TextView_preview;
    /**
     * These flags are set once in setupShareOptions. setupShareOptions uses them to hide buttons,
     * and shareContent uses them to pick a target package.
     */
    boolean whatsappInstalled;
    boolean whatsappBusinessInstalled;
    boolean facebookInstalled;
    boolean facebookLiteInstalled;
    boolean instagramInstalled;
    /**
     * Not null once setupShareOptions has run, because a missing extra is replaced by an empty
     * ShareContent.
     */
    ShareContent payload;
    @BindView(R.id.fabWhataapp)
    FloatingActionButton fabWhataapp;
    @BindView(R.id.fabFacebook)
    FloatingActionButton fabFacebook;
    @BindView(R.id.fabInstagram)
    FloatingActionButton fabInstagram;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;
    @BindView(R.id.fabDownload)
    FloatingActionButton fabDownload;
    @BindView(R.id.fabSetAs)
    FloatingActionButton fabSetAs;

    @Override
    public int getHomeIconRes() {
        return -1;
    }

    @Override
    public String getScreenName() {
        // Falls back to the fixed label when there is no payload or the payload has no title.
        return payload != null && payload.getTitle() != null ? payload.getTitle() : "Share via:";
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void exitActivity() {
        // Only a payload whose section name equals the your-creations gallery section reopens the
        // local gallery before leaving.
        if (payload != null && payload.getSectionName() != null && payload.getSectionName().equals(SectionType.SECTION_YOUR_CREATIONS_GALLERY.name()))
            ScreenNavigator.getInstance().openLocalGallery(this);

        // The ad is requested before super.onBackPressed finishes this activity.
        AppComponent.getInstance().getAds().showInterstitial(this, null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The types are 0 for general, 1 to 3 for app-specific shares and 5 for set-as; 4 is never
        // produced. Download returns before sharing, and unknown ids return without doing
        // anything.
        int type = 0;
        switch (view.getId()) {
            case R.id.fabWhataapp:
                type = 1;
                break;
            case R.id.fabFacebook:
                type = 2;
                break;
            case R.id.fabInstagram:
                type = 3;
                break;
            case R.id.fabShare:
                type = 0;
                break;
            case R.id.fabDownload:
                // The name derived from the web URL is passed twice, so the download uses the same
                // string in both positions.
                String fileName = FileUriUtils.getFileName(this, payload.getWebUrl());
                AppComponent.getInstance().getAppActions().downloadFile(this, payload.getWebUrl(), fileName, fileName, "Image downloading by Motocross Wallpaper: HD images, Free Pics download");
                return;
            case R.id.fabSetAs:
                type = 5;
                break;
            default:
                return;
        }

        shareContent(type);
    }

    private void shareContent(int type) {
        try {
            Intent intent = null;
            // Type 5 uses ACTION_ATTACH_DATA so receivers treat the URI as data to apply; every
            // other type uses ACTION_SEND.
            if (type == 5)
                intent = new Intent(Intent.ACTION_ATTACH_DATA);
            else intent = new Intent(Intent.ACTION_SEND);

            //append tinyUrl if not already
            String tinyUrl;
            App app = AppComponent.getInstance().getRepository().getApp(this);
            tinyUrl = app.getTinyUrl();
            // The tiny URL is added only if it is not already in the text, so repeated shares do
            // not stack it. For example, the text Nice pic with URL U becomes Nice pic, then a
            // line break, then To more U. A null text becomes just the suffix. The change stays in
            // the payload.
            if (tinyUrl != null && tinyUrl.length() > 0) {
                if (payload.getText() != null) {
                    if (payload.getText().indexOf(tinyUrl) == -1) {
                        payload.setText(payload.getText() + "\r\nTo more " + tinyUrl);
                    }
                } else {
                    payload.setText("\r\nTo more " + tinyUrl);
                }
            }
            if (payload.getText() != null)
                intent.putExtra(Intent.EXTRA_TEXT, payload.getText());
            // When the payload has no subject, the App title from the repository is used instead.
            intent.putExtra(Intent.EXTRA_SUBJECT, payload.getSubject() != null ? payload.getSubject() : AppComponent.getInstance().getRepository().getApp(this).getTitle());
            intent.setType(payload.getMimeType());
            // The read and write grants travel with the stream URI so the receiving app can open
            // the local file.
            if (payload.getLocalUri() != null) {
                Uri localUri = Uri.parse(payload.getLocalUri());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, localUri);
            }

            Intent chooser = null;
            switch (type) {
                case 0: //General
                    chooser = Intent.createChooser(intent, "Share via:");
                    break;
                case 1: //Whatsapp
                    // The first package takes priority over the business one. If neither is
                    // installed, packageName stays null and setPackage(null) leaves any target
                    // open.
                    String packageName = null;
                    if (whatsappInstalled)
                        packageName = "com.whatsapp";
                    else if (whatsappBusinessInstalled)
                        packageName = "com.whatsapp.w4b";
                    intent.setPackage(packageName);
                    chooser = Intent.createChooser(intent, "Share via:");
                    break;
                case 2: //Facebook
                    packageName = null;
                    if (facebookInstalled)
                        packageName = "com.facebook.katana";
                    else if (facebookLiteInstalled)
                        packageName = "com.facebook.lite";

                    intent.setPackage(packageName);
                    chooser = Intent.createChooser(intent, "Share via:");
                    break;
                case 3: //Instagram
                    if (instagramInstalled)
                        intent.setPackage("com.instagram.android");
                    chooser = Intent.createChooser(intent, "Share via:");
                    break;
                case 5: //Set as
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.parse(payload.getLocalUri()), "image/*");
                    intent.putExtra("jpg", "image/*");
                    chooser = Intent.createChooser(intent, "Set As");
                    break;
                default:
                    return;
            }

            // The grant is repeated on the chooser, because the chooser is the intent that
            // startActivity receives.
            if (payload.getLocalUri() != null) {
                FileUriUtils.grantPermissions(this, chooser, Uri.parse(payload.getLocalUri()));
            }
            startActivity(chooser);
        } catch (Exception ex) {
            // Any failure while building or starting the chooser is logged and not rethrown, so a
            // tap can end with nothing visible.
            AppComponent.getInstance().getLogger().error(className, "Share dialog exception", ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_content);
        // Binding comes after setContentView, so the fields are set before setupToolbar and
        // setupShareOptions use them.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        setupShareOptions();
    }

    private void setupShareOptions() {
        fabWhataapp.setOnClickListener(this);
        fabFacebook.setOnClickListener(this);
        fabInstagram.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabDownload.setOnClickListener(this);
        fabSetAs.setOnClickListener(this);

        //detect app installation
        PackageManager pm = getPackageManager();
        // A package with no launch intent, which getLaunchIntentForPackage reports as null, is
        // treated as not installed.
        whatsappInstalled = pm.getLaunchIntentForPackage("com.whatsapp") != null;
        whatsappBusinessInstalled = pm.getLaunchIntentForPackage("com.whatsapp.w4b") != null;
        facebookInstalled = pm.getLaunchIntentForPackage("com.facebook.katana") != null;
        facebookLiteInstalled = pm.getLaunchIntentForPackage("com.facebook.lite") != null;
        instagramInstalled = pm.getLaunchIntentForPackage("com.instagram.android") != null;

        // A button is hidden only when every package it could target is missing.
        if (!whatsappInstalled && !whatsappBusinessInstalled)
            fabWhataapp.setVisibility(View.GONE);
        if (!facebookInstalled && !facebookLiteInstalled)
            fabFacebook.setVisibility(View.GONE);
        if (!instagramInstalled)
            fabInstagram.setVisibility(View.GONE);


        // When the PAYLOAD extra is absent, an empty ShareContent takes its place. The early
        // return then skips the title, preview, ad and the download and set-as hiding below.
        payload = getIntent().getParcelableExtra("PAYLOAD");
        if (payload == null) {
            AppComponent.getInstance().getLogger().debug(className, "payload is null");
            payload = new ShareContent();
            return;
        }
        getSupportActionBar().setTitle(payload.getTitle());

        // The ad item id is the hash of the web URL, or else of the local URI, or else the fixed
        // default. The same content therefore always yields the same id.
        int itemId = 10001; //Default
        if (payload.getWebUrl() != null)
            itemId = payload.getWebUrl().hashCode();
        else if (payload.getLocalUri() != null)
            itemId = payload.getLocalUri().hashCode();

        AppComponent.getInstance().getLogger().debug(className, "payload:" + payload);
        AppComponent.getInstance().getAds().loadNativeAd(findViewById(R.id.LinearLayout_adViewContainer), itemId, AdsModule.NativeAdSize.MEDIUM);

        // A blank web URL removes download. The preview then comes from the local URI; without
        // one, the text replaces the image, which stays INVISIBLE and keeps its space.
        if (payload.getWebUrl() == null || payload.getWebUrl().trim().length() == 0) {
            fabDownload.setVisibility(View.GONE);
            if (payload.getLocalUri() != null) {
                Uri uri = Uri.parse(payload.getLocalUri());
                ImageView_preview.setImageURI(uri);


            } else {
                TextView_preview.setVisibility(View.VISIBLE);
                ImageView_preview.setVisibility(View.INVISIBLE);
                TextView_preview.setText(payload.getText());
            }
        } else if (ImageView_preview != null && payload.getWebUrl() != null && payload.getWebUrl().trim().length() > 0) {
            // Remote images load through Glide, with the placeholder shown until the image
            // arrives.
            Glide.with(this).load(payload.getWebUrl()).placeholder(R.drawable.placeholder).fitCenter().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ImageView_preview);
        } else {
            AppComponent.getInstance().getLogger().debug(className, "ImageView_preview or payload.getWebUrl() is null");
        }

        // Set-as also needs a local URI and is hidden for a payload titled Share App.
        if (payload.getLocalUri() == null || payload.getLocalUri().trim().length() == 0 || "Share App".equals(payload.getTitle()))
            fabSetAs.setVisibility(View.GONE);
        // A payload of type 1 hides both download and set-as, even when the checks above left them
        // visible.
        if (payload != null && payload.getType() == 1) {
            fabDownload.setVisibility(View.GONE);
            fabSetAs.setVisibility(View.GONE);
        }
    }
}
