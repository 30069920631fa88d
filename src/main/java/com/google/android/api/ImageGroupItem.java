/*
 * The fields are final and set only by the constructor, which accepts any values, including null.
 */
package com.google.android.api;

/**
 * An image url with the logo and title of its section, for grouping by section.
 */
public class ImageGroupItem {
    public final String logo;
    public final String title;
    public final String url;

    public ImageGroupItem(String logo, String title, String url) {
        this.logo = logo;
        this.title = title;
        this.url = url;
    }
}
