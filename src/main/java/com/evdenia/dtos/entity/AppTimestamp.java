/*
 * Keeps the last update times at app, menu and section level, a per-section list of content flags,
 * and the nested AppConfProperty switches. The times are read-only here, while the app uuid and
 * the three level flags have setters, so they can be marked after the object is filled. Every
 * boxed field can be null when its value is absent.
 */
package com.evdenia.dtos.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The last update times of the app, its menus and sections, with the matching pending-update flags.
 */
public class AppTimestamp {
    private String appUuid;
    /**
     * The three Long times are null when absent, so compare them only after a null check.
     */
    private Long appLastUpdatedOn;
    private Long menuLastUpdatedOn;
    private Long sectionLastUpdatedOn;
    /**
     * These Boolean flags have three states: true, false and null for unset. Unboxing a null one
     * in a condition throws NullPointerException.
     */
    private Boolean appUpdateAvailable;
    private Boolean menuUpdateAvailable;
    private Boolean sectionUpdateAvailable;
    /**
     * Starts empty for objects created with new.
     */
    private List<AppContentsTimestampFlag> contentsUpdateFlags = new ArrayList<AppContentsTimestampFlag>();
    private AppConfProperty appConfProperty;

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public Long getAppLastUpdatedOn() {
        return appLastUpdatedOn;
    }

    public Long getMenuLastUpdatedOn() {
        return menuLastUpdatedOn;
    }

    public Long getSectionLastUpdatedOn() {
        return sectionLastUpdatedOn;
    }

    public Boolean getAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public void setAppUpdateAvailable(Boolean appUpdateAvailable) {
        this.appUpdateAvailable = appUpdateAvailable;
    }

    public Boolean getMenuUpdateAvailable() {
        return menuUpdateAvailable;
    }

    public void setMenuUpdateAvailable(Boolean menuUpdateAvailable) {
        this.menuUpdateAvailable = menuUpdateAvailable;
    }

    public Boolean getSectionUpdateAvailable() {
        return sectionUpdateAvailable;
    }

    public void setSectionUpdateAvailable(Boolean sectionUpdateAvailable) {
        this.sectionUpdateAvailable = sectionUpdateAvailable;
    }

    /**
     * Never null: JSON without the list, or with null for it, gives an empty list.
     */
    public List<AppContentsTimestampFlag> getContentsUpdateFlags() {
        // The new list is stored back into the field, so later calls and anything added through
        // the returned list share the same instance.
        if (contentsUpdateFlags == null) contentsUpdateFlags = new ArrayList<AppContentsTimestampFlag>();
        return contentsUpdateFlags;
    }

    public AppConfProperty getAppConfProperty() {
        return appConfProperty;
    }

    /**
     * App settings the server sends along with the timestamps.
     */
    public static class AppConfProperty {
        /**
         * Both switches are Boolean and may be null; treat null explicitly rather than unboxing
         * it.
         */
        private Boolean enableInterstitialAds;
        private Boolean enableProVersionLink;

        public Boolean getEnableInterstitialAds() {
            return enableInterstitialAds;
        }

        public Boolean getEnableProVersionLink() {
            return enableProVersionLink;
        }
    }
}
