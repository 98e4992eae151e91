/*
 * Serves tour lists, search, product, availability, cart and booking answers from the Store's
 * tour, destination, category, currency and booking tables, converting INR prices by a currency
 * rate rounded to two decimals. Carts and orders live in this instance's own maps, not in the
 * Store. bookCart turns a session's cart into a pending order, and bookOrder records the booker
 * and marks it placed. confirmOrder marks it completed and appends it, with voucher keys, to
 * "tour_bookings", where voucherPage looks those keys up.
 */
package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tours ("Experiences"): lists, categories, currencies, search, product, availability, the cart
 * (kept per laravel_session cookie), checkout, order confirmation, and the web pages the app opens.
 * Prices are stored in INR and converted with data.json "currencies".
 */
final class ToursApi {

    static final int PAGE_SIZE = 10;

    private final Store store;
    /** session id to cart items. */
    private final Map<String, List<Map<String, Object>>> carts = new LinkedHashMap<>();
    /** tour order id to order. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    ToursApi(Store store) {
        this.store = store;
    }

    private List<Map<String, Object>> list(String key) {
        return store.table(key);
    }

    private Map<String, Object> tour(String code) {
        for (Map<String, Object> t : list("tours")) if (Json.str(t, "code").equalsIgnoreCase(code == null ? "" : code.trim())) return t;
        return null;
    }

    /** The rate of a currency code (INR = 1); an unknown code is bad input. */
    private double rate(String code) {
        String c = code == null || code.trim().isEmpty() ? "INR" : code.trim().toUpperCase();
        for (Map<String, Object> x : list("currencies")) if (Json.str(x, "code").equals(c)) return Json.num(x, "rate");
        throw new Req.BadRequest("Unknown currency " + code);
    }

    private static String currency(String code) {
        return code == null || code.trim().isEmpty() ? "INR" : code.trim().toUpperCase();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return String.format("%.2f", v);
    }

