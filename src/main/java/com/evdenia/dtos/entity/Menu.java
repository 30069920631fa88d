/*
 * Menu record that parcels as JSON through its CREATOR and orders by position. Sorting a list of
 * menus puts them in the server's order.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * A menu of the app. Menus sort by the position the server gives them.
 */
public class Menu extends JsonParcelable implements Comparable<Menu> {
    public static final Parcelable.Creator<Menu> CREATOR = creator(Menu.class);

    private String uuid;
    private String title;
    private String bgImageUrl;
    private int itemCount;
    /**
     * Has no getter; it is read only by compareTo.
     */
    private int position;
    private List<String> tags;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int compareTo(Menu other) {
        // Integer.compare avoids the overflow a subtraction could hit. For example, positions 2
        // and 5 give a negative result, so 2 sorts first. Equal positions return 0, and a stable
        // sort keeps such menus in their input order.
        return Integer.compare(position, other.position);
    }
}
