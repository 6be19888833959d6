/*
 * Records guest actions in the app as Mixpanel events, grouped into nested objects by screen or
 * feature, where each method picks an event name and a fixed set of property keys. Every method
 * builds its payload through EventBuilder, which collects key/value pairs into a JSONObject and
 * hands it to sendEvent to be tracked on the shared Mixpanel instance. initialize must run first:
 * it stores a weak reference to that instance and registers guest, hotel and device details as
 * super properties. Until that reference is stored, every event and flush is silently dropped.
 * Several helpers add the guest's last name and room, read from AppPreferences at send time, and a
 * null value leaves its key out of the payload.
 */
package com.ralvaren.android.common

import android.content.Context
import android.location.Location
import android.os.Build
import android.text.TextUtils
import com.ralvaren.android.AppConfig
import com.ralvaren.android.data.FacilityDb
import com.ralvaren.android.data.MenuCartItem
import com.ralvaren.android.models.Facility
import com.ralvaren.android.models.HotelBase
import com.ralvaren.android.models.Menu
import com.ralvaren.android.models.MenuItem
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.inventory.Inventory
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppLogger

object GuestAnalytics {
    /**
     * These three fields expose nested objects as static fields for Java callers, as in
     * GuestAnalytics.mainScreenEvents. The other nested objects are reached only by their type
     * name.
     */
    @JvmField val mainScreenEvents = MainScreenEvents
    @JvmField val loginEvents = HotelLoginEvents
    @JvmField val facilityEvents = FacilityEvents
    /**
     * Only initialize assigns this, and only when the token is non-empty. sendEvent and flush test
     * isInitialized, so before that they do nothing.
     */
    private lateinit var mixpanelRef: WeakReference<MixpanelAPI>
    /**
     * This can be called again. Each call replaces the reference and re-registers the properties
     * from the current preferences, so calling it after the stored hotel or reservation changes
     * refreshes them.
     */
    @JvmStatic fun initialize(context: Context) {
        // With a null or empty token nothing is set up, and every later event stays a no-op.
        if (isTrackingEnabled) {
            // Only a weak reference is kept, so this object does not by itself keep the Mixpanel
            // instance alive.
            mixpanelRef = WeakReference(
                MixpanelAPI.getInstance(
                    context,
                    AppConfig.getEnvironment().token
                )
            )
            // These properties describe the guest and device rather than a single event. If any
            // put throws, the rest of the block is skipped and nothing is registered.
            val event = JSONObject()
            try {
                val appPrefs = AppPreferences.getInstance()
                // User.ID and User.Name come from the stored reservation. Every later event is
                // tied to them until initialize runs again.
                event.put("User.ID", appPrefs.reservationId)
                event.put("User.Name", appPrefs.lastName)
                val hotelId = appPrefs.hotelId
                // Only a positive id is recorded. A null, zero or negative id is unregistered
                // under the same key.
                if (hotelId != null && hotelId > 0) event.put("Hotel.Id", hotelId) else mixpanel.unregisterSuperProperty(
                    "Hotel.Id"
                )
                val hotelName = appPrefs.hotelName
                // A null name is unregistered. An empty string is still put as a value.
                if (hotelName == null) mixpanel.unregisterSuperProperty("Hotel.Name") else event.put(
                    "Hotel.Name",
                    hotelName
                )
                // These Build values are read at run time. SDK_INT is stored as a number and the
                // other device fields as strings.
                event.put("Device.Manufacturer", Build.MANUFACTURER)
                event.put("Device.Model", Build.MODEL)
                event.put("Device.OS", "Android")
                event.put("Device.OSVersion", Build.VERSION.SDK_INT)
                event.put("App.Version", Build.VERSION.CODENAME)
                // Registration happens here in one call, but the unregister calls above take
                // effect at once. A throw after them still leaves those keys cleared. Mixpanel
                // attaches registered super properties to every event tracked afterwards.
                mixpanel.registerSuperProperties(event)
            } catch (e: JSONException) {
                // A failure is only printed. The reference stays set, so events are still tracked,
                // just without these super properties.
                e.printStackTrace()
            }
        }
    }

