/*
 * Request body carrying only the room number of the reservation to check.
 */
package com.ralvaren.android.network.api;

public class CheckReservationRequest {

    private final String roomNumber;

    public CheckReservationRequest(String roomNumber) {
        this.roomNumber = roomNumber;
    }
}
