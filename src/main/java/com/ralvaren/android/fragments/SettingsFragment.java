/*
 * Settings screen that mirrors four AppPreferences values in views: close-app-on-exit, lock hotel,
 * lock room and the default room number. onViewCreated copies the stored values into the views,
 * and each change handler writes the new value back at once. The controls form a chain: the room
 * switch is meant to be usable only while the hotel lock is on, and the room-number field only
 * while the room lock is on. Turning a lock off clears what depends on it.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.whitelabel.hope.production.R;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.switchAppClose)
    Switch switchAppClose;

    @BindView(R.id.switchLockHotel)
    Switch switchLockHotel;

    @BindView(R.id.switchLockRoom)
    Switch switchLockRoom;

    @BindView(R.id.editTextRoomNumber)
    EditText editTextRoomNumber;
    
    /**
     * AppPreferences singleton, fetched in onCreate before any view or handler can use it.
     */
    private AppPreferences settings;
    
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        getActivity().setTitle(R.string.title_fragment_settings);
        this.settings = AppPreferences.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated has already bound the views and their listeners, so each setChecked
        // or setText here that changes a view also calls the matching handler, which writes the
        // same value back.
        this.switchAppClose.setChecked(this.settings.isLockApp());

        //lock hotel/property mode
        this.switchLockHotel.setChecked(this.settings.isLockHotel());
        if (!this.settings.isLockHotel()) {
            switchLockRoom.setEnabled(false);
            editTextRoomNumber.setEnabled(false);
        }

        //lock room mode
        this.switchLockRoom.setChecked(this.settings.isLockRoom());
        this.editTextRoomNumber.setText(this.settings.getDefaultRoom());
        // This runs after the hotel-lock check, so the field's final enabled state follows
        // isLockRoom alone.
        this.editTextRoomNumber.setEnabled(this.settings.isLockRoom());
    }

    @OnTextChanged(R.id.editTextRoomNumber)
    void onRoomNumberTextChanged(Editable editable) {
        // Stores the raw text, so an emptied field stores an empty string.
        this.settings.setDefaultRoom(editable.toString());
    }

    @OnCheckedChanged(R.id.switchAppClose)
    void onCloseAppOnExitCheckedChanged(boolean isChecked) {
        this.settings.setLockApp(isChecked);
    }

    @OnCheckedChanged(R.id.switchLockRoom)
    void onLockRoomCheckedChanged(boolean isChecked) {
        this.settings.setLockRoom(isChecked);

        if (isChecked) {
            this.editTextRoomNumber.setEnabled(true);
        }
        else{
            // Clearing the text also fires onRoomNumberTextChanged, so turning the room lock off
            // stores an empty default room.
            this.editTextRoomNumber.setEnabled(false);
            this.editTextRoomNumber.setText("");
        }
    }

    @OnCheckedChanged(R.id.switchLockHotel)
    void onLockHotelCheckChanged(boolean isChecked) {

        this.settings.setLockHotel(isChecked);

        if (isChecked) {
            this.switchLockRoom.setEnabled(true);
        }
        else{
            // If the room switch was on, setChecked(false) fires onLockRoomCheckedChanged(false),
            // which also disables and clears the field; the explicit steps and setLockRoom(false)
            // cover the case where it was already off.
            this.switchLockRoom.setEnabled(false);
            this.switchLockRoom.setChecked(false);
            this.editTextRoomNumber.setEnabled(false);
            this.editTextRoomNumber.setText("");
            this.settings.setLockRoom(false);
        }
    }
}
