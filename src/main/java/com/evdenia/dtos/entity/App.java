/*
 * Read-only holder of the app record's fields. It has no setters or constructor, so values can
 * only arrive by writing the fields directly.
 */
package com.evdenia.dtos.entity;

import com.google.android.api.HomeLayoutType;

/**
 * The app record from the content server.
 */
public class App {
    private String uuid;
    private String title;
    private String logo;
    private String bgImageUrl;
    private String tinyUrl;
    /**
     * A Long, so an absent theme type reads as null and must be checked before unboxing.
     */
    private Long themeType;
    /**
     * A primitive int, so an absent count reads as 0 and can't be told apart from an empty app.
     */
    private int itemCount;
    private HomeLayoutType homeLayoutType;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }

    public Long getThemeType() {
        return themeType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public HomeLayoutType getHomeLayoutType() {
        return homeLayoutType;
    }
}
