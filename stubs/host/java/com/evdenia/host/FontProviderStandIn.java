package com.evdenia.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat.Columns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for Google Play services' downloadable-font provider (not available here), for tests
 * that install it. It holds one font, stub-font.ttf next to this class in stubs/host/resources, a
 * copy of DejaVu Sans Mono Oblique from the machine's fonts (licence in stub-font-COPYRIGHT.txt),
 * and answers with it only a query for its own family, "DejaVu Sans Mono"; any other family gets
 * the provider's "font not found" result. Its package is signed with the certificate the app's
 * com_google_android_gms_fonts_certs array accepts.
 */
public class FontProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.google.android.gms.fonts";
    public static final String PACKAGE = "com.google.android.gms";
    public static final String FAMILY = "DejaVu Sans Mono";
    private static final byte[] CERTIFICATE = "stub-font-provider".getBytes(StandardCharsets.US_ASCII);

    /** Registers the provider and its signed package with the Robolectric runtime of context. */
    public static void install(Context context) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = PACKAGE;
        provider.name = FontProviderStandIn.class.getName();
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = PACKAGE;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = provider.applicationInfo;
        info.providers = new ProviderInfo[] {provider};
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        shadowOf(context.getPackageManager()).installPackage(info);
        Robolectric.buildContentProvider(FontProviderStandIn.class).create(provider);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX,
                Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        // FontsContractCompat passes the request's query ("name=FAMILY") as the one selection argument.
        String query = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : "";
        String family = query.startsWith("name=") ? query.substring("name=".length()).split("&")[0] : "";
        int resultCode = FAMILY.equals(family) ? Columns.RESULT_CODE_OK : Columns.RESULT_CODE_FONT_NOT_FOUND;
        // Every row reports file id 1, weight 400 and not italic whatever the query asks, whereas
        // the Play services provider describes the font it actually found.
        cursor.addRow(new Object[] {1, 1, 0, null, 400, 0, resultCode});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri and mode are ignored: each call copies the one bundled font afresh into the
        // cache directory and opens it read-only, where the real provider opens the file that the
        // uri names.
        File file = new File(getContext().getCacheDir(), "stub-font.ttf");
        try (InputStream in = FontProviderStandIn.class.getResourceAsStream("stub-font.ttf")) {
            if (in == null) throw new FileNotFoundException("stub-font.ttf is not on the classpath");
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
