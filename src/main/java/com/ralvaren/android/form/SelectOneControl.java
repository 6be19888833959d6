/*
 * Single-choice form field shown as a spinner over the base class's `values` list of option
 * labels. For optional fields `refreshView` puts a "none" label at index 0, which shifts every
 * real option down by one position. The item listener, `getValue` and `setValue` each have to
 * allow for that offset when they convert between spinner positions and option values.
 * `getDisplayValue` returns the label at the selected position, so for an optional field left at
 * "none" it shows that label while `getValue` returns an empty string.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.OptionValue;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectOneControl extends BaseSelectControl {

    /**
     * Bound by the view binder; it stays null until binding has run, so the view methods below
     * need a bound control.
     */
    @BindView(R.id.spinner) Spinner spinner;
    private final ControlFactory.OptionListener optionListener;

    public SelectOneControl(Context context, FieldDescriptor descriptor, ControlFactory.OptionListener optionListener) {
        super(context, descriptor);
        this.optionListener = optionListener;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Required fields get no "none" entry, so the user must pick a real option.
        if (!descriptor.isRequired()) {
            values.add(0, context.getString(R.string.none));
        }
        spinner.setAdapter(createAdapter(context, values));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_control_spinner;
    }

    @Override
    protected View getInputView() {
        return spinner;
    }

    /**
     * Shows labels across several lines. The closed spinner uses white text with no padding, and
     * the drop-down uses the platform's drop-down item layout.
     */
    private static ArrayAdapter<String> createAdapter(final Context context, final List<String> items) {
        return new ArrayAdapter<String>(context, R.layout.simple_spinner_item, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) convertView;
                // Styling is applied only when a view is first inflated. A recycled `convertView`
                // keeps what it already has, and only its text is replaced.
                if (text == null) {
                    text = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
                    text.setSingleLine(false);
                    text.setPadding(0, 0, 0, 0);
                    text.setTextColor(context.getResources().getColor(R.color.white));
                }
                text.setText(items.get(position));
                return text;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) convertView;
                if (text == null) {
                    text = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                    text.setSingleLine(false);
                }
                text.setText(items.get(position));
                return text;
            }
        };
    }

    @Override
    protected void createListener() {
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (optionListener != null) {
                    List<OptionValue> values = new ArrayList<>();
                    // The position is shifted back before the option list is indexed. For an
                    // optional field, position 0 is "none" and sends an empty list, and position 2
                    // maps to option 1. For a required field, position 2 maps straight to option
                    // 2.
                    if (descriptor.isRequired() || position > 0) {
                        // optional fields have a leading "none" entry that has no option value
                        position = descriptor.isRequired() ? position : position - 1;
                        values.add(descriptor.getOptionValues().get(position));
                    }
                    optionListener.onOptionsSelected(values);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (optionListener != null) {
                    optionListener.onOptionsSelected(Collections.<OptionValue>emptyList());
                }
            }
        };
        // The listener is set on the bound spinner, so this must run after binding.
        spinner.setOnItemSelectedListener(listener);

    }

    @Override
    public String getValue() {
        int position = spinner.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION) {
            return "";
        }
        // Position 0 of an optional field is the "none" label, which has no value.
        if (!descriptor.isRequired() && position == 0) {
            return "";
        }
        // The raw spinner position is passed, including the "none" offset for optional fields.
        return getValueAt(position);
    }

    @Override
    public void setValue(String value) {
        // An empty value selects index 0, which is "none" for optional fields but the first real
        // option for required ones. A negative index from `indexOfValue` leaves the current
        // selection unchanged.
        int index = TextUtils.isEmpty(value) ? 0 : indexOfValue(value);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    @Override
    public String getDisplayValue() {
        int position = spinner.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION) {
            return "";
        }
        // Reads the label list directly, so the "none" text is returned when it is selected.
        return values.get(position);
    }
}
