/*
 * Lists the languages that LocaleManager supports and marks the current one. Tapping a row only
 * changes the adapter's selection. The save menu item shows only while that selection differs from
 * the current language, and choosing it applies the language and finishes the activity. The list
 * is rebuilt on each resume and on each LoadEvent once enableEventBus has run in onCreate.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvaren.android.LocaleManager;
import com.ralvaren.android.adapters.LanguageAdapter;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.LoadEvent;

public class ChangeLanguageFragment extends BaseFragment {

    @BindView(R.id.languages_list)
    ListView listView;

    private LanguageAdapter adapter;
    private LocaleManager localeManager;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_change_language;
    }

    public static ChangeLanguageFragment newInstance()
    {
        return new ChangeLanguageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        enableEventBus();
        getActivity().setTitle(R.string.title_fragment_change_language);
        localeManager = LocaleManager.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LanguageAdapter(getActivity());
        // Preselecting the current language keeps the save action hidden until the user picks a
        // different one.
        adapter.setSelectedLanguage(localeManager.getCurrentLanguage());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Nothing is saved at this point; a tap only updates the selection and whether the
                // save action shows.
                adapter.setSelectedLanguage(adapter.getItems().get(position));
                updateMenuVisibility();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_change_language, menu);
    }

    /**
     * Replaces the rows with the current supported list, scrolls to the selected language and then
     * updates whether the save action shows.
     */
    private void refreshList()
    {
        adapter.replaceItems(localeManager.getSupportedLanguages());
        listView.setSelection(adapter.getItems().indexOf(adapter.getSelectedLanguage()));
        updateMenuVisibility();
    }

    // The save action is only shown when a different language is selected
    private void updateMenuVisibility()
    {
        String selectedLanguage = adapter.getSelectedLanguage();
        // setMenuVisibility shows or hides all of this fragment's menu items, and a null selection
        // hides them.
        setMenuVisibility(selectedLanguage != null && !selectedLanguage.equals(localeManager
                .getCurrentLanguage()));
    }

    /**
     * Rebuilds the list whenever a LoadEvent arrives, so languages loaded later still appear.
     */
    public void onEventMainThread(LoadEvent event)
    {
        refreshList();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId()) {
        case R.id.actionSaveChosenLanguage:
            // The adapter's selection becomes the current language, and the activity closes.
            localeManager.setCurrentLanguage(adapter.getSelectedLanguage());
            getActivity().finish();
            return true;
        default:
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
