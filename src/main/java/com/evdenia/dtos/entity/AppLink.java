package com.evdenia.dtos.entity;

/**
 * A link to another app.
 */
public class AppLink {
}