    private static double fromPrice(Map<String, Object> t) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> g : Json.list(t, "grades")) {
            @SuppressWarnings("unchecked") Map<String, Object> prices = (Map<String, Object>) g.get("prices");
            min = Math.min(min, Json.num(prices, "1"));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    private Map<String, Object> row(Req req, Map<String, Object> t, String cur) {
        double rate = rate(cur);
        return Json.obj("code", Json.str(t, "code"), "title", Json.str(t, "title"), "producturl", Json.str(t, "code").toLowerCase(),
                "shortDescription", Json.str(t, "shortDescription"), "location", Json.str(t, "location"), "city", Json.str(t, "city"),
                "primaryDestinationName", destinationTitle(t), "thumbnailHiResURL", req.link(Json.str(t, "image")),
                "duration", Json.str(t, "duration"), "country", Json.str(t, "country"), "currencyCode", currency(cur),
                "price", fmt(round2(fromPrice(t) * rate)), "shortTitle", Json.str(t, "shortTitle"));
    }

    private String destinationTitle(Map<String, Object> t) {
        for (Map<String, Object> d : list("tour_destinations")) if (Json.str(d, "destinationId").equals(Json.str(t, "destinationId"))) return Json.str(d, "title");
        return Json.str(t, "city");
    }

    /** True when the place names the tour's city, destination or country ("India" gives all Indian tours). */
    private boolean inPlace(Map<String, Object> t, String place) {
        String p = Store.norm(place);
        return p.isEmpty() || p.equals(Store.norm(Json.str(t, "city"))) || p.equals(Store.norm(destinationTitle(t))) || p.equals(Store.norm(Json.str(t, "country")));
    }

    /**
     * /api/tripstour/tripslist?cityname=..&currencycode=..&page=..&catId=..&destId=..:
     * {"outdated":0,"tripsalist":[...],"pagination":{...}}. With codes=A,B&booking_questions=1 it is
     * the traveller-form data of those products: a JSON array of {code, destinationId, hotelPickup,
     * bookingQuestions, hotelList, passengerAttributes}.
     */
    Reply tripsList(Req req) {
        if (!req.param("codes").trim().isEmpty()) {
            List<Object> out = new ArrayList<>();
            for (String code : req.param("codes").split(",")) {
                Map<String, Object> t = tour(code);
                if (t == null) continue;
                List<Object> hotels = new ArrayList<>();
                for (Map<String, Object> h : Json.list(t, "hotels")) {
                    hotels.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name"), "address", Json.str(h, "address"), "city", Json.str(t, "city"),
                            "destinationId", t.get("destinationId"), "sortOrder", hotels.size() + 1));
                }
                out.add(Json.obj("code", Json.str(t, "code"), "destinationId", t.get("destinationId"), "hotelPickup", t.get("hotelPickup"),
                        "bookingQuestions", t.get("bookingQuestions"), "hotelList", hotels, "passengerAttributes", new ArrayList<>()));
            }
            return Reply.json(out);
        }
        String cur = req.param("currencycode");
        rate(cur);
        String catId = req.param("catId").trim();
        String destId = req.param("destId").trim();
        int page = req.intParam("page", 1);
        if (page < 1) throw new Req.BadRequest("The page must be at least 1.");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : list("tours")) {
            if (!destId.isEmpty() ? !Json.str(t, "destinationId").equals(destId) : !inPlace(t, req.param("cityname"))) continue;
            if (!catId.isEmpty() && !Json.str(t, "categoryId").equals(catId)) continue;
            found.add(t);
        }
        int lastPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) rows.add(row(req, found.get(i), cur));
        return Reply.json(Json.obj("outdated", 0, "tripsalist", rows,
                "pagination", Json.obj("current_page", page, "last_page", lastPage, "per_page", PAGE_SIZE, "total", found.size())));
    }

    /** /api/tripstour/topDestinations: [{destinationId,title,url,image_url}]. */
    Reply topDestinations(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : list("tour_destinations")) {
            out.add(Json.obj("destinationId", Json.str(d, "destinationId"), "title", Json.str(d, "title"),
                    "url", Json.str(d, "title").toLowerCase().replace(' ', '-'), "image_url", req.link(Json.str(d, "image"))));
        }
        return Reply.json(out);
    }

    /** /api/tripstour/category?destination_name=..: the categories that have tours there, with counts. */
    Reply categories(Req req) {
        String place = req.param("destination_name");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("tour_categories")) {
            int count = 0;
            String destinationId = "0";
            for (Map<String, Object> t : list("tours")) {
                if (Json.str(t, "categoryId").equals(Json.str(c, "categoryId")) && inPlace(t, place)) {
                    count++;
                    destinationId = Json.str(t, "destinationId");
                }
            }
            if (count == 0) continue;
            out.add(Json.obj("id", c.get("categoryId"), "categoryId", c.get("categoryId"), "Name", Json.str(c, "Name"),
                    "destinationId", Integer.parseInt(destinationId), "productCount", count, "sortOrder", c.get("categoryId"),
                    "subcategoryId", 0, "parentId", 0, "UrlName", 0, "thumbnailURL", "", "thumbnailHiResURL", ""));
        }
        return Reply.json(out);
    }

    /** /api/tripstour/currency: [{code}]. */
    Reply currencies(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("currencies")) out.add(Json.obj("code", Json.str(c, "code")));
        return Reply.json(out);
    }

    /** /api/tripstour/search?keyword=..&cityname=..&page=..&pagenumlist=..: {"PRODUCT":[...],"ATTRACTION":[]}. */
    Reply search(Req req) {
        String keyword = Store.norm(req.param("keyword"));
        int perPage = req.intParam("pagenumlist", 10);
        int page = req.intParam("page", 1);
        if (perPage < 1 || page < 1) throw new Req.BadRequest("page and pagenumlist must be at least 1.");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> t : list("tours")) {
            if (!inPlace(t, req.param("cityname"))) continue;
            if (!keyword.isEmpty() && !Store.norm(Json.str(t, "title")).contains(keyword) && !Store.norm(Json.str(t, "city")).contains(keyword)) continue;
            found.add(row(req, t, req.param("currencyCode")));
        }
        List<Object> pageRows = found.subList(Math.min(found.size(), (page - 1) * perPage), Math.min(found.size(), page * perPage));
        return Reply.json(Json.obj("PRODUCT", new ArrayList<>(pageRows), "ATTRACTION", new ArrayList<>()));
    }

    /** /api/tripstour/product/{code}?currencyCode=..: the product (DestinationDetailModel); 404 for an unknown code. */
    Reply product(Req req) {
        Map<String, Object> t = tour(req.tail("/api/tripstour/product/"));
        if (t == null) return Reply.json(404, Json.obj("error", "No product " + req.tail("/api/tripstour/product/")));
        double rate = rate(req.param("currencyCode"));
        List<Object> photos = new ArrayList<>();
        for (Object p : (List<?>) t.get("photos")) photos.add(Json.obj("photoURL", req.link(String.valueOf(p)), "caption", Json.str(t, "shortTitle")));
        return Reply.json(Json.obj(
                "code", Json.str(t, "code"), "shortTitle", Json.str(t, "shortTitle"), "title", Json.str(t, "title"),
                "shortDescription", Json.str(t, "shortDescription"), "description", Json.str(t, "description"),
                "price", fmt(round2(fromPrice(t) * rate)), "priceFormatted", currency(req.param("currencyCode")) + " " + fmt(round2(fromPrice(t) * rate)),
                "currencyCode", currency(req.param("currencyCode")), "thumbnailURL", req.link(Json.str(t, "image")), "thumbnailHiResURL", req.link(Json.str(t, "image")),
                "duration", Json.str(t, "duration"), "destinationId", t.get("destinationId"), "primaryDestinationId", t.get("destinationId"),
                "primaryDestinationName", destinationTitle(t), "location", Json.str(t, "location"), "city", Json.str(t, "city"),
                "country", Json.str(t, "country"), "maxTravellerCount", t.get("maxTravellerCount"), "active", t.get("active"), "error", "",
                "tourGradesAvailable", 1, "photoCount", photos.size(), "userPhotos", new ArrayList<>(), "productPhotos", photos,
                "inclusions", t.get("inclusions"), "exclusions", t.get("exclusions"), "additionalInfo", t.get("additionalInfo"),
                "salesPoints", t.get("salesPoints"), "ageBands", t.get("ageBands"), "bookingQuestions", t.get("bookingQuestions"),
                "passengerAttributes", new ArrayList<>()));
    }

    /**
     * POST /api/tripstour/available/tourgrades (JSON productCode, travelDate yyyy-MM-dd, currencyCode,
     * ageBands[{bandId,count}]): the grades with their price for those travellers. A grade is
     * unavailable (currencyCode "ERROR") on a past date or a weekday the tour does not run.
     */
    Reply tourGrades(Req req) {
        Map<String, Object> t = tour(req.param("productCode"));
        if (t == null) return Reply.json(Json.obj("success", false, "totalCount", 0, "errorMessageText", "Unknown product", "data", new ArrayList<>()));
        LocalDate date;
        try {
            date = LocalDate.parse(req.param("travelDate").trim());
        } catch (DateTimeParseException e) {
            return Reply.json(Json.obj("success", false, "totalCount", 0, "errorMessageText", "The travel date must be yyyy-MM-dd", "data", new ArrayList<>()));
        }
        Map<String, Integer> counts = bandCounts(req.json.get("ageBands"));
        int travellers = 0;
        for (int c : counts.values()) travellers += c;
        if (travellers == 0 || travellers > (int) Json.num(t, "maxTravellerCount")) {
            return Reply.json(Json.obj("success", false, "totalCount", 0, "errorMessageText",
                    travellers == 0 ? "Select at least one traveller" : "Max. traveller count is " + Json.str(t, "maxTravellerCount"), "data", new ArrayList<>()));
        }
        boolean runs = !date.isBefore(store.today()) && ((List<?>) t.get("days")).contains((long) (date.getDayOfWeek().getValue() % 7));
        String cur = currency(req.param("currencyCode"));
        double rate = rate(cur);
        List<Object> grades = new ArrayList<>();
        int sort = 0;
        for (Map<String, Object> g : Json.list(t, "grades")) {
            @SuppressWarnings("unchecked") Map<String, Object> prices = (Map<String, Object>) g.get("prices");
            double total = 0;
            List<Object> bands = new ArrayList<>();
            for (Map.Entry<String, Integer> b : counts.entrySet()) {
                double each = round2(Json.num(prices, b.getKey()) * rate);
                total += each * b.getValue();
                bands.add(Json.obj("bandId", Integer.parseInt(b.getKey()), "count", b.getValue(), "pricePerTraveler", each,
                        "pricePerTravelerFormatted", cur + " " + fmt(each), "bandTotal", round2(each * b.getValue()),
                        "bandTotalFormatted", cur + " " + fmt(each * b.getValue()), "currencyCode", cur));
            }
            grades.add(Json.obj("gradeCode", Json.str(g, "gradeCode"), "gradeTitle", Json.str(g, "gradeTitle"),
                    "gradeDepartureTime", Json.str(g, "gradeDepartureTime"), "gradeDescription", Json.str(g, "gradeDescription"),
                    "retailPrice", round2(total), "retailPriceFormatted", cur + " " + fmt(total), "currencyCode", runs ? cur : "ERROR",
                    "available", runs, "sortOrder", ++sort, "bookingDate", date.toString(), "defaultLanguageCode", "en",
                    "ageBands", bands, "langServices", List.of(Json.obj("text", "English - Guide", "value", "en/SERVICE_GUIDE"))));
        }
        return Reply.json(Json.obj("success", true, "totalCount", grades.size(), "dateStamp", store.today().toString(),
                "errorMessageText", runs ? null : "Not available on " + date, "vmid", "", "data", grades));
    }

    private static Map<String, Integer> bandCounts(Object bands) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (bands instanceof List) {
            for (Object o : (List<?>) bands) {
                if (!(o instanceof Map)) continue;
                @SuppressWarnings("unchecked") Map<String, Object> b = (Map<String, Object>) o;
                int n;
                try {
                    n = (int) Json.num(b, "count");
                } catch (NumberFormatException e) {
                    throw new Req.BadRequest("count must be a number");
                }
                if (n < 0) throw new Req.BadRequest("count must not be negative");
                if (n > 0) counts.merge(Json.str(b, "bandId"), n, Integer::sum);
            }
        }
        return counts;
    }

    /** The cart session: the laravel_session cookie, or a new one (sent back with Set-Cookie). */
    private String session(Req req, List<String> setCookie) {
        String s = req.cookies.get("laravel_session");
        if (s == null || s.isEmpty()) {
            s = store.newToken(20);
            setCookie.add("laravel_session=" + s + "; path=/; httponly");
        }
        return s;
    }

    private static Reply withCookies(Reply r, List<String> cookies) {
        for (String c : cookies) r.header("Set-Cookie", c);
        return r;
    }

    /**
     * POST /api/tripstour/cart/item/add (JSON userId, productCode, travelDate, tourGradeCode,
     * tourGradeTitle, gradeDepartureTime, currencyCode, ageBands[{count,bandId,description}]):
     * {"success":"true","cart_session_id","items_count"} or {"success":"false","error":"true","errorText"}.
     */
    Reply addToCart(Req req) {
        List<String> cookies = new ArrayList<>();
        String session = session(req, cookies);
        Map<String, Object> t = tour(req.param("productCode"));
        String problem = null;
        Map<String, Object> grade = null;
        LocalDate date = null;
        if (t == null) problem = "Unknown product";
        else {
            for (Map<String, Object> g : Json.list(t, "grades")) if (Json.str(g, "gradeCode").equals(req.param("tourGradeCode").trim())) grade = g;
            try {
                date = LocalDate.parse(req.param("travelDate").trim());
            } catch (DateTimeParseException e) {
                problem = "Please choose a travel date";
            }
            if (grade == null) problem = "Please choose a tour option";
            else if (date != null && (date.isBefore(store.today()) || !((List<?>) t.get("days")).contains((long) (date.getDayOfWeek().getValue() % 7)))) problem = "This option is not available on " + date;
        }
        Map<String, Integer> counts = bandCounts(req.json.get("ageBands"));
        if (problem == null && counts.isEmpty()) problem = "Select at least one traveller";
        if (problem != null) return withCookies(Reply.json(Json.obj("success", "false", "error", "true", "errorText", problem)), cookies);
        Map<String, Object> item = Json.obj("itemHash", store.newToken(8), "productCode", Json.str(t, "code"), "tourGradeCode", Json.str(grade, "gradeCode"),
                "travelDate", date.toString(), "userId", req.param("userId").trim(), "counts", counts, "bookingDate", store.today().toString());
        List<Map<String, Object>> cart = carts.computeIfAbsent(session, k -> new ArrayList<>());
        cart.add(item);
        return withCookies(Reply.json(Json.obj("success", "true", "error", "false", "cart_session_id", session, "items_count", cart.size())), cookies);
    }

    private double itemPriceInr(Map<String, Object> item) {
        Map<String, Object> t = tour(Json.str(item, "productCode"));
        double total = 0;
        for (Map<String, Object> g : Json.list(t, "grades")) {
            if (!Json.str(g, "gradeCode").equals(Json.str(item, "tourGradeCode"))) continue;
            @SuppressWarnings("unchecked") Map<String, Object> prices = (Map<String, Object>) g.get("prices");
            @SuppressWarnings("unchecked") Map<String, Integer> counts = (Map<String, Integer>) item.get("counts");
            for (Map.Entry<String, Integer> b : counts.entrySet()) total += Json.num(prices, b.getKey()) * b.getValue();
        }
        return total;
    }

    private Map<String, Object> totals(List<Map<String, Object>> cart, String cur) {
        double rate = rate(cur);
        double sum = 0;
        for (Map<String, Object> i : cart) sum += round2(itemPriceInr(i) * rate);
        return Json.obj("subtotal", round2(sum), "discount", 0, "tax", 0, "total", round2(sum), "currencyCode", currency(cur));
    }

    /** /api/tripstour/cart/items?currencyCode=..: {"totals":{...},"data":[...],"cart_session_id"} of this session's cart. */
    Reply cartItems(Req req) {
        List<String> cookies = new ArrayList<>();
        String session = session(req, cookies);
        String cur = req.param("currencyCode");
        double rate = rate(cur);
        List<Map<String, Object>> cart = carts.getOrDefault(session, new ArrayList<>());
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> i : cart) {
            Map<String, Object> t = tour(Json.str(i, "productCode"));
            Map<String, Object> grade = null;
            for (Map<String, Object> g : Json.list(t, "grades")) if (Json.str(g, "gradeCode").equals(Json.str(i, "tourGradeCode"))) grade = g;
            List<Object> bands = new ArrayList<>();
            @SuppressWarnings("unchecked") Map<String, Integer> counts = (Map<String, Integer>) i.get("counts");
            for (Map.Entry<String, Integer> b : counts.entrySet()) {
                for (Map<String, Object> band : Json.list(t, "ageBands")) {
                    if (!Json.str(band, "bandId").equals(b.getKey())) continue;
                    bands.add(Json.obj("bandId", b.getKey(), "count", String.valueOf(b.getValue()), "description", Json.str(band, "description"),
                            "pluralDescription", Json.str(band, "pluralDescription"), "adult", band.get("adult"), "treatAsAdult", band.get("treatAsAdult")));
                }
            }
            data.add(Json.obj("id", Json.str(i, "itemHash"), "itemHash", Json.str(i, "itemHash"), "qty", 1, "name", Json.str(t, "title"),
                    "taxable", false, "price", round2(itemPriceInr(i) * rate), "currencyCode", currency(cur), "productCode", Json.str(t, "code"),
                    "tourGradeCode", Json.str(i, "tourGradeCode"), "tourGradeTitle", Json.str(grade, "gradeTitle"),
                    "gradeDepartureTime", Json.str(grade, "gradeDepartureTime"), "travelDate", Json.str(i, "travelDate"),
                    "bookingDate", Json.str(i, "bookingDate"), "userId", Json.str(i, "userId"), "test", "", "defaultLanguageCode", "en",
                    "destinationId", t.get("destinationId"), "primaryDestinationId", t.get("destinationId"),
                    "thumbnailURL", req.link(Json.str(t, "image")), "thumbnailHiResURL", req.link(Json.str(t, "image")),
                    "productURL", Json.str(t, "code").toLowerCase(), "productUrlName", Json.str(t, "code").toLowerCase(),
                    "primaryDestinationUrlName", destinationTitle(t).toLowerCase(), "ageBands", bands,
                    "langServices", List.of(Json.obj("text", "English - Guide", "value", "en/SERVICE_GUIDE"))));
        }
        return withCookies(Reply.json(Json.obj("totals", totals(cart, cur), "data", data, "cart_session_id", session)), cookies);
    }

    /** /api/tripstour/cart/item/remove/{itemHash}?currencyCode=..: {"success":true,"totals","items_count"}. */
    Reply removeFromCart(Req req) {
        List<String> cookies = new ArrayList<>();
        String session = session(req, cookies);
        String hash = req.tail("/api/tripstour/cart/item/remove/");
        List<Map<String, Object>> cart = carts.getOrDefault(session, new ArrayList<>());
        boolean removed = false;
        for (Iterator<Map<String, Object>> it = cart.iterator(); it.hasNext(); ) {
            if (Json.str(it.next(), "itemHash").equals(hash)) {
                it.remove();
                removed = true;
            }
        }
        return withCookies(Reply.json(Json.obj("success", removed, "message", removed ? "Item removed" : "No such item in the cart",
                "totals", totals(cart, req.param("currencyCode")), "items_count", cart.size())), cookies);
    }

    /**
     * /api/tripstour/book/ticket?currencyCode=..&userId=..: makes an order of the session's cart
     * (the cart is emptied) → {"success":true,"order_id"}; an empty cart → {"success":false,...}.
     */
    Reply bookCart(Req req) {
        List<String> cookies = new ArrayList<>();
        String session = session(req, cookies);
        List<Map<String, Object>> cart = carts.getOrDefault(session, new ArrayList<>());
        if (cart.isEmpty()) return withCookies(Reply.json(Json.obj("success", false, "message", "Your cart is empty")), cookies);
        String cur = currency(req.param("currencyCode"));
        String id = "T" + (7000 + store.table("tour_bookings").size() + orders.size() + 1);
        orders.put(id, Json.obj("id", id, "user_id", req.param("userId").trim(), "currency", cur, "items", new ArrayList<>(cart),
                "total", totals(cart, cur).get("total"), "status", "pending"));
        cart.clear();
        return withCookies(Reply.json(Json.obj("success", true, "order_id", id)), cookies);
    }

    /**
     * POST /api/tripstour/book/ticket/{orderId} (JSON booker{firstname,surname,email,cellPhone}, ...):
     * stores the booker → {"success":true,"data":{order_id,user_id,booking_from,payment_gateway,
     * currency_id,currency,name,email,mobile,total_amount}}; unknown order or missing booker → success false.
     */
    @SuppressWarnings("unchecked")
    Reply bookOrder(Req req) {
        Map<String, Object> o = orders.get(req.tail("/api/tripstour/book/ticket/"));
        Object b = req.json.get("booker");
        Map<String, Object> booker = b instanceof Map ? (Map<String, Object>) b : new LinkedHashMap<>();
        String name = (Json.str(booker, "firstname") + " " + Json.str(booker, "surname")).trim();
        if (o == null || name.isEmpty() || !Json.str(booker, "email").contains("@") || Json.str(booker, "cellPhone").length() < 10) {
            return Reply.json(Json.obj("success", false, "message", o == null ? "No such order" : "Please fill in the booker's name, e-mail and phone"));
        }
        o.put("name", name);
        o.put("email", Json.str(booker, "email"));
        o.put("mobile", Json.str(booker, "cellPhone"));
        o.put("travellers", req.json.get("travellers"));
        o.put("status", "placed");
        long userId = 0;
        try {
            userId = Long.parseLong(Json.str(o, "user_id"));
        } catch (NumberFormatException ignored) {
            // a guest
        }
        return Reply.json(Json.obj("success", true, "data", Json.obj("order_id", Json.str(o, "id"), "user_id", userId, "booking_from", "2",
                "payment_gateway", "razorpay", "currency_id", EventsApi.currencyId(Json.str(o, "currency")), "currency", Json.str(o, "currency"),
                "name", name, "email", Json.str(booker, "email"), "mobile", Json.str(booker, "cellPhone"), "total_amount", fmt(Json.num(o, "total")))));
    }

    /**
     * POST /api/tripstour/order/confirm (JSON getway, PaymentId, MerchantRefNo = order id,
     * order_status): a placed order with a payment id and status "captured" is completed and joins
     * the user's bookings → {"status":"completed"}; else {"status":"fails"}.
     */
    @SuppressWarnings("unchecked")
    Reply confirmOrder(Req req) {
        Map<String, Object> o = orders.get(req.param("MerchantRefNo").trim());
        if (o == null || !"placed".equals(Json.str(o, "status")) || req.param("PaymentId").trim().isEmpty()
                || !req.param("order_status").trim().equalsIgnoreCase("captured")) {
            return Reply.json(Json.obj("status", "fails"));
        }
        o.put("status", "completed");
        List<Object> items = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> i : (List<Map<String, Object>>) o.get("items")) {
            Map<String, Object> t = tour(Json.str(i, "productCode"));
            String key = "VK-" + Json.str(o, "id") + "-" + (++n);
            items.add(Json.obj("voucherKey", key, "voucherURL", "https://www.tickethub.example/vouchers/" + key, "productTitle", Json.str(t, "title"),
                    "travelDate", Json.str(i, "travelDate"), "departsFrom", Json.str(t, "location")));
        }
        store.table("tour_bookings").add(Json.obj("id", Json.str(o, "id"), "user_id", Json.str(o, "user_id"), "created", store.today() + " 00:00",
                "total_amount", fmt(Json.num(o, "total")), "currency", Json.str(o, "currency"), "items", items));
        return Reply.json(Json.obj("status", "completed", "order_id", Json.str(o, "id")));
    }

    // ---- web pages the app opens in WebViews ----

    /** /experiences/cart/checkout/{orderId}: the order's checkout page. */
    Reply checkoutPage(Req req) {
        String id = req.tail("/experiences/cart/checkout/");
        Map<String, Object> o = orders.get(id);
        if (o == null) return html(404, "Order not found", "<p>No order " + esc(id) + ".</p>");
        return html(200, "Secure Checkout", "<p>Order " + esc(id) + "</p>" + itemsHtml(o) + "<p>Total: " + esc(Json.str(o, "currency")) + " " + fmt(Json.num(o, "total")) + "</p>");
    }

    /** /experiences/ordersuccess/{orderId}: the order confirmation page. */
    Reply successPage(Req req) {
        String id = req.tail("/experiences/ordersuccess/");
        Map<String, Object> o = orders.get(id);
        if (o == null || !"completed".equals(Json.str(o, "status"))) return html(404, "Order not found", "<p>No completed order " + esc(id) + ".</p>");
        return html(200, "Booking confirmed", "<p>Order " + esc(id) + " is confirmed.</p>" + itemsHtml(o));
    }

    /** /vouchers/{key}: a tour voucher. */
    @SuppressWarnings("unchecked")
    Reply voucherPage(Req req) {
        String key = req.tail("/vouchers/");
        for (Map<String, Object> b : store.table("tour_bookings")) {
            for (Map<String, Object> i : Json.list(b, "items")) {
                if (Json.str(i, "voucherKey").equals(key)) {
                    return html(200, "Voucher " + esc(key), "<p>" + esc(Json.str(i, "productTitle")) + "</p><p>Travel date: " + esc(Json.str(i, "travelDate"))
                            + "</p><p>Departs from: " + esc(Json.str(i, "departsFrom")) + "</p>");
                }
            }
        }
        return html(404, "Voucher not found", "<p>No voucher " + esc(key) + ".</p>");
    }

    @SuppressWarnings("unchecked")
    private String itemsHtml(Map<String, Object> o) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Map<String, Object> i : (List<Map<String, Object>>) o.get("items")) {
            sb.append("<li>").append(esc(Json.str(tour(Json.str(i, "productCode")), "title"))).append(", ").append(esc(Json.str(i, "travelDate"))).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return Reply.bytes(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
