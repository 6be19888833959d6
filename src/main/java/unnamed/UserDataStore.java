/*
 * Keeps the guest's data as five JSON files through FileStorage's read and write, with maps held
 * as LinkedHashMap keyed by id. Every accessor rereads its file, and nothing is cached between
 * calls. Each put reads the map, changes one entry and writes the whole map back; each set
 * replaces the file outright. Unread counts join the conversations file with the seen file, which
 * maps a ticket id to the last message id the guest saw, plus campaign messages that are not
 * marked read. isReady deletes all five files.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.gson.reflect.TypeToken;
import android.content.Context;

import com.google.gson.Gson;

import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * File store of the guest's own data: reservation, tickets, conversations (by ticket id), the last
 * message seen per conversation and campaign messages.
 */
public final class UserDataStore extends FileStorage {
    private static final String RESERVATION = "reservation.json";
    private static final String TICKETS = "tickets.json";
    private static final String CONVERSATIONS = "conversations.json";
    private static final String SEEN = "conversationsSeen.json";
    private static final String CAMPAIGN_MESSAGES = "campaignMessages.json";

    /**
     * TypeTokens keep the generic types, so Gson can rebuild LinkedHashMaps with Long keys and the
     * right value class.
     */
    private static final TypeToken<Reservation> reservationType = new TypeToken<Reservation>() {};
    private static final TypeToken<LinkedHashMap<Long, Ticket>> ticketsType = new TypeToken<LinkedHashMap<Long, Ticket>>() {};
    private static final TypeToken<LinkedHashMap<Long, Conversation>> conversationsType = new TypeToken<LinkedHashMap<Long, Conversation>>() {};
    private static final TypeToken<LinkedHashMap<Long, Long>> seenType = new TypeToken<LinkedHashMap<Long, Long>>() {};
    private static final TypeToken<LinkedHashMap<Long, CampaignMessage>> messagesType = new TypeToken<LinkedHashMap<Long, CampaignMessage>>() {};

    public UserDataStore(Context context, Gson serializer) {
        super(context, serializer);
    }

    /**
     * Drops all stored guest data; true when every file is gone.
     */
    @Override
    public boolean isReady() {
        // Starts true and is ANDed with each delete result. One failed delete makes the result
        // false, while the loop still tries the remaining files.
        boolean ready = true;
        for (String name : new String[]{RESERVATION, TICKETS, CONVERSATIONS, SEEN, CAMPAIGN_MESSAGES}) {
            ready &= deleteFile(name);
        }
        return ready;
    }

    public Reservation getReservation() {
        return read(RESERVATION, reservationType, null);
    }

    public void setReservation(Reservation reservation) {
        write(RESERVATION, reservation);
    }

    private LinkedHashMap<Long, Ticket> tickets() {
        // An empty map from FileStorage's newMap is passed as read's third argument; the other map
        // readers do the same.
        return read(TICKETS, ticketsType, this.<Long, Ticket>newMap());
    }

    public Ticket getTicket(long id) {
        return tickets().get(id);
    }

    /**
     * Replaces the whole file, so a ticket missing from the list is dropped; when an id repeats,
     * the later ticket wins.
     */
    public void setTickets(List<Ticket> tickets) {
        LinkedHashMap<Long, Ticket> map = newMap();
        for (Ticket ticket : tickets) {
            map.put(ticket.getId(), ticket);
        }
        write(TICKETS, map);
    }

    /**
     * If the id already exists, its entry is replaced in place and keeps its position in the map's
     * order; a new id goes last.
     */
    public void putTicket(Ticket ticket) {
        LinkedHashMap<Long, Ticket> map = tickets();
        map.put(ticket.getId(), ticket);
        write(TICKETS, map);
    }

    /**
     * Function1 is raw. A ticket is kept only when invoke returns Boolean.TRUE, so a null or
     * non-Boolean result drops it; the result follows the stored order.
     */
    public List<Ticket> filterTickets(Function1 filter) {
        List<Ticket> result = new java.util.ArrayList<Ticket>();
        for (Ticket ticket : tickets().values()) {
            if (Boolean.TRUE.equals(filter.invoke(ticket))) {
                result.add(ticket);
            }
        }
        return result;
    }

    private LinkedHashMap<Long, Conversation> conversations() {
        return read(CONVERSATIONS, conversationsType, this.<Long, Conversation>newMap());
    }

