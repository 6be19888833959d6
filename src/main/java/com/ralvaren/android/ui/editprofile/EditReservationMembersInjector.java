package com.ralvaren.android.ui.editprofile;

/**
 * A plain, typed counterpart to the MembersInjector classes for EditReservationActivity.
 */
public interface EditReservationMembersInjector {
    void inject(EditReservationActivity activity);
}
