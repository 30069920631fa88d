/*
 * Holds only a private uuid, with no getter or setter here.
 */
package com.evdenia.dtos.entity;

/**
 * Extra content sent with the base data. Storage keys it by uuid.
 */
public class Flashcard {
    private String uuid;
}
