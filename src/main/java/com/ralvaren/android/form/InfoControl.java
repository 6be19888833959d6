/*
 * Shows read-only HTML text from a form field's descriptor inside a WebView. Each refreshView
 * reads the first entry of the descriptor's value list, keeps it as the control's value and loads
 * it as HTML. setValue only logs an error and never changes the shown content, and the control
 * reports itself as not editable.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.Logger;

public class InfoControl extends Control {
    /**
     * Set on each refreshView; it stays null until the first refresh.
     */
    private String value;
    @BindView
    WebView webView;

    public InfoControl(Context context, FieldDescriptor descriptor) {
        super(context, descriptor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_control_info;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        List<String> optionValues = descriptor.getValueList();
        // An absent or empty list gives an empty string, so the WebView is cleared rather than
        // left with old content.
        this.value = (optionValues == null || optionValues.isEmpty()) ? "" : descriptor.getValueList().get(0);
        // With a null base URL, links in the HTML are not resolved against any site; the
        // background is then made transparent so the form shows through.
        webView.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        Logger.error("Trying to set value into InfoControl: %s", value);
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
