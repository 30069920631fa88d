/*
 * Holds, for one app, what ApiService's separate endpoints would return one by one: the app, its
 * menus and sections, and each type of section item. The fields have no initializers and no
 * setters, so only deserialization sets them, and any list the response omits stays null rather
 * than empty. Each getter returns the stored list itself, not a copy, so a caller that changes it
 * also changes this object.
 */
package com.google.android.tz;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Flashcard;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;

import java.util.List;

/**
 * The app with all of its menus, sections and items in one response.
 */
public class ConsolidatedBaseData {
    /**
     * Its element type is Flashcard, which none of ApiService's separate endpoints returns.
     */
    private List<Flashcard> extraContents;
    private List<HtmlTemplatePage> htmlTemplates;
    private List<SocialMediaLink> socialLinks;
    private List<WebUrl> webUrls;
    private List<Contact> contacts;
    private List<Story> stories;
    private List<Quote> quotes;
    private List<MediaFile> mediaFiles;
    private List<Section> sections;
    private List<Menu> menus;
    /**
     * The only single object here; every other field is a list.
     */
    private App app;

    public List<Flashcard> getExtraContents() {
        return extraContents;
    }

    public List<HtmlTemplatePage> getHtmlTemplates() {
        return htmlTemplates;
    }

    public List<SocialMediaLink> getSocialLinks() {
        return socialLinks;
    }

    public List<WebUrl> getWebUrls() {
        return webUrls;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<Story> getStories() {
        return stories;
    }

    public List<Quote> getQuotes() {
        return quotes;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public App getApp() {
        return app;
    }
}
