package com.ralvaren.android.ui.editprofile;

/**
 * A plain, typed counterpart to the acs injectors for EditReservationActivity.
 */
public interface EditReservationMembersInjector {
    void inject(EditReservationActivity activity);
}
