package com.evdenia.widget;

import com.google.android.api.AppComponent;
import com.google.android.api.BaseActivity;
import com.google.android.api.ResultCallback;
import com.google.android.api.StartupResult;

/**
 * First step of the startup chain. On success it fetches config; on failure it fetches the app
 * record instead.
 */
class StartupCallback implements ResultCallback<StartupResult> {
    final SplashActivity activity;
    final BaseActivity baseActivity;

    StartupCallback(SplashActivity activity, BaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(boolean success, StartupResult payload, String errorMsg) {
        if (success) {
            // Holds this callback so later steps can reach the activity and base activity.
            AppComponent.getInstance().getStartupManager().fetchConfig(baseActivity, new ConfigCallback(this));
        } else {
            AppComponent.getInstance().getStartupManager().fetchApp(baseActivity, new AppCallback(this));
        }
    }
}
