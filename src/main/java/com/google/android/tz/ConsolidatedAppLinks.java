/*
 * Response payload of three link lists. No field is initialized and there are no setters, so each
 * getter returns whatever the response filled in, and may return null.
 */
package com.google.android.tz;

import com.evdenia.dtos.entity.AppLink;

import java.util.List;

/**
 * All, promoted and similar app links in one response.
 */
public class ConsolidatedAppLinks {
    private List<AppLink> allAppLinks;
    private List<AppLink> promotedLinks;
    private List<AppLink> similarLinks;

    public List<AppLink> getAllAppLinks() {
        return allAppLinks;
    }

    public List<AppLink> getPromotedLinks() {
        return promotedLinks;
    }

    public List<AppLink> getSimilarLinks() {
        return similarLinks;
    }
}
