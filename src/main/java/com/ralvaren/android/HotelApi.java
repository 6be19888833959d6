package com.ralvaren.android;

import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Property directory, a Retrofit interface on AppConfig.getEnvironmentName(); synchronous like
 * AliceApi. A null groupId is left out of the query.
 */
public interface HotelApi {

    @GET("/api/directory/hotels/search")
    List<HotelPreview> searchHotels(@Query("term") String term);

    /**
     * Synchronous call that blocks until the response arrives, so call it off the main thread.
     */
    @GET("/api/directory/hotels/{id}")
    HotelPreview getHotelPreview(@Path("id") long hotelId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null groupId sends only lat
     * and lng.
     */
    @GET("/api/directory/hotels/nearby")
    List<HotelPreview> findNearbyHotels(@Query("lat") double lat, @Query("lng") double lng, @Query("groupId") Long groupId);

    @GET("/api/directory/groups/{id}")
    PropertyGroup getPropertyGroup(@Path("id") long groupId);

    @GET("/api/directory/groups/{id}/hotels")
    List<HotelPreview> getGroupHotels(@Path("id") long groupId);
}