    /**
     * The weak reference is read on every access. This assumes initialize has assigned mixpanelRef
     * and the instance is still reachable; otherwise the property access or the !! throws instead
     * of yielding null.
     */
    private val mixpanel: MixpanelAPI
        get() = mixpanelRef.get()!!

    /**
     * Each event starts from a fresh, empty payload. Builders are not shared between events, so
     * keys from one event cannot carry into another.
     */
    private fun newEvent(eventName: String): EventBuilder {
        return EventBuilder(eventName)
    }

    /**
     * This is the single point where events leave this object. Without a stored reference the
     * event is dropped with no log line. The debug log records only the name, after track returns.
     */
    private fun sendEvent(eventName: String, event: JSONObject) {
        if (this::mixpanelRef.isInitialized) {
            mixpanel.track(eventName, event)
            AppLogger.tag("MixPanel").debug(eventName)
        }
    }

    /**
     * This asks Mixpanel to send queued events now. Before initialize has stored a reference it
     * does nothing.
     */
    @JvmStatic fun flush() {
        if (this::mixpanelRef.isInitialized) mixpanel.flush()
    }

    /**
     * The token is checked on each access, so what counts is its value at the moment initialize
     * runs. TextUtils.isEmpty treats null and zero-length alike.
     */
    private val isTrackingEnabled: Boolean
        private get() = !TextUtils.isEmpty(AppConfig.getEnvironment().token)

    /**
     * Facility events carry ID, name and type under the dotted Hotel.Facility keys. Service
     * requests add the service id and name.
     */
    object FacilityEvents {
        @JvmStatic fun call(facility: Facility) {
            newEvent("Guest.Facility.Call")
                .put("Hotel.Facility.ID", facility.id)
                .put("Hotel.Facility.Name", facility.name)
                .put("Hotel.Facility.Type", facility.facilityType)
                .send()
        }

        @JvmStatic fun serviceRequest(facility: Facility, serviceId: Long, serviceName: String) {
            newEvent("Guest.Facility.Service.Request")
                .put("Hotel.Facility.ID", facility.id)
                .put("Hotel.Facility.Name", facility.name)
                .put("Hotel.Facility.Type", facility.facilityType)
                .put("Hotel.Facility.Service.ID", serviceId)
                .put("Hotel.Facility.Service.Name", serviceName)
                .send()
        }

        // The six item-level events here share the one payload built by trackMenuItem and differ
        // only in event name, so a field added there changes all of them.
        object FacilityMenuEvents {
            @JvmStatic fun menuSelect(menu: Menu, facility: Facility) {
                trackMenu("Guest.Facility.Menu.Select", menu, facility)
            }

            @JvmStatic fun itemSelect(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.Item.Select", menu, facility, item)
            }

            @JvmStatic fun swipeRemove(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.SwipeRemove", menu, facility, item)
            }

            @JvmStatic fun swipeAdd(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.SwipeAdd", menu, facility, item)
            }

            @JvmStatic fun itemAdd(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.Item.Add", menu, facility, item)
            }

            @JvmStatic fun itemSwipeNext(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.Item.SwipeNext", menu, facility, item)
            }

            @JvmStatic fun itemSwipePrev(menu: Menu, facility: Facility, item: MenuItem) {
                trackMenuItem("Guest.Facility.Menu.Item.SwipePrev", menu, facility, item)
            }

            /**
             * This uses the same facility and menu keys as trackMenuItem but has no item fields,
             * because it is for selecting a whole menu.
             */
            private fun trackMenu(eventName: String, menu: Menu, facility: Facility) {
                newEvent(eventName)
                    .put("Hotel.Facility.ID", facility.id)
                    .put("Hotel.Facility.Name", facility.name)
                    .put("Hotel.Facility.Type", facility.facilityType)
                    .put("Hotel.Facility.Menu.ID", menu.id)
                    .put("Hotel.Facility.Menu.Name", menu.name)
                    .send()
            }

