/*
 * Keeps the image view square by measuring as usual and then reporting the measured width as the
 * height as well.
 */
package com.evdenia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquaredImageView extends AppCompatImageView {
    private final String className = SquaredImageView.class.getSimpleName();

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width wins, so a view measured at 300 by 180 reports 300 by 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
