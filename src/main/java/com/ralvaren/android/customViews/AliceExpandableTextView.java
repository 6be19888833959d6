package com.ralvaren.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text view that shows the first lines of a longer text, with an expand and a collapse button.
 */
public class AliceExpandableTextView extends AliceTextView {

    private static final int COLLAPSED_LINES = 3;
    private View expandButton;
    private View collapseButton;

    public AliceExpandableTextView(Context context) {
        super(context);
    }

    public AliceExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliceExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandButton(View button) {
        expandButton = button;
        button.setOnClickListener(v -> setExpanded(true));
    }

    public void setCollapseButton(View button) {
        collapseButton = button;
        button.setOnClickListener(v -> setExpanded(false));
    }

    /**
     * Shows the whole text, then collapses it once laid out if it has more lines than fit.
     */
    public void setTextAndMeasure(CharSequence text) {
        // Lifted before setting the text so the line count covers the whole text, not a previous
        // limit.
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
        show(expandButton, false);
        show(collapseButton, false);
        // The line count is only known after layout, hence the post.
        post(() -> {
            // A text of three lines or fewer stays fully shown with both buttons hidden.
            if (getLineCount() > COLLAPSED_LINES) {
                setExpanded(false);
            }
        });
    }

    private void setExpanded(boolean expanded) {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        show(expandButton, !expanded);
        show(collapseButton, expanded);
    }

    /**
     * Either button may be unset; a null one is skipped.
     */
    private static void show(View button, boolean visible) {
        if (button != null) {
            button.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
