/*
 * Only the constant names tell the layouts apart; no values are attached.
 */
package com.google.android.api;

/**
 * The kind of home screen an App opens with.
 */
public enum HomeLayoutType
{
    DRAWER, RESUME, START, STOP, PAUSE
}
