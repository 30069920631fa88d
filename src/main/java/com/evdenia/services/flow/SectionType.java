/*
 * Maps each section kind to a fixed long id, numbered 1 to 19 in declaration order.
 */
package com.evdenia.services.flow;

/**
 * The kinds of section, by the numeric section type the server sends.
 */
public enum SectionType {
    IMAGEGALLERY(1),
    QUOTE(2),
    STORY(3),
    WEB_URL(4),
    CONTACT(5),
    HTML_TEMPLATE(6),
    STATIC_DATA(7),
    WRITINGPAD(8),
    SOUNDS(9),
    AUDIO(10),
    RINGTONE(11),
    IMAGEPUZZLE(12),
    PDF(13),
    VIDEO(14),
    PHOTOFRAME(15),
    PHOTOEDITOR(16),
    TEXTCARD(17),
    SECTION_IMAGE_COLLAGE_MAKER(18),
    SECTION_YOUR_CREATIONS_GALLERY(19);

    /**
     * No lookup from id to constant is defined here. To find a kind, compare getId with
     * Section.getSectionType after checking that value is non-null, for example 4 matches WEB_URL.
     */
    private final long id;

    SectionType(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
