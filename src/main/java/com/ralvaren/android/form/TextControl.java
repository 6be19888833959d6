/*
 * Free-text form field built from an `EditText` inside a `TextInputLayout`; both its value and its
 * display value are the raw text. A read-only descriptor disables the input, and a multiline
 * descriptor turns it into a top-aligned box of 4 to 10 lines. Errors are shown through
 * `showError` and removed as soon as the text changes.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

public class TextControl extends Control {

    @BindView(R.id.input) EditText input;
    @BindView(R.id.til) TextInputLayout til;

    public TextControl(Context context, FieldDescriptor descriptor) {
        super(context, descriptor);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // The input is made both disabled and unfocusable, so a read-only field can neither be
        // edited nor receive focus.
        boolean enabled = !descriptor.isReadonly();
        input.setEnabled(enabled);
        input.setFocusable(enabled);
        if (descriptor.isMultiline()) {
            input.setSingleLine(false);
            input.setMinLines(4);
            input.setMaxLines(10);
            input.setGravity(Gravity.TOP | Gravity.START);
            // Multiline fields give the root view a distinct id, so they can be found by that id
            // rather than the layout's default.
            rootView.setId(R.id.multiTextField);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_control_text;
    }

    public void showError(String error) {
        // A null error turns the error area off. Any other string turns it on and shows that text.
        til.setErrorEnabled(error != null);
        til.setError(error);
    }

    @OnTextChanged
    void onTextChanged() {
        showError(null);
    }

    @Override
    public String getValue() {
        return input.getText().toString();
    }

    @Override
    public void setValue(String value) {
        input.setText(value);
    }

    @Override
    public String getDisplayValue() {
        return getValue();
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }
}
