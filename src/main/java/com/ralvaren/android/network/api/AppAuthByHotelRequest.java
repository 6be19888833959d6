package com.ralvaren.android.network.api;

import unnamed.JsonKey;

/**
 * Request body carrying only the hotel id to authenticate the app against.
 */
public class AppAuthByHotelRequest {

    @JsonKey("hotelId")
    private final long hotelId;

    public AppAuthByHotelRequest(long hotelId) {
        this.hotelId = hotelId;
    }
}
