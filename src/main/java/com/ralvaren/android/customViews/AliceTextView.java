/*
 * Plain TextView subclass with the three standard constructors; it adds no behavior of its own,
 * and the expandable text view builds on it.
 */
package com.ralvaren.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class AliceTextView extends TextView {

    public AliceTextView(Context context) {
        super(context);
    }

    public AliceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
