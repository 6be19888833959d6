package com.ralvaren.android.models;

import java.util.List;

import unnamed.ValueType;

/**
 * A guest's tickets together with their reservation.
 */
@ValueType
public abstract class GuestViewHistory {

    public abstract List<Ticket> getTickets();

    public abstract Reservation getReservation();
}
