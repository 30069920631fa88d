package com.evdenia.base;

/**
 * ChildActivity for the screens shown under a transparent toolbar (image gallery, image puzzle).
 */
public class TransparentToolbarChildActivity extends ChildActivity {
}