            private fun trackMenuItem(
                eventName: String,
                menu: Menu,
                facility: Facility,
                item: MenuItem
            ) {
                newEvent(eventName)
                    .put("Hotel.Facility.ID", facility.id)
                    .put("Hotel.Facility.Name", facility.name)
                    .put("Hotel.Facility.Type", facility.facilityType)
                    .put("Hotel.Facility.Menu.ID", menu.id)
                    .put("Hotel.Facility.Menu.Name", menu.name)
                    .put("Hotel.Facility.Menu.Item.ID", item.id)
                    .put("Hotel.Facility.Menu.Item.Name", item.name)
                    .send()
            }
        }

        // These events use the underscore Model_ keys through the shared helpers on
        // GuestAnalytics, unlike the dotted keys of the menu events above.
        object FacilityInventoryEvents {
            @JvmStatic fun select(inventory: Inventory, facility: Facility) {
                trackFacilityInventory(
                    "Guest.App.Hotel.Facility.Inventory.Select",
                    inventory,
                    facility
                )
            }

            @JvmStatic fun typeSelect(inventory: Inventory, facility: Facility) {
                trackFacilityInventory(
                    "Guest.App.Hotel.Facility.Inventory.Type.Select",
                    inventory,
                    facility
                )
            }

            /**
             * This goes through trackFacilityInventoryItem without an inventoryId, so the default
             * null leaves Model_Inventory_Id out. A null inventory or facility drops those keys as
             * well.
             */
            @JvmStatic fun addSelect(inventory: Inventory?, facility: Facility?) {
                trackFacilityInventoryItem(
                    "Guest.App.Hotel.Facility.Inventory.Add.Select",
                    inventory,
                    facility
                )
            }
        }
    }

    object MainScreenEvents {
        @JvmStatic fun findMe(point: Location) {
            trackLocation("Guest.Main.FindMe", point)
        }

        @JvmStatic fun findMeNoneFound(point: Location) {
            trackLocation("Guest.Main.FindMe.NoneFound", point)
        }

        @JvmStatic fun findMeSelect(point: Location) {
            trackLocation("Guest.Main.FindMe.Select", point)
        }

        @JvmStatic fun findMeDiscard(point: Location) {
            trackLocation("Guest.Main.FindMe.Discard", point)
        }

        /**
         * This takes raw coordinates rather than a Location but writes the same position key, in
         * the same format, as trackLocation.
         */
        @JvmStatic fun searchHotel(criteria: String, latitude: Double, longitude: Double) {
            newEvent("Guest.Main.SearchHotel")
                .put("Guest.Main.FindHotel.SearchString", criteria)
                .put(
                    "Guest.Main.FindMe.Position",
                    String.format(Locale.US, "%f;%f", latitude, longitude)
                )
                .send()
        }

        @JvmStatic fun searchHotelSelect() {
            newEvent("Guest.Main.SearchHotel.Select").send()
        }

        /**
         * Locale.US fixes the decimal point and %f gives six decimals. Latitude 40.5 and longitude
         * -3.25 become "40.500000;-3.250000" whatever the device locale.
         */
        private fun trackLocation(eventName: String, point: Location) {
            newEvent(eventName)
                .put(
                    "Guest.Main.FindMe.Position",
                    String.format(Locale.US, "%f;%f", point.latitude, point.longitude)
                )
                .send()
        }
    }

    /**
     * Each event here carries only the guest's last name and room, on top of any registered super
     * properties.
     */
    object HotelInfoEvents {
        @JvmStatic fun select() {
            track("Guest.HotelInfo.Select")
        }

        @JvmStatic fun directions() {
            track("Guest.HotelInfo.Directions")
        }

        @JvmStatic fun call() {
            track("Guest.HotelInfo.Call")
        }

        @JvmStatic fun imageFullScreen() {
            track("Guest.HotelInfo.ImageFullScreen")
        }

