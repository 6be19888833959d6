/*
 * Builds an order request body from a cart facility, an optional delivery-time field,
 * special-request text and a list of menu option values. from fills a GuestMenuOrder with the menu
 * reference and delivery choice. It then turns each cart item into a GuestMenuOrderItem carrying
 * its options, and each menu option into an id-value pair. The status is always set to
 * "Processing", and the nested classes only hold the assembled values.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.FieldDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderRequest {

    private String status;
    private GuestMenuOrder guestMenuOrder;
    private List<GuestMenuOrderItem> guestMenuOrderItemsList;
    private List<IdValueEntity> menuOptions;
    private String specialInfo;

    public GuestMenuOrder getGuestMenuOrder() {
        return guestMenuOrder;
    }

    public static PlaceOrderRequest from(FacilityDb menu,
                                         FormFieldValue deliveryDateTime,
                                         String specialRequest,
                                         List<FormFieldValue> menuOptions) {
        PlaceOrderRequest request = new PlaceOrderRequest();
        request.status = "Processing";
        request.specialInfo = specialRequest;

        //GuestMenuOrder
        GuestMenuOrder guestMenuOrder = new GuestMenuOrder();
        // A null deliveryDateTime leaves both delivery fields null. A field with a value selects
        // "custom" with that time, and a field whose value is null selects "asap".
        if (deliveryDateTime != null) {
            String deliveryTime = deliveryDateTime.getValue();
            if (deliveryTime != null) {
                guestMenuOrder.deliveryTime = deliveryTime;
                guestMenuOrder.deliveryDateType = "custom";
            } else {
                guestMenuOrder.deliveryDateType = "asap";
            }
        }
        // menu must be non-null. Its menu id is wrapped as an IdEntity reference.
        guestMenuOrder.menu = new IdEntity(menu.getMenuId());
        request.guestMenuOrder = guestMenuOrder;

        //GuestMenuOrderItem
        List<GuestMenuOrderItem> itemsList = new ArrayList<>();
        for (MenuCartItem item : menu.getItems()) {
            GuestMenuOrderItem guestMenuOrderItem = new GuestMenuOrderItem();
            List<GuestMenuOrderItemOption> guestMenuOrderItemOptionsList;

            for (FieldDb itemOption : item.getFields()) {
                if (itemOption.getName().equalsIgnoreCase("Comment")) {
                    guestMenuOrderItem.comment = itemOption.getValue();
                }
            }
            guestMenuOrderItem.deliveryTime = item.getDeliveryTime();
            // A missing item delivery time is sent as an empty string instead of null.
            if (guestMenuOrderItem.deliveryTime == null) {
                guestMenuOrderItem.deliveryTime = "";
            }

            guestMenuOrderItem.comment = item.getComment();
            guestMenuOrderItem.menuItem = new IdEntity(item.getId());
            guestMenuOrderItem.quantity = item.getQuantity();

            List<GuestMenuOrderItemOption> guestMenuOrderItemOptions = new ArrayList<>();
            // Each field of the item becomes one option entry pairing the field's id with its
            // value, in the item's field order. An item with no fields gets an empty option list.
            for (FieldDb itemOption : item.getFields()) {
                GuestMenuOrderItemOption guestMenuOrderItemOption = new GuestMenuOrderItemOption();
                guestMenuOrderItemOption.menuItemOption = new IdEntity(itemOption.getId());
                guestMenuOrderItemOption.value = itemOption.getValue();
                guestMenuOrderItemOptions.add(guestMenuOrderItemOption);
            }
            guestMenuOrderItemOptionsList = guestMenuOrderItemOptions;
            guestMenuOrderItem.guestMenuOrderItemOptionsList = guestMenuOrderItemOptionsList;
            itemsList.add(guestMenuOrderItem);
        }
        request.guestMenuOrderItemsList = itemsList;

        //MenuOptions
        List<IdValueEntity> menuOptionsList = new ArrayList<>();
        // menuOptions must be non-null because it is iterated directly. An empty list produces an
        // empty menuOptions list.
        for (FormFieldValue formFieldValue : menuOptions) {
            IdValueEntity idValueEntity = new IdValueEntity(formFieldValue.getFieldId(),
                    formFieldValue.getValue());
            menuOptionsList.add(idValueEntity);
        }
        request.menuOptions = menuOptionsList;

        return request;
    }

    /**
     * Holds the delivery choice and the menu reference. from leaves deliveryTime null unless
     * deliveryDateType is "custom".
     */
    public static class GuestMenuOrder {

        private String deliveryTime;
        private String deliveryDateType;
        private IdEntity menu;

        public IdEntity getMenu() {
            return menu;
        }
    }

    /**
     * One cart line: quantity, comment, delivery time, and the chosen options for the referenced
     * menu item.
     */
    public static class GuestMenuOrderItem {
        private String deliveryTime;
        private int quantity;
        private String comment;
        private IdEntity menuItem;
        private List<GuestMenuOrderItemOption> guestMenuOrderItemOptionsList;
    }

    public static class GuestMenuOrderItemOption {
        private String value;
        private IdEntity menuItemOption;
    }
}
