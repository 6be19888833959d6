/*
 * Multi-choice picker shown as a spinner. setItems sets the labels and a parallel selected array,
 * a click opens a dialog on a copy of that array, and only OK commits the copy, repaints and
 * notifies the listener. The spinner's adapter always holds a single entry: the joined labels of
 * the chosen items.
 */
package com.ralvaren.android.customViews;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spinner whose click opens a multi-choice dialog; it shows the chosen labels, comma separated,
 * or emptyText when none is chosen.
 */
public class MultiSpinner extends Spinner {

    public interface SelectionListener {
        void onSelectionChanged(boolean[] selected);
    }

    private List<String> items = new ArrayList<>();
    /**
     * Same length as items once setItems runs; selected[i] is true when items.get(i) is chosen.
     */
    private boolean[] selected = new boolean[0];
    private String emptyText;
    private SelectionListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(List<String> items, String emptyText, boolean allSelected, SelectionListener listener) {
        this.items = items;
        this.emptyText = emptyText;
        this.listener = listener;
        selected = new boolean[items.size()];
        Arrays.fill(selected, allSelected);
        refresh();
    }

    @Override
    public boolean performClick() {
        // The dialog edits a copy, so Cancel or dismissing leaves the selection as it was.
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), choice, (dialog, which, checked) -> choice[which] = checked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = choice;
                    refresh();
                    if (listener != null) {
                        listener.onSelectionChanged(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true marks the click as handled, so the spinner's own dropdown never opens.
        return true;
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                positions.add(i);
            }
        }
        return positions;
    }

    public void setSelectedPositions(List<Integer> positions) {
        Arrays.fill(selected, false);
        for (int position : positions) {
            // Each position must be below the item count.
            selected[position] = true;
        }
        refresh();
    }

    private void refresh() {
        List<String> labels = new ArrayList<>();
        for (int position : getSelectedPositions()) {
            labels.add(items.get(position));
        }
        // For example, items [A, B, C] with the first and third chosen show "A, C". With none
        // chosen, emptyText is shown, or an empty string when emptyText is null.
        String text = labels.isEmpty() && emptyText != null ? emptyText : TextUtils.join(", ", labels);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }
}
