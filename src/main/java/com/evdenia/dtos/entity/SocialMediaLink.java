package com.evdenia.dtos.entity;

/**
 * A social media link of the app.
 */
public class SocialMediaLink {
}
