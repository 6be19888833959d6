/*
 * Bundles an optional list of tickets with an optional reservation. Gson fills these fields from
 * the "tickets" and "reservation" keys. The constructor accepts null for both, so either accessor
 * may return null.
 */
package com.ralvaren.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestViewHistory extends GuestViewHistory {

    @SerializedName(value = "tickets")
    private final List<Ticket> tickets;

    @SerializedName(value = "reservation")
    private final Reservation reservation;

    AutoParcelGson_GuestViewHistory(
            List<Ticket> tickets,
            Reservation reservation) {
        this.tickets = tickets;
        this.reservation = reservation;
    }

    @Override
    public List<Ticket> getTickets() {
        return tickets;
    }

    @Override
    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public String toString() {
        return "GuestViewHistory{"
                + "tickets=" + tickets + ", "
                + "reservation=" + reservation
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuestViewHistory) {
            GuestViewHistory that = (GuestViewHistory) o;
            // Both fields compare null-safely: null matches only null, and a non-null tickets list
            // compares element by element.
            return ((this.tickets == null) ? (that.getTickets() == null) : this.tickets.equals(that.getTickets()))
                    && ((this.reservation == null) ? (that.getReservation() == null) : this.reservation.equals(that.getReservation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0. With both fields null the result is 1000003 * 1000003
        // wrapped to int, which is -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (tickets == null) ? 0 : this.tickets.hashCode();
        h *= 1000003;
        h ^= (reservation == null) ? 0 : this.reservation.hashCode();
        return h;
    }
}
