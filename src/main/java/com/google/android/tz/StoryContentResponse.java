/*
 * Payload of storyContent; content stays null unless the response supplied it.
 */
package com.google.android.tz;

/**
 * The HTML content of one story.
 */
public class StoryContentResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
