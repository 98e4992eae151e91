package com.renvidex.stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's data: seeded from data.json, then kept and changed in memory (users,
 * favourites, sessions, reset tokens, device tokens, uploaded files). Handlers run one at a time
 * (the server uses one worker thread), and the read methods used by tests lock this object too.
 */
public final class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public final List<Map<String, Object>> cities;
    public final List<Map<String, Object>> categories;
    public final List<Map<String, Object>> organisers;
    public final List<Map<String, Object>> users;
    public final List<Map<String, Object>> events;
    public final List<Map<String, Object>> banners;
    public final List<Map<String, Object>> offers;
    public final List<Map<String, Object>> coupons;
    public final List<Map<String, Object>> orders;
    public final List<Map<String, Object>> tourBookings;

    /** "userId:type" to the ids marked favourite (type "event" or "organiser"). */
    final Map<String, Set<String>> favourites = new HashMap<>();
    /** password-reset token to e-mail. */
    final Map<String, String> resetTokens = new HashMap<>();
    /** laravel_session value to user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** user id to the push token the app sent. */
    final Map<String, String> deviceTokens = new HashMap<>();
    /** uploaded file name to its bytes and content type. */
    final Map<String, Object[]> uploads = new HashMap<>();

    /** Every top-level list of data.json by name (also those no field above names). */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    private LocalDate today;
    private final SecureRandom random = new SecureRandom();

    Store(Map<String, Object> data) {
        cities = Json.list(data, "cities");
        categories = Json.list(data, "categories");
        organisers = Json.list(data, "organisers");
        users = Json.list(data, "users");
        events = Json.list(data, "events");
        banners = Json.list(data, "banners");
        offers = Json.list(data, "offers");
        coupons = Json.list(data, "coupons");
        orders = Json.list(data, "orders");
        tourBookings = Json.list(data, "tour_bookings");
        if (!Json.str(data, "today").isEmpty()) today = LocalDate.parse(Json.str(data, "today"));
        for (String key : data.keySet()) if (data.get(key) instanceof List) tables.put(key, Json.list(data, key));
        for (Map<String, Object> f : Json.list(data, "favourites")) {
            favouriteSet(Json.str(f, "user_id"), Json.str(f, "type")).add(Json.str(f, "id"));
        }
    }

    /** A list of data.json by its name, e.g. table("tours"); an absent one is a new empty list. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ---- clock: the server's "today" (data.json "today", else the real date); a test may set it ----

    public synchronized LocalDate today() {
        return today != null ? today : LocalDate.now();
    }

    public synchronized void setToday(LocalDate date) {
        today = date;
    }

    // ---- look-ups ----

    public synchronized Map<String, Object> userById(String id) {
        for (Map<String, Object> u : users) if (Json.str(u, "id").equals(id == null ? "" : id.trim())) return u;
        return null;
    }

    public synchronized Map<String, Object> userByEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (Map<String, Object> u : users) if (Json.str(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public synchronized Map<String, Object> eventById(String id) {
        for (Map<String, Object> e : events) if (Json.str(e, "id").equals(id == null ? "" : id.trim())) return e;
        return null;
    }

    Map<String, Object> organiserById(String id) {
        for (Map<String, Object> o : organisers) if (Json.str(o, "id").equals(id)) return o;
        return null;
    }

    Map<String, Object> organiserOfUser(String userId) {
        for (Map<String, Object> o : organisers) if (Json.str(o, "user_id").equals(userId)) return o;
        return null;
    }

    Map<String, Object> cityByName(String place) {
        String n = norm(place);
        for (Map<String, Object> c : cities) if (norm(Json.str(c, "name")).equals(n)) return c;
        return null;
    }

    Map<String, Object> categoryByName(String name) {
        String n = norm(name);
        for (Map<String, Object> c : categories) if (norm(Json.str(c, "name")).equals(n)) return c;
        return null;
    }

    /** True when the place names the event's city or its country ("Mumbai", "New-Delhi", "India"). */
    static boolean inPlace(Map<String, Object> event, String place) {
        String p = norm(place);
        return p.isEmpty() || p.equals(norm(Json.str(event, "city"))) || p.equals(norm(Json.str(event, "country")));
    }

    /**
     * Like inPlace, for a place the search screens send as "Country--City" or "State--City": every
     * part must name the event's city, state or country.
     */
    boolean inPlaces(Map<String, Object> event, String place) {
        for (String part : (place == null ? "" : place).split("--")) {
            if (Store.norm(part).isEmpty() || inPlace(event, part)) continue;
            Map<String, Object> city = cityByName(Json.str(event, "city"));
            if (city == null || !norm(Json.str(city, "state")).equals(norm(part))) return false;
        }
        return true;
    }

    synchronized Set<String> favouriteSet(String userId, String type) {
        return favourites.computeIfAbsent(userId + ":" + (type == null || type.isEmpty() ? "event" : type), k -> new LinkedHashSet<>());
    }

    /** The favourite ids of one user, e.g. favouritesOf("1", "event"). */
    public synchronized List<String> favouritesOf(String userId, String type) {
        return new ArrayList<>(favouriteSet(userId, type));
    }

    /** The last reset token issued for this e-mail (the link the real server would mail), or null. */
    public synchronized String resetTokenFor(String email) {
        String found = null;
        for (Map.Entry<String, String> e : resetTokens.entrySet()) if (e.getValue().equalsIgnoreCase(email)) found = e.getKey();
        return found;
    }

    public synchronized String deviceTokenOf(String userId) {
        return deviceTokens.get(userId);
    }

    public synchronized String userIdOfSession(String session) {
        return sessions.get(session);
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    long nextId(List<Map<String, Object>> table) {
        long max = 0;
        for (Map<String, Object> row : table) max = Math.max(max, (long) Json.num(row, "id"));
        return max + 1;
    }

    // ---- events ----

    static LocalDateTime start(Map<String, Object> e) {
        return LocalDateTime.parse(Json.str(e, "start"), DATE_TIME);
    }

    static LocalDateTime end(Map<String, Object> e) {
        String end = Json.str(e, "end");
        return end.isEmpty() ? start(e) : LocalDateTime.parse(end, DATE_TIME);
    }

    /** True when the event ended before today: it is no longer listed, and its orders are "past". */
    boolean isOver(Map<String, Object> e) {
        return end(e).toLocalDate().isBefore(today());
    }

    public synchronized Map<String, Object> orderById(String id) {
        for (Map<String, Object> o : orders) {
            if (Json.str(o, "id").equals(id == null ? "" : id.trim()) || Json.str(o, "order_number").equalsIgnoreCase(id == null ? "" : id.trim())) return o;
        }
        return null;
    }

    Map<String, Object> ticketOf(Map<String, Object> event, String ticketId) {
        for (Map<String, Object> t : Json.list(event, "tickets")) if (Json.str(t, "id").equals(ticketId)) return t;
        return null;
    }

    static double minPrice(Map<String, Object> e) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> t : Json.list(e, "tickets")) min = Math.min(min, Json.num(t, "price"));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static double maxPrice(Map<String, Object> e) {
        double max = 0;
        for (Map<String, Object> t : Json.list(e, "tickets")) max = Math.max(max, Json.num(t, "price"));
        return max;
    }

    static boolean hasEarlyBird(Map<String, Object> e) {
        for (Map<String, Object> t : Json.list(e, "tickets")) if (Json.bool(t, "early_bird")) return true;
        return false;
    }

    // ---- text ----

    /**
     * Compares place and category names the way the app sends them: URL-encoded once or twice,
     * spaces as "+", "%20" or "-", any case. "New%2BDelhi", "New-Delhi" and "new delhi" are equal.
     */
    static String norm(String s) {
        if (s == null) return "";
        String t = s;
        for (int i = 0; i < 2 && t.contains("%"); i++) {
            try {
                t = URLDecoder.decode(t, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                break;
            }
        }
        return t.replace('+', ' ').replace('-', ' ').replace('_', ' ').trim().replaceAll("\\s+", " ").toLowerCase();
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }
}
