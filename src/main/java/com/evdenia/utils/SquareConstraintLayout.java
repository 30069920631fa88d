/*
 * Keeps the layout square: it measures normally and then reports the measured width as the height.
 */
package com.evdenia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {
    private final String className = this.getClass().getSimpleName();

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were already measured against the original height spec; only the reported
        // height changes. For example, a 720-pixel width gives 720 by 720 whatever the height spec
        // allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
