/*
 * Section record that links to its menu through menuUuid. It parcels as JSON through its CREATOR
 * and orders by position.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * A section of a menu. Sections sort by the position the server gives them.
 */
public class Section extends JsonParcelable implements Comparable<Section> {
    public static final Parcelable.Creator<Section> CREATOR = creator(Section.class);

    private String uuid;
    /**
     * Holds the uuid of the owning Menu, so the sections of one menu are those whose menuUuid
     * matches it.
     */
    private String menuUuid;
    private String title;
    private String logo;
    private String bgImageUrl;
    private String detail;
    /**
     * A boxed numeric code, null when absent. Compare it with SectionType.getId() only after a
     * null check, because unboxing null throws.
     */
    private Long sectionType;
    private Long themeType;
    private int itemCount;
    /**
     * Has no getter; it is read only by compareTo.
     */
    private int position;
    private List<String> tags;

    public String getUuid() {
        return uuid;
    }

    public String getMenuUuid() {
        return menuUuid;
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

    public String getDetail() {
        return detail;
    }

    public Long getSectionType() {
        return sectionType;
    }

    public Long getThemeType() {
        return themeType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int compareTo(Section other) {
        // Integer.compare avoids subtraction overflow. For example, positions 3 and 1 give a
        // positive result, so 1 sorts first. Ties return 0.
        return Integer.compare(position, other.position);
    }
}
