package com.evdenia.dtos.entity;

/**
 * The user's branding.
 */
public class BrandingEntity {
}
