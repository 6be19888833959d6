/*
 * Holds a notification whose notification type and ticket type arrive as raw strings. type() and
 * ticketType() translate those strings into enums on every call. Any unrecognized string becomes
 * OTHER, so a new type string still produces a value.
 */
package com.ralvaren.android.models;

import unnamed.AutoParcelGson;

/**
 * The notification and ticket types are stored as raw strings and mapped to enums on access.
 */
@AutoParcelGson
public abstract class WsNotification {
  public enum Type {
    HOTEL_UPDATE,
    TICKET_COMMENT,
    TICKET_UPDATE,
    TICKET_CREATED_BY_STAFF,
    CAMPAIGN,
    MIN_VERSION_UPDATE,
    BRANDING_UPDATE,
    OTHER
  }

  public enum TicketType {
    RESERVATION,
    OTHER
  }

  public abstract long getId();

  abstract String typeRaw();

  public abstract boolean isTicketRejected();

  public Type type() {
    // The switch throws NullPointerException when the raw type is null. Note that "RequestUpdate"
    // maps to TICKET_UPDATE, whose name differs from the key, and "GuestRequestCreatedByStaff"
    // maps to TICKET_CREATED_BY_STAFF.
    switch (typeRaw()) {
      case HOTEL_UPDATE_TYPE:
        return Type.HOTEL_UPDATE;
      case TICKET_COMMENT_TYPE:
        return Type.TICKET_COMMENT;
      case REQUEST_UPDATE_TYPE:
        return Type.TICKET_UPDATE;
      case TICKET_CREATED_BY_STAFF_TYPE:
        return Type.TICKET_CREATED_BY_STAFF;
      case CAMPAIGN_TYPE:
        return Type.CAMPAIGN;
      case MIN_VERSION_UPDATE_TYPE:
        return Type.MIN_VERSION_UPDATE;
      case BRANDING_UPDATE_TYPE:
        return Type.BRANDING_UPDATE;
      default:
        return Type.OTHER;
    }
  }

  public abstract long ticketId();

  abstract String ticketTypeRaw();

  public TicketType ticketType() {
    // Only "ReservationRequest" is recognized; every other string, such as a service request type,
    // yields OTHER.
    switch (ticketTypeRaw()) {
      case RESERVATION_TICKET_TYPE:
        return TicketType.RESERVATION;
      default:
        return TicketType.OTHER;
    }
  }

  public abstract String text();

  public abstract boolean isHidden();

  public abstract long campaignMessageId();

  /**
   * Raw keys compared case-sensitively by the switches in type() and ticketType().
   */
  private static final String HOTEL_UPDATE_TYPE = "HotelUpdate";
  private static final String TICKET_COMMENT_TYPE = "TicketComment";
  private static final String REQUEST_UPDATE_TYPE = "RequestUpdate";
  private static final String TICKET_CREATED_BY_STAFF_TYPE =
      "GuestRequestCreatedByStaff";
  private static final String CAMPAIGN_TYPE = "Campaign";
  private static final String MIN_VERSION_UPDATE_TYPE = "MinVersionUpdate";
  private static final String BRANDING_UPDATE_TYPE = "BrandingUpdate";
  private static final String RESERVATION_TICKET_TYPE = "ReservationRequest";
}
