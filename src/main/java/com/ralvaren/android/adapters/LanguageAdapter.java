/*
 * Lists language codes in alphabetical order. Each row shows a label from LocaleManager and a
 * radio icon that is checked for the selected language. Setting the selection or replacing the
 * list calls notifyDataSetChanged, so every visible row rebinds its icon.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaren.android.LocaleManager;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Collection;
import java.util.Collections;

public class LanguageAdapter extends AbstractListAdapter<String> {

    private String selectedLanguage;

    public LanguageAdapter(Context context) {
        super(context, R.layout.item_language);
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        notifyDataSetChanged();
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    @Override
    public void bindView(String language, int position, View view) {
        TextView languageNameTextView = (TextView) view.findViewById(R.id.language_pair);
        ImageView toggle = (ImageView) view.findViewById(R.id.toggle);

        String languageName = LocaleManager.formatLanguageLabel(language);
        languageNameTextView.setText(languageName);

        // Compares positions, so with duplicate codes only the first occurrence is checked, and a
        // selection missing from the list gives -1 and checks no row.
        if (selectedLanguage != null && position == getItems().indexOf(selectedLanguage)) {
            toggle.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else {
            toggle.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }
    }

    @Override
    public void replaceItems(Collection<? extends String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Sorted in natural String order, so row positions follow the sorted codes rather than the
        // input order; for example [fr, de, en] shows as de, en, fr.
        Collections.sort(this.items);
        notifyDataSetChanged();
    }
}
