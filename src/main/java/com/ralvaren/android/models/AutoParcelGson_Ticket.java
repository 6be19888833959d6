/*
 * Immutable implementation of Ticket used both for Gson decoding and for Parcelable transfer. The
 * constructor demands a status, creation date, ticket type, last status change date and workflow
 * state, and accepts null for every other reference. writeToParcel writes the fifteen values in
 * constructor order, and the private Parcel constructor reads them back in that order before
 * calling the checking constructor. A ticket restored from a Parcel therefore keeps the same
 * non-null guarantees. Nested models, including the WorkflowState, travel through writeValue and
 * are rebuilt using the class loader CL.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.inventory.InventoryItem;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Ticket extends Ticket {

    /**
     * Parameter order doubles as the Parcel layout. The reads in the Parcel constructor and the
     * writes in writeToParcel must match it one for one.
     */
    AutoParcelGson_Ticket(
            long getId,
            Integer getSortIndex,
            long getFacilityId,
            String getSpecialInfo,
            KeyValue getStatus,
            Date getCreationDate,
            String getApprovedComment,
            KeyValue ticketType,
            String getOtherName,
            GuestMenuOrder getGuestMenuOrder,
            GuestServiceRequest getGuestServiceRequest,
            InventoryItem getInventoryItem,
            String createdBy,
            Date getLastStatusChangedDate,
            WorkflowState workflowState) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        this.getFacilityId = getFacilityId;
        this.getSpecialInfo = getSpecialInfo;
        // These five null checks are the only validation. The ids are primitives and cannot be
        // null, while strings such as specialInfo, approvedComment, otherName and createdBy may
        // be.
        if (getStatus == null) {
            throw new NullPointerException("Null getStatus");
        }
        this.getStatus = getStatus;
        if (getCreationDate == null) {
            throw new NullPointerException("Null getCreationDate");
        }
        this.getCreationDate = getCreationDate;
        this.getApprovedComment = getApprovedComment;
        if (ticketType == null) {
            throw new NullPointerException("Null ticketType");
        }
        this.ticketType = ticketType;
        this.getOtherName = getOtherName;
        this.getGuestMenuOrder = getGuestMenuOrder;
        this.getGuestServiceRequest = getGuestServiceRequest;
        this.getInventoryItem = getInventoryItem;
        this.createdBy = createdBy;
        if (getLastStatusChangedDate == null) {
            throw new NullPointerException("Null getLastStatusChangedDate");
        }
        this.getLastStatusChangedDate = getLastStatusChangedDate;
        if (workflowState == null) {
            throw new NullPointerException("Null workflowState");
        }
        this.workflowState = workflowState;
    }

    @SerializedName("id")
    private final long getId;

    @Override
    public long getId() {
        return getId;
    }

    /**
     * A boxed Integer, so sortIndex can be null, unlike the primitive id and facilityId.
     */
    @SerializedName("sortIndex")
    private final Integer getSortIndex;

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @SerializedName("facilityId")
    private final long getFacilityId;

    @Override
    public long getFacilityId() {
        return getFacilityId;
    }

    @SerializedName("specialInfo")
    private final String getSpecialInfo;

    @Override
    public String getSpecialInfo() {
        return getSpecialInfo;
    }

    @SerializedName("status")
    private final KeyValue getStatus;

    @Override
    public KeyValue getStatus() {
        return getStatus;
    }

    /**
     * The JSON key is dateCreated, not creationDate. How the text becomes a Date is set on the
     * Gson instance, not here.
     */
    @SerializedName("dateCreated")
    private final Date getCreationDate;

    @Override
    public Date getCreationDate() {
        return getCreationDate;
    }

    @SerializedName("approvedComment")
    private final String getApprovedComment;

    @Override
    public String getApprovedComment() {
        return getApprovedComment;
    }

    /**
     * ticketType and createdBy have package-private getters, so only classes in this package read
     * them directly.
     */
    @SerializedName("ticketType")
    private final KeyValue ticketType;

    @Override
    KeyValue ticketType() {
        return ticketType;
    }

    @SerializedName("otherName")
    private final String getOtherName;

    @Override
    public String getOtherName() {
        return getOtherName;
    }

    /**
     * guestMenuOrder, guestServiceRequest and inventoryItem are independent nullable references.
     * Nothing here requires exactly one of them to be set.
     */
    @SerializedName("guestMenuOrder")
    private final GuestMenuOrder getGuestMenuOrder;

    @Override
    public GuestMenuOrder getGuestMenuOrder() {
        return getGuestMenuOrder;
    }

    @SerializedName("guestServiceRequest")
    private final GuestServiceRequest getGuestServiceRequest;

    @Override
    public GuestServiceRequest getGuestServiceRequest() {
        return getGuestServiceRequest;
    }

    @SerializedName("inventoryItem")
    private final InventoryItem getInventoryItem;

    @Override
    public InventoryItem getInventoryItem() {
        return getInventoryItem;
    }

    @SerializedName("createdBy")
    private final String createdBy;

    @Override
    String createdBy() {
        return createdBy;
    }

    @SerializedName("lastStatusChangedDate")
    private final Date getLastStatusChangedDate;

    @Override
    public Date getLastStatusChangedDate() {
        return getLastStatusChangedDate;
    }

    /**
     * When the ticket is parcelled, this value is written as a nested value and rebuilt through
     * its own CREATOR.
     */
    @SerializedName("workflowState")
    private final WorkflowState workflowState;

    @Override
    public WorkflowState workflowState() {
        return workflowState;
    }

    @Override
    public String toString() {
        return "Ticket{"
                + "getId=" + getId
                + ", getSortIndex=" + getSortIndex
                + ", getFacilityId=" + getFacilityId
                + ", getSpecialInfo=" + getSpecialInfo
                + ", getStatus=" + getStatus
                + ", getCreationDate=" + getCreationDate
                + ", getApprovedComment=" + getApprovedComment
                + ", ticketType=" + ticketType
                + ", getOtherName=" + getOtherName
                + ", getGuestMenuOrder=" + getGuestMenuOrder
                + ", getGuestServiceRequest=" + getGuestServiceRequest
                + ", getInventoryItem=" + getInventoryItem
                + ", createdBy=" + createdBy
                + ", getLastStatusChangedDate=" + getLastStatusChangedDate
                + ", workflowState=" + workflowState
                + "}";
    }

    /**
     * Each cast lines up with a constructor parameter. getId and getFacilityId come back as Long
     * and are unboxed. The two Date values come back through Java serialization, because
     * writeValue has no dedicated Date type.
     */
    private AutoParcelGson_Ticket(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (Date) in.readValue(CL),
                (String) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (String) in.readValue(CL),
                (GuestMenuOrder) in.readValue(CL),
                (GuestServiceRequest) in.readValue(CL),
                (InventoryItem) in.readValue(CL),
                (String) in.readValue(CL),
                (Date) in.readValue(CL),
                (WorkflowState) in.readValue(CL));
    }

    /**
     * Each write must stay at the same position as its read. Inserting a field only here would
     * shift every later read by one and make the casts fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(getFacilityId);
        dest.writeValue(getSpecialInfo);
        dest.writeValue(getStatus);
        dest.writeValue(getCreationDate);
        dest.writeValue(getApprovedComment);
        dest.writeValue(ticketType);
        dest.writeValue(getOtherName);
        dest.writeValue(getGuestMenuOrder);
        dest.writeValue(getGuestServiceRequest);
        dest.writeValue(getInventoryItem);
        dest.writeValue(createdBy);
        dest.writeValue(getLastStatusChangedDate);
        dest.writeValue(workflowState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this field. newArray lets typed arrays of tickets be built
     * when a Parcel holds several.
     */
    public static final Parcelable.Creator<AutoParcelGson_Ticket> CREATOR = new Parcelable.Creator<AutoParcelGson_Ticket>() {
        @Override
        public AutoParcelGson_Ticket createFromParcel(Parcel source) {
            return new AutoParcelGson_Ticket(source);
        }

        @Override
        public AutoParcelGson_Ticket[] newArray(int size) {
            return new AutoParcelGson_Ticket[size];
        }
    };

    /**
     * Class loader given to each readValue so that nested app classes such as InventoryItem and
     * GuestMenuOrder can be found.
     */
    private static final ClassLoader CL = AutoParcelGson_Ticket.class.getClassLoader();
}
