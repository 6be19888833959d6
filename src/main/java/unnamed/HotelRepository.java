/*
 * Gives the app one access point for hotel data. Property group, hotel previews, full hotel
 * records and branding are kept as files through FileStorage. Reservations, tickets, conversations
 * and campaign messages are delegated to the injected UserDataStore. File reads go through
 * readWithFallback, which tries the stored file first and, when that yields nothing and
 * StayDataLoader reports pending ids, a bundled asset. Facility and inventory lookups walk the
 * current hotel's facilities.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.theme.Branding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class HotelRepository extends FileStorage {

    /**
     * Filled on the first getInstance call from the app component and returned unchanged on every
     * later call.
     */
    private static HotelRepository instance;

    /**
     * Anonymous TypeToken subclasses keep generic type information at runtime, e.g.
     * List<HotelPreview>, which Gson needs to build the right element type.
     */
    private static final TypeToken<Branding> brandingType = new TypeToken<Branding>() {};
    private static final TypeToken<Hotel> hotelType = new TypeToken<Hotel>() {};
    private static final TypeToken<HotelPreview> hotelPreviewType = new TypeToken<HotelPreview>() {};
    private static final TypeToken<List<HotelPreview>> hotelPreviewListType = new TypeToken<List<HotelPreview>>() {};
    private static final TypeToken<PropertyGroup> propertyGroupType = new TypeToken<PropertyGroup>() {};

    /**
     * Supplies the current hotel id whose file isReady deletes.
     */
    private final AppPreferences sessionStore;
    /**
     * Backing store for reservations, tickets, conversations and campaign messages; its readiness
     * also feeds isReady.
     */
    private final UserDataStore bookingStore;

    public static HotelRepository getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getAppComponent().hotelRepository();
        }

        return instance;
    }

    public HotelRepository(Context context, Gson serializer, AppPreferences sessionStore,
                           UserDataStore bookingStore) {
        super(context, serializer);
        this.sessionStore = sessionStore;
        this.bookingStore = bookingStore;
    }

    /**
     * Besides checking readiness, this deletes the current hotel's stored file, so the next
     * getHotel reads fresh or prefilled data.
     */
    @Override
    public boolean isReady() {
        boolean isReady = bookingStore.isReady();
        Long id = sessionStore.getHotelId();

        if (id != null) {
            // With &= a single false sticks: a ready bookingStore plus a failed delete still gives
            // false.
            isReady &= deleteFile(hotelFileName(id));
        }

        return isReady;
    }

    public PropertyGroup getPropertyGroup() {
        return readWithFallback("propertyGroup.json", "propertyGroup.json", propertyGroupType);
    }

    public void savePropertyGroup(PropertyGroup propertyGroup) {
        write("propertyGroup.json", propertyGroup);
        // The event is posted only after write returns, so a subscriber that re-reads the group
        // sees the new content.
        EventBus.getDefault().post(new CancelEvent());
    }

    public List<HotelPreview> getHotelPreviews() {
        return readWithFallback("propertiesPreviews.json", "propertiesPreviews.json", hotelPreviewListType);
    }

    public void saveHotelPreviews(List<? extends HotelBase> hotels) {
        // Any HotelBase subtype is accepted, but getHotelPreviews reads the file back as
        // HotelPreview, and Gson ignores fields HotelPreview does not declare.
        write("propertiesPreviews.json", hotels);
        EventBus.getDefault().post(new HotelPreviewsSavedEvent());
    }

    private String hotelFileName(long hotelId) {
        // Locale.US keeps the digits ASCII whatever the device locale; id 42 gives "p42.json".
        return String.format(Locale.US, "p%d.json", hotelId);
    }

    private String hotelPreviewFileName(long hotelId) {
        return String.format(Locale.US, "p%d_preview.json", hotelId);
    }

    public Hotel getHotel(long hotelId) {
        AppLog.debug("getHotel(%d)", hotelId);
        // For id 42 the stored file p42.json is tried first, then the asset properties/42.json.
        return readWithFallback(hotelFileName(hotelId), String.format(Locale.US, "properties/%d.json", hotelId), hotelType);
    }

    public void putHotel(Hotel hotel) {
        AppLog.debug("putHotel(%d)", hotel.getId());
        write(hotelFileName(hotel.getId()), hotel);
    }

    public HotelPreview getHotelPreview(long hotelId) {
        AppLog.debug("getHotelPreview(%d)", hotelId);
        return readWithFallback(hotelPreviewFileName(hotelId), String.format(Locale.US, "properties/%d_preview.json", hotelId), hotelPreviewType);
    }


    public Branding getBranding() {
        return readWithFallback("branding.json", "branding.json", brandingType);
    }

    public void saveBranding(Branding branding) {
        // A null branding deletes the stored file, so getBranding afterwards returns the asset
        // copy or null.
        if (branding != null) {
            write("branding.json", branding);
        } else {
            deleteFile("branding.json");
        }
    }

    // Reads the stored file, falling back to a prefilled copy from the assets
    private <T> T readWithFallback(String cachedFilename, String prefilledFilename, TypeToken<T> type) {
        // A null default makes a missing, empty or unparsable stored file all take the same
        // fallback path.
        T data = read(cachedFilename, type, null);
        // Without pending ids a missing stored file simply yields null and the assets are not
        // consulted.
        if((data == null) && StayDataLoader.hasPendingIds()) {
            InputStream is;
            try {
                is = context.getAssets().open(prefilledFilename);
            } catch (IOException e) {
                // A missing asset is reported as null to the caller instead of as an exception.
                AppLog.warn("No prefilled file: %s", prefilledFilename);
                return null;
            }


            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                // Closing the reader in the finally block also closes the asset stream it wraps.
                return serializer.fromJson(reader, type.getType());
            } catch(JsonParseException e) {
                AppLog.warn("Failed to parse file: %s", prefilledFilename);
            } finally {
                IoUtils.closeQuietly(reader);
            }

            return null;
        }

        return data;
    }

    public Facility getFacility(long id) {
        // Only this lookup tolerates a null current hotel; the first facility with a matching id
        // wins.
        Hotel hotel = getCurrentHotel();
        if(hotel != null) {
            List<Facility> facilities = hotel.getFacilities();
            if(facilities != null) {
                for(Facility it : facilities) {
                    if(it.getId() == id) {
                        return it;
                    }
                }
            }
        }

        return null;
    }

    public List<Inventory> getInventories() {
        List<Inventory> inventories = new ArrayList<Inventory>();

        List<Facility> facilities = getCurrentHotel().getFacilities();

        // Null facilities give null, while a hotel with zero facilities gives an empty list.
        if (facilities == null) {
            return null;
        }

        for (Facility facility : facilities) {
            // Inventories from all facilities are concatenated in facility order.
            inventories.addAll(facility.getInventories());
        }

        return inventories;
    }

    public Inventory getInventory(long id) {
        List<Facility> facilities = getCurrentHotel().getFacilities();
        if (facilities == null) {
            return null;
        }

        for (Facility facility : facilities) {
            // Linear search across all facilities; the first inventory with the id is returned.
            for (Inventory inventory : facility.getInventories()) {
                if (inventory.getId() == id) {
                    return inventory;
                }
            }
        }

        return null;
    }

    public InventoryItemType getInventoryItemType(long id) {
        List<Facility> facilities = getCurrentHotel().getFacilities();
        if (facilities == null) {
            return null;
        }

        for (Facility facility : facilities) {
            for (Inventory inventory : facility.getInventories()) {
                // Scans every item type of every inventory, and getTicketsForInventory repeats
                // this scan for each InventoryItem ticket, so cost grows with tickets times item
                // types.
                for (InventoryItemType itemType : inventory.itemTypes()) {
                    if (itemType.getId() == id) {
                        return itemType;
                    }
                }
            }
        }

        return null;
    }

    public Hotel getCurrentHotel() {
        // Nothing is cached here; each call asks Hotel.from again, and the lookups above call this
        // once per use.
        return Hotel.from(RalvaRen.getInstance());

    }

    public Reservation getReservation() {
        return bookingStore.getReservation();
    }

    public void saveReservation(Reservation reservation) {
        bookingStore.setReservation(reservation);
    }

    public Ticket getTicket(long id) {
        return bookingStore.getTicket(id);
    }

    public void saveTickets(List<Ticket> tickets) {
        bookingStore.setTickets(tickets);
    }

    public void saveTicket(Ticket ticket) {
        bookingStore.putTicket(ticket);
    }

    public List<Ticket> getMenuAndServiceTickets() {
        // Keeps tickets whose type is exactly "MenuOrder" or "ServiceRequest"; calling equals on
        // the literal makes a null type simply not match.
        return bookingStore.filterTickets(new Function1() {
            @Override
            public Object invoke(Object o) {
                return matches((Ticket) o);
            }

            public Boolean matches(Ticket ticket) {
                String type = ticket.getTicketType();
                return "MenuOrder".equals(type) || "ServiceRequest".equals(type);
            }
        });
    }

    public List<Ticket> getInventoryTickets() {
        return bookingStore.filterTickets(new Function1() {
            @Override
            public Object invoke(Object o) {
                return matches((Ticket) o);
            }

            public Boolean matches(Ticket ticket) {
                String type = ticket.getTicketType();
                return "InventoryItem".equals(type);
            }
        });
    }

    public List<Ticket> getTicketsForInventory(final long inventoryId) {
        return bookingStore.filterTickets(new Function1() {
            @Override
            public Object invoke(Object o) {
                return matches((Ticket) o);
            }

            public Boolean matches(Ticket ticket) {
                String type = ticket.getTicketType();
                // Only InventoryItem tickets can match; the item's type id is resolved through the
                // current hotel to learn which inventory it belongs to.
                if ("InventoryItem".equals(type)) {
                    long itemTypeId = ticket.getInventoryItem().typeId();
                    InventoryItemType itemType = getInventoryItemType(itemTypeId);
                    if (itemType == null) {
                        // A type missing from the hotel is logged and the ticket is left out
                        // rather than failing the filter.
                        AppLog.warn("InventoryItemType with Id=%d is missing.", itemTypeId);
                    }

                    return itemType != null && itemType.inventoryId() == inventoryId;
                }

                return false;
            }
        });
    }

    public Inventory getInventoryForTicket(Ticket ticket) {
        InventoryItem item = ticket.getInventoryItem();
        // Tickets without an inventory item, or whose item type is not found in the current hotel,
        // give null.
        if (item == null) {
            return null;
        }

        InventoryItemType itemType = getInventoryItemType(item.typeId());

        if (itemType == null) {
            return null;
        }

        return getInventory(itemType.inventoryId());
    }

    public Conversation getConversation(long id) {
        return bookingStore.getConversation(id);
    }

    public void saveConversations(List<Conversation> conversations) {
        bookingStore.setConversations(conversations);
    }

    public void saveConversation(Conversation conversation) {
        bookingStore.putConversation(conversation);
    }

    public int countTickets(List<Ticket> tickets) {
        // Delegates to the store's count of open tickets within the given list.
        return bookingStore.countOpenTickets(tickets);
    }

    public boolean hasTickets(List<Ticket> tickets) {
        // Delegates to the store's hasConversations check for the given tickets.
        return bookingStore.hasConversations(tickets);
    }

    public int countPendingTickets(List<Ticket> tickets) {
        // Delegates to the store's unread count for the given tickets.
        return bookingStore.countUnreadForTickets(tickets);
    }

    public int getBroadcastMessageCount() {
        Hotel hotel = getCurrentHotel();

        // The hotel's broadcast setting is passed to countUnreadTotal as its considerBroadcast
        // argument.
        boolean considerBroadcast = hotel.isBroadcastMessagesEnabled();
        return bookingStore.countUnreadTotal(considerBroadcast);
    }

    public int countUnreadConversations(Conversation conversation) {
        return bookingStore.countUnreadInConversation(conversation);
    }

    public void markConversationSeen(Conversation conversation) {
        bookingStore.markConversationSeen(conversation);
    }

    public int countCampaignMessages() {
        return bookingStore.countUnreadCampaignMessages();
    }

    public List<CampaignMessage> getCampaignMessages() {
        Collection<CampaignMessage> messages = bookingStore.getCampaignMessages().values();
        // Copies the map's values into a list in whatever order values() yields them.
        List<CampaignMessage> list = CollectionsKt.toList(messages);

        return list;
    }

    public CampaignMessage getCampaignMessage(long id) {
        return bookingStore.getCampaignMessage(id);
    }

    public void saveCampaignMessages(List<CampaignMessage> messages) {
        bookingStore.setCampaignMessages(messages);
    }

    public void saveCampaignMessage(CampaignMessage message) {
        bookingStore.putCampaignMessage(message);
    }
}
