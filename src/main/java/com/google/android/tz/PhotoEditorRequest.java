/*
 * Immutable POST body for photoEditorFiles and photoEditorSets; type is a boxed Long, so it can be
 * sent as null.
 */
package com.google.android.tz;

/**
 * Request body for photo editor resources: the app uuid with a title and a type.
 */
public class PhotoEditorRequest {
    private final String appUuid;
    private final String title;
    private final Long type;

    public PhotoEditorRequest(String appUuid, String title, Long type) {
        this.appUuid = appUuid;
        this.title = title;
        this.type = type;
    }
}
