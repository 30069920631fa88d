/*
 * Screens extend this to get permission handling, toasts and one non-cancellable progress dialog.
 * Permission answers are matched to requests by request code: requestPermission stores the
 * callback, and onRequestPermissionsResult takes it out and reports once. onDestroy hides the
 * progress dialog so it is not left showing on a finished screen.
 */
package com.google.android.api;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evdenia.base.callbacks.PermissionCallback;

/**
 * Base of the app's screens: permission requests, messages, a progress indicator and the launcher
 * for screens opened from the favourites.
 */
public class BaseActivity extends AppCompatActivity
{
    /**
     * Holds the callbacks still waiting for an answer, keyed by request code; a second request
     * with the same code replaces the first callback.
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private ProgressDialog progressDialog;

    /**
     * Registered by a field initialiser while the activity is being constructed, which keeps the
     * rule that result launchers are registered before the activity starts; the result is only
     * logged with its code.
     */
    public ActivityResultLauncher<Intent> favouriteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            AppComponent.getInstance().getLogger().debug(getScreenName(), "favourite screen result:" + result.getResultCode());
        }
    });

    /**
     * Asks for WRITE_EXTERNAL_STORAGE; the callback gets the answer. The rationale is shown first
     * when the system says it should be.
     */
    public void requestPermission(int requestCode, String rationale, PermissionCallback callback)
    {
        permissionCallbacks.put(requestCode, callback);
        // The rationale appears as a toast and the request is still sent straight after it, so the
        // two show at the same time.
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showMessage(0, rationale);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback is removed before it is called, so each request reports at most once; an
        // answer for an unknown code is dropped.
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        // Counts as granted only when the first result is PERMISSION_GRANTED; an empty array, as
        // from a cancelled request, counts as denied.
        if (callback != null)
            callback.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
    }

    public void showMessage(int type, String message)
    {
        // Every type shows the same long toast.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showError(String message)
    {
        showMessage(0, message);
    }

    public void showProgress()
    {
        if (progressDialog == null)
        {
            // Made once and reused; setCancelable(false) stops back presses from closing it, so
            // hideProgress has to be called.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // Skipped while the dialog is already showing, so repeated calls add nothing, and skipped
        // once the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing())
            progressDialog.show();
    }

    public void showProgress(int type)
    {
        showProgress();
    }

    public void hideProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Shows the screen's home icon in the action bar, when it has both.
     */
    public void initBase()
    {
        // A return of -1 from getHomeIconRes means no icon, so subclasses override it to return a
        // drawable resource.
        if (getSupportActionBar() != null && getHomeIconRes() != -1)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getHomeIconRes());
        }
    }

    public int getHomeIconRes()
    {
        return -1;
    }

    public String getScreenName()
    {
        return getClass().getSimpleName();
    }

    @Override
    protected void onDestroy()
    {
        hideProgress();
        super.onDestroy();
    }
}
