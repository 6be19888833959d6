/*
 * Request body carrying one hotel id, serialized under the JSON key "hotelId".
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class AppAuthByHotelRequest {

    @SerializedName("hotelId")
    private final long hotelId;

    public AppAuthByHotelRequest(long hotelId) {
        this.hotelId = hotelId;
    }
}
