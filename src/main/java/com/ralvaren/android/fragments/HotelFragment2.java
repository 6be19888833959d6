package com.ralvaren.android.fragments;

import android.os.Bundle;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Hotel;

public abstract class HotelFragment2 extends BaseFragment
{
    protected Hotel hotel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Loaded here so subclasses can read hotel once super.onCreate has returned.
        hotel = Hotel.from(this.getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so the nav bar and title are applied again when this fragment
        // comes back to the front.
        refreshNavigation();
    }

    /**
     * Reloads the hotel info from the application context.
     */
    protected void refreshHotel()
    {
        hotel = Hotel.from(RalvaRen.getAppContext());
    }

    /**
     * The default behaviour is to show the nav bar and update the title.
     *
     * Subclasses may override the default with custom behaviour.
     */
    protected void refreshNavigation()
    {
        ((MainActivity) getActivity()).getNavBar().setVisible(/* show */ true);
        updateTitle();
    }

    /**
     * Default implementation updates the title using this fragment's
     * getTitle2(), if it is not null.
     */
    protected void updateTitle()
    {
        CharSequence title = getTitle2();
        // A null title leaves the activity's current title as it is.
        if (title != null)
        {
            ((MainActivity) getActivity()).setTitle2(title);
        }
    }

    protected CharSequence getTitle2()
    {
        return null;
    }
}
