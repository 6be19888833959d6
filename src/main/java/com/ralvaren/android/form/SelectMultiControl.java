/*
 * A form field that lets the user pick several options from a MultiSpinner. refreshView loads the
 * inherited option labels into the spinner along with the listener built by createListener. The
 * listener turns the spinner's selection flags into OptionValue objects and passes them to an
 * optional callback. getValue and setValue turn the selected positions into comma-separated option
 * values and back, while getDisplayValue joins the visible labels.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ralvaren.android.customViews.MultiSpinner;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.OptionValue;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectMultiControl extends BaseSelectControl {
    @BindView
    MultiSpinner spinner;

    private final ControlFactory.OptionListener selectionCallback;

    /**
     * Built by createListener and handed to the spinner on each refresh; it stays null if
     * createListener has not run yet.
     */
    private MultiSpinner.SelectionListener selectionListener = null;

    protected SelectMultiControl(Context context, FieldDescriptor descriptor, ControlFactory.OptionListener selectionCallback) {
        super(context, descriptor);
        this.selectionCallback = selectionCallback;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.form_control_multi_spinner;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        spinner.setItems(values, null, false, selectionListener);
    }

    @Override
    protected View getInputView() {
        return spinner;
    }

    @Override
    protected boolean isSingleSelect() {
        return false;
    }

    @Override
    protected void createListener() {
        selectionListener = new MultiSpinner.SelectionListener() {

            @Override
            public void onSelectionChanged(boolean[] selected) {
                if (selectionCallback != null) {
                    List<OptionValue> selectedValues = new ArrayList<OptionValue>();
                    // Each flag is matched to the descriptor's option at the same index, so the
                    // flags must be in the same order as the option list. For example, flags
                    // [true, false, true] pick options 0 and 2.
                    for (int i = 0; i < selected.length; i++) {
                        if (selected[i]) {
                            selectedValues.add(descriptor.getOptionValues().get(i));
                        }
                    }
                    selectionCallback.onOptionsSelected(selectedValues);
                }
            }
        };
    }

    @Override
    public String getValue() {
        // Selected positions become stored option values joined by commas without spaces, for
        // example positions 0 and 2 with values "a" and "c" give "a,c".
        List<Integer> selectedIndexes = spinner.getSelectedPositions();
        if (selectedIndexes.size() == 0) {
            return "";
        } else {
            List<String> result = new ArrayList<String>();
            for (int index: selectedIndexes) {
                result.add(getValueAt(index));
            }
            return TextUtils.join(",", result);
        }
    }

    @Override
    public void setValue(String value) {
        // Empty or null text clears the selection. Each comma-separated item that isn't one of the
        // option values is skipped, so "a,x" with no option "x" selects only "a".
        List<Integer> indexes = Collections.emptyList();
        if (!TextUtils.isEmpty(value)) {
            String[] items = value.split(",");
            indexes = new ArrayList<Integer>(items.length);
            for (String item: items) {
                int index = indexOfValue(item);
                if (index >= 0) {
                    indexes.add(index);
                }
            }
        }

        spinner.setSelectedPositions(indexes);
    }

    /**
     * Uses the labels in values instead of the stored option values, joined by a comma and a space
     * for reading.
     */
    @Override
    public String getDisplayValue() {
        List<Integer> selectedIndexes = spinner.getSelectedPositions();
        if (selectedIndexes.size() == 0) {
            return "";
        } else {
            List<String> result = new ArrayList<String>();
            for (int index: selectedIndexes) {
                result.add(values.get(index));
            }
            return TextUtils.join(", ", result);
        }
    }
}
