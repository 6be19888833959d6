/*
 * Describes a ticket whose data comes from abstract accessors, and derives display values from
 * them. It picks a display name by ticket type, judges whether the status is terminal, maps the
 * status to a color resource, and formats the creation and status-change times. Status and type
 * are key-value pairs whose keys are matched against fixed string constants, so incoming keys must
 * match those strings exactly, case included.
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.os.Parcelable;

import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Date;

import unnamed.AutoParcelGson;
import unnamed.Strings;

/**
 * Represents a ticket (request or order).
 */
@AutoParcelGson
public abstract class Ticket extends AliceSortableEntity<Ticket> implements Parcelable {
  public static final String TYPE_SERVICE_REQ = "ServiceRequest";
  public static final String TYPE_MENU_ORDER = "MenuOrder";
  public static final String TYPE_INVENTORY_ITEM = "InventoryItem";

  /**
   * Returns only the key of the type pair, which can be compared against the TYPE_ constants.
   */
  public String getTicketType() {
    return ticketType().getKey();
  }

  public abstract KeyValue getStatus();

  abstract KeyValue ticketType();

  abstract String createdBy();

  /**
   * The caller supplies the text to use when Strings.orDefault rejects the stored creator;
   * getCreatedByOnInfo passes its default name through here.
   */
  public String getCreatedBy(String ifNull) {
    return Strings.orDefault(createdBy(), ifNull);
  }

  /**
   * Menu orders take their name from the menu order, and every other type takes it from the
   * service request. When the chosen object is null, getOtherName() is used, so an inventory
   * ticket without a service request shows the other name.
   */
  public String getName() {
    if (isMenu()) {
      return getGuestMenuOrder() == null
          ? getOtherName()
          : getGuestMenuOrder().getMenuName();
    } else {
      return getGuestServiceRequest() == null
          ? getOtherName()
          : getGuestServiceRequest().getServiceName();
    }
  }

  public abstract String getSpecialInfo();

  public abstract Date getCreationDate();

  public abstract Date getLastStatusChangedDate();

  public abstract long getFacilityId();

  public abstract GuestServiceRequest getGuestServiceRequest();

  public abstract GuestMenuOrder getGuestMenuOrder();

  public abstract InventoryItem getInventoryItem();

  public abstract String getOtherName();

  public abstract String getApprovedComment();

  public abstract WorkflowState workflowState();

  public boolean isMenu() {
    // The constant is the receiver, so a null type key yields false instead of throwing.
    return TYPE_MENU_ORDER.equals(ticketType().getKey());
  }

  public boolean isStatusTerminal() {
    // A String switch throws NullPointerException on a null key. Expired, Rejected and Finished
    // are terminal, while New, Processing, Transferred, Approved, InProgress and any unknown key
    // are not.
    switch (getStatus().getKey()) {
      case STATUS_EXPIRED:
      case STATUS_REJECTED:
      case STATUS_FINISHED:
        return true;
      default:
        return false;
    }
  }

  public int getStatusColorResId() {
    // The three terminal statuses share the closed color, and New and Processing share the new
    // color; for example "Approved" gives the approved background. An unrecognized key falls
    // through to black.
    switch (getStatus().getKey()) {
      case STATUS_NEW:
      case STATUS_PROCESSING:
        return R.color.new_ticket_background;
      case STATUS_TRANSFERRED:
        return R.color.transferred_ticket_background;
      case STATUS_APPROVED:
        return R.color.approved_ticket_background;
      case STATUS_IN_PROGRESS:
        return R.color.inprogress_ticket_background;
      case STATUS_FINISHED:
      case STATUS_REJECTED:
      case STATUS_EXPIRED:
        return R.color.closed_ticket_background;
      default:
        return R.color.black;
    }
  }

  public String getCreationDateText(final Context context) {
    return DateTimeUtils.formatFullDateTime(context, getCreationDate());
  }

  /**
   * The span is measured from the moment of the call, so the text must be recomputed to stay
   * current.
   */
  public String getTimeSinceCreationText() {
    return DateTimeUtils.getRelativeTimeSpan(getCreationDate()).toString();
  }

  public String getTimeSinceStatusChangedText() {
    return DateTimeUtils.getRelativeTimeSpan(getLastStatusChangedDate()).toString();
  }

  /**
   * The format string receives the creator name first and the long date-time second, so its
   * placeholders must take them in that order.
   */
  public String getCreatedByOnInfo(final Context context, final String defaultCreatedByName) {
    return context.getString(
        R.string.ticket_created_info_fmt,
        getCreatedBy(defaultCreatedByName),
        DateTimeUtils.formatDateTimeLong(context, getCreationDate()));
  }

  /**
   * Private keys matched by the switches above; a status key not listed here is non-terminal and
   * colored black.
   */
  private static final String STATUS_NEW = "New";
  private static final String STATUS_PROCESSING = "Processing";
  private static final String STATUS_TRANSFERRED = "Transferred";
  private static final String STATUS_REJECTED = "Rejected";
  private static final String STATUS_IN_PROGRESS = "InProgress";
  private static final String STATUS_FINISHED = "Finished";
  private static final String STATUS_EXPIRED = "Expired";
  private static final String STATUS_APPROVED = "Approved";
}
