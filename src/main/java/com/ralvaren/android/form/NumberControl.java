/*
 * A form field for a whole number typed into an EditText or changed one step at a time with minus
 * and plus buttons. refreshView sets a positive number input filter, colours the buttons, divider
 * and container border with the brand's text colour, and enables the controls only when the
 * descriptor is not read-only. The two click handlers read the current text, step it, and write it
 * back, so the EditText holds the only copy of the value. getValue and setValue read and write
 * that text directly.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.PositiveNumberFilter;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

public class NumberControl extends Control {
    @BindView
    EditText input;
    @BindView
    LinearLayout buttonsContainer;
    @BindView
    Button minus;
    @BindView
    Button plus;
    @BindView
    View divider;

    public NumberControl(Context context, FieldDescriptor descriptor) {
        super(context, descriptor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_control_number;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        input.setFilters(new InputFilter[]{new PositiveNumberFilter()});
        int textColor = BrandingProvider.getInstance(context).getBranding().propertyBranding().textColor();
        minus.setTextColor(textColor);
        plus.setTextColor(textColor);
        // The container's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) buttonsContainer.getBackground();
        // A stroke width of density pixels is one dp, for example 3 pixels on a density of 3.0.
        gradientDrawable.setStroke((int) context.getResources().getDisplayMetrics().density, textColor);
        divider.setBackgroundColor(textColor);
        boolean enabled = !descriptor.isReadonly();
        input.setEnabled(enabled);
        input.setFocusable(enabled);
        plus.setEnabled(enabled);
        plus.setFocusable(enabled);
        minus.setEnabled(enabled);
        minus.setFocusable(enabled);
    }

    /**
     * Empty text becomes "1", the same as for plus; otherwise the number goes down by one, for
     * example "5" becomes "4".
     */
    @SuppressWarnings("unused")
    @OnClick
    public void onMinusClick() {
        String strNumber = input.getText().toString();
        if ("".equals(strNumber)) {
            input.setText("1");
        } else {
            // Integer.parseInt throws NumberFormatException if the text is not a plain int, for
            // example when it is longer than the int range allows.
            int number = Integer.parseInt(strNumber);
            input.setText(String.valueOf(number - 1));
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onPlusClick() {
        String strNumber = input.getText().toString();
        if ("".equals(strNumber)) {
            input.setText("1");
        } else {
            int number = Integer.parseInt(strNumber);
            input.setText(String.valueOf(number + 1));
        }
    }

    @Override
    public String getValue() {
        // The value is whatever text is in the input, so it can be empty.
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
    public boolean isEditable() {
        return false;
    }
}
