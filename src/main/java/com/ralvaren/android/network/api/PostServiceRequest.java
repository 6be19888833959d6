/*
 * Request body for a service request: free-text special info, a list of id-value option entries,
 * and a nested object that refers to the service by id. from wraps the service id in an IdEntity
 * inside a GuestServiceRequest, then passes it with the other arguments to the constructor, which
 * stores them as given.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.util.List;

public class PostServiceRequest {

    private final String specialInfo;
    private final List<IdValueEntity> serviceOptions;
    private final GuestServiceRequest guestServiceRequest;

    public PostServiceRequest(String specialInfo,
                              GuestServiceRequest guestServiceRequest,
                              List<IdValueEntity> serviceOptions) {
        this.specialInfo = specialInfo;
        this.guestServiceRequest= guestServiceRequest;
        this.serviceOptions = serviceOptions;
    }

    public static PostServiceRequest from(String specialInfo,
                                          long serviceId,
                                          List<IdValueEntity> serviceOptions) {
                // The service id is nested one level deep, under guestServiceRequest.service, not
                // at the top level of the body.
                GuestServiceRequest guestServiceRequest = new GuestServiceRequest(new IdEntity(serviceId));
        return new PostServiceRequest(specialInfo, guestServiceRequest, serviceOptions);
    }

    private static class GuestServiceRequest {

        private IdEntity service;

        GuestServiceRequest(IdEntity service) {
            this.service = service;
        }
    }
}
