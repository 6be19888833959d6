package com.ralvaren.android.network.api;

import unnamed.JsonKey;

/**
 * Login credentials for check-in, serialized under the "login_" prefixed keys.
 */
public class CheckinInfoInputRequest {

    @JsonKey("login_lastName")
    private final String lastName;

    @JsonKey("login_hotelRoom")
    private final String hotelRoom;

    @JsonKey("login_reservationNumber")
    private final String reservationNumber;

    public CheckinInfoInputRequest(String lastName, String hotelRoom, String reservationNumber) {
        this.lastName = lastName;
        this.hotelRoom = hotelRoom;
        this.reservationNumber= reservationNumber;
    }
}
