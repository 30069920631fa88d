package com.google.android.api;

/**
 * Settings handed to the stores that ServiceLocator builds. None are read yet.
 */
public class ServiceConfig
{
}
