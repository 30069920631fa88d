/*
 * Keeps the AppComponent given at construction and returns it from component(), so a subclass
 * reaches the other services without calling getInstance.
 */
package com.google.android.api;

/**
 * Base of the services that reach the other services through the AppComponent that built them.
 */
public class BaseController
{
    private final AppComponent appComponent;

    public BaseController(AppComponent appComponent)
    {
        this.appComponent = appComponent;
    }

    public AppComponent component()
    {
        return appComponent;
    }
}
