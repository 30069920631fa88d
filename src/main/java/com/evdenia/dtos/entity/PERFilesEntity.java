/*
 * Group of file names with a title, a text type and a URL.
 */
package com.evdenia.dtos.entity;

import java.util.List;

/**
 * A titled group of files for the photo editor. Its type is text.
 */
public class PERFilesEntity {
    /**
     * The uuid has no accessor here.
     */
    private String uuid;
    private String title;
    private String type;
    /**
     * The url and files fields can be set but not read back through this class.
     */
    private String url;
    private List<String> files;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
