/*
 * The fields are final and set only by the constructor, which accepts any values, including null.
 */
package com.google.android.api;

/**
 * A quote text with the logo and title of its section, for grouping by section.
 */
public class QuoteGroupItem {
    public final String logo;
    public final String title;
    public final String content;

    public QuoteGroupItem(String logo, String title, String content) {
        this.logo = logo;
        this.title = title;
        this.content = content;
    }
}
