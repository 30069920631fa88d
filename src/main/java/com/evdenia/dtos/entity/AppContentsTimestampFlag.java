/*
 * Pairs a section uuid with that section's last update time and a pending-update flag. The uuid
 * and the flag can be set after loading; the time is only read.
 */
package com.evdenia.dtos.entity;

/**
 * The last update time of one section's contents and whether an update is pending for it.
 */
public class AppContentsTimestampFlag {
    private String sectionUuid;
    /**
     * Boxed, so it is null when not sent.
     */
    private Long lastUpdatedOn;
    /**
     * Null means the flag was never set; unboxing it in an if throws NullPointerException.
     */
    private Boolean updateAvailable;

    public String getSectionUuid() {
        return sectionUuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public Long getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(Boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }
}
