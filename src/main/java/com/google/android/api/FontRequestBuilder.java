/*
 * getQuery puts the font name after name= without escaping it, so Foo gives name=Foo and a null
 * name gives name=null; FontCallback reports a success flag and the typeface.
 */
package com.google.android.api;

import android.graphics.Typeface;

/**
 * Builds the query a downloadable-font request sends to the font provider.
 */
public class FontRequestBuilder
{
    private final String fontName;

    public FontRequestBuilder(String fontName)
    {
        this.fontName = fontName;
    }

    public String getQuery()
    {
        return "name=" + fontName;
    }

    public interface FontCallback
    {
        void onResult(boolean success, Typeface typeface);
    }
}