    public Conversation getConversation(long ticketId) {
        return conversations().get(ticketId);
    }

    /**
     * Keyed by ticketId, so each ticket has at most one conversation; the whole file is replaced.
     */
    public void setConversations(List<Conversation> conversations) {
        LinkedHashMap<Long, Conversation> map = newMap();
        for (Conversation conversation : conversations) {
            map.put(conversation.ticketId(), conversation);
        }
        write(CONVERSATIONS, map);
    }

    public void putConversation(Conversation conversation) {
        LinkedHashMap<Long, Conversation> map = conversations();
        map.put(conversation.ticketId(), conversation);
        write(CONVERSATIONS, map);
    }

    /**
     * Does not touch storage: it counts the tickets in the list whose status is not terminal, e.g.
     * 3 tickets with 1 terminal give 2.
     */
    public int countOpenTickets(List<Ticket> tickets) {
        int count = 0;
        for (Ticket ticket : tickets) {
            if (!ticket.isStatusTerminal()) ++count;
        }
        return count;
    }

    /**
     * Stops at the first ticket whose stored conversation exists and is not empty; tickets without
     * a conversation are skipped.
     */
    public boolean hasConversations(List<Ticket> tickets) {
        Map<Long, Conversation> map = conversations();
        for (Ticket ticket : tickets) {
            Conversation conversation = map.get(ticket.getId());
            if (conversation != null && !conversation.isEmpty()) return true;
        }
        return false;
    }

    /**
     * Both files are read once before the loop, not once per ticket.
     */
    public int countUnreadForTickets(List<Ticket> tickets) {
        Map<Long, Conversation> map = conversations();
        Map<Long, Long> seen = seen();
        int count = 0;
        for (Ticket ticket : tickets) {
            Conversation conversation = map.get(ticket.getId());
            if (conversation != null) count += unread(conversation, seen);
        }
        return count;
    }

    /**
     * Sums every stored conversation, not only those for current tickets. With considerBroadcast,
     * unread campaign messages are added, e.g. 3 + 2 = 5.
     */
    public int countUnreadTotal(boolean considerBroadcast) {
        Map<Long, Long> seen = seen();
        int count = 0;
        for (Conversation conversation : conversations().values()) {
            count += unread(conversation, seen);
        }
        return considerBroadcast ? count + countUnreadCampaignMessages() : count;
    }

    public int countUnreadInConversation(Conversation conversation) {
        return unread(conversation, seen());
    }

    /**
     * Overwrites any earlier entry for this ticket with the conversation's current lastMessageId.
     */
    public void markConversationSeen(Conversation conversation) {
        LinkedHashMap<Long, Long> seen = seen();
        seen.put(conversation.ticketId(), conversation.lastMessageId());
        write(SEEN, seen);
    }

    private LinkedHashMap<Long, Long> seen() {
        return read(SEEN, seenType, this.<Long, Long>newMap());
    }

    /**
     * A conversation never marked seen passes -1 to unreadMessageCount.
     */
    private static int unread(Conversation conversation, Map<Long, Long> seen) {
        Long lastSeen = seen.get(conversation.ticketId());
        return conversation.unreadMessageCount(lastSeen == null ? -1 : lastSeen);
    }

    /**
     * Counts only messages whose isRead is false, reading the file once per call.
     */
    public int countUnreadCampaignMessages() {
        int count = 0;
        for (CampaignMessage message : getCampaignMessages().values()) {
            if (!message.isRead()) ++count;
        }
        return count;
    }

    public LinkedHashMap<Long, CampaignMessage> getCampaignMessages() {
        return read(CAMPAIGN_MESSAGES, messagesType, this.<Long, CampaignMessage>newMap());
    }

    public CampaignMessage getCampaignMessage(long id) {
        return getCampaignMessages().get(id);
    }

    /**
     * Replaces the file, keyed by message id, so a repeated id keeps the later message.
     */
    public void setCampaignMessages(List<CampaignMessage> messages) {
        LinkedHashMap<Long, CampaignMessage> map = newMap();
        for (CampaignMessage message : messages) {
            map.put(message.getId(), message);
        }
        write(CAMPAIGN_MESSAGES, map);
    }

    public void putCampaignMessage(CampaignMessage message) {
        LinkedHashMap<Long, CampaignMessage> map = getCampaignMessages();
        map.put(message.getId(), message);
        write(CAMPAIGN_MESSAGES, map);
    }
}
