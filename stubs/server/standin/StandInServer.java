// Stand-in server for tests and local runs: it stands in for the hotel environment server (AliceApi),
// the property directory (HotelApi) and the live-update websocket, on 127.0.0.1, with state in memory
// loaded from stubs/server/seed.json. HTTP and websocket protocol: NanoHTTPD; JSON: Gson.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoWSD;

import static fi.iki.elonen.NanoHTTPD.Response.Status.*;

public class StandInServer extends NanoWSD {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** A cookie session: the hotel entered, the signed-in reservation, the locale and the websocket key. */
    static class Sess {
        final String id = UUID.randomUUID().toString();
        Long hotel, res;
        String locale, wsKey, pushToken;
    }

    private class Ws extends WebSocket {
        final Sess s;
        Ws(IHTTPSession h, Sess s) { super(h); this.s = s; }
        @Override protected void onOpen() { sockets.add(this); }
        @Override protected void onClose(WebSocketFrame.CloseCode c, String reason, boolean remote) { sockets.remove(this); }
        @Override protected void onMessage(WebSocketFrame frame) {}
        @Override protected void onPong(WebSocketFrame frame) {}
        @Override protected void onException(IOException e) { sockets.remove(this); }
    }

    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    private final Map<String, Sess> sessions = new HashMap<>();
    private final List<Ws> sockets = new CopyOnWriteArrayList<>();
    private final Map<Long, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-ping");
        t.setDaemon(true);
        return t;
    });
    private JsonObject d;
    private long nextId;
    private String base;

    /** Port 0 takes a free port; call start(), then baseUrl() gives http://127.0.0.1:port. */
    public StandInServer(int port) {
        super("127.0.0.1", port);
        dates.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer server = new StandInServer(port);
        server.start();
        System.out.println("Stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    @Override public void start() throws IOException {
        start(0, true);
        base = "http://127.0.0.1:" + getListeningPort();
        reset();
        pinger.scheduleAtFixedRate(() -> {
            for (Ws ws : sockets) try { ws.ping("ping".getBytes()); } catch (IOException e) { sockets.remove(ws); }
        }, 20, 20, TimeUnit.SECONDS);
    }

    @Override public void stop() {
        pinger.shutdownNow();
        super.stop();
    }

    public String baseUrl() { return base; }

    // ---- Java control methods (also reachable under /stub/control/) ----

    /** Reloads the seed: stubs/server/seed.json, or the file named by -Dstandin.seed, or /seed.json on the classpath. */
    public synchronized void reset() throws IOException {
        String path = System.getProperty("standin.seed", "stubs/server/seed.json");
        String text;
        if (new File(path).isFile()) {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } else {
            InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IOException("seed not found: " + path);
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        d = new JsonParser().parse(text.replace("{{base}}", base)).getAsJsonObject();
        normalize(d);
        for (JsonObject t : list(d, "tickets")) finishTicket(t);
        d.add("notifications", new JsonArray());
        d.add("accessRequests", new JsonArray());
        sessions.clear();
        uploads.clear();
        nextId = 100000;
    }

    /** The whole state: seed data plus everything the app and the control calls changed. */
    public synchronized JsonObject state() { return d; }

    public synchronized JsonObject ticket(long id) { return find(d, "tickets", id); }

    /** Staff changes a ticket's status (a key of "statuses" in the seed); sends RequestUpdate. */
    public synchronized void setTicketStatus(long ticketId, String status, boolean hide, boolean rejected) {
        JsonObject t = ticket(ticketId);
        setStatus(t, rejected ? "Rejected" : status);
        String text = "Your request is now " + t.getAsJsonObject("status").get("value").getAsString();
        notify("RequestUpdate", ticketId, 0, text, hide, rejected, str(t.getAsJsonObject("ticketType"), "key"), num(t, "reservationId"), null);
    }

    /** Staff writes a comment on a ticket's conversation; sends TicketComment. */
    public synchronized void addStaffComment(long ticketId, String employeeName, String text) {
        JsonObject t = ticket(ticketId);
        addMessage(conversationFor(ticketId), text, employeeName);
        notify("TicketComment", ticketId, 0, text, false, false, str(t.getAsJsonObject("ticketType"), "key"), num(t, "reservationId"), null);
    }

    /** A new campaign message for one reservation, or for all guests of the hotel when reservationId is null; sends Campaign. */
    public synchronized long addCampaign(Long reservationId, long hotelId, String subject, String body) {
        long id = ++nextId;
        JsonObject c = obj("reservationId", reservationId, "hotelId", hotelId, "id", id, "subject", subject, "body", body,
                "from", str(find(d, "hotels", hotelId), "name"), "createdDate", now(), "deliveryMethod", "Push");
        d.getAsJsonArray("campaigns").add(c);
        notify("Campaign", 0, id, subject != null ? subject : body, false, false, "", reservationId, hotelId);
        return id;
    }

    /** Replaces the given top-level fields of a hotel; sends HotelUpdate to the guests in it. */
    public synchronized void updateHotel(long hotelId, JsonObject patch) {
        JsonObject h = find(d, "hotels", hotelId);
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) if (!e.getKey().equals("hotelId")) h.add(e.getKey(), e.getValue());
        notify("HotelUpdate", 0, 0, "Hotel updated", false, false, "", null, hotelId);
    }

    /** Answers requests to the path this many milliseconds late, as a slow network would. */
    public void delay(String path, long millis) { delays.put(path, millis); }

    /** Raises min_DroidAppVersion; sends MinVersionUpdate to everyone. */
    public synchronized void setMinVersion(String version) {
        d.getAsJsonObject("status").addProperty("min_DroidAppVersion", version);
        notify("MinVersionUpdate", 0, 0, "Please update the app", false, false, "", null, null);
    }

    // ---- HTTP ----

    @Override public Response serve(IHTTPSession h) {
        if (isWebsocketRequested(h)) {
            synchronized (this) {
                if (byKey(h.getParms().get("key")) == null) return json(FORBIDDEN, errors("Unknown key"));
            }
            return super.serve(h);
        }
        try {
            Thread.sleep(delays.getOrDefault(h.getUri(), 0L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            String cookie = h.getCookies().read("JSESSIONID");
            Sess s = cookie == null ? null : sessions.get(cookie);
            boolean fresh = s == null;
            if (fresh) s = new Sess();
            Response r;
            try {
                r = route(h, s);
            } catch (Exception e) {
                e.printStackTrace();
                r = json(INTERNAL_ERROR, errors(String.valueOf(e)));
            }
            // Like a servlet container, a session (and its cookie) is made only when a property is entered.
            if (fresh && s.hotel != null) {
                sessions.put(s.id, s);
                r.addHeader("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/");
            }
            return r;
        }
    }

    @Override protected WebSocket openWebSocket(IHTTPSession h) {
        synchronized (this) { return new Ws(h, byKey(h.getParms().get("key"))); }
    }

    private Response route(IHTTPSession h, Sess s) throws Exception {
        Map<String, String> files = new HashMap<>();
        h.parseBody(files);
        String raw = files.containsKey("content") ? new String(Files.readAllBytes(Paths.get(files.get("content"))), StandardCharsets.UTF_8) : files.get("postData");
        JsonObject b = raw == null || raw.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(raw).getAsJsonObject();
        Map<String, String> q = h.getParms();
        String p = h.getUri();
        String m = h.getMethod().name();
        JsonObject hotel = s.hotel == null ? null : find(d, "hotels", s.hotel);
        JsonObject res = s.res == null ? null : find(d, "reservations", s.res);

        // Public: directory (HotelApi), status, branding, languages, attachments, stand-in pages and control.
        if (p.startsWith("/api/directory/")) return directory(p.substring(15).split("/"), q);
        if (p.startsWith("/stub/page/")) return newFixedLengthResponse(OK, "text/html; charset=UTF-8", str(d.getAsJsonObject("pages"), p.substring(11)));
        if (p.startsWith("/stub/control/")) return control(p.substring(14), b);
        switch (p) {
            case "/default/status": return json(OK, d.get("status"));
            case "/whiteLabelBranding/branding": return json(OK, d.get("branding"));
            case "/controlsData/get/supported_languages": {
                JsonArray a = new JsonArray();
                for (JsonElement c : d.getAsJsonArray("languages")) a.add(obj("code", c.getAsString()));
                return json(OK, obj("supported_languages", a));
            }
            case "/attachment/showFile": {
                byte[] bytes = uploads.get(Long.parseLong(q.get("id")));
                return newFixedLengthResponse(OK, bytes == null ? "image/png" : "image/jpeg",
                        new ByteArrayInputStream(bytes == null ? PNG : bytes), bytes == null ? PNG.length : bytes.length);
            }
            case "/login/requestAccess": {
                d.getAsJsonArray("accessRequests").add(obj("propertyId", q.get("propertyId"), "phone", q.get("phone"), "email", q.get("email")));
                boolean ok = q.get("phone") != null || q.get("email") != null;
                return json(OK, obj("success", ok, "message", ok ? "Your request was sent." : "Enter a phone number or an e-mail address."));
            }
            case "/logout/checkout":
                sessions.remove(s.id);
                s.hotel = s.res = null;
                return json(OK, new JsonObject());
            case "/app_auth":
                if (q.containsKey("j_username")) {
                    JsonElement pw = d.getAsJsonObject("partners").get(q.get("j_username"));
                    return pw != null && pw.getAsString().equals(q.get("j_password")) ? json(OK, new JsonObject()) : json(BAD_REQUEST, errors("Wrong user name or password"));
                }
                long id = b.get("hotelId").getAsLong();
                if (find(d, "hotels", id) == null) return json(NOT_FOUND, errors("No such hotel"));
                if (s.hotel == null || s.hotel != id) s.res = null;
                s.hotel = id;
                return json(OK, new JsonObject());
        }

        // Hotel session.
        if (hotel == null) return json(UNAUTHORIZED, errors("Hotel session required"));
        switch (p) {
            case "/api/hotel/fullJson": return json(OK, hotel);
            case "/guestView/checkinInfoInput": {
                String last = str(b, "login_lastName"), room = str(b, "login_hotelRoom"), number = str(b, "login_reservationNumber");
                for (JsonObject r : list(d, "reservations")) {
                    if (num(r, "hotelId") == s.hotel && r.get("lastname").getAsString().equalsIgnoreCase(last)
                            && (notEmpty(room) && room.equals(str(r, "roomNumber")) || notEmpty(number) && number.equals(str(r, "reservationNumber")))) {
                        return signIn(s, r);
                    }
                }
                return json(OK, obj("success", false, "error", "No reservation found for <b>" + last + "</b>."));
            }
            case "/guestView/checkinByUuid": return signIn(s, byUuid(q.get("uuid")));
            case "/api/guestView/checkinByAccessToken": {
                JsonElement uuid = d.getAsJsonObject("accessTokens").get(q.get("access_token"));
                return uuid == null ? json(OK, obj("success", false, "error", "Invalid access token"))
                        : json(OK, obj("success", true, "uuid", uuid.getAsString()));
            }
            case "/guestView/isRoomBusy": {
                for (JsonObject r : list(d, "reservations"))
                    if (num(r, "hotelId") == s.hotel && str(r, "roomNumber").equals(str(b, "roomNumber"))) return json(OK, obj("lastName", str(r, "lastname")));
                return json(OK, new JsonObject());
            }
            case "/guestView/changeLocale":
                s.locale = q.get("locale");
                if (res != null) res.addProperty("locale", s.locale);
                return json(OK, new JsonObject());
            case "/chat/sessionKey":
                if (s.wsKey == null) s.wsKey = UUID.randomUUID().toString();
                s.pushToken = str(b, "token");
                return json(OK, obj("key", s.wsKey, "baseUrl", base));
            case "/attachment/uploadPhoto": {
                long id = ++nextId;
                uploads.put(id, Files.readAllBytes(Paths.get(files.get("image"))));
                return json(OK, obj("id", id, "url", base + "/attachment/showFile?id=" + id, "name", q.get("image")));
            }
        }

        // Guest session.
        if (res == null) return json(UNAUTHORIZED, errors("Guest session required"));
        long rid = s.res;
        switch (p) {
            case "/guestView/reservation": return json(OK, res);
            case "/guestView/history": {
                List<String> types = h.getParameters().get("ticketTypes");
                JsonArray a = new JsonArray();
                for (JsonObject t : list(d, "tickets"))
                    if (num(t, "reservationId") == rid && (types == null || types.contains(str(t.getAsJsonObject("ticketType"), "key")))) a.add(t);
                return json(OK, obj("tickets", a, "reservation", res));
            }
            case "/guestView/ticket": {
                JsonObject t = ticket(Long.parseLong(q.get("id")));
                return t == null || num(t, "reservationId") != rid ? json(NOT_FOUND, errors("No such ticket")) : json(OK, t);
            }
            case "/api/ticket": return m.equals("PUT") ? editInventoryItem(s, hotel, b) : placeTicket(s, hotel, b);
            case "/conversation/getAllForReservation": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list(d, "conversations")) {
                    JsonObject t = ticket(num(c, "ticketId"));
                    if (t != null && num(t, "reservationId") == rid) a.add(c);
                }
                return json(OK, a);
            }
            case "/api/ticket/getCommentsConversation": return json(OK, conversationFor(num(b, "ticketId")));
            case "/guestView/getCampaignMessages": return json(OK, campaigns(s));
            case "/guestView/unreadMessages": {
                JsonArray a = campaigns(s);
                int unread = 0;
                for (JsonElement c : a) if (!c.getAsJsonObject().has("readDate")) unread++;
                return json(OK, obj("campaignsTotal", a.size(), "campaignsUnread", unread));
            }
            case "/guestView/markCampaignMessageAsRead":
                find(d, "campaigns", Long.parseLong(q.get("id"))).addProperty("readDate", now());
                return json(OK, new JsonObject());
            case "/campaign/confirmInAppDelivery":
                find(d, "campaigns", num(b, "confirmationId")).addProperty("delivered", true);
                return json(OK, new JsonObject());
            case "/guestView/checkout":
                s.res = null;
                s.pushToken = null;
                return json(OK, new JsonObject());
            case "/chat/getStatusMessages": {
                JsonArray a = new JsonArray();
                for (JsonObject n : list(d, "notifications"))
                    if (num(n.getAsJsonObject("n"), "id") > Long.parseLong(q.get("lastId")) && reaches(n, s)) a.add(n.get("n"));
                return json(OK, a);
            }
        }
        if (p.startsWith("/api/conversation/addMessage/")) {
            JsonObject c = find(d, "conversations", Long.parseLong(p.substring(29)));
            if (c == null) return json(NOT_FOUND, errors("No such conversation"));
            addMessage(c, str(b, "text"), null);
            return json(OK, new JsonObject());
        }
        if (p.startsWith("/api/reservation/")) {
            if (Long.parseLong(p.substring(17)) != rid) return json(NOT_ACCEPTABLE, errors("Not your reservation"));
            for (String k : new String[]{"phone", "email", "customFieldValues"}) res.add(k, b.get(k));
            return json(OK, res);
        }
        return json(NOT_FOUND, errors("Unknown path " + p));
    }

    private Response directory(String[] part, Map<String, String> q) {
        JsonArray a = new JsonArray();
        if (part[0].equals("groups")) {
            JsonObject g = find(d, "groups", Long.parseLong(part[1]));
            if (g == null) return json(NOT_FOUND, errors("No such group"));
            if (part.length == 2) return json(OK, g);
            for (JsonElement id : g.getAsJsonArray("hotels")) a.add(preview(find(d, "hotels", id.getAsLong())));
            return json(OK, a);
        }
        if (part[1].equals("search")) {
            String term = q.get("term").toLowerCase(Locale.US);
            for (JsonObject h : list(d, "hotels")) if (str(h, "name").toLowerCase(Locale.US).contains(term)) a.add(preview(h));
            return json(OK, a);
        }
        if (part[1].equals("nearby")) {
            double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
            JsonObject g = q.get("groupId") == null ? null : find(d, "groups", Long.parseLong(q.get("groupId")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : list(d, "hotels"))
                if (h.has("lat") && h.has("lng") && (g == null || g.getAsJsonArray("hotels").contains(h.get("id")))) found.add(h);
            found.sort((x, y) -> Double.compare(distance(x, lat, lng), distance(y, lat, lng)));
            for (JsonObject h : found) a.add(preview(h));
            return json(OK, a);
        }
        JsonObject h = find(d, "hotels", Long.parseLong(part[1]));
        return h == null ? json(NOT_FOUND, errors("No such hotel")) : json(OK, preview(h));
    }

    private Response control(String what, JsonObject b) throws IOException {
        switch (what) {
            case "reset": reset(); break;
            case "state": return json(OK, d);
            case "ticket-status": setTicketStatus(num(b, "ticketId"), str(b, "status"), bool(b, "hide"), bool(b, "rejected")); break;
            case "comment": addStaffComment(num(b, "ticketId"), str(b, "employeeName"), str(b, "text")); break;
            case "campaign": return json(OK, obj("id", addCampaign(b.has("reservationId") ? num(b, "reservationId") : null, num(b, "hotelId"), str(b, "subject"), str(b, "body"))));
            case "hotel": updateHotel(num(b, "hotelId"), b); break;
            case "min-version": setMinVersion(str(b, "version")); break;
            default: return json(NOT_FOUND, errors("Unknown control " + what));
        }
        return json(OK, new JsonObject());
    }

    // ---- transitions ----

    private Response signIn(Sess s, JsonObject r) {
        if (r == null || num(r, "hotelId") != s.hotel) return json(OK, obj("success", false, "error", "Reservation not found."));
        s.res = num(r, "id");
        return json(OK, obj("success", true, "uuid", str(r, "uuid")));
    }

    /** POST /api/ticket: a service request, a menu order or a new inventory item, told apart by the body. */
    private Response placeTicket(Sess s, JsonObject hotel, JsonObject b) {
        JsonObject t = obj("reservationId", s.res, "id", ++nextId, "specialInfo", str(b, "specialInfo"), "dateCreated", now(), "lastStatusChangedDate", now());
        if (b.has("guestServiceRequest")) {
            long serviceId = num(b.getAsJsonObject("guestServiceRequest").getAsJsonObject("service"), "id");
            for (JsonObject f : list(hotel, "facilities")) {
                JsonObject svc = find(f, "services", serviceId);
                if (svc == null) continue;
                JsonArray options = new JsonArray();
                for (JsonObject o : list(b, "serviceOptions")) {
                    JsonObject so = find(svc, "serviceOptions", num(o, "id"));
                    if (so != null) options.add(obj("displayValue", display(so, str(o, "value"), "options", "value"), "serviceOption", so, "attachments", o.get("attachments")));
                }
                t.add("guestServiceRequest", obj("serviceId", serviceId, "serviceName", str(svc, "name"), "guestServiceRequestOptions", options));
                return addTicket(t, num(f, "id"), "ServiceRequest", "New");
            }
            return json(NOT_ACCEPTABLE, errors("This service is no longer available."));
        }
        if (b.has("guestMenuOrder")) {
            JsonObject order = b.getAsJsonObject("guestMenuOrder");
            long menuId = num(order.getAsJsonObject("menu"), "id");
            for (JsonObject f : list(hotel, "facilities")) {
                JsonObject menu = find(f, "menus", menuId);
                if (menu == null) continue;
                JsonArray items = new JsonArray(), options = new JsonArray();
                for (JsonObject it : list(b, "guestMenuOrderItemsList")) {
                    JsonObject mi = find(menu, "menuItems", num(it.getAsJsonObject("menuItem"), "id"));
                    if (mi == null) return json(NOT_ACCEPTABLE, errors("An item is no longer available."));
                    double price = mi.get("price").getAsDouble();
                    for (JsonObject io : list(it, "guestMenuOrderItemOptionsList")) {
                        JsonObject mo = find(mi, "menuItemOptions", num(io.getAsJsonObject("menuItemOption"), "id"));
                        if (mo != null && notEmpty(str(io, "value")))
                            for (String v : str(io, "value").split(",")) {
                                JsonObject child = v.trim().matches("\\d+") ? find(mo, "children", Long.parseLong(v.trim())) : null;
                                if (child != null) price += child.get("price").getAsDouble();
                            }
                    }
                    items.add(obj("price", price, "quantity", it.get("quantity").getAsInt(), "comment", str(it, "comment"), "menuItem", mi));
                }
                for (JsonObject o : list(b, "menuOptions")) {
                    JsonObject mo = find(menu, "menuOptions", num(o, "id"));
                    if (mo != null) options.add(obj("displayValue", display(mo, str(o, "value"), "children", "name"), "menuOption", mo));
                }
                t.add("guestMenuOrder", obj("menuId", menuId, "menuName", str(menu, "name"), "deliveryTime", "custom".equals(str(order, "deliveryDateType")) ? str(order, "deliveryTime") : null,
                        "guestMenuOrderOptions", options, "guestMenuOrderItems", items));
                return addTicket(t, num(f, "id"), "MenuOrder", b.has("status") ? str(b, "status") : "Processing");
            }
            return json(NOT_ACCEPTABLE, errors("This menu is no longer available."));
        }
        JsonObject item = b.getAsJsonObject("inventoryItem");
        JsonObject inventory = inventoryOf(hotel, item);
        if (inventory == null || !notEmpty(str(item, "identifier"))) return json(NOT_ACCEPTABLE, errors("Enter the " + (inventory == null ? "item type" : str(inventory, "identifierLabel")) + "."));
        item.addProperty("id", ++nextId);
        t.add("inventoryItem", item);
        return addTicket(t, num(inventory, "facilityId"), "InventoryItem", "New");
    }

    /** PUT /api/ticket: replaces a guest's inventory item (keeping its id) and moves it to the chosen workflow state. */
    private Response editInventoryItem(Sess s, JsonObject hotel, JsonObject b) {
        JsonObject t = ticket(num(b, "id"));
        if (t == null || num(t, "reservationId") != s.res || !t.has("inventoryItem")) return json(NOT_FOUND, errors("No such ticket"));
        JsonObject item = b.getAsJsonObject("inventoryItem");
        JsonObject inventory = inventoryOf(hotel, item);
        if (inventory == null || !notEmpty(str(item, "identifier"))) return json(NOT_ACCEPTABLE, errors("Enter the " + (inventory == null ? "item type" : str(inventory, "identifierLabel")) + "."));
        item.add("id", t.getAsJsonObject("inventoryItem").get("id"));
        t.add("inventoryItem", item);
        if (b.has("workflowState")) {
            JsonObject wf = find(d, "workflow", num(b.getAsJsonObject("workflowState"), "id"));
            if (wf != null) setStatus(t, str(wf, "status"));
        }
        return json(OK, obj("id", num(t, "id")));
    }

    private Response addTicket(JsonObject t, long facilityId, String type, String status) {
        t.addProperty("facilityId", facilityId);
        t.addProperty("ticketType", type);
        t.addProperty("status", status);
        finishTicket(t);
        d.getAsJsonArray("tickets").add(t);
        conversationFor(num(t, "id"));
        return json(OK, obj("id", num(t, "id")));
    }

    /** Turns the status and type keys into KeyValues and adds the workflow state. */
    private void finishTicket(JsonObject t) {
        t.add("ticketType", kv(d.getAsJsonObject("ticketTypes"), t.get("ticketType").getAsString()));
        if (!t.has("workflowState")) t.add("workflowState", obj("currentStateId", 1, "values", d.get("workflow")));
        setStatus(t, t.get("status").getAsString());
        if (!t.has("lastStatusChangedDate")) t.addProperty("lastStatusChangedDate", now());
    }

    private void setStatus(JsonObject t, String status) {
        if (t.get("status") != null && t.get("status").isJsonObject()) t.addProperty("lastStatusChangedDate", now());
        t.add("status", kv(d.getAsJsonObject("statuses"), status));
        for (JsonObject wf : list(d, "workflow"))
            if (status.equals(str(wf, "status"))) t.getAsJsonObject("workflowState").add("currentStateId", wf.get("id"));
    }

    private JsonObject conversationFor(long ticketId) {
        for (JsonObject c : list(d, "conversations")) if (num(c, "ticketId") == ticketId) return c;
        JsonObject c = obj("id", ++nextId, "ticketId", ticketId, "messages", new JsonArray());
        d.getAsJsonArray("conversations").add(c);
        return c;
    }

    private void addMessage(JsonObject conversation, String text, String employeeName) {
        conversation.getAsJsonArray("messages").add(obj("id", ++nextId, "text", text, "dateCreated", now(), "employeeName", employeeName));
    }

    private JsonArray campaigns(Sess s) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list(d, "campaigns"))
            if (c.has("reservationId") && !c.get("reservationId").isJsonNull() ? num(c, "reservationId") == s.res : num(c, "hotelId") == s.hotel) a.add(c);
        return a;
    }

    /** Logs a WsNotification and sends it as one text frame to the sockets of the reservation (or hotel, or everyone). */
    private void notify(String type, long ticket, long campaignId, String text, boolean hide, boolean rejected, String ticketType, Long reservationId, Long hotelId) {
        JsonObject n = obj("id", ++nextId, "type", type, "ticket", ticket, "campaignMessageId", campaignId, "text", text,
                "hide", hide, "ticketRejected", rejected, "ticketType", ticketType);
        JsonObject entry = obj("reservationId", reservationId, "hotelId", hotelId, "n", n);
        d.getAsJsonArray("notifications").add(entry);
        String frame = GSON.toJson(n);
        for (Ws ws : sockets) {
            if (!reaches(entry, ws.s)) continue;
            try { ws.send(frame); } catch (IOException e) { sockets.remove(ws); }
        }
    }

    private static boolean reaches(JsonObject entry, Sess s) {
        JsonElement r = entry.get("reservationId"), h = entry.get("hotelId");
        if (r != null && !r.isJsonNull()) return s.res != null && r.getAsLong() == s.res;
        return h == null || h.isJsonNull() || s.hotel != null && h.getAsLong() == s.hotel;
    }

    // ---- helpers ----

    private Sess byKey(String key) {
        for (Sess s : sessions.values()) if (key != null && key.equals(s.wsKey)) return s;
        return null;
    }

    private JsonObject byUuid(String uuid) {
        for (JsonObject r : list(d, "reservations")) if (str(r, "uuid").equals(uuid)) return r;
        return null;
    }

    private static JsonObject inventoryOf(JsonObject hotel, JsonObject item) {
        for (JsonObject f : list(hotel, "facilities"))
            for (JsonObject inv : list(f, "inventories"))
                if (find(inv, "inventoryItemTypes", num(item, "inventoryItemTypeId")) != null) return inv;
        return null;
    }

    /** The hotel without its facilities, as the directory lists it. */
    private static JsonObject preview(JsonObject hotel) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : hotel.entrySet()) if (!e.getKey().equals("facilities")) p.add(e.getKey(), e.getValue());
        return p;
    }

    private static double distance(JsonObject h, double lat, double lng) {
        return Math.hypot(h.get("lat").getAsDouble() - lat, h.get("lng").getAsDouble() - lng);
    }

    /** Text of a form value: option ids become their texts, other values stay as sent. */
    private static String display(JsonObject option, String value, String listKey, String textKey) {
        if (value == null) return "";
        List<String> out = new ArrayList<>();
        for (String v : value.split(",")) {
            JsonObject o = v.trim().matches("\\d+") ? find(option, listKey, Long.parseLong(v.trim())) : null;
            out.add(o == null ? v : str(o, textKey));
        }
        return String.join(", ", out);
    }

    /** A string dataType in the seed becomes a KeyValue; a field without options gets an empty list. */
    private static void normalize(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) normalize(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("dataType") && o.get("dataType").isJsonPrimitive()) {
            o.add("dataType", obj("key", str(o, "dataType"), "value", str(o, "dataType")));
            if (!o.has("options")) o.add("options", new JsonArray());
        }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) normalize(x.getValue());
    }

    private static JsonObject kv(JsonObject names, String key) {
        return obj("key", key, "value", names.has(key) ? names.get(key).getAsString() : key);
    }

    private String now() { return dates.format(new Date()); }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(JsonObject o, String key, long id) {
        for (JsonObject x : list(o, key)) if (num(x, "id") == id) return x;
        return null;
    }

    private static long num(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
    }

    private static String str(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean bool(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    private static boolean notEmpty(String s) { return s != null && !s.isEmpty(); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject errors(String message) {
        JsonArray a = new JsonArray();
        a.add(obj("message", message));
        return obj("errors", a);
    }

    private static Response json(Response.IStatus status, JsonElement body) {
        return newFixedLengthResponse(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }
}
