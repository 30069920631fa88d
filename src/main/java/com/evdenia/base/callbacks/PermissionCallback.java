/*
 * One-method callback that reports a permission answer together with its request code.
 */
package com.evdenia.base.callbacks;

/**
 * Receives the answer to BaseActivity.requestPermission.
 */
public interface PermissionCallback
{
    void onPermissionResult(boolean granted, int requestCode);
}
