/*
 * Pages through a menu's items, building one MenuItemFormFragment per item from the menu, the item
 * and the facility. FragmentStatePagerAdapter asks for fragments by position and may drop and
 * rebuild them. Count, fragments and titles all read menu.getMenuItems() on each call, so they
 * follow that list.
 */
package com.ralvaren.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvaren.android.fragments.MenuItemFormFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;

public class MenuItemPagerAdapter extends FragmentStatePagerAdapter {

    private Facility facility;
    private Menu menu;

    public MenuItemPagerAdapter(FragmentManager fm, Facility facility, Menu menu) {
        super(fm);
        this.facility = facility;
        this.menu = menu;
    }

    @Override
    public Fragment getItem(int position) {
        MenuItem menuItem = menu.getMenuItems().get(position);
        return MenuItemFormFragment.newInstance(menu, menuItem, facility);
    }

    @Override
    public int getCount() {
        return menu.getMenuItems().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the name of the item at that position.
        return menu.getMenuItems().get(position).getName();
    }

}
