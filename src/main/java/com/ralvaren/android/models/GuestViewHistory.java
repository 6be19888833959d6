/*
 * Pairs a guest's tickets with their reservation as one history result.
 */
package com.ralvaren.android.models;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestViewHistory {

    public abstract List<Ticket> getTickets();

    public abstract Reservation getReservation();
}
