/*
 * Adds no behaviour to AppCompatButton; its only constructor takes the AttributeSet, which is the
 * one layout inflation calls.
 */
package com.evdenia.widget.floatingmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A share-screen action button; the layout gives each one its label.
 */
public class FloatingActionButton extends AppCompatButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