        private fun track(eventName: String) {
            addReservationInfo(newEvent(eventName)).send()
        }
    }

    /**
     * logIn, logOut and leaveHotel add reservation info from preferences. The access-request
     * events name the hotel from the passed HotelBase instead, under Model_ keys.
     */
    object HotelLoginEvents {
        @JvmStatic fun logIn() {
            trackEvent("Guest.Hotel.LogIn")
        }

        /**
         * The Int overload of put keeps the count numeric, so 3 is sent as the number 3, not as a
         * string.
         */
        @JvmStatic fun logOut(numberOfItems: Int) {
            addReservationInfo(newEvent("Guest.Hotel.LogOut"))
                .put("Cart.numberOfItems", numberOfItems)
                .send()
        }

        @JvmStatic fun leaveHotel(numberOfItems: Int) {
            addReservationInfo(newEvent("Guest.Hotel.LeaveHotel"))
                .put("Cart.numberOfItems", numberOfItems)
                .send()
        }

        @JvmStatic fun requestAccess(hotelOptions: HotelBase) {
            newEvent("Guest.App.Hotel.Login.RequestAccess")
                .put("Model_Hotel_ID", hotelOptions.id)
                .put("Model_Hotel_Name", hotelOptions.name)
                .send()
        }

        /**
         * The entered email address is sent as a plain property value next to the hotel id and
         * name.
         */
        @JvmStatic fun requestAccessEmail(hotelOptions: HotelBase, email: String) {
            newEvent("Guest.App.Hotel.Login.RequestAccess.Email")
                .put("Model_Hotel_ID", hotelOptions.id)
                .put("Model_Hotel_Name", hotelOptions.name)
                .put("Model_Reservation_Email", email)
                .send()
        }

        @JvmStatic fun requestAccessSms(hotelOptions: HotelBase, phone: String) {
            newEvent("Guest.App.Hotel.Login.RequestAccess.SMS")
                .put("Model_Hotel_ID", hotelOptions.id)
                .put("Model_Hotel_Name", hotelOptions.name)
                .put("Model_Reservation_Phone", phone)
                .send()
        }
    }

    object MyStayEvents {
        @JvmStatic fun selected() {
            addReservationInfo(newEvent("Guest.MyStay.Selected"))
                .send()
        }

        /**
         * getGuestServiceRequest may return null. Both service keys are then left out, because a
         * null put removes the key, and only the facility id remains.
         */
        @JvmStatic fun servicesDetailsView(ticket: Ticket) {
            val request = ticket.getGuestServiceRequest()
            newEvent("Guest.MyStay.Services.Details.View")
                .put("Hotel.Facility.ID", ticket.facilityId)
                .put("Hotel.Facility.Service.ID", request?.serviceId)
                .put("Hotel.Facility.Service.Name", request?.serviceName)
                .send()
        }

        /**
         * When the ticket has no guestMenuOrder, both menu keys are omitted and the event carries
         * only the facility id.
         */
        @JvmStatic fun ordersDetailsView(ticket: Ticket) {
            val order = ticket.guestMenuOrder
            newEvent("Guest.MyStay.Orders.Details.View")
                .put("Hotel.Facility.ID", ticket.facilityId)
                .put("Hotel.Facility.Menu.ID", order?.menuId)
                .put("Hotel.Facility.Menu.Name", order?.menuName)
                .send()
        }

        /**
         * These events carry no properties of their own; only the registered super properties go
         * with them.
         */
        object MyProfileEvents {
            @JvmStatic fun viewProfile() {
                newEvent("Guest.App.MyStay.MyProfile.View").send()
            }

            @JvmStatic fun editSelect() {
                newEvent("Guest.App.MyStay.MyProfile.Edit.Select").send()
            }

            @JvmStatic fun editCancelSelect() {
                newEvent("Guest.App.MyStay.MyProfile.Edit.Cancel.Select").send()
            }

            @JvmStatic fun editSaveSelect() {
                newEvent("Guest.App.MyStay.MyProfile.Edit.Save.Select").send()
            }

