/*
 * Check-in request body holding last name, room and reservation number. Each is serialized under a
 * key prefixed with "login_", such as "login_hotelRoom".
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class CheckinInfoInputRequest {

    @SerializedName("login_lastName")
    private final String lastName;

    @SerializedName("login_hotelRoom")
    private final String hotelRoom;

    @SerializedName("login_reservationNumber")
    private final String reservationNumber;

    /**
     * All three arguments are stored as given, with no null or format check.
     */
    public CheckinInfoInputRequest(String lastName, String hotelRoom, String reservationNumber) {
        this.lastName = lastName;
        this.hotelRoom = hotelRoom;
        this.reservationNumber= reservationNumber;
    }
}
