/*
 * Immutable POST body naming the section whose items an endpoint lists.
 */
package com.google.android.tz;

/**
 * Request body carrying the uuid of the section whose items are asked for.
 */
public class SectionRequest {
    private final String sectionUuid;

    public SectionRequest(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }
}