            @JvmStatic fun editReservationOption() {
                newEvent("Guest.App.MyStay.MyProfile.Edit.Reservation.Option.Edit").send()
            }

            @JvmStatic fun logoutSelect() {
                newEvent("Guest.App.MyStay.MyProfile.Logout.Select").send()
            }
        }

        object MyStayRequestEvents {
            @JvmStatic fun requestsSelect() {
                newEvent("Guest.App.MyStay.Requests.Select").send()
            }

            @JvmStatic fun activeRequestsSelect() {
                newEvent("Guest.App.MyStay.Requests.Active.Select").send()
            }

            @JvmStatic fun completedRequestsSelect() {
                newEvent("Guest.App.MyStay.Requests.Completed.Select").send()
            }

            /**
             * facility may be null. The facility keys are then absent, but the ticket id is always
             * sent because it is a non-null Long.
             */
            @JvmStatic fun requestItemSelect(facility: Facility?, ticketId: Long) {
                newEvent("Guest.App.MyStay.Requests.Item.Select")
                    .put("Model_Hotel_Facility_Id", facility?.id)
                    .put("Model_Hotel_Facility_Name", facility?.name)
                    .put("Model_Ticket_ID", ticketId)
                    .send()
            }

            /**
             * A missing service request yields -1 for the service id rather than an absent key,
             * while the name key is dropped. A ticket with no request therefore sends
             * Model_Hotel_Facility_Service_Id = -1 and no service name.
             */
            @JvmStatic fun requestItemMessageSelect(facility: Facility, ticket: Ticket) {
                val guestRequest = ticket.getGuestServiceRequest()
                newEvent("Guest.App.MyStay.Requests.Item.Message.Select")
                    .put("Model_Hotel_Facility_Id", facility.id)
                    .put("Model_Hotel_Facility_Name", facility.name)
                    .put(
                        "Model_Hotel_Facility_Service_Id",
                        guestRequest?.serviceId ?: -1L
                    )
                    .put("Model_Hotel_Facility_Service_Name", guestRequest?.serviceName)
                    .put("Model_Ticket_Id", ticket.id)
                    .send()
            }

            /**
             * This builds the same payload as requestItemMessageSelect, except that facility may
             * be null, which drops both facility keys.
             */
            @JvmStatic fun requestItemMessageSendSelect(
                facility: Facility?,
                ticket: Ticket
            ) {
                val guestRequest = ticket.getGuestServiceRequest()
                newEvent("Guest.App.MyStay.Requests.Item.Message.Send.Select")
                    .put("Model_Hotel_Facility_Id", facility?.id)
                    .put("Model_Hotel_Facility_Name", facility?.name)
                    .put(
                        "Model_Hotel_Facility_Service_Id",
                        guestRequest?.serviceId ?: -1L
                    )
                    .put("Model_Hotel_Facility_Service_Name", guestRequest?.serviceName)
                    .put("Model_Ticket_Id", ticket.id)
                    .send()
            }
        }

        /**
         * Item-level methods pass an inventoryId to trackFacilityInventoryItem. List-level ones
         * use trackFacilityInventory, which has no Model_Inventory_Id key.
         */
        object MyStayInventoryEvents {
            @JvmStatic fun select(inventory: Inventory, facility: Facility) {
                trackFacilityInventory("Guest.App.MyStay.Inventory.Select", inventory, facility)
            }

            @JvmStatic fun itemSelect(inventory: Inventory, facility: Facility, inventoryId: Long?) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun addSelect(inventory: Inventory, facility: Facility?) {
                trackFacilityInventory("Guest.App.MyStay.Inventory.Add.Select", inventory, facility)
            }

            @JvmStatic fun itemMessageSelect(
                inventory: Inventory,
                facility: Facility,
                inventoryId: Long?
            ) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Message.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun openSelect(inventory: Inventory, facility: Facility?) {
                trackFacilityInventory("Guest.App.MyStay.Inventory.Open.Select", inventory, facility)
            }

