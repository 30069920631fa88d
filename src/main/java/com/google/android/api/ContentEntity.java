/*
 * Holds the fields every section item shares; subclasses add their own content and say which text
 * search matches. The uuid field is the key Storage.update reads from an entity's JSON, so it
 * decides which stored row the entity replaces.
 */
package com.google.android.api;

import com.evdenia.dtos.entity.JsonParcelable;

/**
 * A content item of a section. Whether the user liked it is kept only on the device.
 */
public abstract class ContentEntity extends JsonParcelable {
    private String uuid;
    private String sectionUuid;
    private boolean liked;

    public String getUuid() {
        return uuid;
    }

    public String getSectionUuid() {
        return sectionUuid;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * The text that a search filter is matched against.
     */
    public abstract String getContentForSearch();
}
