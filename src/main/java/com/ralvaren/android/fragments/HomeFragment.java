/*
 * Abstract home screen fragment that fills the host MainActivity's menu with a partner-login item,
 * an alarm-clock item and a language button. The items are tinted with the branding's selected
 * tab-bar color. That color is computed once in onCreate from the injected appComponent and the
 * hotel's color, then reused each time the menu is built. The fragment listens on EventBus for
 * LoadEvent and invalidates the options menu, so onCreateOptionsMenu runs again and shows the
 * current language. It requires a MainActivity host, since it casts getActivity() to one.
 */
package com.ralvaren.android.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralvaren.android.activities.ChangeLanguageActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.PropertiesActivity;
import com.ralvaren.android.LocaleManager;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.LoadEvent;
import unnamed.TintKt;

public abstract class HomeFragment extends HotelFragment2 {
        
    /**
     * Filled by HomeFragmentMembersInjector; it must be set before onCreate, which reads it.
     */
    protected BrandingProvider appComponent;
    
    private int tabBarColor;
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on EventBus registration in onStart so onEventMainThread receives LoadEvent.
        enableEventBus();
        setHasOptionsMenu(true);
        
        // With no hotel the color argument falls back to 0; the resulting color is whatever
        // propertyBranding returns for it.
        tabBarColor = appComponent.getBranding()
                .propertyBranding()
                .tabBarIconSelectedColor(hotel != null
                        ? hotel.getColor()
                        : 0);
    }

    @Override protected void refreshNavigation() {
        MainActivity mainActivity = (MainActivity) getActivity();

        mainActivity.updateTitle();
        // The home screen hides the tab bar and leaves the title to MainActivity.updateTitle.
        mainActivity.getTabBar().setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);

        MenuItem login = menu.findItem(R.id.action_partner_login);
        login.setIcon(TintKt.tintDrawable(login.getIcon(), tabBarColor));
               
        MenuItem languageMenuItem = menu.findItem(R.id.action_change_language);
        Button changeLanguageButton = (Button) languageMenuItem
                .getActionView()
                .findViewById(R.id.actionChangeLanguage);
        
        // Index 0 of getCompoundDrawables is the left drawable; the tinted copy replaces it and
        // the other three are set to null.
        Drawable startDrawable = changeLanguageButton.getCompoundDrawables()[0];
        changeLanguageButton.setCompoundDrawables(TintKt.tintDrawable(startDrawable, tabBarColor), null, null, null);
        
        LocaleManager locManager = LocaleManager.getInstance();
        changeLanguageButton.setText(locManager.getCurrentLanguage());
        changeLanguageButton.setTextColor(ColorStateList.valueOf(tabBarColor));

        // Started through the activity, not the fragment, so the result for request code 3 goes to
        // the activity's onActivityResult.
        changeLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent changeLanguageIntent = new Intent(getActivity(), ChangeLanguageActivity.class);
                getActivity().startActivityForResult(changeLanguageIntent, 3);
            }
        });
        
        // Hidden when one or no language is supported, since there is nothing to switch to.
        languageMenuItem.setVisible(locManager.getSupportedLanguages().size() > 1);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_alarm_clock) {
            ((MainActivity) getActivity()).pushFragment(AlarmClockFragment.newInstance());
            return true;
        }
        // After this check only partner login is left; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_partner_login)
            return super.onOptionsItemSelected(item);

        // Started through the activity with request code 2, so the activity receives the result.
        Intent propertiesIntent = new Intent(getActivity(), PropertiesActivity.class);
        getActivity().startActivityForResult(propertiesIntent, 2);
        
        return true;
    }
    
    /**
     * EventBus calls onEventMainThread on the main thread, which invalidateOptionsMenu needs.
     */
    public void onEventMainThread(LoadEvent event) {        
        getActivity().invalidateOptionsMenu();
    }
}