            @JvmStatic fun itemMessageSendSelect(
                inventory: Inventory?,
                facility: Facility?,
                inventoryId: Long?
            ) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Message.Send.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun closedSelect(inventory: Inventory, facility: Facility?) {
                trackFacilityInventory(
                    "Guest.App.MyStay.Inventory.Closed.Select",
                    inventory,
                    facility
                )
            }

            @JvmStatic fun itemEditSelect(inventory: Inventory?, facility: Facility?, inventoryId: Long?) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Edit.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun itemEditSaveSelect(inventory: Inventory?, facility: Facility?, inventoryId: Long?) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Edit.Save.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun itemEditCancelSelect(
                inventory: Inventory?,
                facility: Facility?,
                inventoryId: Long?
            ) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Edit.Cancel.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }

            @JvmStatic fun itemEditWorkflowStatusSelect(
                inventory: Inventory,
                facility: Facility?,
                inventoryId: Long?
            ) {
                trackFacilityInventoryItem(
                    "Guest.App.MyStay.Inventory.Item.Edit.WorkflowStatus.Select",
                    inventory,
                    facility,
                    inventoryId
                )
            }
        }
    }

    /**
     * Both the facility and MyStay inventory events use this helper. Every argument may be null,
     * and each null drops its keys, so the event still goes out, possibly with nothing but super
     * properties. inventory.name() is called only when inventory is non-null.
     */
    private fun trackFacilityInventory(
        eventName: String,
        inventory: Inventory?,
        facility: Facility?
    ) {
        newEvent(eventName)
            .put("Model_Hotel_Facility_Id", facility?.id)
            .put("Model_Hotel_Facility_Name", facility?.name)
            .put("Model_Hotel_Facility_Inventory_Id", inventory?.id)
            .put("Model_Hotel_Facility_Inventory_Name", inventory?.name())
            .send()
    }

    /**
     * This adds Model_Inventory_Id to the trackFacilityInventory payload. When the caller leaves
     * out inventoryId, the default null omits that key.
     */
    private fun trackFacilityInventoryItem(
        eventName: String,
        inventory: Inventory?,
        facility: Facility?,
        inventoryId: Long? = null
    ) {
        newEvent(eventName)
            .put("Model_Hotel_Facility_Id", facility?.id)
            .put("Model_Hotel_Facility_Name", facility?.name)
            .put("Model_Hotel_Facility_Inventory_Id", inventory?.id)
            .put("Model_Hotel_Facility_Inventory_Name", inventory?.name())
            .put("Model_Inventory_Id", inventoryId)
            .send()
    }

    /**
     * This is the shortcut for events whose whole payload is the reservation info.
     */
    private fun trackEvent(eventName: String) {
        addReservationInfo(newEvent(eventName))
            .send()
    }

    // Adds the guest's last name and room number from the stored preferences.
    private fun addReservationInfo(builder: EventBuilder): EventBuilder {
        // Preferences are read on each call, so every event carries the last name and room stored
        // at that moment.
        val appPrefs = AppPreferences.getInstance()
        return builder
            .put("Reservation.LastName", appPrefs.lastName)
            .put("Reservation.RoomNumber", appPrefs.room)
    }

    /**
     * Every navigation event goes through trackEvent and so carries the reservation info.
     */
    object NavEvents {
        @JvmStatic fun back() {
            trackEvent("Guest.Nav.Back")
        }

        @JvmStatic fun home() {
            trackEvent("Guest.Nav.Home")
        }

        @JvmStatic fun navA() {
            trackEvent("Guest.Nav.A")
        }

        @JvmStatic fun myStay() {
            trackEvent("Guest.Nav.MyStay")
        }
    }

    /**
     * open and close carry reservation info through trackEvent, while background and foreground
     * are sent with no event properties.
     */
    object AppEvents {
        @JvmStatic fun close() {
            trackEvent("Guest.App.Close")
        }

        @JvmStatic fun background() {
            newEvent("Guest.App.Background").send()
        }

        @JvmStatic fun foreground() {
            newEvent("Guest.App.Foreground").send()
        }

        @JvmStatic fun open() {
            trackEvent("Guest.App.Open")
        }
    }

    object CartEvents {
        @JvmStatic fun checkOut(numberOfItems: Int) {
            trackCart("Guest.Cart.CheckOut", numberOfItems)
        }

        @JvmStatic fun selected(numberOfItems: Int) {
            trackCart("Guest.Cart.Selected", numberOfItems)
        }

        @JvmStatic fun setTime(numberOfItems: Int) {
            trackCart("Guest.Cart.SetTime", numberOfItems)
        }

        @JvmStatic fun discard(numberOfItems: Int) {
            trackCart("Guest.Cart.Discard", numberOfItems)
        }

        @JvmStatic fun itemSelect(menuDb: FacilityDb, menuItemDb: MenuCartItem) {
            trackCartItem("Guest.Cart.Item.Select", menuDb, menuItemDb)
        }

        @JvmStatic fun removeItem(menuDb: FacilityDb, menuItemDb: MenuCartItem) {
            trackCartItem("Guest.Cart.RemoveItem", menuDb, menuItemDb)
        }

        /**
         * Cart totals carry reservation info plus the count, which goes through the Int overload
         * of put as a number.
         */
        private fun trackCart(eventName: String, numberOfItems: Int) {
            addReservationInfo(newEvent(eventName))
                .put("Cart.numberOfItems", numberOfItems)
                .send()
        }

        /**
         * The facility and menu fields come from FacilityDb and MenuCartItem but are written under
         * the same keys as trackMenuItem, so cart item events and menu item events share property
         * names.
         */
        private fun trackCartItem(eventName: String, menuDb: FacilityDb, menuItemDb: MenuCartItem) {
            newEvent(eventName)
                .put("Hotel.Facility.ID", menuDb.id)
                .put("Hotel.Facility.Name", menuDb.name)
                .put("Hotel.Facility.Type", menuDb.type)
                .put("Hotel.Facility.Menu.ID", menuDb.menuId)
                .put("Hotel.Facility.Menu.Name", menuDb.menuName)
                .put("Hotel.Facility.Menu.Item.ID", menuItemDb.id)
                .put("Hotel.Facility.Menu.Item.Name", menuItemDb.name)
                .send()
        }
    }

    /**
     * This collects properties for one event and sends them under its name. Each put returns the
     * builder for chaining and logs and swallows a JSONException, so one bad value drops only its
     * own key and the event is still sent.
     */
    private class EventBuilder(private val eventName: String) {
        private val jsonEvent = JSONObject()

        /**
         * This overload takes every nullable or object value, including Long? and String?. With
         * org.json, a null value removes the key instead of storing JSON null.
         */
        fun put(name: String, value: Any?): EventBuilder {
            try {
                jsonEvent.put(name, value)
            } catch (e: JSONException) {
                onPutFailure(e, value.toString())
            }
            return this
        }

        /**
         * For a non-null Int or Long, Kotlin picks this overload or the Long one below over Any?,
         * so the value is stored as a JSON number.
         */
        fun put(name: String, value: Int): EventBuilder {
            try {
                jsonEvent.put(name, value)
            } catch (e: JSONException) {
                onPutFailure(e, value.toString())
            }
            return this
        }

        fun put(name: String, value: Long): EventBuilder {
            try {
                jsonEvent.put(name, value)
            } catch (e: JSONException) {
                onPutFailure(e, value.toString())
            }
            return this
        }

        /**
         * send can be called more than once; each call tracks the current contents again under the
         * same name.
         */
        fun send() {
            sendEvent(eventName, jsonEvent)
        }

        /**
         * The value arrives already turned into a string, so a null shows up as the text null in
         * the log.
         */
        private fun onPutFailure(e: JSONException, value: String) {
            AppLogger.error(e, "Failed to put value %s in JSON.", value)
        }
    }
}
