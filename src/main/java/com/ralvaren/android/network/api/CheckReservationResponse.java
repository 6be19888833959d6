/*
 * Response body exposing a single last-name field read from JSON.
 */
package com.ralvaren.android.network.api;

public class CheckReservationResponse {

    private String lastName;

    public String getLastName() {
        return lastName;
    }
}
